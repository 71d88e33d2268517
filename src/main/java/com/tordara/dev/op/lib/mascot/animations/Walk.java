/*
 * Base for the walking animations: they are never idle and last a random length. When a fallback
 * is needed, the next action depends on config.mode. Mode 1 or 2 forces a single looping preview,
 * mode 3 draws from the Z-prefixed set, and any other mode draws from the plain set. Every pick is
 * built with getDirection(), where 1 means left and any other value means right.
 */
package com.tordara.dev.op.lib.mascot.animations;

import com.tordara.dev.op.lib.mascot.MascotConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class Walk extends Animation
{
  public Walk(MascotConfig mascotConfig) {
    super(mascotConfig);
  }

  @Override
  public Animation getFallbackAnimation() {
    // Only mode 3 and the default path fill this list; the mode 1 and mode 2 returns never touch
    // it.
    List<Animation> animationList = new ArrayList<>();
    int mode = config.mode;
    // Modes 1 and 2 always show a single special animation
    if (mode == 1) {
      return new ZSpecialLeftPreview(config);
    }
    if (mode == 2) {
      return new ZSpecial2LeftPreview(config);
    }
    // Otherwise pick a random animation facing the current direction
    if (mode == 3) {
      animationList.add(new ZSit(getDirection(), config));
      animationList.add(new ZStand(getDirection(), config));
      animationList.add(new ZWink(getDirection(), config));
      animationList.add(new ZSitAndDangleLegs(getDirection(), config));
      animationList.add(new ZSitWithLegsDown(getDirection(), config));
      animationList.add(new ZSitAndLookUp(getDirection(), config));
      animationList.add(getDirection() == 1 ? new ZTrippingLeft(config) : new ZTrippingRight(config));
      // A flag value of 0 admits that special, and any other value leaves it out. This list
      // therefore holds 7 to 9 entries before one is drawn.
      if (config.specialFlag == 0) {
        animationList.add(getDirection() == 1 ? new ZSpecialLeft(config) : new ZSpecialRight(config));
      }
      if (config.special2Flag == 0) {
        animationList.add(getDirection() == 1 ? new ZSpecial2Left(config) : new ZSpecial2Right(config));
      }
      return animationList.get(random.nextInt(animationList.size()));
    }
    // The default set has eight entries, including Creep, which mode 3 lacks. Up to two specials
    // can be added, for 8 to 10 in all.
    animationList.add(new Sit(getDirection(), config));
    animationList.add(new Stand(getDirection(), config));
    animationList.add(new Wink(getDirection(), config));
    animationList.add(new SitAndDangleLegs(getDirection(), config));
    animationList.add(new SitWithLegsDown(getDirection(), config));
    animationList.add(new SitAndLookUp(getDirection(), config));
    animationList.add(getDirection() == 1 ? new TrippingLeft(config) : new TrippingRight(config));
    animationList.add(getDirection() == 1 ? new CreepLeft(config) : new CreepRight(config));
    if (config.specialFlag == 0) {
      animationList.add(getDirection() == 1 ? new SpecialLeft(config) : new SpecialRight(config));
    }
    if (config.special2Flag == 0) {
      animationList.add(getDirection() == 1 ? new Special2Left(config) : new Special2Right(config));
    }
    return animationList.get(random.nextInt(animationList.size()));
  }

  @Override
  public boolean isIdle() {
    return false;
  }

  @Override
  public int getDuration() {
    // For a bound of 60, nextInt yields 0 to 59, so a walk runs for 10 to 69.
    return random.nextInt(60) + 10;
  }
}
