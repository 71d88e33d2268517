/*
 * Rightward walk cycle: it alternates frame 0 with frames 1 and 2, and each sprite shifts x by +2.
 * Only right-side contact is tracked.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class WalkRight extends Walk
{
  public WalkRight(MascotConfig mascotConfig) {
    super(mascotConfig);
  }

  @Override
  public List<Sprite> createSprites() {
    // One pass lasts 4 × 6 = 24 and its x offsets add up to +8.
    List<Sprite> spriteList = new ArrayList<>();
    spriteList.add(new Sprite(0, 2, 0, 6));
    spriteList.add(new Sprite(1, 2, 0, 6));
    spriteList.add(new Sprite(0, 2, 0, 6));
    spriteList.add(new Sprite(2, 2, 0, 6));
    return spriteList;
  }

  @Override
  public int getDirection() {
    return 2;
  }

  @Override
  public Animation nextAnimation() {
    // A coin flip either starts ClimbRight or turns the mascot round into WalkLeft.
    return random.nextBoolean() ? new ClimbRight(config) : new WalkLeft(config);
  }

  @Override
  public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
    // Only right updates touching; the other flags are ignored.
    this.touching = right;
  }
}
