/*
 * Draws a heart as the left compound drawable of a text view, with the like count as its text.
 * performClick flips the checked state before calling super, so click listeners already see the
 * new state; after enable(false) a tap leaves the state alone and the caller sets it later.
 * setChecked keeps the count in step, and refresh pushes the state to the heart, the text and the
 * text color.
 */
package cn.privirio.tech.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Heart button for like / collect with an optional count beside it. A tap toggles the checked
 * state before the click listener runs, unless enable(false) was called: then only the caller
 * changes the state (after the server answered). Once setGoodNum has set a count, each change
 * of the checked state moves the count by one.
 */
public class GoodShineButton extends AppCompatTextView {

    private static final int CHECKED_COLOR = Color.parseColor("#F25848");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private boolean checked;
    private boolean toggleOnClick = true;
    /**
     * False until setGoodNum is first called; while false the text stays empty and setChecked
     * leaves goodNum alone.
     */
    private boolean showNum;
    private int goodNum;
    private final HeartDrawable heart;

    public GoodShineButton(Context context) {
        this(context, null);
    }

    public GoodShineButton(Context context, @Nullable AttributeSet attrs) {
        // Passes the platform text view style attribute, so the theme's default TextView styling
        // still applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public GoodShineButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        heart = new HeartDrawable((int) (22 * density), density);
        // The intrinsic-bounds variant sets the heart's bounds to its 22dp size, which triggers
        // onBoundsChange and builds the path.
        setCompoundDrawablesWithIntrinsicBounds(heart, null, null, null);
        setCompoundDrawablePadding((int) (4 * density));
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(NORMAL_COLOR);
        setClickable(true);
        refresh();
    }

    /**
     * false: a tap no longer toggles the state by itself.
     */
    public void enable(boolean enable) {
        toggleOnClick = enable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Setting the state it already has returns early, so the count can't move twice for one
        // change.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (showNum) {
            // One step per change, never below 0: from 10, checking gives 11; unchecking at 0
            // stays at 0.
            goodNum = Math.max(0, goodNum + (checked ? 1 : -1));
        }
        refresh();
        // The pop plays only when the heart turns checked and the view is attached; cancelling
        // first stops a running pop before the scale jumps back to 1.2.
        if (checked && isAttachedToWindow()) {
            // a short pop when the heart fills
            animate().cancel();
            setScaleX(1.2f);
            setScaleY(1.2f);
            animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
        showNum = true;
        refresh();
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means the OnClickListener already reads the new state
        // from isChecked().
        if (toggleOnClick) {
            setChecked(!checked);
        }
        return super.performClick();
    }

    private void refresh() {
        heart.setChecked(checked);
        // Empty text when no count was set, so only the heart shows.
        setText(showNum ? String.valueOf(goodNum) : "");
        setTextColor(checked ? CHECKED_COLOR : NORMAL_COLOR);
    }

    /**
     * Heart outline, filled when checked.
     */
    private static class HeartDrawable extends Drawable {
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private boolean checked;

        HeartDrawable(int size, float density) {
            this.size = size;
            paint.setStrokeWidth(1.5f * density);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        void setChecked(boolean checked) {
            this.checked = checked;
            invalidateSelf();
        }

        @Override
        protected void onBoundsChange(@NonNull Rect bounds) {
            // One cubic runs from the tip at 90% of the height up the left side to a notch at the
            // center x, 30% down. The other runs from there down the right side back to the tip,
            // with control points pushed outward past the 8% side insets.
            float w = bounds.width();
            float h = bounds.height();
            float l = bounds.left + w * 0.08f;
            float r = bounds.right - w * 0.08f;
            float cx = bounds.exactCenterX();
            path.reset();
            path.moveTo(cx, bounds.top + h * 0.9f);
            path.cubicTo(l - w * 0.1f, bounds.top + h * 0.5f, l, bounds.top + h * 0.1f, cx, bounds.top + h * 0.3f);
            path.cubicTo(r, bounds.top + h * 0.1f, r + w * 0.1f, bounds.top + h * 0.5f, cx, bounds.top + h * 0.9f);
            path.close();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            paint.setColor(checked ? CHECKED_COLOR : NORMAL_COLOR);
            // FILL_AND_STROKE fills the heart and keeps the 1.5dp outline, so checked and
            // unchecked hearts have the same outer size.
            paint.setStyle(checked ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
