/*
 * Ceiling crawl facing right that counts as touching only while its right side collides.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public class ClimbCeilingRight extends ClimbCeiling {
    public ClimbCeilingRight(MascotConfig config) {
        super(config);
    }

    @Override
    public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
        touching = right;
    }


    @Override
    public Animation nextAnimation() {
        // Even odds of heading down the right side or turning into ClimbCeilingLeft, so the mascot
        // can pace back and forth along the ceiling.
        return random.nextBoolean() ? new DescendRight(config) : new ClimbCeilingLeft(config);
    }

    @Override
    public List<Sprite> createSprites() {
        // Same list as ClimbCeilingLeft with the second argument positive instead of negative,
        // which is what mirrors the two crawls.
        List<Sprite> sprites = new ArrayList<>();
        sprites.add(new Sprite(24, 0, 0, 16));
        sprites.add(new Sprite(24, 1, 0, 4));
        sprites.add(new Sprite(22, 1, 0, 4));
        sprites.add(new Sprite(23, 1, 0, 4));
        sprites.add(new Sprite(23, 0, 0, 16));
        sprites.add(new Sprite(23, 2, 0, 4));
        sprites.add(new Sprite(22, 2, 0, 4));
        sprites.add(new Sprite(24, 2, 0, 4));
        return sprites;
    }

    @Override
    public int getDirection() {
        return 2;
    }

}
