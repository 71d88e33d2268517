/*
 * Right-facing Z variant of the Special2 animation: it plays frames 41 to 45 and back in place,
 * then hands over to a fresh ZWalkRight.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSpecial2Right extends Special2
{
  public ZSpecial2Right(MascotConfig mascotConfig) {
    super(mascotConfig);
  }

  @Override
  public List<Sprite> createSprites() {
    // This list is identical to ZSpecial2Left's, with durations totalling 76. Only getDirection
    // and nextAnimation differ.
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
    return 2;
  }

  @Override
  public Animation nextAnimation() {
    return new ZWalkRight(config);
  }
}
