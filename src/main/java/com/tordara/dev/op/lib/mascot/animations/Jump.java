/*
 * Shared base that marks both jumping states as not idle; subclasses supply the rest.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

public abstract class Jump extends Animation {
    public Jump(MascotConfig config) {
        super(config);
    }

    @Override
    public boolean isIdle() {
        return false;
    }
}
