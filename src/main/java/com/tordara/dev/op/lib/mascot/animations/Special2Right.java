/*
 * Right-facing Special2 animation: it plays frames 41 to 45 and back again without moving the
 * mascot, then hands over to a fresh WalkRight.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class Special2Right extends Special2
{
  public Special2Right(MascotConfig mascotConfig) {
    super(mascotConfig);
  }



  @Override
  public List<Sprite> createSprites() {
    // The frame order mirrors itself around frame 45, which is held longest. The durations sum to
    // 10+4+4+10+20+10+4+4+10 = 76.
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
    return new WalkRight(config);
  }
}
