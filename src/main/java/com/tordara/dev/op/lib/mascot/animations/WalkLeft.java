/*
 * Leftward walk cycle: it alternates frame 0 with frames 1 and 2, and each sprite shifts x by -2.
 * Only left-side contact is tracked.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class WalkLeft extends Walk
{
  public WalkLeft(MascotConfig mascotConfig) {
    super(mascotConfig);
  }

  @Override
  public List<Sprite> createSprites() {
    // One pass lasts 4 × 6 = 24 and its x offsets add up to -8.
    List<Sprite> spriteList = new ArrayList<>();
    spriteList.add(new Sprite(0, -2, 0, 6));
    spriteList.add(new Sprite(1, -2, 0, 6));
    spriteList.add(new Sprite(0, -2, 0, 6));
    spriteList.add(new Sprite(2, -2, 0, 6));
    return spriteList;
  }

  @Override
  public int getDirection() {
    return 1;
  }

  @Override
  public Animation nextAnimation() {
    // A coin flip either starts ClimbLeft or turns the mascot round into WalkRight.
    return random.nextBoolean() ? new ClimbLeft(config) : new WalkRight(config);
  }

  @Override
  public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
    // Only left updates touching; the other flags are ignored.
    this.touching = left;
  }
}
