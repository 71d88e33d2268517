/*
 * A rightward Walk that cycles through sprites 0, 1, 0, 2 and, when it ends, turns around into
 * ZWalkLeft.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class ZWalkRight extends Walk {

    public ZWalkRight(MascotConfig config) {
        super(config);
    }

    /**
     * Only the right-edge flag is kept in touching; a call with just a top, bottom or left hit
     * sets it back to false.
     */
    @Override
    public final void onCollision(boolean topEdge, boolean bottomEdge, boolean leftEdge, boolean rightEdge) {
        this.touching = rightEdge;
    }

    @Override
    public final Animation nextAnimation() {
        return new ZWalkLeft(this.config);
    }

    @Override
    public final List<Sprite> createSprites() {
        ArrayList<Sprite> sprites = new ArrayList<>();
        // Every frame shares second argument 2, the sign ZWalkLeft reverses to -2.
        sprites.add(new Sprite(0, 2, 0, 6));
        sprites.add(new Sprite(1, 2, 0, 6));
        sprites.add(new Sprite(0, 2, 0, 6));
        sprites.add(new Sprite(2, 2, 0, 6));
        return sprites;
    }

    /**
     * 2 marks right-facing, the value used by ZTrippingRight and ZSpecialRight.
     */
    @Override
    public final int getDirection() {
        return 2;
    }
}
