// Stand-in for SuperCalendar (com.ldf.calendar, not served here): only the members this app calls.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

/**
 * Day taps on a calendar page.
 */
public interface OnSelectDateListener {

    /** A day of the shown month was tapped (it is now the selected day). */
    void onSelectDate(CalendarDate date);

    /** A day of a neighbouring month was tapped: -1 previous month, 1 next month. */
    void onSelectOtherMonth(int offset);
}
