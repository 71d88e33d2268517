/*
 * A right-facing Tripping animation: five sprites play in list order, then the mascot resumes
 * walking right.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZTrippingRight extends Tripping {

    public ZTrippingRight(MascotConfig config) {
        super(config);
    }

    @Override
    public final Animation nextAnimation() {
        return new ZWalkRight(this.config);
    }

    @Override
    public final List<Sprite> createSprites() {
        ArrayList<Sprite> sprites = new ArrayList<>();
        // Each second argument is the negation of the matching entry in ZTrippingLeft, such as 8
        // against -8, with 0 left as 0; all other arguments are the same.
        sprites.add(new Sprite(18, 8, 0, 8));
        sprites.add(new Sprite(17, 4, 0, 4));
        sprites.add(new Sprite(19, 2, 0, 4));
        sprites.add(new Sprite(19, 0, 0, 10));
        sprites.add(new Sprite(18, 4, 0, 4));
        return sprites;
    }

    /**
     * Returns 2, matching ZWalkRight.
     */
    @Override
    public final int getDirection() {
        return 2;
    }
}
