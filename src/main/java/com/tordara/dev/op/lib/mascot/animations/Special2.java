/*
 * Shared base for an idle state that ignores every collision; subclasses give the sprites, facing
 * and next state.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

public abstract class Special2 extends Animation {
    public Special2(MascotConfig config) {
        super(config);
    }

    @Override
    public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
    }

    @Override
    public boolean isIdle() {
        return true;
    }
}
