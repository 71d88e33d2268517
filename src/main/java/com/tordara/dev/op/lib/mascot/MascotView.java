/*
 * The constructor loads the mascot's frames from DBProxy, sizes the square view from screen
 * density and tordara.size, and starts a falling animation at a random x on the top edge.
 * Attaching to a window posts the ticker on the main looper, and detaching removes it, so a mascot
 * moves only while shown. Each tick leaves sprite timing and edge reactions to the current
 * Animation and swaps in its next or fallback one. onDraw paints the frame the Animation holds. A
 * touch that moves past the slop switches to Dragging and then to Flinging, while a short tap
 * calls the listener.
 */
package com.tordara.dev.op.lib.mascot;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.data.model.ActiveTordara;
import com.tordara.dev.op.lib.mascot.animations.Animation;
import com.tordara.dev.op.lib.mascot.animations.Dragging;
import com.tordara.dev.op.lib.mascot.animations.Falling;
import com.tordara.dev.op.lib.mascot.animations.Flinging;
import com.tordara.dev.op.lib.mascot.animations.Sprite;
import com.tordara.dev.op.lib.mascot.animations.ZFalling;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

/**
 * Draws one mascot and runs its animations. Each tick moves the mascot by the current sprite's
 * offsets (frame pixels, scaled to the drawn size), shows a sprite for its duration in ticks and
 * then the next one, keeps the mascot on the screen and tells the animation which edges it meets.
 * Offsets count on every tick of a sprite (the sums in the animation classes' comments are per
 * sprite): counted once per sprite, Falling would drop 15 px in 250 ticks and never land.
 * In an overlay window (WindowManager.LayoutParams) the window follows the mascot; in any other
 * parent the view stays where the parent put it.
 */
public class MascotView extends View {

    public interface MascotClickListener {
        void onClick();
    }

    /**
     * One tick at speed 1; a speed of 2 ticks twice as often.
     */
    public static final int TICK_MS = 40;
    /**
     * The stored frames are 128 px squares, ImageSpliter's cut, drawn facing left.
     */
    public static final int FRAME_PX = 128;
    /**
     * Frames 0 to 45 are asked for; a frame with no bitmap draws nothing, since onDraw returns
     * early.
     */
    public static final int FRAME_COUNT = 46;
    /**
     * A frame is drawn FRAME_DP * size dp wide.
     */
    public static final int FRAME_DP = 64;
    /**
     * Added to a flung mascot's downward speed each tick, in frame pixels.
     */
    public static final float GRAVITY = 1;

