/*
 * Non-idle fall: one frame 3 is drawn 15 lower and held for 250. The randomly chosen facing is
 * passed on to ZBounce, and only bottom contact updates touching.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZFalling extends Animation
{
  public int direction = 2;

  public ZFalling(MascotConfig mascotConfig) {
    super(mascotConfig);
    // A coin flip between left (1) and right (2) replaces the default of 2, so the field
    // initializer never survives construction.
    this.direction = random.nextBoolean() ? 1 : 2;
  }



  @Override
  public List<Sprite> createSprites() {
    List<Sprite> spriteList = new ArrayList<>();
    spriteList.add(new Sprite(3, 0, 15, 250));
    return spriteList;
  }

  @Override
  public int getDirection() {
    return direction;
  }

  @Override
  public Animation nextAnimation() {
    return new ZBounce(direction,config);
  }

  @Override
  public boolean isIdle() {
    return false;
  }

  @Override
  public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
    // Only bottom updates touching.
    this.touching = bottom;
  }

}
