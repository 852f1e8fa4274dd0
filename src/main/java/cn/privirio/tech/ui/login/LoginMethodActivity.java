/*
 * An entry screen with two choices: WeChat login, or login and registration by phone. The phone
 * button opens the phone screen in login mode. The WeChat button authorizes through ShareSDK and
 * sends the stored identity to the presenter. wechatAuthorizeSucc then routes on the result: no
 * phone opens the phone screen in bind mode, no babies opens baby info, and otherwise main opens.
 * Each route finishes this activity. Back asks for confirmation before closing all activities.
 */
package cn.privirio.tech.ui.login;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.WeChatAuthModel;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.login.LoginMethodPresenter;
import cn.privirio.tech.presenter.login.contract.ILoginMethodContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ShareSDKUtil;
import cn.privirio.tech.util.UtilActivity;
import cn.privirio.tech.util.rx.RxBus;
import cn.privirio.tech.util.rx.event.CommonEvent;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Layout(R.layout.activity_login_method)
@Route(path = "/login/login_method")
public class LoginMethodActivity extends BaseActivity<LoginMethodPresenter> implements ILoginMethodContract.View {
    @BindView(R.id.bg_iv)
    ImageView bg_iv;

    /**
     * The last case has no break, which has no effect because it ends the switch.
     */
    @OnClick({R.id.wechat_login_bt, R.id.login_or_register_bt})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.wechat_login_bt:
                authorize();
                break;
            case R.id.login_or_register_bt:
                // Passes isLogin=true, which the phone screen's injector copies into its field, so
                // it opens in login mode.
                ARouter.getInstance().build("/login/login_by_phone")
                        .withBoolean("isLogin", true)
                        .navigation();
                finish();
        }
    }

    @Override
    protected void initView() {
        GONE(mToolbar);
        // Hides the toolbar and calls ShareSDKUtil.removeAccount each time the view is set up,
        // before any WeChat login starts from here.
        ShareSDKUtil.getInstance(context).removeAccount(this);
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener((view) -> {

        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void wechatAuthorizeSucc(WeChatAuthModel result) {
        // Posts REFRESH on every successful authorization, before any routing decision.
        RxBus.getInstance().post(new CommonEvent(Constant.REFRESH));
        // Mobile 0 sends the user to the phone screen with isLogin=false, so that screen starts in
        // bind mode.
        if (result.getMobile() == 0) {
            ARouter.getInstance().build("/login/login_by_phone")
                    .withBoolean("isLogin", false)
                    .navigation();
            finish();
            return;
        }
        // have_babys below 1 goes to baby info with update=false, and any other value goes to
        // main.
        if (result.getHave_babys() < 1) {
            ARouter.getInstance().build("/login/baby_info")
                    .withBoolean("update", false)
                    .navigation();
            finish();
        } else {
            ARouter.getInstance().build("/main/main").navigation();
            finish();
        }
    }

    private void authorize() {
        ShareSDKUtil.getInstance(context).authorize(this, this::wechatAuthorize);
    }

    private void wechatAuthorize() {
        // The identity values are read from ShareSDK's stored WeChat account data, which the
        // preceding authorization fills.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        Params params = new Params();
        params.append("unionId", platform.getDb().get("unionid"))
                .append("openId", platform.getDb().getUserId())
                .append("nickName", platform.getDb().getUserName())
                .append("avatarUrl", platform.getDb().getUserIcon());
        mPresenter.wechatAuthorize(params);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing without confirmation. Cancel only closes the dialog, and confirm
        // closes every activity.
        new AlertDialog.Builder(context)
                .setTitle("确定要退出应用吗")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (di, i) -> {
                    UtilActivity.finishAll();
                    di.dismiss();
                })
                .create()
                .show();
    }
}
