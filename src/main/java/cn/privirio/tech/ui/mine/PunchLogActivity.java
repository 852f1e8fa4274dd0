/*
 * Shows a punch log screen whose day-count line is fixed at 0, with a button that opens the
 * /mine/all_punch_log route; it loads no data.
 */
package cn.privirio.tech.ui.mine;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Layout(R.layout.activity_punch_log)
@Deprecated
@Route(path = "/mine/punch_log")
public class PunchLogActivity extends BaseActivity {

    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.days_tv)
    TextView days_tv;
    @BindView(R.id.core_course_tv)
    TextView core_course_tv;
    @BindView(R.id.special_course_tv)
    TextView special_course_tv;
    @BindView(R.id.parent_child_game_tv)
    TextView parent_child_game_tv;

    @OnClick(R.id.all_log_bt)
    void viewClick() {
        // Navigation goes by ARouter path, so this string must match the target activity's @Route
        // path.
        ARouter.getInstance().build("/mine/all_punch_log").navigation();
    }

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("打卡日志").build();
        days_tv.setText(Html.fromHtml("打卡第 <font color='"+ getResources().getColor(R.color.bg_secondary_color1)+"'>0</font> 天"));
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }
}
