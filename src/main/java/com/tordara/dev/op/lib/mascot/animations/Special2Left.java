/*
 * Idle special sequence facing left that plays nine sprites and then walks left.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class Special2Left extends Special2 {
    public Special2Left(MascotConfig config) {
        super(config);
    }

    @Override
    public Animation nextAnimation() {
        return new WalkLeft(config);
    }

    @Override
    public List<Sprite> createSprites() {
        // The list reads the same both ways: sprites 41 up to 45 and back down to 41, with fourth
        // arguments mirrored around the 20 given to sprite 45.
        List<Sprite> sprites = new ArrayList<>();
        sprites.add(new Sprite(41, 0, 0, 10));
        sprites.add(new Sprite(42, 0, 0, 4));
        sprites.add(new Sprite(43, 0, 0, 4));
        sprites.add(new Sprite(44, 0, 0, 10));
        sprites.add(new Sprite(45, 0, 0, 20));
        sprites.add(new Sprite(44, 0, 0, 10));
        sprites.add(new Sprite(43, 0, 0, 4));
        sprites.add(new Sprite(42, 0, 0, 4));
        sprites.add(new Sprite(41, 0, 0, 10));
        return sprites;
    }

    @Override
    public int getDirection() {
        return 1;
    }
}
