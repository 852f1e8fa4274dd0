/*
 * Shows one day of an experience course as a single-column list of sections, opened by route with
 * a course id and a day name. initData asks the presenter for the day's sections by id, and
 * getDataSucc builds an adapter over the result and attaches it. A REFRESH event on the RxBus
 * repeats the same request. Tapping a section routes to the article, music or video screen for its
 * type and passes the section's id as section_id.
 */
package cn.privirio.tech.ui.school;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.OnItemClickListener;
import cn.privirio.tech.adapter.school.ExperienceCourseDetailAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.CourseDetailModel;
import cn.privirio.tech.entry.SectionModel;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.presenter.school.ExperienceCourseDetailPresenter;
import cn.privirio.tech.presenter.school.contract.IExperienceCourseDetailContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.rx.RxBus;
import cn.privirio.tech.util.rx.event.CommonEvent;
import cn.privirio.tech.widget.SuperRecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/school/experience_course_detail")
@Layout(R.layout.activity_experience_course_detail)
public class ExperienceCourseDetailActivity extends BaseActivity<ExperienceCourseDetailPresenter> implements IExperienceCourseDetailContract.View {

    /**
     * Filled from the "id" extra by the ARouter injector, and used as the key for every getData
     * call.
     */
    @Autowired(name = "id")
    String id;
    @Autowired(name = "name")
    String titleName;

    private ExperienceCourseDetailAdapter adapter;

    @BindView(R.id.recycler_view)
    SuperRecyclerView recycler_view;

    @Override
    protected void initView() {
        // The title is "Day " followed by the name extra, so a name of "3" gives "Day 3".
        ToolbarUtil.getInstance(mToolbar, this).setTitle("Day " + titleName).build();

        View footerView = LayoutInflater.from(context).inflate(R.layout.item_experience_course_detail_footer, null);
        // A grid with a span count of 1 lays the items out as a single column.
        recycler_view.setLayoutManager(new GridLayoutManager(context, 1));
        // The footer opens the core course detail screen without passing any arguments.
        recycler_view.addFooterView(footerView, view -> ARouter.getInstance().build("/core/coreDetail").navigation());
    }

    @Override
    protected void initListener() {
        addSubscribe(RxBus.getInstance().toObservable(CommonEvent.class)
                .subscribe(commonEvent -> {
                    // Only events tagged REFRESH reload the list; other CommonEvent tags on the
                    // bus are ignored.
                    if (commonEvent.getTag() == Constant.REFRESH.intValue()) {
                        mPresenter.getData(id);
                    }
                }));
    }

    @Override
    protected void initData() {
        mPresenter.getData(id);
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void getDataSucc(CourseDetailModel courseDetailModel) {

        // Each successful load builds a fresh adapter over the returned list and replaces the
        // previous one, so the click listener must be set again on every new adapter.
        adapter = new ExperienceCourseDetailAdapter(context, R.layout.item_home_recommend, courseDetailModel.getList());
        adapter.setOnItemClickListener(new OnItemClickListener<SectionModel>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SectionModel data, int position) {
                // The section's type picks the destination: "article" goes to the article class,
                // "radio" to the music class and "vedio" to the video class. The music screen
                // reads section_id as its own key.
                String path = "";
                if ("article".equals(data.getType())) {
                    path = "/school/article_class";
                } else if ("radio".equals(data.getType())) {
                    path = "/school/music_class";
                } else if ("vedio".equals(data.getType())) {
                    path = "/school/video_class";
                }
                ARouter.getInstance().build(path)
                        .withString("section_id", data.getId())
                        .navigation();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, SectionModel data, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recycler_view.setAdapter(adapter);
    }
}
