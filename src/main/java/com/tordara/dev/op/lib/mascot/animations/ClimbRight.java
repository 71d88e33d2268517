/*
 * Right-facing wall climb that counts as touching when its top collides, then moves onto the
 * ceiling heading left.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

public class ClimbRight extends Climb {
    public ClimbRight(MascotConfig config) {
        super(config);
    }

    @Override
    public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
        touching = top;
    }


    @Override
    public Animation nextAnimation() {
        return new ClimbCeilingLeft(config);
    }

    @Override
    public Animation getFallbackAnimation() {
        // Values 0 to 69 are 70 of 100, so a left jump comes 70% of the time and a right-facing
        // fall 30%.
        return random.nextInt(100) < 70 ? new JumpLeft(config) : new Falling(2, config);
    }

    @Override
    public int getDirection() {
        return 2;
    }

}