    public ActiveTordara tordara;
    public MascotConfig config;
    public MascotClickListener listener;
    public HashMap<Integer, Bitmap> bitmaps;
    public int width;
    public int height;
    /**
     * Drawn pixels per frame pixel.
     */
    public float scale;
    public int screenWidth;
    public int screenHeight;
    /**
     * Top-left corner on the screen, in pixels.
     */
    public float posX;
    public float posY;
    /**
     * A flung mascot's speed, in pixels per tick.
     */
    public float velocityX;
    public float velocityY;
    public Animation animation;
    /**
     * Ticks since the current animation began.
     */
    public int ticks;
    /**
     * True from the move that passes touchSlop until release or cancel; while true, tick neither
     * moves nor clamps the mascot.
     */
    public boolean dragging;
    public float downX;
    public float downY;
    /**
     * The finger's offset from the top-left corner, so a grabbed mascot keeps its place under the
     * finger instead of jumping.
     */
    public float grabX;
    public float grabY;
    public int touchSlop;
    public VelocityTracker velocityTracker;
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Rect bounds;
    public Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tick();
            // Reschedules itself with a delay worked out again from tordara.speed every time.
            handler.postDelayed(this, getTickDelay());
        }
    };

    public MascotView(Context context, ActiveTordara tordara, MascotConfig config, MascotClickListener listener) {
        super(context);
        this.tordara = tordara;
        this.config = config;
        this.listener = listener;

        HashSet<Integer> frames = new HashSet<>();
        for (int i = 0; i < FRAME_COUNT; i++) {
            frames.add(i);
        }
        bitmaps = DBProxy.getInstance().getBitmaps(tordara.mascotId, frames);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Density 2 and size 1 give 64 * 2 = 128 px and scale 1; density 3 and size 1.5 give 288
        // px and scale 2.25. The cast truncates.
        width = (int) (FRAME_DP * metrics.density * tordara.size);
        height = width;
        scale = (float) width / FRAME_PX;
        bounds = new Rect(0, 0, width, height);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // A mascot enters falling from the top, the Z set for the previews and the detail screen.
        posX = new Random().nextInt(Math.max(1, screenWidth - width));
        // posX above lies in 0 to screenWidth - width - 1; Math.max keeps nextInt's bound positive
        // when the mascot is at least as wide as the screen.
        posY = 0;
        // Mode 0, which TordaraService passes, and any value beyond 3 start with Falling.
        boolean zSet = config.mode == 1 || config.mode == 2 || config.mode == 3;
        setAnimation(zSet ? new ZFalling(config) : new Falling(config));
    }

    /**
     * Layout params for showing this view in its own overlay window at its position.
     */
    public WindowManager.LayoutParams createWindowParams() {
        // Android O and later require TYPE_APPLICATION_OVERLAY for an app's overlay windows;
        // TYPE_PHONE serves older versions.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input and touches outside the mascot to the windows
        // behind; FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = (int) posX;
        params.y = (int) posY;
        return params;
    }

    public long getTickDelay() {
        // Speed 1 gives 40 ms, 2 gives 20, 0.5 gives 80, and 3 gives 13, the cast dropping the
        // fraction.
        return (long) (TICK_MS / tordara.speed);
    }

    public void setAnimation(Animation next) {
        animation = next;
        // ticks and the fling speed restart with every animation, so a caller that sets velocity
        // must do it after this call.
        ticks = 0;
        velocityX = 0;
        velocityY = 0;
        animation.frame = animation.sprites.get(animation.index).frameIndex;
    }

    /**
     * One step of the engine; the ticker runs it every getTickDelay() ms while the view is
     * attached.
     */
    public void tick() {
        // Read before the index advances, so this tick moves by the sprite that was on screen.
        Sprite sprite = animation.sprites.get(animation.index);
        if (!dragging) {
            // An offsetX of -2 at scale 1.5 moves the mascot 3 px left per tick, plus any fling
            // speed.
            posX += sprite.offsetX * scale + velocityX;
            posY += sprite.offsetY * scale + velocityY;
            if (animation instanceof Flinging) {
                // At scale 2, a flung mascot's downward speed grows by 2 px each tick.
                velocityY += GRAVITY * scale;
            }
        }
        animation.tick++;
        // A sprite of duration 3 stays for three ticks; on the third, the counter returns to 0 and
        // the index wraps after the last sprite.
        if (animation.tick >= sprite.duration) {
            animation.tick = 0;
            animation.index = (animation.index + 1) % animation.sprites.size();
        }
        animation.frame = animation.sprites.get(animation.index).frameIndex;
        ticks++;

        // A dragged mascot follows the finger and keeps playing Dragging until it is let go.
        if (!dragging) {
            // When the mascot is wider than the screen, maxX is negative and posX ends at 0,
            // touching both side edges.
            float maxX = screenWidth - width;
            float maxY = screenHeight - height;
            posX = Math.max(0, Math.min(posX, maxX));
            posY = Math.max(0, Math.min(posY, maxY));
            // The edge flags go in the order top, bottom, left, right.
            animation.onCollision(posY <= 0, posY >= maxY, posX <= 0, posX >= maxX);
            // Touching an edge wins over the animation running out.
            if (animation.touching) {
                setAnimation(animation.nextAnimation());
            } else if (isOver()) {
                Animation fallback = animation.getFallbackAnimation();
                setAnimation(fallback != null ? fallback : animation.nextAnimation());
            }
        }
        updatePosition();
        invalidate();
    }

    /**
     * An animation with a duration ends after that many ticks. Without one, an idle animation ends
     * after one pass through its sprites and any other runs until it touches an edge.
     */
    public boolean isOver() {
        if (animation.duration > 0) {
            // ticks counts from setAnimation, not from the sprite counter animation.tick.
            return ticks >= animation.duration;
        }
        if (!animation.isIdle()) {
            return false;
        }
        // Sprites of 4, 4 and 8 ticks end an idle animation after 16 ticks.
        int total = 0;
        for (Sprite sprite : animation.sprites) {
            total += sprite.duration;
        }
        return ticks >= total;
    }

    /**
     * Moves the overlay window to the mascot's position.
     */
    public void updatePosition() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // updateViewLayout only suits a view that the window manager holds, so a detached view or
        // one in an ordinary parent is skipped.
        if (params instanceof WindowManager.LayoutParams && isAttachedToWindow()) {
            WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) params;
            if (windowParams.x != (int) posX || windowParams.y != (int) posY) {
                windowParams.x = (int) posX;
                windowParams.y = (int) posY;
                ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                        .updateViewLayout(this, windowParams);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = rawX;
                downY = rawY;
                grabX = rawX - posX;
                grabY = rawY - posY;
                velocityTracker = VelocityTracker.obtain();
                addMovement(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                addMovement(event);
                // With a slop of 24 px, a move 18 px right and 18 px down lies 25.5 px from the
                // down point, so dragging starts.
                if (!dragging && Math.hypot(rawX - downX, rawY - downY) > touchSlop) {
                    dragging = true;
                    setAnimation(new Dragging(config));
                }
                if (dragging) {
                    posX = rawX - grabX;
                    posY = rawY - grabY;
                    updatePosition();
                }
                return true;
            case MotionEvent.ACTION_UP:
                addMovement(event);
                if (dragging) {
                    // Flung with the release's speed, counted in pixels per tick.
                    velocityTracker.computeCurrentVelocity(TICK_MS);
                    // Units of 40 ms turn 1000 px/s into 40 px per tick. At speed 2, ticks come
                    // every 20 ms, so the flung mascot moves twice as fast on screen.
                    float releaseX = velocityTracker.getXVelocity();
                    float releaseY = velocityTracker.getYVelocity();
                    dragging = false;
                    setAnimation(new Flinging((int) releaseX, config));
                    // Set after setAnimation, which zeroes the velocity.
                    velocityX = releaseX;
                    velocityY = releaseY;
                } else {
                    // A gesture that never passed the slop counts as a click; listener must not be
                    // null.
                    listener.onClick();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A cancelled drag gets no fling; the next animation after Dragging takes
                    // over.
                    setAnimation(animation.nextAnimation());
                }
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return false;
        }
    }

    /**
     * The tracker is given screen positions, since an overlay window moves with the finger.
     */
    public void addMovement(MotionEvent event) {
        MotionEvent screenEvent = MotionEvent.obtain(event);
        screenEvent.setLocation(event.getRawX(), event.getRawY());
        velocityTracker.addMovement(screenEvent);
        screenEvent.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = bitmaps.get(animation.frame);
        if (bitmap == null) {
            return;
        }
        canvas.save();
        // The frames face left; direction 2 draws them mirrored.
        if (animation.getDirection() == 2) {
            // Scaling x by -1 about the centre mirrors the frame within the same bounds.
            canvas.scale(-1, 1, width / 2f, height / 2f);
        }
        canvas.drawBitmap(bitmap, null, bounds, paint);
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Outside an overlay window the view does not move, so the mascot stands on its floor.
        if (!(getLayoutParams() instanceof WindowManager.LayoutParams)) {
            // posY then equals maxY, so the next tick reports the bottom edge as touched.
            posY = screenHeight - height;
        }
        handler.postDelayed(ticker, getTickDelay());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the handler would keep ticking a detached view and keep it referenced.
        handler.removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        // The next tick clamps the mascot into the new bounds, as after a rotation.
        screenHeight = metrics.heightPixels;
    }
}
