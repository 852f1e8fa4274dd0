/*
 * Deprecated withdrawal screen at "/agent/apply_for_withdraw". It offers two tappable areas: one
 * opens a card-selection route, and the other opens the add-bank-card screen. It loads no data,
 * and its lifecycle hooks do nothing beyond setting the toolbar title.
 */
package cn.privirio.tech.ui.agent;

import android.view.View;

import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Layout(R.layout.activity_apply_for_withdraw)
@Deprecated
@Route(path = "/agent/apply_for_withdraw")
public class ApplyForWithdrawActivity extends BaseActivity {



    /**
     * The generated binding sends both areas' clicks here, and the view id decides which route is
     * opened.
     */
    @OnClick({R.id.sel_card_layout, R.id.add_card_layout})
    void viewClick(View view) {
        switch (view.getId()) {
            case R.id.sel_card_layout:
                ARouter.getInstance().build("/agent/sel_bank_card").navigation();
                break;
            case R.id.add_card_layout:
                // This path is the route registered by AddBankCardActivity.
                ARouter.getInstance().build("/agent/add_bank_card").navigation();
                break;
        }
    }



    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("申请提现")
                .build();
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
