/*
 * Short idle bounce in place that alternates frames 17 and 18 for 8 each. It records a direction
 * but picks its next walk at random.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZBounce extends Animation
{
  /**
   * The constructor always overwrites this default of 2 with its argument.
   */
  public int direction = 2;

  public ZBounce(int direction, MascotConfig mascotConfig) {
    super(mascotConfig);
    this.direction = direction;
  }



  @Override
  public List<Sprite> createSprites() {
    List<Sprite> spriteList = new ArrayList<>();
    spriteList.add(new Sprite(17, 0, 0, 8));
    spriteList.add(new Sprite(18, 0, 0, 8));
    return spriteList;
  }

  @Override
  public int getDirection() {
    return direction;
  }

  @Override
  public Animation nextAnimation() {
    // The stored direction plays no part here: a coin flip chooses ZWalkLeft or ZWalkRight.
    return random.nextBoolean() ? new ZWalkLeft(config) : new ZWalkRight(config);
  }

  @Override
  public boolean isIdle() {
    return true;
  }

  @Override
  public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
  }
}
