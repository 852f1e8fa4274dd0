// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served here): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Gets the date chosen in a TimePickerView, and the view that confirmed it (null when the choice
 * was returned by returnData()).
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
