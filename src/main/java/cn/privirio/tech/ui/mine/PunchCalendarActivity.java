/*
 * Shows a month calendar of punch records, limited to the range from the month in addTime (a
 * dash-separated year-month string) up to the current month. Arrow clicks, the month picker and
 * the calendar's own other-month requests all move the MonthPagerEx page. onPageSelected then
 * takes that page's seed date into selDate, updates the header and calls getPunchData, which
 * stores selYear/selMonth and asks the presenter for that month. The reply arrives in
 * getPunchDataSucc, which shows the day count, greys the arrow at each end of the range and marks
 * days with status "Y". initView must run before initListener, because initCalendarView reads
 * currentDate.
 */
package cn.privirio.tech.ui.mine;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.PunchCalendarModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.mine.PunchCalendarPresenter;
import cn.privirio.tech.presenter.mine.contract.IPunchCalendarContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.widget.calendar.CustomDayView;
import cn.privirio.tech.widget.calendar.MonthPagerEx;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@Layout(R.layout.activity_punch_calendar)
@Route(path = "/mine/punch_calendar")
public class PunchCalendarActivity extends BaseActivity<PunchCalendarPresenter> implements IPunchCalendarContract.View {

    @BindView(R.id.calendar_view)
    MonthPagerEx calendar_view;
    @BindView(R.id.current_day_tv)
    TextView current_day_tv;
    @BindView(R.id.after_iv)
    ImageView after_iv;
    @BindView(R.id.before_iv)
    ImageView before_iv;
    @BindView(R.id.punch_head_days_tv)
    TextView punch_head_days_tv;

    private CalendarViewAdapter calendarAdapter;
    private CalendarDate currentDate;
    private CalendarDate selDate;
    private OnSelectDateListener onSelectDateListener;
    private int selYear;
    private int selMonth;
    private TimePickerView pvCustomTime;
    /**
     * Year at index 0 and 1-based month at index 1 of addTime; null when addTime is empty, so each
     * read comes after an isEmpty(addTime) check.
     */
    private String[] addTimeStrs;
    @Autowired(name = "addTime")
    String addTime;

    private ArrayList<Calendar> currentCalendars = new ArrayList<>();

