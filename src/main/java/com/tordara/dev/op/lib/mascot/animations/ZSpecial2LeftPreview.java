/*
 * Left-facing preview of the Special2 frames, which Walk returns when config.mode is 2. Each pass
 * hands over to a new copy of itself, so it never moves on to a walk.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * It extends Special rather than Special2, so idleness and collision handling come from Special.
 */
public final class ZSpecial2LeftPreview extends Special
{
  public ZSpecial2LeftPreview(MascotConfig mascotConfig) {
    super(mascotConfig);
  }

  @Override
  public List<Sprite> createSprites() {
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
    // The loop never checks config.mode again, so it repeats until something outside this class
    // replaces the animation.
    return new ZSpecial2LeftPreview(config);
  }
}
