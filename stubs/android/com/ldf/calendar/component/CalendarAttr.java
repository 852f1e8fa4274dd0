// Stand-in for SuperCalendar (com.ldf.calendar, not served here): only the members this app calls.
package com.ldf.calendar.component;

/**
 * Calendar display options.
 */
public class CalendarAttr {

    /** Pages show whole months. */
    public enum CalendarType {
        MONTH
    }

    /** First column of each week. */
    public enum WeekArrayType {
        Sunday
    }
}
