/*
 * Two-sprite idle state that keeps the facing it was given, ignores collisions and then starts a
 * walk.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class Bounce extends Animation {
    /**
     * The constructor always overwrites this default.
     */
    public int direction = 2;

    public Bounce(int direction, MascotConfig config) {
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
        // The facing does not carry over: nextBoolean chooses either walk with even odds.
        return random.nextBoolean() ? new WalkLeft(config) : new WalkRight(config);
    }

    @Override
    public List<Sprite> createSprites() {
        List<Sprite> sprites = new ArrayList<>();
        sprites.add(new Sprite(17, 0, 0, 8));
        sprites.add(new Sprite(18, 0, 0, 8));
        return sprites;
    }
}
