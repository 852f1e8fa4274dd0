/*
 * Pager whose swiping follows a flag; while the flag is off the pager ignores touches, but
 * setCurrentItem still changes months.
 */
package cn.privirio.tech.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ldf.calendar.view.MonthPager;

/**
 * MonthPager whose swiping can be switched off, so months change only through the caller's own
 * buttons (setCurrentItem still works).
 */
public class MonthPagerEx extends MonthPager {

    private boolean pagingEnabled = true;

    public MonthPagerEx(Context context) {
        super(context);
    }

    public MonthPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting while disabled leaves touches to the child views, such as taps on
        // days.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while disabled leaves the touch unconsumed, so no drag starts.
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
