/*
 * Shows the lesson list of one core-course section in a recycler view. initView reads the section
 * id and purchase flag, initLazyLodeData asks the presenter for the section's details, and
 * getClassDetailsSuccess builds the adapter from the returned list, routes item taps to a lesson
 * screen by content type, and adds an unlock footer when the section is not bought.
 */
package cn.privirio.tech.ui.school.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.OnItemClickListener;
import cn.privirio.tech.adapter.school.DailyCoreCourseV2Adapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.DailyCoreCourseModel;
import cn.privirio.tech.presenter.school.DailyCoreCourseV2FmPresenter;
import cn.privirio.tech.presenter.school.contract.IDailyCoreCourseV2FmContract;
import cn.privirio.tech.ui.base.BaseFragment;
import cn.privirio.tech.widget.SuperRecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Description 一日三件核心课 rec 子fm
 */
@Layout(R.layout.fragment_daily_core_course_v2)
public class DailyCoreCourseV2Fragment extends BaseFragment<DailyCoreCourseV2FmPresenter> implements IDailyCoreCourseV2FmContract.View {

    @BindView(R.id.recycler_view)
    SuperRecyclerView recycler_view;
    private boolean isBuy; // 是否购买
    private String section_id;
    private DailyCoreCourseV2Adapter adapter;

    @Override
    protected void initView() {
        // The section id arrives under the argument key "id", while lesson screens receive item
        // ids under "section_id".
        section_id = getArguments().getString("id");
        isBuy = getArguments().getBoolean("isBuy");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initLazyLodeData() {
        mPresenter.getClassDetails(section_id);
    }

    @Override
    public void showError() {

    }

    @Override
    public void getClassDetailsSuccess(DailyCoreCourseModel model) {
        // A new adapter is built on each success, replacing the previous list, with
        // item_home_recommend as the row layout.
        adapter = new DailyCoreCourseV2Adapter(context, R.layout.item_home_recommend, model.getList());
        adapter.setOnItemClickListener(new OnItemClickListener<DailyCoreCourseModel.ListBean>() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, DailyCoreCourseModel.ListBean data, int pos) {
                // Same type-to-route mapping as the learn button in DailyCoreCourseFragment; other
                // types keep path at its initial value.
                String path = "";
                if ("article".equals(data.getType())) { //图文
                    path = "/school/article_class";
                } else if ("radio".equals(data.getType())) { //听课
                    path = "/school/music_class";
                } else if ("vedio".equals(data.getType())) { //看课
                    path = "/school/video_class";
                }
                ARouter.getInstance().build(path).withString("section_id", data.getId()).navigation();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, DailyCoreCourseModel.ListBean data, int pos) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        // The footer is added before setAdapter; tapping it opens the core detail screen instead
        // of a lesson.
        if (!isBuy) { //未购买时添加底部脚布局
            View unLockMoreView = LayoutInflater.from(context).inflate(R.layout.item_unlock_more_course, null);
            recycler_view.addFooterView(unLockMoreView, v -> ARouter.getInstance().build("/core/coreDetail").navigation());
        }
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void finishRefresh() {

    }
}
