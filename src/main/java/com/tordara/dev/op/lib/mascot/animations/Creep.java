/*
 * Shared base that marks both creeping states as not idle; subclasses supply the rest.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

public abstract class Creep extends Animation {
    public Creep(MascotConfig config) {
        super(config);
    }

    @Override
    public boolean isIdle() {
        return false;
    }
}
