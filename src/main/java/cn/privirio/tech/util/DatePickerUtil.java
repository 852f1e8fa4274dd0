/*
 * Shows the platform date dialog, starting from an existing DatePicker's date or from today. Once
 * a date is confirmed, it passes the dialog's own DatePicker back to the callback.
 */
package cn.privirio.tech.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerUtil {

    /**
     * 打开日期选择框，初始日期取 initial（为 null 时为今天），确定后回调所选的 DatePicker
     */
    public static void openDatePicker(Context context, DatePicker initial, OnDateSetCallback callback) {
        int year, month, day;
        if (initial != null) {
            year = initial.getYear();
            // Both sources give a zero-based month (January is 0), which is the form
            // DatePickerDialog expects, so no adjustment is made.
            month = initial.getMonth();
            day = initial.getDayOfMonth();
        } else {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // The chosen year, month and day arguments are dropped, so the callback must read them
        // from the picker view, where the month is zero-based too.
        new DatePickerDialog(context, (view, y, m, d) -> callback.onDateSet(view), year, month, day).show();
    }

    public interface OnDateSetCallback {
        void onDateSet(DatePicker datePicker);
    }
}
