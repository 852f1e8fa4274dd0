/*
 * Builds a horizontal row of a round minus button, a number label and a round plus button, all in
 * code. Both buttons go through changeNum, which rejects values below 1, stores the new number,
 * redraws through showNum and then tells the listener the old and new values.
 */
package cn.privirio.tech.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity counter: a round "−" button, the number and a round "+" button. The number starts at
 * 1 and never goes below 1.
 */
public class CicleAddAndSubView extends LinearLayout {

    private static final int MIN_NUM = 1;

    private int num = MIN_NUM;
    private final TextView numTv;
    private final TextView subTv;
    private OnNumChangeListener onNumChangeListener;

    public CicleAddAndSubView(Context context) {
        this(context, null);
    }

    public CicleAddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(24);

        // Added first so it sits on the left; the addView order sets the left-to-right order of
        // the three children.
        subTv = createButton("−");
        addView(subTv, new LayoutParams(size, size));
        numTv = new TextView(context);
        numTv.setGravity(Gravity.CENTER);
        numTv.setTextColor(Color.parseColor("#333333"));
        numTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        numTv.setMinWidth(dp(40));
        addView(numTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView addTv = createButton("+");
        addView(addTv, new LayoutParams(size, size));

        subTv.setOnClickListener(v -> changeNum(num - 1));
        addTv.setOnClickListener(v -> changeNum(num + 1));
        // Shows the starting 1 and dims the minus button, since the number can't go lower.
        showNum();
    }

    public int getNum() {
        return num;
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    /**
     * No upper bound is checked, but a plus tap at Integer.MAX_VALUE wraps to a negative value and
     * is dropped here like any value under 1.
     */
    private void changeNum(int newNum) {
        if (newNum < MIN_NUM) {
            return;
        }
        int oldNum = num;
        num = newNum;
        showNum();
        if (onNumChangeListener != null) {
            onNumChangeListener.onNumChange(this, oldNum, num);
        }
    }

    private void showNum() {
        numTv.setText(String.valueOf(num));
        // At 1 the minus button is both disabled and faded to 40% alpha, so the user can see why
        // taps do nothing.
        subTv.setEnabled(num > MIN_NUM);
        subTv.setAlpha(num > MIN_NUM ? 1f : 0.4f);
    }

    private TextView createButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.parseColor("#333333"));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setStroke(dp(1), Color.parseColor("#999999"));
        button.setBackground(circle);
        return button;
    }

    /**
     * Converts dp to whole pixels, rounding to nearest: 1dp at density 2.625 gives 2.625 + 0.5 =
     * 3.125, cast to 3.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnNumChangeListener {
        void onNumChange(View view, int oldNum, int num);
    }
}
