/*
 * Falling state that counts as touching once its bottom collides and then bounces with the same
 * facing.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class Falling extends Animation {
    public int direction = 2;

    public Falling(MascotConfig config) {
        super(config);
        // Either left or right with even odds; in both constructors the default 2 is overwritten.
        this.direction = random.nextBoolean() ? 1 : 2;
    }

    public Falling(int direction, MascotConfig config) {
        super(config);
        this.direction = direction;
    }

    @Override
    public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
        touching = bottom;
    }


    @Override
    public boolean isIdle() {
        return false;
    }

    @Override
    public int getDirection() {
        return direction;
    }

    @Override
    public Animation nextAnimation() {
        return new Bounce(direction, config);
    }

    @Override
    public List<Sprite> createSprites() {
        List<Sprite> sprites = new ArrayList<>();
        sprites.add(new Sprite(3, 0, 15, 250));
        return sprites;
    }
}
