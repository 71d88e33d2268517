/*
 * Idle pose showing a single sprite that keeps a given facing, ignores collisions and then walks
 * the way it faces.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class SitWithLegsDown extends Animation {
    public int direction;

    public SitWithLegsDown(int direction, MascotConfig config) {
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
        return direction == 1 ? new WalkLeft(config) : new WalkRight(config);
    }

    @Override
    public List<Sprite> createSprites() {
        List<Sprite> sprites = new ArrayList<>();
        // Sprite 30 is also the first of the pair that SitAndDangleLegs alternates.
        sprites.add(new Sprite(30, 0, 0, 250));
        return sprites;
    }
}
