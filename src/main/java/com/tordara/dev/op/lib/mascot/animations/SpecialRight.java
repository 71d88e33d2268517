/*
 * Right-facing counterpart of SpecialLeft: it uses the same five sprites, reports direction 2, and
 * names WalkRight as the next animation.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class SpecialRight extends Special
{
  public SpecialRight(MascotConfig mascotConfig) {
    super(mascotConfig);
  }

  @Override
  public List<Sprite> createSprites() {
    // This list is identical to SpecialLeft's, with durations totalling 96. Only getDirection and
    // nextAnimation tell the two classes apart.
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
    return 2;
  }

  @Override
  public Animation nextAnimation() {
    return new WalkRight(config);
  }
}
