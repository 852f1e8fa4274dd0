// Stand-in for SuperCalendar (com.ldf.calendar, not served here): only the members this app calls.
package com.ldf.calendar.component;

/**
 * Where a day cell stands relative to the month its page shows.
 */
public enum State {
    /** A day of the shown month. */
    CURRENT_MONTH,
    /** The selected day of the shown month. */
    SELECT,
    /** A trailing day of the previous month. */
    PAST_MONTH,
    /** A leading day of the next month. */
    NEXT_MONTH
}
