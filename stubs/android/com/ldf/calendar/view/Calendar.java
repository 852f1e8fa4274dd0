// Stand-in for SuperCalendar (com.ldf.calendar, not served here): only the members this app calls.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.Day;

/**
 * One month page: a 7 x 6 grid of day cells, weeks starting on Sunday, with the trailing days of
 * the previous month and the leading days of the next one around the shown month.
 */
public class Calendar extends ViewGroup {

    private static final int COLUMNS = 7;
    private static final int ROWS = 6;

    private final IDayRenderer[] cells = new IDayRenderer[COLUMNS * ROWS];
    private final Day[] days = new Day[COLUMNS * ROWS];
    private final OnSelectDateListener onSelectDateListener;
    private CalendarDate seedDate;
    private CalendarDate selectedDate;

    public Calendar(Context context, IDayRenderer dayRenderer, OnSelectDateListener onSelectDateListener) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        for (int i = 0; i < cells.length; i++) {
            cells[i] = dayRenderer.copy();
            View cell = (View) cells[i];
            final int index = i;
            cell.setOnClickListener(v -> onCellClick(index));
            addView(cell);
        }
    }

    /** The first day of the month this page shows. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Shows the month of seed. */
    public void showMonth(CalendarDate seed) {
        seedDate = new CalendarDate(seed.year, seed.month, 1);
        update();
    }

    public void setSelectedDate(CalendarDate date) {
        selectedDate = date;
        update();
    }

    /** Recomputes every cell's day and state and redraws it (e.g. after the marks changed). */
    public void update() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seedDate.year, seedDate.month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        int shownMonth = seedDate.year * 12 + seedDate.month;
        for (int i = 0; i < cells.length; i++) {
            CalendarDate date = new CalendarDate(c.get(java.util.Calendar.YEAR),
                    c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            int month = date.year * 12 + date.month;
            State state;
            if (month < shownMonth) {
                state = State.PAST_MONTH;
            } else if (month > shownMonth) {
                state = State.NEXT_MONTH;
            } else {
                state = date.equals(selectedDate) ? State.SELECT : State.CURRENT_MONTH;
            }
            days[i] = new Day(state, date);
            cells[i].setDay(days[i]);
            cells[i].refreshContent();
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void onCellClick(int index) {
        Day day = days[index];
        if (day.getState() == State.PAST_MONTH) {
            onSelectDateListener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            onSelectDateListener.onSelectOtherMonth(1);
        } else {
            onSelectDateListener.onSelectDate(day.getDate());
        }
    }

    /** Cells share the width in 7 columns and the height (width / 7 * 6 unless fixed) in 6 rows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width / COLUMNS * ROWS;
        int cellWidth = MeasureSpec.makeMeasureSpec(width / COLUMNS, MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(height / ROWS, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidth, cellHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        int cellHeight = (b - t) / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            int left = i % COLUMNS * cellWidth;
            int top = i / COLUMNS * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
