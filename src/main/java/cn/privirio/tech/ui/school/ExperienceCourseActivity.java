/*
 * Takes the trial course from the data extra, lists its days for the current month, and lets the
 * user claim the course. The claim button is hidden up front when the course's is_buy is "Y", and
 * again after a successful claim, which also sets is_buy on the local copy. Tapping a day opens
 * the detail screen for that day.
 */
package cn.privirio.tech.ui.school;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.OnItemClickListener;
import cn.privirio.tech.adapter.school.ExperienceCourseAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.TestCoreCourseListModel;
import cn.privirio.tech.entry.TestCourseInfoModel;
import cn.privirio.tech.presenter.school.ExperienceCoursePresenter;
import cn.privirio.tech.presenter.school.contract.IExperienceCourseContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The trial core course: its days (325), claiming it for free (316) while not yet claimed, and
 * each day's sections. Extra data: the TestCourseInfoModel.
 */
@Route(path = "/school/experience_course")
@Layout(R.layout.activity_experience_course)
public class ExperienceCourseActivity extends BaseActivity<ExperienceCoursePresenter> implements IExperienceCourseContract.View {

    private TestCourseInfoModel data;
    private RecyclerView recyclerView;
    private View claimView;

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("核心课（体验版）").build();
        // The data extra must be present: its is_buy is read right away and its id on claim.
        data = getIntent().getParcelableExtra("data");
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        claimView = findViewById(R.id.claim_tv);
        // Any other is_buy value, null included, leaves the claim button visible.
        if ("Y".equals(data.getIs_buy())) GONE(claimView);
    }

    @Override
    protected void initListener() {
        // The claim sends only the course id from the extra; success arrives in getFreeCourseSucc.
        claimView.setOnClickListener(v -> mPresenter.getFreeCourse(data.getId()));
    }

    @Override
    protected void initData() {
        // The month is the current one as yyyyMM, formatted in the device's default time zone.
        mPresenter.getCourseList(new SimpleDateFormat("yyyyMM", Locale.CHINA).format(new Date()));
    }

    @Override
    public void getCourseListDataSucc(TestCoreCourseListModel model) {
        // Each load builds a new adapter from the returned list and sets it on the list view.
        ExperienceCourseAdapter adapter = new ExperienceCourseAdapter(context, R.layout.item_experience_course, model.getList());
        // A day's sections are looked up by the day.
        adapter.setOnItemClickListener(new OnItemClickListener<TestCoreCourseListModel.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TestCoreCourseListModel.ListBean day, int position) {
                ARouter.getInstance().build("/school/experience_course_detail")
                        .withString("id", day.getDays())
                        .withString("name", day.getDays())
                        .navigation();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TestCoreCourseListModel.ListBean day, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getFreeCourseSucc() {
        T("领取成功");
        // Marks the local model as bought so later checks of is_buy match the completed claim.
        data.setIs_buy("Y");
        GONE(claimView);
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }
}
