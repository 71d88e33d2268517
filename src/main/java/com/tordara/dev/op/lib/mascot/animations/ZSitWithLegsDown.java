/*
 * Idle sitting pose: frame 30, the same image that opens ZSitAndDangleLegs, is held for 250 with
 * no offset. A Z walk in the stored direction follows.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSitWithLegsDown extends Animation
{
  /**
   * Assigned only by the constructor and returned as-is by getDirection.
   */
  public int direction;

  /**
   * A direction of 1 exits to ZWalkLeft, any other value to ZWalkRight.
   */
  public ZSitWithLegsDown(int direction, MascotConfig mascotConfig) {
    super(mascotConfig);
    this.direction = direction;
  }



  @Override
  public List<Sprite> createSprites() {
    List<Sprite> spriteList = new ArrayList<>();
    spriteList.add(new Sprite(30, 0, 0, 250));
    return spriteList;
  }

  @Override
  public int getDirection() {
    return this.direction;
  }

  @Override
  public Animation nextAnimation() {
    return direction == 1 ? new ZWalkLeft(config) : new ZWalkRight(config);
  }

  @Override
  public boolean isIdle() {
    return true;
  }

  /**
   * Collisions leave this pose's state untouched.
   */
  @Override
  public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
  }
}
