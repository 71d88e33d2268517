package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSit extends Animation
{
  public int direction;

  /**
   * i is the direction; 1 continues to ZWalkLeft, anything else to ZWalkRight.
   */
  public ZSit(int i, MascotConfig mascotConfig) {
    super(mascotConfig);
    this.direction = i;
  }


  @Override
  public List<Sprite> createSprites() {
    List<Sprite> spriteList = new ArrayList<>();
    // Single frame 10 held for 250; the exit stays among the Z walks.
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
  public void onCollision(boolean cl, boolean ct, boolean cr, boolean floor) {
  }
}
