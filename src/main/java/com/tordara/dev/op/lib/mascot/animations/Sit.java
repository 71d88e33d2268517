/*
 * Idle sitting pose that keeps a given facing, ignores collisions and then walks the way it faces.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class Sit extends Animation {
    public int direction;

    public Sit(int direction, MascotConfig config) {
        super(config);
        this.direction = direction;
    }

    @Override
    public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
    }

    @Override
    public boolean isIdle() {
        return true;
    }

    @Override
    public int getDirection() {
        return direction;
    }

    @Override
    public Animation nextAnimation() {
        // Only 1 maps to WalkLeft; every other value, including ones outside 1 and 2, walks right.
        return direction == 1 ? new WalkLeft(config) : new WalkRight(config);
    }

    @Override
    public List<Sprite> createSprites() {
        List<Sprite> sprites = new ArrayList<>();
        sprites.add(new Sprite(10, 0, 0, 250));
        return sprites;
    }
}
