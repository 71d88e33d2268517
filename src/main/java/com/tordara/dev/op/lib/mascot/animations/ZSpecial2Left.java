/*
 * Left-facing Z variant of the Special2 animation: it plays frames 41 to 45 and back in place,
 * then hands over to a fresh ZWalkLeft.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSpecial2Left extends Special2
{
  public ZSpecial2Left(MascotConfig mascotConfig) {
    super(mascotConfig);
  }

  @Override
  public List<Sprite> createSprites() {
    // This list is the same as Special2Right's, with durations totalling 76. Only direction and
    // the next walk set it apart from ZSpecial2Right.
    List<Sprite> spriteList = new ArrayList<>();
    spriteList.add(new Sprite(41, 0, 0, 10));
    spriteList.add(new Sprite(42, 0, 0, 4));
    spriteList.add(new Sprite(43, 0, 0, 4));
    spriteList.add(new Sprite(44, 0, 0, 10));
    spriteList.add(new Sprite(45, 0, 0, 20));
    spriteList.add(new Sprite(44, 0, 0, 10));
    spriteList.add(new Sprite(43, 0, 0, 4));
    spriteList.add(new Sprite(42, 0, 0, 4));
    spriteList.add(new Sprite(41, 0, 0, 10));
    return spriteList;
  }

  @Override
  public int getDirection() {
    return 1;
  }

  @Override
  public Animation nextAnimation() {
    return new ZWalkLeft(config);
  }
}
