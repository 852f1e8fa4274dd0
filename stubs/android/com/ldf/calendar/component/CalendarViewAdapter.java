// Stand-in for SuperCalendar (com.ldf.calendar, not served here): only the members this app calls.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Month pages for a MonthPager: page MonthPager.CURRENT_DAY_INDEX shows the current month, page
 * CURRENT_DAY_INDEX + n the month n months later. getPagers() holds the live pages by
 * position % 3 (null until that slot is first made). A tapped day becomes the selected day on
 * every page.
 */
public class CalendarViewAdapter extends PagerAdapter {

    private static final int SLOTS = 3;

    private final Context context;
    private final IDayRenderer dayRenderer;
    private final ArrayList<Calendar> pagers = new ArrayList<>();
    private final OnSelectDateListener pageListener;
    private final CalendarDate today = new CalendarDate();
    private CalendarDate selectedDate;

    /** calendarType and weekArrayType have one value each here: month pages, weeks from Sunday. */
    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.CalendarType calendarType,
                               CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayView) {
        this.context = context;
        this.dayRenderer = dayView;
        for (int i = 0; i < SLOTS; i++) pagers.add(null);
        pageListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                selectedDate = date;
                for (Calendar page : pagers) {
                    if (page != null) page.setSelectedDate(date);
                }
                onSelectDateListener.onSelectDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                onSelectDateListener.onSelectOtherMonth(offset);
            }
        };
    }

    public ArrayList<Calendar> getPagers() {
        return pagers;
    }

    /** Replaces the day marks read by the day renderers. */
    public void setMarkData(HashMap<String, String> markData) {
        Utils.saveMarkData(markData);
    }

    /** Redraws the live pages (after new marks for the month of date). */
    public void notifyMonthDataChanged(CalendarDate date) {
        for (Calendar page : pagers) {
            if (page != null) page.update();
        }
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Calendar page = new Calendar(context, dayRenderer, pageListener);
        int months = today.year * 12 + (today.month - 1) + position - MonthPager.CURRENT_DAY_INDEX;
        page.showMonth(new CalendarDate(months / 12, months % 12 + 1, 1));
        if (selectedDate != null) page.setSelectedDate(selectedDate);
        pagers.set(position % SLOTS, page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
