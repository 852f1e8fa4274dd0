/*
 * Draws one day cell of a check-in calendar. It shows the day number or a today label, colours the
 * text, shows a marker for dates in the library's mark map, and hides days that belong to the
 * neighbouring months. refreshContent runs renderToday, then renderMarker, then renderSelect on
 * the same text and background views. The order matters because renderMarker can overwrite what
 * renderToday set for today.
 */
package cn.privirio.tech.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.privirio.tech.R;
import cn.privirio.tech.util.CommonUtil;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

@SuppressLint("ViewConstructor")
public class CustomDayView extends DayView {
    /**
     * Captured once per cell and compared with each rendered date through equals to detect today.
     */
    private final CalendarDate today = new CalendarDate();
    private View item_layout;
    private TextView dateTv;
    private ImageView marker;
    private View selectedBackground;
    private View todayBackground;

    public CustomDayView(Context context, int resource) {
        super(context, resource);
        item_layout = findViewById(R.id.item_layout);
        dateTv = findViewById(R.id.date);
        marker = findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {
        // renderToday must run first so that renderMarker can replace today's "今" label and
        // background when today is checked in.
        renderToday(day.getDate());
        renderMarker(day.getDate(), day.getState());
        renderSelect(day.getState());
        super.refreshContent();
    }

    private void renderMarker(CalendarDate date, State state) {
        // The month is lowered by one before the key is built, so March (3) is passed to
        // getDateStr as 2.
        String dateStr = CommonUtil.getDateStr(date.year, date.month - 1, date.day);
        if(com.ldf.calendar.Utils.loadMarkData().containsKey(dateStr)) {
            marker.setVisibility(VISIBLE);
            if (com.ldf.calendar.Utils.loadMarkData().get(dateStr).equals("1")) { //已打卡
                // A checked-in today shows its number in white instead of "今", and the yellow
                // background is dropped.
                if (date != null && date.equals(today)) { // is today
                    dateTv.setText(date.day + "");
                    todayBackground.setVisibility(View.GONE);
                }
                dateTv.setTextColor(Color.parseColor("#ffffff"));
                marker.setEnabled(true);
            } else { //未打卡
                // Returning early keeps renderToday's yellow "今" and hides the marker for today
                // while it is not yet checked in.
                if (date != null && date.equals(today)) { // is today
                    marker.setVisibility(GONE);
                    return;
                }
                marker.setEnabled(false);
                dateTv.setTextColor(Color.parseColor("#ffffff"));
            }
        } else { // 未打卡
            marker.setVisibility(GONE);
            if (date != null && date.equals(today)) { // is today
                return;
            }
            dateTv.setTextColor(Color.parseColor("#AFB0B6"));
        }
    }

    private void renderSelect(State state) {
        // Days from the previous or next month are hidden entirely rather than greyed out.
        if (state == State.NEXT_MONTH || state == State.PAST_MONTH){
            item_layout.setVisibility(GONE);
        } else {
            item_layout.setVisibility(VISIBLE);
        }
    }

    private void renderToday(CalendarDate date){
        if (date != null) {
            if (date.equals(today)) { // is today
                dateTv.setText("今");
                dateTv.setTextColor(Color.parseColor("#FCC92C"));
                todayBackground.setVisibility(View.VISIBLE);
            } else {
                dateTv.setText(date.day + "");
                dateTv.setTextColor(Color.parseColor("#AFB0B6"));
                todayBackground.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public IDayRenderer copy() {
        // Each copy gets its own views and its own today reference, built from the same layout
        // resource.
        return new CustomDayView(context, layoutResource);
    }
}
