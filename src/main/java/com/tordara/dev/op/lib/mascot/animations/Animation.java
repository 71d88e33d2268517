/*
 * Abstract base for one mascot animation state: subclasses supply the sprite list, facing, idle
 * flag and collision handling, may override duration and fallback, and name the state that follows
 * through nextAnimation.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.List;
import java.util.Random;

public abstract class Animation {
    public int frame = 0;
    public int tick = 0;
    public boolean touching;
    public Random random = new Random();
    public int index = 0;
    /**
     * Calls the subclass's createSprites during base field initialization, before any subclass
     * field is assigned, so an override must not read its own class's fields.
     */
    public List<Sprite> sprites = createSprites();
    public MascotConfig config;
    public int duration;

    public Animation(MascotConfig config) {
        this.config = config;
        // getDuration is virtual, so an override sets this; the base value is 0.
        this.duration = getDuration();
    }

    public int getDuration() {
        return 0;
    }

    public abstract Animation nextAnimation();

    // 1 = facing left, 2 = facing right
    public abstract int getDirection();

    public abstract List<Sprite> createSprites();

    /**
     * Null unless overridden.
     */
    public Animation getFallbackAnimation() {
        return null;
    }

    public abstract boolean isIdle();

    public abstract void onCollision(boolean top, boolean bottom, boolean left, boolean right);
}
