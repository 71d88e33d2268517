/*
 * Shared base for the tripping animations: it marks them idle and ignores every collision.
 * Subclasses supply the sprites, the direction and the next animation.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

public abstract class Tripping extends Animation
{
  public Tripping(MascotConfig mascotConfig) {
    super(mascotConfig);
  }

  @Override
  public boolean isIdle() {
    return true;
  }

  @Override
  public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
  }
}
