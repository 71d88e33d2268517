/*
 * Left-facing wall climb that counts as touching when its top collides, then moves onto the
 * ceiling heading right.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

public class ClimbLeft extends Climb {
    public ClimbLeft(MascotConfig config) {
        super(config);
    }

    @Override
    public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
        touching = top;
    }

    @Override
    public Animation nextAnimation() {
        return new ClimbCeilingRight(config);
    }

    @Override
    public Animation getFallbackAnimation() {
        // Values 0 to 69 are 70 of 100, so a right jump comes 70% of the time and a left-facing
        // fall 30%.
        return random.nextInt(100) < 70 ? new JumpRight(config) : new Falling(1, config);
    }

    @Override
    public int getDirection() {
        return 1;
    }

}
