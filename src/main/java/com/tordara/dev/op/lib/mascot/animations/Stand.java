/*
 * Idle standing pose: a single frame 0 is held for 150 while facing the direction passed in. The
 * mascot then walks on in that same direction.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class Stand extends Animation
{
  /**
   * Stored as given and returned unchanged by getDirection. nextAnimation treats only 1 as left.
   */
  public int direction;

  /**
   * direction is 1 for left.
   */
  public Stand(int direction, MascotConfig mascotConfig) {
    super(mascotConfig);
    this.direction = direction;
  }


  @Override
  public List<Sprite> createSprites() {
    List<Sprite> spriteList = new ArrayList<>();
    spriteList.add(new Sprite(0, 0, 0, 150));
    return spriteList;
  }

  @Override
  public int getDirection() {
    return this.direction;
  }

  @Override
  public Animation nextAnimation() {
    return direction == 1 ? new WalkLeft(config) : new WalkRight(config);
  }

  @Override
  public boolean isIdle() {
    return true;
  }


  /**
   * Collisions change nothing while standing.
   */
  @Override
  public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
  }
}
