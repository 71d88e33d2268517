/*
 * Shared base for going down a wall: touching follows bottom collisions only, and the sprite cycle
 * is not idle.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class Descend extends Animation {
    public Descend(MascotConfig config) {
        super(config);
    }

    @Override
    public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
        touching = bottom;
    }


    @Override
    public List<Sprite> createSprites() {
        // Same sprite order as Climb, but with the third argument 0 or positive instead of 0 or
        // negative.
        List<Sprite> sprites = new ArrayList<>();
        sprites.add(new Sprite(13, 0, 0, 16));
        sprites.add(new Sprite(13, 0, 2, 4));
        sprites.add(new Sprite(11, 0, 2, 4));
        sprites.add(new Sprite(12, 0, 2, 4));
        sprites.add(new Sprite(12, 0, 0, 16));
        sprites.add(new Sprite(12, 0, 1, 4));
        sprites.add(new Sprite(11, 0, 1, 4));
        sprites.add(new Sprite(13, 0, 1, 4));
        return sprites;
    }

    @Override
    public boolean isIdle() {
        return false;
    }
}
