/*
 * An idle wink showing index 14, then 16, then 14 again, after which it starts walking in its
 * stored direction; unlike ZStand, the class and its methods are not final, so subclasses may
 * override them.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public class ZWink extends Animation {

    /**
     * Public and mutable; nextAnimation reads it when called.
     */
    public int direction;

    public ZWink(int direction, MascotConfig config) {
        super(config);
        this.direction = direction;
    }

    /**
     * The edge flags are ignored, so the wink never changes on collision.
     */
    @Override
    public void onCollision(boolean topEdge, boolean bottomEdge, boolean leftEdge, boolean rightEdge) {
    }

    @Override
    public boolean isIdle() {
        return true;
    }

    @Override
    public int getDirection() {
        return this.direction;
    }

    /**
     * Only 1 gives ZWalkLeft; any other value gives ZWalkRight.
     */
    @Override
    public Animation nextAnimation() {
        return this.direction == 1 ? new ZWalkLeft(this.config) : new ZWalkRight(this.config);
    }

    @Override
    public List<Sprite> createSprites() {
        ArrayList<Sprite> sprites = new ArrayList<>();
        // The middle entry for index 16 has the smallest last value, 5, against 30 for each outer
        // entry.
        sprites.add(new Sprite(14, 0, 0, 30));
        sprites.add(new Sprite(16, 0, 0, 5));
        sprites.add(new Sprite(14, 0, 0, 30));
        return sprites;
    }
}
