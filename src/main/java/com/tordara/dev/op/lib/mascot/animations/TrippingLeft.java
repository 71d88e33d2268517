/*
 * Left-facing trip: five sprites drawn from frames 17 to 19 nudge the mascot left, then a fresh
 * WalkLeft takes over.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class TrippingLeft extends Tripping
{
  public TrippingLeft(MascotConfig mascotConfig) {
    super(mascotConfig);
  }

  @Override
  public List<Sprite> createSprites() {
    // Over one pass the x offsets sum to -8-4-2+0-4 = -18 and the durations to 30. Frame 19
    // appears twice in a row with different offsets.
    List<Sprite> spriteList = new ArrayList<>();
    spriteList.add(new Sprite(18, -8, 0, 8));
    spriteList.add(new Sprite(17, -4, 0, 4));
    spriteList.add(new Sprite(19, -2, 0, 4));
    spriteList.add(new Sprite(19, 0, 0, 10));
    spriteList.add(new Sprite(18, -4, 0, 4));
    return spriteList;
  }

  @Override
  public int getDirection() {
    return 1;
  }


  @Override
  public Animation nextAnimation() {
    return new WalkLeft(config);
  }
}
