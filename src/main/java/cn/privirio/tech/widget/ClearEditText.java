/*
 * Shows a clear icon at the end of an EditText only while the field is focused and not empty. init
 * picks the icon; a text watcher and onFocusChanged then both call updateClearIcon, which swaps
 * the right compound drawable in or out. onTouchEvent treats an ACTION_UP over that area as a tap
 * that empties the text.
 */
package cn.privirio.tech.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties the field. A drawableRight from the layout is used as the icon.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Right-hand drawable from the layout, or a drawn ClearDrawable. It is kept here because
     * updateClearIcon takes it out of the compound drawables while it is hidden.
     */
    private Drawable clearDrawable;
    /** Set through setHorizontallyScrolling, also while the super constructor runs. */
    private boolean horizontallyScrolling;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right-side drawable (order: left, top, right,
        // bottom).
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = new ClearDrawable((int) (18 * getResources().getDisplayMetrics().density));
        }
        // setCompoundDrawables draws a drawable with the bounds it already has, so they are set
        // once here to the icon's intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Hides a layout-supplied icon at once, because the field starts empty or unfocused.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Skips the update while clearDrawable is still unset, that is, before init() has run.
        if (clearDrawable != null) {
            updateClearIcon();
        }
    }

    private void updateClearIcon() {
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void setHorizontallyScrolling(boolean whether) {
        super.setHorizontallyScrolling(whether);
        // This field has no initializer, so a value written while the super constructor calls this
        // method is not reset afterwards.
        horizontallyScrolling = whether;
    }

    /**
     * Read side of setHorizontallyScrolling (TextView has no public getter), so Kotlin callers
     * can use the isHorizontallyScrolling property.
     */
    public boolean isHorizontallyScrolling() {
        return horizontallyScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only while the icon is shown. The event still goes to super afterwards, so cursor
        // placement and clicks work as usual.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int iconWidth = clearDrawable.getBounds().width() + getCompoundDrawablePadding();
            // The hit area is the icon width plus drawable padding, measured in from the right
            // padding: width 600, paddingRight 20, icon 54 and padding 8 make taps with x above
            // 518 count.
            if (event.getX() > getWidth() - getPaddingRight() - iconWidth) {
                // Clearing the text fires the watcher, which hides the icon again.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Grey circle with a white cross.
     */
    private static class ClearDrawable extends Drawable {
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClearDrawable(int size) {
            this.size = size;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Fits itself to whatever bounds it gets: a grey circle of half the shorter side, then
            // a white cross whose arms reach 0.4 of the radius from the center, with a stroke a
            // fifth of the radius wide.
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            float r = Math.min(b.width(), b.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#CCCCCC"));
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(r / 5f);
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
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
