/*
 * State after the mascot is thrown: it records which of the four sides collided and, when it ends,
 * chooses the next state from those flags.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public final class Flinging extends Animation {
    public int direction;
    /**
     * onCollision overwrites all four on each call, so they reflect only the latest call.
     */
    public boolean touchingCeiling, touchingFloor, touchingLeftWall, touchingRightWall;


    /**
     * Only the sign is kept: a velocity of 0 or more maps to 2, facing right.
     */
    public Flinging(int direction, MascotConfig config) {
        super(config);
        // a negative horizontal velocity means flung to the left
        this.direction = direction < 0 ? 1 : 2;
    }

    @Override
    public void onCollision(boolean top, boolean bottom, boolean left, boolean right) {
        touchingCeiling = top;
        touchingFloor = bottom;
        touchingLeftWall = left;
        touchingRightWall = right;
        touching = touchingCeiling || touchingFloor || touchingLeftWall || touchingRightWall;
    }


    @Override
    public boolean isIdle() {
        return false;
    }

    @Override
    public int getDirection() {
        return direction;
    }

    @Override
    public Animation nextAnimation() {
        // The checks run in order, so with several contacts the left wall beats the right, either
        // wall beats the ceiling, and all three beat the floor; with no contact it falls.
        if (touchingLeftWall)
            return new ClimbLeft(config);
        else if (touchingRightWall)
            return new ClimbRight(config);
        else if (touchingCeiling)
            return direction == 1 ? new ClimbCeilingLeft(config) : new ClimbCeilingRight(config);
        else if (touchingFloor)
            return new Bounce(direction, config);
        else
            return new Falling(direction, config);
    }

    @Override
    public List<Sprite> createSprites() {
        List<Sprite> sprites = new ArrayList<>();
        sprites.add(new Sprite(7, 0, 0, 250));
        return sprites;
    }
}
