package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSitWithLegsDown extends Animation
{
  public int direction;

  /**
   * i is the direction; 1 exits to ZWalkLeft, any other value to ZWalkRight.
   */
  public ZSitWithLegsDown(int i, MascotConfig mascotConfig) {
    super(mascotConfig);
    this.direction = i;
  }



  @Override
  public List<Sprite> createSprites() {
    List<Sprite> spriteList = new ArrayList<>();
    // Frame 30 also opens ZSitAndDangleLegs; here it is held alone for 250.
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

  @Override
  public void onCollision(boolean cl, boolean ct, boolean cr, boolean floor) {
  }
}
