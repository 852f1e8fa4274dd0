// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served here): only the members this app calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Settings collected by a builder and read by the picker view it builds.
 */
public class PickerOptions {
    public final Context context;

    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;

    /** Layout shown above the wheels instead of the default title bar (0: default bar). */
    public int layoutRes;
    public CustomListener customListener;

    /** Time picker: initial date (null: now) and the allowed range (null: 1900..2100). */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** Time picker: which of year, month, day, hour, minute, second get a wheel. */
    public boolean[] type = {true, true, true, false, false, false};
    /** Time picker: unit label per field, in the order of type. */
    public String[] labels;
    /** true: each label sits once beside its wheel; false: every wheel item carries it. */
    public boolean centerLabel = true;

    public String titleText = "";
    public int cancelColor = 0xFF057DFF;
    public int submitColor = 0xFF057DFF;
    /** Wheel text size in sp (0: platform default); applied on Android 10+. */
    public int contentTextSize;
    /** Wheel text colour (0: platform default); applied on Android 10+. */
    public int textColorCenter;
    /**
     * Kept from the builder; the platform NumberPicker wheels draw their own divider and row
     * spacing, so these do not change the look.
     */
    public int dividerColor;
    public float lineSpacingMultiplier;
    /** true: a centred dialog; false: a full-width sheet at the bottom of the screen. */
    public boolean isDialog;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
