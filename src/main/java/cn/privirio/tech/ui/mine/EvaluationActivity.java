/*
 * Screen for rating every course in one order. initData asks the presenter for the order's course
 * list, and getCourseListSucc stores it and shows it in a RecyclerView. The toolbar's right action
 * calls submit, which refuses until each course has both content and a score. It then sends the
 * whole list as JSON with the order id and type. On success it posts Constant.REFRESH on RxBus so
 * listening screens reload, then closes itself.
 */
package cn.privirio.tech.ui.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.mine.EvaluationAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.CourseListModel;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.presenter.mine.EvaluationPresenter;
import cn.privirio.tech.presenter.mine.contract.IEvaluationContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.SpaceItemDecoration;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.rx.RxBus;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;

/**
 * 评价页面
 */
@Layout(R.layout.activity_evaluation)
@Route(path = "/mine/evaluation")
public class EvaluationActivity extends BaseActivity<EvaluationPresenter> implements IEvaluationContract.View {

    @Autowired(name = "id")
    String orderId;
    @Autowired(name = "type")
    String type;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private CourseListModel courseListModel;

    private EvaluationAdapter adapter;

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("发表评价")
                .setRightStr("发布", v -> {
                    submit();
                })
                .build();
        if (isEmpty(type)) type = "course"; // 未传类型时默认为课程订单
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        // An 8dp gap between items, converted to pixels for the current screen density.
        recycler_view.addItemDecoration(new SpaceItemDecoration(CommonUtil.dpToPx(context, 8), false, false));
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(v -> {

        });
    }

    @Override
    protected void initData() {
        mPresenter.getCourseList(orderId);
    }

    /**
     * 是否对该笔订单的所有课程都进行了评价
     */
    private void submit() {
        // Until the course list has loaded there is nothing to submit, so a tap does nothing.
        if (courseListModel == null) return;
        boolean comple = true;
        for (int i = 0; i < courseListModel.getCourse_list().size(); i++) {
            // Content and score are only checked against null, so an empty string counts as
            // filled; the loop keeps scanning after the first miss, but one miss is enough to
            // block the submit.
            if (courseListModel.getCourse_list().get(i).getContent() == null || courseListModel.getCourse_list().get(i).getScore() == null) {
                comple = false;
            }
        }

        if (!comple) {
            T("请完成订单评分和建议后提交");
            return;
        }
        // The same list object handed to the adapter in getCourseListSucc is serialised here.
        mPresenter.submitEvaluation(new Gson().toJson(courseListModel.getCourse_list()), orderId, type);
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void getCourseListSucc(CourseListModel courseListModel) {
        this.courseListModel = courseListModel;
        // A new adapter replaces the previous one each time the list loads.
        adapter = new EvaluationAdapter(context, R.layout.item_evaluation, courseListModel.getCourse_list());
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void submitEvaluationSucc() {
        RxBus.getInstance().post(Constant.REFRESH);
        T("提交成功");
        finish();
    }
}
