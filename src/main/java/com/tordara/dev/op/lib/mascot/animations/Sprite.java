/*
 * Mutable holder for one animation frame: an image index, x and y offsets, and a duration. The
 * constructor takes duration last, unlike the field list.
 */
package com.tordara.dev.op.lib.mascot.animations;

public class Sprite
{
  public int duration, frameIndex, offsetX, offsetY;

  public Sprite(int frameIndex, int offsetX, int offsetY, int duration) {
    super();
    this.frameIndex = frameIndex;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.duration = duration;
  }
}
