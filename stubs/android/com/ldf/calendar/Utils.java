// Stand-in for SuperCalendar (com.ldf.calendar, not served here): only the members this app calls.
package com.ldf.calendar;

import java.util.HashMap;

/**
 * Holds the day marks shared by all calendar pages: "yyyy-MM-dd" date key to a mark value that
 * the day renderer interprets.
 */
public class Utils {

    private static HashMap<String, String> markData = new HashMap<>();

    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    /** Replaces the marks (CalendarViewAdapter.setMarkData). */
    public static void saveMarkData(HashMap<String, String> data) {
        markData = data;
    }
}
