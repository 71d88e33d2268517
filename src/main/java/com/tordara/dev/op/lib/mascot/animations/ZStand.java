/*
 * An idle standing pose that keeps the direction it was built with and, when it ends, starts a
 * walk in that direction.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZStand extends Animation {

    /**
     * Public and mutable, so a caller can change it after construction; nextAnimation reads it at
     * call time.
     */
    public int direction;

    public ZStand(int direction, MascotConfig config) {
        super(config);
        this.direction = direction;
    }

    /**
     * The edge flags are ignored, so standing never changes on collision.
     */
    @Override
    public final void onCollision(boolean topEdge, boolean bottomEdge, boolean leftEdge, boolean rightEdge) {
    }

    @Override
    public final boolean isIdle() {
        return true;
    }

    @Override
    public final int getDirection() {
        return this.direction;
    }

    /**
     * Only 1 maps to ZWalkLeft; 2 or any other value, such as 0, gives ZWalkRight.
     */
    @Override
    public final Animation nextAnimation() {
        return this.direction == 1 ? new ZWalkLeft(this.config) : new ZWalkRight(this.config);
    }

    @Override
    public final List<Sprite> createSprites() {
        ArrayList<Sprite> sprites = new ArrayList<>();
        // The whole sequence is this single sprite, with last value 150.
        sprites.add(new Sprite(0, 0, 0, 150));
        return sprites;
    }
}
