/*
 * Right-facing descent that, when done, either climbs the right wall again or walks off left, with
 * even odds.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

public class DescendRight extends Descend {
    public DescendRight(MascotConfig config) {
        super(config);
    }

    @Override
    public Animation nextAnimation() {
        return random.nextBoolean() ? new ClimbRight(config) : new WalkLeft(config);
    }

    @Override
    public int getDirection() {
        return 2;
    }

}
