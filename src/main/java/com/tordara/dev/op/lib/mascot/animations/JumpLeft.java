/*
 * Jump facing left that counts as touching once its left side collides, then holds the left wall
 * as a climb.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class JumpLeft extends Jump {
    public JumpLeft(MascotConfig config) {
        super(config);
    }

    @Override
    public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
        touching = left;
    }


    @Override
    public Animation nextAnimation() {
        return new ClimbLeft(config);
    }

    @Override
    public List<Sprite> createSprites() {
        List<Sprite> sprites = new ArrayList<>();
        // A single sprite; JumpRight uses the same one with the second argument's sign flipped.
        sprites.add(new Sprite(21, -10, -1, 2));
        return sprites;
    }

    @Override
    public int getDirection() {
        return 1;
    }
}
