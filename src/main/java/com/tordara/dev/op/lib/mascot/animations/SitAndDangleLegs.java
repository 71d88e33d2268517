/*
 * Idle sitting state that alternates two sprites, ignores collisions and then walks the way it
 * faces.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class SitAndDangleLegs extends Animation {
    public int direction;

    public SitAndDangleLegs(int direction, MascotConfig config) {
        super(config);
        // Assigned after the base constructor has already run createSprites, so the sprite list
        // cannot depend on it.
        this.direction = direction;
    }

    @Override
    public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
    }

    @Override
    public boolean isIdle() {
        return true;
    }

    @Override
    public int getDirection() {
        return direction;
    }

    @Override
    public Animation nextAnimation() {
        // Only 1 maps to WalkLeft; every other value walks right.
        return direction == 1 ? new WalkLeft(config) : new WalkRight(config);
    }

    @Override
    public List<Sprite> createSprites() {
        List<Sprite> sprites = new ArrayList<>();
        // Five repeats of the pair 30 then 31, with fourth arguments 5 and 15, adding up to 100
        // across the list.
        sprites.add(new Sprite(30, 0, 0, 5));
        sprites.add(new Sprite(31, 0, 0, 15));
        sprites.add(new Sprite(30, 0, 0, 5));
        sprites.add(new Sprite(31, 0, 0, 15));
        sprites.add(new Sprite(30, 0, 0, 5));
        sprites.add(new Sprite(31, 0, 0, 15));
        sprites.add(new Sprite(30, 0, 0, 5));
        sprites.add(new Sprite(31, 0, 0, 15));
        sprites.add(new Sprite(30, 0, 0, 5));
        sprites.add(new Sprite(31, 0, 0, 15));
        return sprites;
    }
}
