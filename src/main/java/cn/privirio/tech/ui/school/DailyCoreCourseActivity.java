/*
 * Loads the day tabs through the presenter and rebuilds the pager with one fragment per day each
 * time they arrive. The first load asks for no particular section; afterwards a calendar pick
 * delivered on RxBus stores its id in sectionId and reloads. When the tabs come back, the tab
 * whose id equals sectionId is selected, or the last tab if none matches.
 */
package cn.privirio.tech.ui.school;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.MyStatePagerAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.CoreCourseTabModel;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.presenter.school.DailyCoreCourseV2Presenter;
import cn.privirio.tech.presenter.school.contract.IDailyCoreCourseV2Contract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.ui.school.fragment.DailyCoreCourseV2Fragment;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.rx.RxBus;
import cn.privirio.tech.util.rx.event.CommonEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;

/**
 * The core course's days as tabs (324), one DailyCoreCourseV2Fragment each. Extras baby_id and
 * isBuy. The toolbar's calendar opens the course calendar; a day picked there (SEL_CALENDAR)
 * reloads the tabs at that day.
 */
@Route(path = "/school/daily_core_course")
@Layout(R.layout.activity_daily_core_course)
public class DailyCoreCourseActivity extends BaseActivity<DailyCoreCourseV2Presenter> implements IDailyCoreCourseV2Contract.View {

    private boolean isBuy;
    /**
     * Null until a calendar pick; it decides which tab opens after each load.
     */
    private String sectionId;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void initView() {
        isBuy = getIntent().getBooleanExtra("isBuy", false);
        ToolbarUtil.getInstance(mToolbar, this).setTitle("核心课")
                .setRightIcon(R.drawable.ic_mine_calendar,
                        v -> ARouter.getInstance().build("/school/course_calendar").navigation())
                .build();
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
    }

    @Override
    protected void initListener() {
        addSubscribe(RxBus.getInstance().toObservable(CommonEvent.class)
                .subscribe(event -> {
                    // Other CommonEvent tags on the bus are ignored by this screen.
                    if (event.getTag() == Constant.SEL_CALENDAR) {
                        sectionId = event.getArgs().getString("id");
                        mPresenter.getTabs(sectionId);
                    }
                }));
    }

    @Override
    protected void initData() {
        mPresenter.getTabs(null);
    }

    @Override
    public void getTabsSucc(CoreCourseTabModel data) {
        // A fresh adapter replaces the old one on each load, so tabs from an earlier set do not
        // linger.
        MyStatePagerAdapter adapter = new MyStatePagerAdapter(getSupportFragmentManager());
        // Default selection is the last tab: with five days and no match, index 4 opens.
        int current = data.getList().size() - 1;
        for (int i = 0; i < data.getList().size(); i++) {
            CoreCourseTabModel.ListBean tab = data.getList().get(i);
            DailyCoreCourseV2Fragment fragment = new DailyCoreCourseV2Fragment();
            Bundle args = new Bundle();
            args.putString("id", tab.getId());
            // Every day's fragment gets the same isBuy from the launching intent.
            args.putBoolean("isBuy", isBuy);
            fragment.setArguments(args);
            adapter.add(fragment, tab.getTitle());
            // A matching id overrides the default; if the second tab's id equals sectionId, index
            // 1 opens.
            if (tab.getId().equals(sectionId)) current = i;
        }
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // false jumps to the page without the scroll animation.
        viewPager.setCurrentItem(current, false);
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }
}
