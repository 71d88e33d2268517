/*
 * Shared base for the wall-climbing states, giving both directions the same random duration and
 * eight-sprite cycle and marking them not idle.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class Climb extends Animation {
    public Climb(MascotConfig config) {
        super(config);
    }

    @Override
    public int getDuration() {
        // nextInt(300) yields 0 to 299, so the duration is 50 to 349.
        return random.nextInt(300) + 50;
    }

    @Override
    public List<Sprite> createSprites() {
        // The third argument here is only 0 or negative, the mirror of Descend's list.
        List<Sprite> sprites = new ArrayList<>();
        sprites.add(new Sprite(13, 0, 0, 16));
        sprites.add(new Sprite(13, 0, -1, 4));
        sprites.add(new Sprite(11, 0, -1, 4));
        sprites.add(new Sprite(12, 0, -1, 4));
        sprites.add(new Sprite(12, 0, 0, 16));
        sprites.add(new Sprite(12, 0, -2, 4));
        sprites.add(new Sprite(11, 0, -2, 4));
        sprites.add(new Sprite(13, 0, -2, 4));
        return sprites;
    }

    @Override
    public boolean isIdle() {
        return false;
    }
}
