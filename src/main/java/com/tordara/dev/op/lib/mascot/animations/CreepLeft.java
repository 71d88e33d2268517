/*
 * Creep facing left that counts as touching when its left side collides, then starts climbing the
 * left wall.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class CreepLeft extends Creep {
    public CreepLeft(MascotConfig config) {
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
        // Same five sprites as CreepRight with the second argument negated; only the middle three
        // carry a nonzero value there.
        List<Sprite> sprites = new ArrayList<>();
        sprites.add(new Sprite(19, 0, 0, 28));
        sprites.add(new Sprite(19, -2, 0, 4));
        sprites.add(new Sprite(20, -2, 0, 4));
        sprites.add(new Sprite(20, -1, 0, 4));
        sprites.add(new Sprite(20, 0, 0, 24));
        return sprites;
    }

    @Override
    public int getDirection() {
        return 1;
    }
}
