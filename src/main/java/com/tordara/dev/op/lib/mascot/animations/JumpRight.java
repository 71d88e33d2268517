/*
 * Jump facing right that counts as touching once its right side collides, then holds the right
 * wall as a climb.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class JumpRight extends Jump {
    public JumpRight(MascotConfig config) {
        super(config);
    }

    @Override
    public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
        touching = right;
    }


    @Override
    public Animation nextAnimation() {
        return new ClimbRight(config);
    }

    @Override
    public List<Sprite> createSprites() {
        List<Sprite> sprites = new ArrayList<>();
        // A single sprite; JumpLeft uses the same one with the second argument negated.
        sprites.add(new Sprite(21, 10, -1, 2));
        return sprites;
    }

    @Override
    public int getDirection() {
        return 2;
    }
}
