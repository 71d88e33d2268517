/*
 * Idle dangling-legs loop: frames 30 and 31 alternate five times in place while facing the stored
 * direction. The mascot then walks on through ZWalkLeft or ZWalkRight, and collisions are ignored
 * throughout.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSitAndDangleLegs extends Animation
{
  public int direction;

  /**
   * A direction of 1 exits to ZWalkLeft, any other value to ZWalkRight.
   */
  public ZSitAndDangleLegs(int direction, MascotConfig mascotConfig) {
    super(mascotConfig);
    this.direction = direction;
  }



  @Override
  public List<Sprite> createSprites() {
    // Each pair shows frame 30 for 5 and frame 31 for 15, so five pairs make 10 sprites lasting
    // 100 in all. To change the count, add or remove whole pairs so the alternation stays intact.
    List<Sprite> spriteList = new ArrayList<>();
    spriteList.add(new Sprite(30, 0, 0, 5));
    spriteList.add(new Sprite(31, 0, 0, 15));
    spriteList.add(new Sprite(30, 0, 0, 5));
    spriteList.add(new Sprite(31, 0, 0, 15));
    spriteList.add(new Sprite(30, 0, 0, 5));
    spriteList.add(new Sprite(31, 0, 0, 15));
    spriteList.add(new Sprite(30, 0, 0, 5));
    spriteList.add(new Sprite(31, 0, 0, 15));
    spriteList.add(new Sprite(30, 0, 0, 5));
    spriteList.add(new Sprite(31, 0, 0, 15));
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
