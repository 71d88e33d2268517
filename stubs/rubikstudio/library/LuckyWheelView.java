// Stand-in for the lucky wheel library's LuckyWheelView: a wheel of coloured segments, each with its
// text, under a fixed pointer at the top. rotateTo turns it the set number of rounds and stops with
// the target segment under the pointer, then tells the listener.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {

    /**
     * Told the index of the segment the wheel stopped on.
     */
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private static final long ROUND_DURATION_MS = 400;

    private final Paint segmentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelBounds = new RectF();
    private final Path pointer = new Path();

    private List<LuckyItem> items = new ArrayList<>();
    private int rounds = 3;
    private LuckyRoundItemSelectedListener listener;
    private ValueAnimator animator;
    /**
     * Clockwise turn of the wheel in degrees; 0 puts the middle of segment 0 under the pointer.
     */
    private float wheelRotation;

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        pointerPaint.setColor(Color.DKGRAY);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    /**
     * The number of whole rounds a spin turns before it stops.
     */
    public void setRound(int rounds) {
        this.rounds = rounds;
    }

    /**
     * The wheel turns only through rotateTo here, so there is no touch spin to turn on or off.
     */
    public void setTouchEnabled(boolean touchEnabled) {
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Spins the set number of rounds and stops on segment index; direction 0 turns clockwise, any
     * other value counter-clockwise; startSlow eases in as well as out. A spin still running is
     * ended (and reported) first.
     */
    public void rotateTo(final int index, int direction, boolean startSlow) {
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        float sweep = 360f / items.size();
        float start = wheelRotation % 360;
        // segment index is under the pointer when the wheel has turned -index * sweep
        float target = ((-index * sweep) % 360 + 360) % 360;
        float end = direction == 0 ? rounds * 360 + target : target - (rounds + 1) * 360;
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(rounds * ROUND_DURATION_MS);
        animator.setInterpolator(startSlow ? new AccelerateDecelerateInterpolator() : new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wheelRotation = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        animator.start();
    }

    /**
     * A spin still running when the view leaves the window stops without a result.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float pointerSize = size / 12;
        float radius = size / 2 - pointerSize;
        wheelBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        textPaint.setTextSize(radius / 5);

        float sweep = 360f / items.size();
        for (int i = 0; i < items.size(); i++) {
            // segment i is centred on the top (-90 degrees) plus i sweeps, turned by the wheel
            float middle = -90 + i * sweep + wheelRotation;
            segmentPaint.setColor(items.get(i).color);
            canvas.drawArc(wheelBounds, middle - sweep / 2, sweep, true, segmentPaint);
            String text = items.get(i).topText;
            if (text != null) {
                double angle = Math.toRadians(middle);
                float x = (float) (cx + radius * 0.7 * Math.cos(angle));
                float y = (float) (cy + radius * 0.7 * Math.sin(angle)) - (textPaint.ascent() + textPaint.descent()) / 2;
                canvas.drawText(text, x, y, textPaint);
            }
        }

        // the pointer, pointing down at the top of the wheel
        pointer.reset();
        pointer.moveTo(cx - pointerSize / 2, cy - radius - pointerSize);
        pointer.lineTo(cx + pointerSize / 2, cy - radius - pointerSize);
        pointer.lineTo(cx, cy - radius + pointerSize / 2);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}
