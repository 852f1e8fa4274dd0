/*
 * A phone screen that works in two modes chosen by isLogin: signing in with a phone number and SMS
 * code, or binding a phone to an account already authorized through WeChat. Clicks build Params
 * and pass them to the presenter, which answers through the ILoginContract.View callbacks. A
 * successful login or bind calls getUserInfo, and that result picks the main screen or the
 * baby-info screen before this activity finishes. A WeChat authorization that returns no phone
 * switches this same screen into bind mode.
 */
package cn.privirio.tech.ui.login;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.MyInfo;
import cn.privirio.tech.entry.WeChatAuthModel;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.login.LoginPresenter;
import cn.privirio.tech.presenter.login.contract.ILoginContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ShareSDKUtil;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.UtilActivity;
import cn.privirio.tech.util.rx.RxBus;
import cn.privirio.tech.util.rx.event.CommonEvent;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Layout(R.layout.activity_login)
@Route(path = "/login/login_by_phone")
public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginContract.View {
    @BindView(R.id.login_title_tv)
    TextView login_title_tv;
    @BindView(R.id.wechat_login_tv)
    TextView wechat_login_tv;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.sms_code_tv)
    TextView sms_code_tv;
    @BindView(R.id.sms_et)
    EditText sms_et;
    @BindView(R.id.invite_et)
    EditText invite_et;
    @BindView(R.id.protocol_tv)
    TextView protocol_tv;


    /**
     * Filled from the "isLogin" extra. True means login mode and false means bind mode. It also
     * turns false at runtime when WeChat returns no phone.
     */
    @Autowired(name = "isLogin")
    boolean isLogin;

    @OnClick({R.id.login_bt, R.id.wechat_login_tv, R.id.sms_code_tv, R.id.protocol_tv})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.wechat_login_tv:
                authorize();
                break;
            case R.id.login_bt:
                // In bind mode the button only opens a confirmation dialog, and bind() runs only
                // from its positive button.
                if (isLogin) {
                    login();
                } else {
                    showTipDialog();
                }
                break;
            case R.id.sms_code_tv:
                // The SMS type sent to the server follows the mode, so a code requested in one
                // mode is tagged for that mode.
                getSms(isLogin ? "app_login" : "app_binding");
                break;
            case R.id.protocol_tv:
                ARouter.getInstance().build("/mine/protocol").navigation();
                break;
        }
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    protected void initView() {
        // The toolbar back icon and the system back button both close every activity, not just
        // this one.
        ToolbarUtil.getInstance(mToolbar, this)
                .setBackIcon(R.drawable.ic_back, (view) -> UtilActivity.finishAll())
                .build();
        protocol_tv.setText(Html.fromHtml("登录即同意<font color='#7A7673'>用户协议</font>"));
        // Reads isLogin here, so the injected value must already be set when initView runs.
        if (!isLogin) bindPhoneUI();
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
    public void showError() {

    }

    @Override
    public void getSmsSuccess() {
        // setDownTime prepares the shared countdown on the code button, and then the timer field
        // is started.
        setDownTime(sms_code_tv, R.color.dark_blue);
        timer.start();
    }

    @Override
    public void loginSuccess() {
        // Posts REFRESH before fetching user info, so subscribers can reload as soon as login
        // succeeds.
        RxBus.getInstance().post(new CommonEvent(Constant.REFRESH));
        getUserInfo();
    }

    @Override
    public void getUserInfoSucc(MyInfo myInfo) {
        // An empty baby list leads to baby info with update=false, and any entry leads to main.
        // Either way this activity then finishes.
        if (myInfo.getBaby_list().size() > 0)
            ARouter.getInstance().build("/main/main").navigation();
        else
            ARouter.getInstance().build("/login/baby_info")
                    .withBoolean("update", false)
                    .navigation();
        finish();
    }

    @Override
    public void bindPhoneSucc() {
        // Binding ends on the same path as login, so getUserInfoSucc chooses the next screen.
        getUserInfo();
    }

    @Override
    public void wechatAuthorizeSucc(WeChatAuthModel result) {
        // Mobile 0 means no phone is linked. The screen switches to bind mode in place, so the
        // login button and SMS type change behaviour.
        if (result.getMobile() == 0) {
            isLogin = false;
            bindPhoneUI();
            return;
        }
        // have_babys below 1, for example 0, goes to baby info, and 1 or more goes to main.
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

    @Override
    public void onBackPressed() {
        UtilActivity.finishAll();
    }

    private void getSms(String type) {
        // Only an empty phone field is rejected. The number's format is not checked here.
        if ("".equals(getViewValue(phone_et))) {
            T("请输入手机号");
            return;
        }
        Params params = new Params();
        // The phone and code are read as raw text, while the invite code goes through
        // getViewValue.
        params.append("mobile", phone_et.getText().toString())
                .append("sms_type", type);
        mPresenter.getSms(params);
    }

    private void login() {
        Params params = new Params();
        params.append("mobile", phone_et.getText().toString())
                .append("verify_sm", sms_et.getText().toString())
                .append("source", getViewValue(invite_et));
        mPresenter.login(params);
    }

    /**
     * Sends the same three fields as login(), but to the presenter's bind call.
     */
    private void bind() {
        Params params = new Params();
        params.append("mobile", phone_et.getText().toString())
                .append("verify_sm", sms_et.getText().toString())
                .append("source", getViewValue(invite_et));
        mPresenter.bindPhone(params);
    }

    /**
     * Shared by initView and the WeChat callback. It relabels the screen, hides the WeChat option
     * and adds a skip action.
     */
    private void bindPhoneUI() {
        login_title_tv.setText("绑定手机号");
        INVISIBLE(wechat_login_tv);
        ToolbarUtil.getInstance(mToolbar, this)
                .setRightStr("跳过", (view) -> getUserInfo())
                .setRightStrColor(getResources().getColor(R.color.font_hint));
    }

    private void getUserInfo() {
        Params params = new Params();
        mPresenter.getUserInfo(params);
    }

    private void authorize() {
        // ShareSDKUtil runs wechatAuthorize as its callback after the WeChat authorization.
        ShareSDKUtil.getInstance(context).authorize(this, this::wechatAuthorize);
    }

    private void wechatAuthorize() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        Params params = new Params();
        // All four values come from the WeChat platform's stored account data, which must be
        // filled by the preceding authorization.
        params.append("unionId", platform.getDb().get("unionid"))
                .append("openId", platform.getDb().getUserId())
                .append("nickName", platform.getDb().getUserName())
                .append("avatarUrl", platform.getDb().getUserIcon());
        mPresenter.wechatAuthorize(params);
    }

    private void showTipDialog() {
        new AlertDialog.Builder(context)
                .setMessage("若要绑定的手机号已注册过示例应用，则绑定后当前微信账号下的所有订单和用户信息等数据都会被清除~")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (di, i) -> {
                    bind();
                    di.dismiss();
                })
                .create()
                .show();
    }

}
