/*
 * Left-facing preview of the Special frames, which Walk returns when config.mode is 1. It loops by
 * naming a new copy of itself as the next animation.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSpecialLeftPreview extends Special
{


  public ZSpecialLeftPreview(MascotConfig mascotConfig) {
    super(mascotConfig);
  }

  @Override
  public List<Sprite> createSprites() {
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
    // A new instance replaces the walk here, so the preview repeats indefinitely without checking
    // config.mode.
    return new ZSpecialLeftPreview(config);
  }
}
