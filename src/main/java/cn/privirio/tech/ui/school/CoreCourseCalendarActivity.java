/*
 * Shows a month calendar of a course's daily lessons, marks days by status and, when a day is
 * picked, sends that day's section id over RxBus and closes. initListener builds the date listener
 * and then the pager. Each page change or tap on the month title asks the presenter for that
 * month. getCalendarSucc then fills the header, sets the arrow images from the course's start and
 * expiry months, and applies the day marks. selDate is set on every request, and the arrows, the
 * other-month handler and the response all compare it with the start and end months.
 */
package cn.privirio.tech.ui.school;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.CourseCalendarModel;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.presenter.school.CoreCourseCalendarPresenter;
import cn.privirio.tech.presenter.school.contract.ICoreCourseCalendarContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.ToastUtil;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.rx.RxBus;
import cn.privirio.tech.util.rx.event.CommonEvent;
import cn.privirio.tech.widget.calendar.CustomDayView;
import cn.privirio.tech.widget.calendar.MonthPagerEx;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc:核心课日历
 */

@Layout(R.layout.activity_core_course_calendar)
@Route(path = "/school/course_calendar", extras = 1)
public class CoreCourseCalendarActivity extends BaseActivity<CoreCourseCalendarPresenter> implements ICoreCourseCalendarContract.View {
    /**
     * 总天数
     */
    @BindView(R.id.total_days_tv)
    TextView total_days_tv;
    /**
     * 学习天数
     */
    @BindView(R.id.learn_days_tv)
    TextView learn_days_tv;
    /**
     * 有效期
     */
    @BindView(R.id.duration_tv)
    TextView duration_tv;
    /**
     * 日历组件
     */
    @BindView(R.id.calendar_view)
    MonthPagerEx calendar_view;
    /**
     * 当前日期
     */
    @BindView(R.id.current_day_tv)
    TextView current_day_tv;
    /**
     * 当前月
     */
    @BindView(R.id.current_month_tv)
    TextView current_month_tv;
    /**
     * 日历图例
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.after_iv)
    ImageView after_iv;
    @BindView(R.id.before_iv)
    ImageView before_iv;
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private CalendarViewAdapter calendarAdapter;
    private CalendarDate currentDate;
    private OnSelectDateListener onSelectDateListener;
    private CommonAdapter adapter;
    private List<CourseCalendarModel.ListBean> calendar_days;
    private CalendarDate selDate;
    private String month;
    private int startYear, startMonth, endYear, endMonth;

    /**
     * A tap on the month title rebuilds the pager and reloads currentDate's month. An arrow moves
     * one page only while selDate is not already at the end or start month, and it needs selDate
     * from an earlier request.
     */
    @OnClick({R.id.current_month_tv, R.id.after_iv, R.id.before_iv})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.current_month_tv:
                calendar_view.removeAllViews();
                initCalendarView();
                initData();
                break;
            case R.id.after_iv:
                // Example: when selDate is already endYear/endMonth the tap does nothing; in any
                // other month the pager moves one page, which fires onPageSelected and a new
                // request.
                if (endYear != selDate.getYear() || endMonth != selDate.getMonth()) {
                    calendar_view.setCurrentItem(calendar_view.getCurrentPosition() + 1);
                }
                break;
            case R.id.before_iv:
                if (startYear != selDate.getYear() || startMonth != selDate.getMonth()) {
                    calendar_view.setCurrentItem(calendar_view.getCurrentPosition() - 1);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("核心课日历").build();
        // Set only here, so a tap on the month title goes back to this date's month rather than to
        // selDate.
        currentDate = new CalendarDate();
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {

        });
        // Built before initCalendarView, because the adapter receives this listener when it is
        // constructed and would otherwise get null.
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移量 -1表示上个月 ， 1表示下个月
                if (offset > 0 && endYear == selDate.getYear() && endMonth == selDate.getMonth()) return;
                if (offset < 0 && startYear == selDate.getYear() && startMonth == selDate.getMonth()) return;
                // Reached only when the move stays inside the course's start-to-end months; at
                // either bound the request is dropped.
                calendar_view.selectOtherMonth(offset);
            }
        };
        initCalendarView();
    }

    @Override
    protected void initData() {
        getCourseCalendar(currentDate);
    }

    @SuppressLint("SetTextI18n")
    private void initCalendarView() {
        // The header shows currentDate's year and padded month, and the right arrow starts grey
        // until getCalendarSucc sets it from the response.
        current_day_tv.setText(currentDate.getYear() + "年" + CommonUtil.formatMonthOrDay(currentDate.getMonth()) + "月");
        after_iv.setImageResource(R.drawable.ic_calendar_right_gray);
        CustomDayView customDayView = new CustomDayView(context, R.layout.custom_day);
        // A new adapter is built on every call; it lays out whole months with Sunday as the first
        // column and draws each day with the custom day view.
        calendarAdapter = new CalendarViewAdapter(
                context,
                onSelectDateListener,
                CalendarAttr.CalendarType.MONTH,
                CalendarAttr.WeekArrayType.Sunday, customDayView);
        initMonthPager();
    }

    /**
     * Maps each schooltime to "1" for status "Y" and to "0" for "N". Other statuses such as
     * "locked" get no mark, an empty list gives an empty map, and a repeated schooltime keeps the
     * last entry's value.
     */
    private HashMap initMarkData(List<CourseCalendarModel.ListBean> list) {
        HashMap markData = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            if ("Y".equals(list.get(i).getStatus())) {
                markData.put(list.get(i).getSchooltime(), "1");
            } else if ("N".equals(list.get(i).getStatus())) {
                markData.put(list.get(i).getSchooltime(), "0");
            }
        }
        return markData;
    }

    private void initMonthPager() {
        calendar_view.setPagingEnabled(false);
        calendar_view.setAdapter(calendarAdapter);
        // Starts on MonthPager.CURRENT_DAY_INDEX, which is the page the arrows step away from one
        // at a time.
        calendar_view.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Fades pages by distance: position 0 gives alpha 1, 0.75 gives sqrt(0.25) = 0.5, and ±1
        // gives 0.
        calendar_view.setPageTransformer(false, (view, position) -> view.setAlpha((float) Math.sqrt(1 - Math.abs(position))));
        // A tap on the month title builds the pager again: its old listener goes first.
        calendar_view.clearOnPageChangeListeners();
        calendar_view.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                currentCalendars = calendarAdapter.getPagers();
                // The page position is wrapped onto the adapter's pager list; with three pagers,
                // position 1001 reads pager 1001 % 3 = 2.
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    // A pager without a seed date leaves the header and the data as they are.
                    if (date == null) return;
                    current_day_tv.setText(date.getYear() + "年" + CommonUtil.formatMonthOrDay(date.getMonth()) + "月");
                    // Every page change sends a request, which also moves selDate to that month.
                    getCourseCalendar(date);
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

    private void refreshClickDate(CalendarDate date) {
        CourseCalendarModel.ListBean listBean = null;
        // The clicked date is turned into the same string form as schooltime, with the month minus
        // one passed to the helper.
        String checkDate = CommonUtil.getDateStr(date.getYear(), date.getMonth() - 1, date.getDay());
        // There is no break, so if a date appears twice the last entry wins. Before the first
        // response calendar_days is null and the loop does not run.
        for (int i = 0; calendar_days != null && i < calendar_days.size(); i++) {
            if (checkDate.equals(calendar_days.get(i).getSchooltime())) {
                listBean = calendar_days.get(i);
            }
        }
        // No course on the clicked day
        if (listBean == null) {
            return;
        }
        // A locked day shows a notice that the day's lesson unlocks at midnight, and the screen
        // stays open.
        if ("locked".equals(listBean.getStatus())) {
            ToastUtil.showToast("每日00:00点解锁当天课程");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(listBean.getSection_id()));
        // The section id is sent as a string under "id" with a SEL_CALENDAR event, and then the
        // screen closes.
        RxBus.getInstance().post(new CommonEvent(Constant.SEL_CALENDAR, bundle));
        finish();
    }

    private void initRecyclerView() {
        List<String> list = new ArrayList<>();
        list.add("当日课程已学习");
        list.add("当日课程未学习");
        list.add("今日课程尚未学习");
        // The legend rows are fixed. Positions 0 and 1 get a description and the active or
        // inactive mark drawable; every later row gets an empty description and the today
        // drawable.
        adapter = new CommonAdapter<String>(context, R.layout.item_core_course_calendar, list) {
            @Override
            public void convert(ViewHolder holder, String data) {
                holder.setText(R.id.title_tv, data);
                if (holder.getAdapterPosition() == 0) {
                    holder.setText(R.id.desc_tv, "（至少学完了一节课）");
                    holder.setImageResource(R.id.maker_iv, R.drawable.view_syllabus_active_mark_background);
                } else if (holder.getAdapterPosition() == 1) {
                    holder.setText(R.id.desc_tv, "（当日已解锁但未学习）");
                    holder.setImageResource(R.id.maker_iv, R.drawable.view_syllabus_unactive_mark_background);
                } else {
                    holder.setText(R.id.desc_tv, "");
                    holder.setImageResource(R.id.maker_iv, R.drawable.today_background);
                }
            }
        };
        recycler_view.setAdapter(adapter);
    }

    private void getCourseCalendar(CalendarDate selDate) {
        // Stored before the request, so the response and the arrows compare against the month that
        // was just requested.
        this.selDate = selDate;
        // Builds the year followed by a two-digit month: month 3 is padded to "03", while month 11
        // stays "11".
        month = selDate.getYear() + "" + (String.valueOf(selDate.getMonth()).length() < 2 ? "0" + selDate.getMonth() : selDate.getMonth());
        mPresenter.getCourseCalendar(month);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getCalendarSucc(CourseCalendarModel courseCalendarModel) {
        // Only the first info entry is read. With no info, both arrows turn grey and stop taking
        // clicks, but the day marks below are still applied.
        if (courseCalendarModel.getInfo() != null && courseCalendarModel.getInfo().size() > 0) {
            CourseCalendarModel.InfoBean infoBean = courseCalendarModel.getInfo().get(0);
            total_days_tv.setText(infoBean.getDays());
            learn_days_tv.setText(infoBean.getLearn_day());
            // The expiry shown is the text of expire_time before its first space, followed by
            // loan_day as the total number of days.
            duration_tv.setText("有效期至" + infoBean.getExpire_time().split(" ")[0] + "(共" + infoBean.getLoan_day() + "天)");
            // The start and end bounds are the first two dash-separated fields of dateline and
            // expire_time, read as year and month.
            startYear = Integer.parseInt(infoBean.getDateline().split("-")[0]);
            startMonth = Integer.parseInt(infoBean.getDateline().split("-")[1]);
            endYear = Integer.parseInt(infoBean.getExpire_time().split("-")[0]);
            endMonth = Integer.parseInt(infoBean.getExpire_time().split("-")[1]);
            before_iv.setClickable(true);
            after_iv.setClickable(true);
            // Each arrow turns grey when selDate is at its bound, matching the checks in
            // onViewClick and onSelectOtherMonth.
            if (endYear == selDate.getYear() && endMonth == selDate.getMonth()) {
                after_iv.setImageResource(R.drawable.ic_calendar_right_gray);
            } else {
                after_iv.setImageResource(R.drawable.ic_calendar_right);
            }
            if (startYear == selDate.getYear() && startMonth == selDate.getMonth()) {
                before_iv.setImageResource(R.drawable.ic_calendar_left_gray);
            } else {
                before_iv.setImageResource(R.drawable.ic_calendar_left);
            }
        } else {
            before_iv.setImageResource(R.drawable.ic_calendar_left_gray);
            after_iv.setImageResource(R.drawable.ic_calendar_right_gray);
            before_iv.setClickable(false);
            after_iv.setClickable(false);
        }
        // The marks are rebuilt from the new list, and only selDate's month is redrawn.
        calendar_days = courseCalendarModel.getList();
        calendarAdapter.setMarkData(initMarkData(calendar_days));
        calendarAdapter.notifyMonthDataChanged(selDate);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }
}
