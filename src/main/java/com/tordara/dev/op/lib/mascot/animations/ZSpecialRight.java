/*
 * A right-facing Special animation that plays a fixed five-sprite sequence and then hands off to a
 * rightward walk.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZSpecialRight extends Special {

    public ZSpecialRight(MascotConfig config) {
        super(config);
    }

    /**
     * When the sequence ends, the mascot carries on with ZWalkRight built from the same config.
     */
    @Override
    public final Animation nextAnimation() {
        return new ZWalkRight(this.config);
    }

    @Override
    public final List<Sprite> createSprites() {
        ArrayList<Sprite> sprites = new ArrayList<>();
        // Entries are used in list order: index 0 first, then 37 through 40; only this first entry
        // has last value 16 instead of 20.
        sprites.add(new Sprite(0, 0, 0, 16));
        sprites.add(new Sprite(37, 0, 0, 20));
        sprites.add(new Sprite(38, 0, 0, 20));
        sprites.add(new Sprite(39, 0, 0, 20));
        sprites.add(new Sprite(40, 0, 0, 20));
        return sprites;
    }

    /**
     * Returns 2, the value every right-facing class here reports.
     */
    @Override
    public final int getDirection() {
        return 2;
    }
}
