/*
 * Shared base for ceiling crawls: the duration is 30 to 199 (nextInt(170) gives 0 to 169, plus
 * 30), and the fallback is a fall keeping the current facing.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

public abstract class ClimbCeiling extends Animation {
    public ClimbCeiling(MascotConfig config) {
        super(config);
    }

    @Override
    public int getDuration() {
        return random.nextInt(170) + 30;
    }

    @Override
    public Animation getFallbackAnimation() {
        return new Falling(getDirection(), config);
    }

    @Override
    public boolean isIdle() {
        return false;
    }
}
