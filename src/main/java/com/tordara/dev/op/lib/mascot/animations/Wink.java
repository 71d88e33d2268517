/*
 * Idle wink in place: frame 14, a brief frame 16, then frame 14 again, facing the given direction,
 * before walking on that way. Collisions are ignored.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public class Wink extends Animation
{
  public int direction;

  public Wink(int direction, MascotConfig mascotConfig) {
    super(mascotConfig);
    this.direction = direction;
  }

  @Override
  public List<Sprite> createSprites() {
    // The short frame lasts 5 between two holds of 30, making 65 in all.
    List<Sprite> spriteList = new ArrayList<>();
    spriteList.add(new Sprite(14, 0, 0, 30));
    spriteList.add(new Sprite(16, 0, 0, 5));
    spriteList.add(new Sprite(14, 0, 0, 30));
    return spriteList;
  }

  @Override
  public int getDirection() {
    return direction;
  }

  @Override
  public Animation nextAnimation() {
    // Only direction 1 leads to WalkLeft; 2 or any other value leads to WalkRight.
    return direction == 1 ? new WalkLeft(config) : new WalkRight(config);
  }

  @Override
  public boolean isIdle() {
    return true;
  }

  @Override
  public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
  }
}
