/*
 * Ceiling crawl facing left that counts as touching only while its left side collides.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public class ClimbCeilingLeft extends ClimbCeiling {
    public ClimbCeilingLeft(MascotConfig config) {
        super(config);
    }

    @Override
    public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
        touching = left;
    }


    @Override
    public Animation nextAnimation() {
        // Even odds of heading down the left side or turning into ClimbCeilingRight, so the mascot
        // can pace back and forth along the ceiling.
        return random.nextBoolean() ? new DescendLeft(config) : new ClimbCeilingRight(config);
    }

    @Override
    public List<Sprite> createSprites() {
        // Same list as ClimbCeilingRight with the second argument negated, which is what mirrors
        // the two crawls.
        List<Sprite> sprites = new ArrayList<>();
        sprites.add(new Sprite(24, 0, 0, 16));
        sprites.add(new Sprite(24, -1, 0, 4));
        sprites.add(new Sprite(22, -1, 0, 4));
        sprites.add(new Sprite(23, -1, 0, 4));
        sprites.add(new Sprite(23, 0, 0, 16));
        sprites.add(new Sprite(23, -2, 0, 4));
        sprites.add(new Sprite(22, -2, 0, 4));
        sprites.add(new Sprite(24, -2, 0, 4));
        return sprites;
    }

    @Override
    public int getDirection() {
        return 1;
    }
}
