// Stand-in for SuperCalendar (com.ldf.calendar, not served here): only the members this app calls.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.Day;

/**
 * Draws one day cell; the calendar makes one copy per cell.
 */
public interface IDayRenderer {

    /** Updates the cell's views for the day last given to setDay. */
    void refreshContent();

    void setDay(Day day);

    /** A new renderer of the same kind, for another cell. */
    IDayRenderer copy();
}
