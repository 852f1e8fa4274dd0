/*
 * Shows one core-course lesson card built from fragment arguments: a numeric type picks the
 * background drawable and one tint for texts, lines, button and arrow, and the purchase flag sets
 * the button label and whether the unlock row shows. The learn button routes to a lesson screen
 * chosen by content type. The buy link starts a chain of presenter calls: getBabyStatus, then
 * getBabyStatusSucc stores the intro model and asks for baby info, then getBabyInfoSucc either
 * shows a toast or opens a birthday dialog whose answer goes to updateBabyBirth, and
 * updateBabyBirthSucc finally navigates using the stored intro model.
 */
package cn.privirio.tech.ui.school.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.common.DialogManager;
import cn.privirio.tech.entry.BabyModel;
import cn.privirio.tech.entry.CoreCourseIntroModel;
import cn.privirio.tech.entry.DailyCoreCourseModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.school.DailyCoreCourseFmPresenter;
import cn.privirio.tech.presenter.school.contract.IDailyCoreCourseFmContract;
import cn.privirio.tech.ui.base.BaseFragment;
import cn.privirio.tech.util.CommonUtil;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Description 一天三件核心课内部 fragment
 */
@Deprecated
@Layout(R.layout.fragment_daily_core_course)
public class DailyCoreCourseFragment extends BaseFragment<DailyCoreCourseFmPresenter> implements IDailyCoreCourseFmContract.View {

