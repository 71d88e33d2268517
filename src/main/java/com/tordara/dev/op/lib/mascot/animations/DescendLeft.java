/*
 * Left-facing descent that, when done, either climbs the left wall again or walks off right, with
 * even odds.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

public class DescendLeft extends Descend {
    public DescendLeft(MascotConfig config) {
        super(config);
    }


    @Override
    public Animation nextAnimation() {
        return random.nextBoolean() ? new ClimbLeft(config) : new WalkRight(config);
    }

    @Override
    public int getDirection() {
        return 1;
    }

}
