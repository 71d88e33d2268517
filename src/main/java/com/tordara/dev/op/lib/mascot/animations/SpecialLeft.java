/*
 * Left-facing Special animation: it holds frame 0, steps through frames 37 to 40 in place, and
 * then continues as a new WalkLeft.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class SpecialLeft extends Special
{
  public SpecialLeft(MascotConfig mascotConfig) {
    super(mascotConfig);
  }

  @Override
  public List<Sprite> createSprites() {
    // The durations total 16 + 4 × 20 = 96. Every offset is zero, so this list never shifts the
    // mascot.
    List<Sprite> spriteList = new ArrayList<>();
    spriteList.add(new Sprite(0, 0, 0, 16));
    spriteList.add(new Sprite(37, 0, 0, 20));
    spriteList.add(new Sprite(38, 0, 0, 20));
    spriteList.add(new Sprite(39, 0, 0, 20));
    spriteList.add(new Sprite(40, 0, 0, 20));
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
