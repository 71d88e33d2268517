/*
 * Idle sit: a single frame 10 is held for 250 in place, with collisions ignored. Afterwards the
 * mascot walks off through ZWalkLeft or ZWalkRight, following its stored direction.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSit extends Animation
{
  /**
   * Assigned only by the constructor and reported unchanged by getDirection.
   * Walk.getFallbackAnimation passes its own getDirection() value here.
   */
  public int direction;

  /**
   * A direction of 1 continues to ZWalkLeft, anything else to ZWalkRight.
   */
  public ZSit(int direction, MascotConfig mascotConfig) {
    super(mascotConfig);
    this.direction = direction;
  }


  @Override
  public List<Sprite> createSprites() {
    List<Sprite> spriteList = new ArrayList<>();
    spriteList.add(new Sprite(10, 0, 0, 250));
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

  @Override
  public boolean isIdle() {
    return true;
  }

  @Override
  public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
  }
}
