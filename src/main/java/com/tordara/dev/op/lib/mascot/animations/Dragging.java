/*
 * State while the mascot is dragged: it ignores collisions, is not idle, picks a random facing
 * once and then falls with that facing.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class Dragging extends Animation {
    /**
     * This initializer runs after super(config) returns, so the base's random already exists;
     * createSprites ran earlier and cannot see this field.
     */
    public int direction = random.nextBoolean() ? 1 : 2;

    public Dragging(MascotConfig config) {
        super(config);
    }

    @Override
    public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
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
        return new Falling(direction, config);
    }

    @Override
    public List<Sprite> createSprites() {
        List<Sprite> sprites = new ArrayList<>();
        sprites.add(new Sprite(6, 0, 0, 8));
        sprites.add(new Sprite(4, 0, 0, 8));
        sprites.add(new Sprite(5, 0, 0, 8));
        sprites.add(new Sprite(7, 0, 0, 8));
        sprites.add(new Sprite(5, 0, 0, 8));
        sprites.add(new Sprite(4, 0, 0, 8));
        return sprites;
    }
}
