/*
 * Binds a phone number to the account. The code button sends the number to the presenter to
 * request an SMS code. The bind button first shows a warning dialog and binds only on confirm,
 * sending the number and the code. On presenter success, the code button starts a countdown, and a
 * successful bind stores the number under "mobile" via SPUtils and closes the screen.
 */
package cn.privirio.tech.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.mine.BindPhonePresenter;
import cn.privirio.tech.presenter.mine.contract.IBindPhoneContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.SPUtils;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 绑定手机
 */
@Layout(R.layout.activity_bind_phone)
@Route(path = "/mine/bind_phone")
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements IBindPhoneContract.View {


    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.sms_et)
    EditText sms_et;
    @BindView(R.id.sms_code_tv)
    TextView sms_code_tv;

    /**
     * One handler serves both buttons and dispatches on the clicked view's ID.
     */
    @OnClick({R.id.sms_code_tv, R.id.login_bt})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.sms_code_tv://获取验证码
                // "app_binding" is sent as sms_type so the request is for a binding code.
                getSms("app_binding");
                break;
            case R.id.login_bt://绑定手机号
                showTipDialog();
                break;
        }
    }


    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).build();
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {});
    }

    @Override
    protected void initData() {

    }

    private void getSms(String smsType) {
        // Only an empty number is rejected, with the prompt shown through T; format is not checked
        // here.
        if ("".equals(getViewValue(phone_et))) {
            T("请输入手机号");
        } else {
            Params params = new Params();
            params.append("mobile", phone_et.getText().toString()).append("sms_type", smsType);
            mPresenter.getSms(params);
        }
    }

    private void bind() {
        Params params = new Params();
        // Sends the fields as typed, with no local check that either is filled; the code goes
        // under "verify_sm".
        params.append("mobile", phone_et.getText().toString()).append("verify_sm", sms_et.getText().toString());
        mPresenter.bindPhone(params);
    }

    private void showTipDialog() {
        // The message warns that binding a number already registered clears the current WeChat
        // account's orders and user data; cancel does nothing, and bind runs only on confirm.
        new AlertDialog.Builder(context).setMessage("若要绑定的手机号已注册过爱幼米，则绑定后当前微信账号下的所有订单和用户信息等数据都会被清除~").setNegativeButton("取消", null).setPositiveButton("确定", (di, i) -> {
            bind();
            di.dismiss();
        }).create().show();
    }

    @Override
    public void getSmsSuccess() {
        // setDownTime prepares the countdown on the code button with dark_blue before timer.start
        // runs it.
        setDownTime(sms_code_tv, R.color.dark_blue);
        timer.start();
    }

    @Override
    public void bindPhoneSucc() {
        // Reads the field again at success time, so it stores whatever the field holds when the
        // callback arrives.
        SPUtils.put(context, "mobile",phone_et.getText().toString());
        finish();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }
}
