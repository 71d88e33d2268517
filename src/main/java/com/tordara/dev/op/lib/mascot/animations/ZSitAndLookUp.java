/*
 * Idle look-up pose: frame 25 is held for 250 in place, ignoring collisions. A Z walk in the
 * stored direction follows.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSitAndLookUp extends Animation
{
  public int direction;

  /**
   * A direction of 1 exits to ZWalkLeft, any other value to ZWalkRight.
   */
  public ZSitAndLookUp(int direction, MascotConfig mascotConfig) {
    super(mascotConfig);
    this.direction = direction;
  }

  @Override
  public boolean isIdle() {
    return true;
  }

  /**
   * This no-op leaves all state untouched whatever the collision flags say.
   */
  @Override
  public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
  }

  @Override
  public List<Sprite> createSprites() {
    List<Sprite> spriteList = new ArrayList<>();
    // A single sprite, so the whole animation is one hold of 250.
    spriteList.add(new Sprite(25, 0, 0, 250));
    return spriteList;
  }

  @Override
  public int getDirection() {
    return direction;
  }

  @Override
  public Animation nextAnimation() {
    return direction == 1 ? new ZWalkLeft(config) : new ZWalkRight(config);
  }
}