    @BindView(R.id.parent_layout)
    View parent_layout;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.length_tv)
    TextView length_tv;
    @BindView(R.id.learn_bt)
    Button learn_bt;
    @BindView(R.id.gobuy_tv)
    TextView gobuy_tv;
    @BindView(R.id.line_tv)
    View line_tv;
    @BindView(R.id.in_iv)
    ImageView in_iv;

    private String type;
    private boolean isBuy;
    private DailyCoreCourseModel.ListBean data;
    private String baby_id;
    /**
     * Set in getBabyStatusSucc and read later in updateBabyBirthSucc, so it links two steps of the
     * buy chain.
     */
    private CoreCourseIntroModel coreIntroModel;
    /**
     * Created at the end of initView and used by getBabyInfoSucc.
     */
    private DialogManager dialogManager;

    @OnClick({R.id.learn_bt, R.id.gobuy_tv})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.learn_bt:
                // A content type other than the three listed leaves path at its initial value.
                String path = "";
                if ("article".equals(data.getType())) { //图文
                    path = "/school/article_class";
                } else if ("radio".equals(data.getType())) { //听课
                    path = "/school/music_class";
                } else if ("vedio".equals(data.getType())) { //看课
                    path = "/school/video_class";
                }
                ARouter.getInstance().build(path).withString("section_id", data.getId()).navigation();
                break;
            case R.id.gobuy_tv:
                getBabyStatus();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // All four arguments must be supplied by the creator; type must hold a decimal integer or
        // parseInt below throws NumberFormatException.
        type = getArguments().getString("type");
        isBuy = getArguments().getBoolean("isBuy");
        data = (DailyCoreCourseModel.ListBean) getArguments().getSerializable("data");
        baby_id = getArguments().getString("baby_id");
        //根据不同type对应不同drawable
        String path = "bg_core_course_" + (Integer.parseInt(type) + 1);
        int resId = CommonUtil.getValue(context, "drawable", path);
        // Only types "0" to "4" retint the card; any other value keeps the layout's own colors but
        // still gets its background.
        switch (type) {
            case "0":
                changeColor(getActivity().getResources().getColor(R.color.army_green));
                break;
            case "1":
                changeColor(getActivity().getResources().getColor(R.color.dark_orange));
                break;
            case "2":
                changeColor(getActivity().getResources().getColor(R.color.dark_blue));
                break;
            case "3":
                changeColor(getActivity().getResources().getColor(R.color.violet));
                break;
            case "4":
                changeColor(getActivity().getResources().getColor(R.color.white));
                // Must follow changeColor, which forces the button text white; on a white button
                // that text is replaced with font_color1.
                learn_bt.setTextColor(getActivity().getResources().getColor(R.color.font_color1));
                break;
        }
        parent_layout.setBackgroundResource(resId);
        // Top padding is the toolbar plus tab heights, rounded by adding 0.5 before truncating,
        // then 10dp and the status bar height; e.g. 48.3 + 40.0 + 0.5 = 88.8 gives 88, plus 10dp
        // and the status bar.
        int top = (int) (getResources().getDimension(R.dimen.toolbar_height) + getResources().getDimension(R.dimen.tab_height) + 0.5) + CommonUtil.dpToPx(context, 10) + CommonUtil.getStatusBarHeight();
        parent_layout.setPadding(0, top, 0, 0);
        title_tv.setText(data.getSubtitle());
        content_tv.setText(data.getTitle());
        length_tv.setText("时长 " + data.getLength());
        // Article items have no duration, so the length line is hidden only for them.
        if ("article".equals(data.getType())) { //图文
            GONE(length_tv);
        } else {
            VISIBLE(length_tv);
        }
        // Bought lessons read "去学习" and hide the unlock row; otherwise radio lessons read "去试听",
        // every other type "去试看", and the row is shown.
        if (isBuy) {
            learn_bt.setText("去学习");
            isShowOpenLockView(View.GONE);
        } else {
            if ("radio".equals(data.getType())) { //听课
                learn_bt.setText("去试听");
            } else {
                learn_bt.setText("去试看");
            }
            isShowOpenLockView(View.VISIBLE);
        }
        dialogManager = new DialogManager(context);
    }

    @Override
    protected void initListener() {
        // 点击重试
        mStatusView.setOnRetryClickListener(v -> {

        });
    }

    @Override
    public void initLazyLodeData() {

    }

    private void changeColor(int color) {
        title_tv.setTextColor(color);
        line.setBackgroundColor(color);
        content_tv.setTextColor(color);
        length_tv.setTextColor(color);
        gobuy_tv.setTextColor(color);
        line_tv.setBackgroundColor(color);

        // mutate() gives this button its own drawable state, so recoloring it does not change
        // other views using bt_white; the cast requires bt_white to inflate as a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bt_white).mutate();
        drawable.setColor(color);
        learn_bt.setBackgroundDrawable(drawable);
        learn_bt.setTextColor(getActivity().getResources().getColor(R.color.white));

        in_iv.setColorFilter(color);
    }

    /**
     * Keeps the buy link, its underline and the arrow icon visible or hidden together.
     */
    private void isShowOpenLockView(int visibility) {
        gobuy_tv.setVisibility(visibility);
        line_tv.setVisibility(visibility);
        in_iv.setVisibility(visibility);
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void getBabyStatusSucc(CoreCourseIntroModel data) {
        this.coreIntroModel = data;
        Params params = new Params();
        // This request keys the baby with "id", while getBabyStatus sends "baby_id".
        params.append("id", baby_id);
        mPresenter.getBabyInfoById(params);
    }

    @Override
    public void updateBabyBirthSucc(String msg) {
        // Relies on getBabyStatusSucc having stored coreIntroModel earlier in the same chain.
        ARouter.getInstance().build("/school/core_course_choice").withSerializable("info", coreIntroModel.getInfo()).withString("baby_id", baby_id).navigation();
    }

    @Override
    public void getBabyInfoSucc(BabyModel model) {
        long birthTime = CommonUtil.dateToStamp(model.getInfo().getBirthday());
        long todayTime = System.currentTimeMillis();
        // Only a birthday strictly later than now gets the toast; a birthday equal to the current
        // instant falls through to the dialog.
        if (birthTime > todayTime) {
            T("亲亲，宝宝出生了来找我玩噢");
        } else {
            dialogManager.showBaby(model.getInfo().getBirthday(), model.getInfo().getName(),
                    "", birthday ->
                            mPresenter.updateBabyBirth(baby_id, birthday));
        }
    }

    /**
     * First step of the buy chain; its success arrives in getBabyStatusSucc.
     */
    private void getBabyStatus() {
        //数据加载
        Params params = new Params();
        params.append("baby_id", baby_id);
        mPresenter.getBabyStatus(params);
    }
}
