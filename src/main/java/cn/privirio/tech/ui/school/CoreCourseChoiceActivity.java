/*
 * Shows a course's charge plans in one list and the chosen plan's tools in a second, both
 * single-choice, and on confirm asks the presenter to submit the order. The plan list is filled
 * either from the info extra or from the presenter's getDataSucc, and both paths also set
 * courseId. Picking a plan rebuilds the shared tools list and checks its first tool;
 * submitOrderSucc then opens the order confirmation with the goods JSON the presenter produced.
 */
package cn.privirio.tech.ui.school;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.school.CoreCourseChoiceAdapter;
import cn.privirio.tech.adapter.school.CoreCourseChoiceTypeAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.CoreCourseIntroModel;
import cn.privirio.tech.entry.ToolModel;
import cn.privirio.tech.presenter.school.CoreCourseChoicePresenter;
import cn.privirio.tech.presenter.school.contract.ICoreCourseChoiceContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Choice of a core-course plan and its teaching aid, then on to the order. Extras: baby_id, with
 * birth (the plans are loaded by 302) or info (the plans already loaded, a CoreCourseIntroModel.InfoBean).
 */
@Route(path = "/school/core_course_choice")
@Layout(R.layout.activity_core_course_choice)
public class CoreCourseChoiceActivity extends BaseActivity<CoreCourseChoicePresenter> implements ICoreCourseChoiceContract.View {

    private String babyId;
    /**
     * Taken from whichever course info filled the plan list, and sent with every order.
     */
    private String courseId;
    private CoreCourseChoiceAdapter planAdapter;
    /**
     * The same list object backs toolAdapter, so it is cleared and refilled in place, never
     * replaced, for the adapter to see the change.
     */
    private final List<ToolModel> tools = new ArrayList<>();
    private CoreCourseChoiceTypeAdapter toolAdapter;

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("选择课程").build();
        babyId = getIntent().getStringExtra("baby_id");
        RecyclerView plans = findViewById(R.id.recycler_view);
        plans.setLayoutManager(new LinearLayoutManager(context));
        planAdapter = new CoreCourseChoiceAdapter(R.layout.item_core_course_choice, new ArrayList<>());
        plans.setAdapter(planAdapter);
        RecyclerView types = findViewById(R.id.type_recycler_view);
        types.setLayoutManager(new LinearLayoutManager(context));
        toolAdapter = new CoreCourseChoiceTypeAdapter(context, R.layout.item_core_course_choice_type, tools);
        types.setAdapter(toolAdapter);
    }

    @Override
    protected void initListener() {
        planAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < planAdapter.getData().size(); i++) {
                // Checks only the tapped plan and unchecks the rest, keeping exactly one plan
                // selected.
                planAdapter.getData().get(i).setChecked(i == position);
            }
            planAdapter.notifyDataSetChanged();
            tools.clear();
            List<ToolModel> planTools = planAdapter.getData().get(position).getTool();
            // A plan without tools leaves the list empty, hiding the tool choices.
            if (planTools != null) tools.addAll(planTools);
            // The plan's first tool is its default choice; the order's amount is the chosen tool's.
            for (int i = 0; i < tools.size(); i++) tools.get(i).setChecked(i == 0);
            toolAdapter.notifyDataSetChanged();
        });
        toolAdapter.setOnItemClickListener(new cn.privirio.tech.adapter.recycler.OnItemClickListener<ToolModel>() {
            @Override
            public void onItemClick(android.view.ViewGroup parent, View view, ToolModel data, int position) {
                // Compared by reference: the tapped item is the one checked, all others are
                // unchecked.
                for (ToolModel tool : tools) tool.setChecked(tool == data);
                toolAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(android.view.ViewGroup parent, View view, ToolModel data, int position) {
                return false;
            }
        });
        findViewById(R.id.confirm_tv).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        CoreCourseIntroModel.InfoBean info = (CoreCourseIntroModel.InfoBean) getIntent().getSerializableExtra("info");
        // With plans passed in, no request is made; otherwise they are fetched for babyId.
        if (info != null) {
            courseId = info.getId();
            planAdapter.setNewData(info.getCharge_config());
        } else {
            mPresenter.getData(babyId);
        }
    }

    private void submit() {
        for (CoreCourseIntroModel.InfoBean.ChargeConfigBean plan : planAdapter.getData()) {
            if (plan.isChecked()) {
                // Stays empty when the plan has no tools or none is checked; if several were
                // checked, the last one wins.
                String expressType = "";
                if (plan.getTool() != null) {
                    for (ToolModel tool : plan.getTool()) {
                        if (tool.isChecked()) expressType = tool.getExpress_type();
                    }
                }
                // Only the first checked plan is submitted, and the return skips the toast below.
                mPresenter.submitOrder(plan, courseId, babyId, expressType);
                return;
            }
        }
        T("请选择课程");
    }

    @Override
    public void getDataSucc(CoreCourseIntroModel coreCourseIntroModel) {
        // Sets courseId from the fetched course, since this path has no info extra to take it
        // from.
        courseId = coreCourseIntroModel.getInfo().getId();
        planAdapter.setNewData(coreCourseIntroModel.getInfo().getCharge_config());
    }

    @Override
    public void submitOrderSucc(String goodsJson, int is_have_tool) {
        // An absent baby_id extra falls back to the app's current baby id; birth is forwarded
        // exactly as received and may be null.
        ARouter.getInstance().build("/mine/confirm_detail")
                .withString("goods", goodsJson)
                .withString("baby_id", babyId == null ? App.getInstance().getBabyId() : babyId)
                .withString("type", "course")
                .withString("birth", getIntent().getStringExtra("birth"))
                .withInt("is_have_tool", is_have_tool)
                .navigation();
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }
}
