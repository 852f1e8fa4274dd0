// Stand-in for SuperCalendar (com.ldf.calendar, not served here): only the members this app calls.
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of month pages (a CalendarViewAdapter). Page CURRENT_DAY_INDEX is the current month, each
 * page before or after it one month earlier or later. Unless its height is fixed, it is as tall
 * as six rows of square day cells.
 */
public class MonthPager extends ViewPager {

    public static final int CURRENT_DAY_INDEX = 1000;

    public MonthPager(Context context) {
        super(context);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    /** Moves offset months (-1 back, 1 forward). */
    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width / 7 * 6, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