    @OnClick({R.id.after_iv,R.id.before_iv,R.id.current_month_iv})
    void viewClick(View view) {
        switch (view.getId()) {
            case R.id.current_month_iv:
                pvCustomTime.show();
                break;
            case R.id.after_iv:
                // Forward stops at the current month: if the shown month has currentDate's year
                // and month, nothing happens.
                if (currentDate.getYear() == selDate.getYear() && currentDate.getMonth() == selDate.getMonth())
                    return;
                // Moving one page triggers onPageSelected, which loads that month's data.
                calendar_view.setCurrentItem(calendar_view.getCurrentPosition() + 1);
                break;
            case R.id.before_iv:
                // With no addTime there is no earliest month, so going back is blocked entirely;
                // otherwise it stops at the addTime month, e.g. "2020-3" blocks once 2020 and
                // month 3 are shown.
                if (isEmpty(addTime)) return;
                if (Integer.parseInt(addTimeStrs[0]) == selDate.getYear() &&
                        Integer.parseInt(addTimeStrs[1]) == selDate.getMonth())  return;
                calendar_view.setCurrentItem(calendar_view.getCurrentPosition() - 1);
                break;
        }
    }

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("打卡日历").build();
        currentDate = new CalendarDate();
        // selDate starts as the same object as currentDate and is later replaced, not changed, by
        // page seed dates.
        selDate = currentDate;
        // Only the first two parts of the split are read, so a trailing day part would be ignored.
        if (!isEmpty(addTime)) addTimeStrs = addTime.split("-");
        // The picker's start date reads addTimeStrs, so the split has to happen first.
        initCustomTimePicker();
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {
        });
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate calendarDate) {

            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // Applies the arrow buttons' limits to month changes the calendar adapter asks
                // for: positive offsets stop at the current month, negative ones at the addTime
                // month.
                if (offset > 0 && currentDate.getYear() == selDate.getYear() && currentDate.getMonth() == selDate.getMonth())
                    return;
                // && binds tighter than ||, so an empty addTime blocks the move before addTimeStrs
                // is read.
                if (offset < 0 && (isEmpty(addTime) || Integer.parseInt(addTimeStrs[0]) == selDate.getYear() &&
                        Integer.parseInt(addTimeStrs[1]) == selDate.getMonth())) return;
                calendar_view.selectOtherMonth(offset);
            }
        };
        initCalendarView();
    }

    @Override
    protected void initData() {
        // Loads the current month on start; getPunchData also sets selYear and selMonth, which
        // getPunchDataSucc needs for the arrow states.
        getPunchData(currentDate.year,currentDate.month);
    }

    @SuppressLint("SetTextI18n")
    private void initCalendarView() {
        current_day_tv.setText(currentDate.getYear() + "年"+ CommonUtil.formatMonthOrDay(currentDate.getMonth()) + "月");
        // The view opens on the current month, so the forward arrow starts grey.
        after_iv.setImageResource(R.drawable.ic_calendar_right_gray);
        CustomDayView customDayView = new CustomDayView(context, R.layout.custom_day);
        // The adapter takes onSelectDateListener, so initListener must assign it before calling
        // this; months are laid out with weeks starting on Sunday.
        calendarAdapter = new CalendarViewAdapter(
                context,
                onSelectDateListener,
                CalendarAttr.CalendarType.MONTH,
                CalendarAttr.WeekArrayType.Sunday, customDayView);
        initMonthPager();
    }

    /**
     * Maps each datetime whose status is exactly "Y" to "1" for the calendar marks; other statuses
     * are left out, a null status just fails the equals, duplicate datetimes collapse to one key
     * and the list must not be null.
     */
    private HashMap initMarkData(List<PunchCalendarModel.ListBean> list) {
        HashMap map = new HashMap();
        for (int i = 0; i < list.size(); i++) {
            if ("Y".equals(list.get(i).getStatus())) {
                map.put(list.get(i).getDatetime(), "1");
            }
        }
        return map;
    }

    private void initMonthPager(){
        calendar_view.setPagingEnabled(false);
        calendar_view.setAdapter(calendarAdapter);
        // Opens on the library's CURRENT_DAY_INDEX page; the header set in initCalendarView
        // expects this page to show currentDate's month.
        calendar_view.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Fades neighbouring pages with alpha = sqrt(1 - |position|): the centred page gets 1, a
        // page half off-screen at 0.5 gets about 0.71, and a page fully off at 1 gets 0.
        calendar_view.setPageTransformer(false, (view, position) -> view.setAlpha((float) Math.sqrt(1 - Math.abs(position))));
        calendar_view.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                currentCalendars = calendarAdapter.getPagers();
                // Pages reuse the adapter's calendars cyclically, so the position is taken modulo
                // their count; e.g. with 3 calendars, position 1000 uses calendar 1.
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    // A page without a seed date leaves selDate, the header and the data
                    // unchanged.
                    if (date == null) return;
                    selDate = date;
                    current_day_tv.setText(date.getYear() + "年"+ CommonUtil.formatMonthOrDay(date.getMonth()) + "月");
                    // Arrow clicks and calendar offset moves fetch their data here.
                    getPunchData(date.year, date.month);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds a year-and-month picker that starts on today and is limited from the first day of the
     * addTime month (or today, when there is no addTime) up to today.
     */
    private void initCustomTimePicker() {
        //时间选择器 ，自定义布局
        java.util.Calendar selectedDate = java.util.Calendar.getInstance();
        java.util.Calendar startDate = java.util.Calendar.getInstance();
        if (!isEmpty(addTime)) {
            // java.util.Calendar months are 0-based, so addTime month 3 becomes 2, giving the 1st
            // of March.
            startDate.set(Integer.parseInt(addTimeStrs[0]), Integer.parseInt(addTimeStrs[1]) -1, 1);
        }
        java.util.Calendar endDate = java.util.Calendar.getInstance();
        // selYear and selMonth must hold the shown month here, since the pager shift is measured
        // from them.
        pvCustomTime = new TimePickerBuilder(this, (date, v) -> {
            // 实现过程：源月份 + 差值（点击月份 - 源月份）
            calendar_view.setCurrentItem(calendar_view.getCurrentPosition() +
                    CommonUtil.differMonths(selYear + "-" + selMonth, CommonUtil.stampToMonth(date.getTime())));
            // Also requests the picked month directly, parsing year and month from the first two
            // dash-separated parts of getTime's string.
            String[] strings = getTime(date).split("-");
            getPunchData(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]));
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    Button finishButton = v.findViewById(R.id.finish_bt);
                    Button cancelButton = v.findViewById(R.id.cancel_bt);
                    // returnData passes the current wheel selection to the callback above before
                    // the dialog closes.
                    finishButton.setOnClickListener(v1 -> {
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });
                    cancelButton.setOnClickListener(v12 -> pvCustomTime.dismiss());
                })
                .setContentTextSize(14)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2f)
                .isCenterLabel(false)
                .setDividerColor(0xFFDFE0E2)
                .isDialog(true)
                .build();
    }

    private String getTime(Date date) {
        // Logs the picked time in milliseconds at error level, then formats its string form
        // through CommonUtil.stampToTime.
        Log.e("getTime()", "choice date millis: " + date.getTime());
        return CommonUtil.stampToTime(String.valueOf(date.getTime()));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getPunchDataSucc(PunchCalendarModel punchCalendarModel) {
        punch_head_days_tv.setText(punchCalendarModel.getDays() + "天");
        // selYear and selMonth come from the latest request, so the arrows reflect the month most
        // recently asked for.
        if (selYear == currentDate.year && selMonth == currentDate.month) {
            after_iv.setImageResource(R.drawable.ic_calendar_right_gray);
        } else {
            after_iv.setImageResource(R.drawable.ic_calendar_right);
        }
        // The back arrow is grey when there is no addTime or when the addTime month is shown; the
        // || short-circuits before addTimeStrs is read when addTime is empty.
        if (isEmpty(addTime) || selYear == Integer.parseInt(addTimeStrs[0]) && selMonth == Integer.parseInt(addTimeStrs[1])) {
            before_iv.setImageResource(R.drawable.ic_calendar_left_gray);
        } else {
            before_iv.setImageResource(R.drawable.ic_calendar_left);
        }
        // Replaces the marks and redraws the calendar around selDate.
        calendarAdapter.setMarkData(initMarkData(punchCalendarModel.getList()));
        calendarAdapter.notifyMonthDataChanged(selDate);
    }

    /**
     * Records the month before sending, then requests it with a single "month" parameter: the year
     * followed by CommonUtil.formatMonthOrDay(month).
     */
    private void getPunchData(int year,int month) {
        initSelDate(year, month);
        Params params = new Params();
        params.append("month",year + CommonUtil.formatMonthOrDay(month));
        mPresenter.getPunchData(params);
    }

    @SuppressLint("SetTextI18n")
    private void initSelDate(int year,int month) {
        selYear = year;
        selMonth = month;
        current_day_tv.setText(year + "年"+CommonUtil.formatMonthOrDay(month) + "月");
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }
}
