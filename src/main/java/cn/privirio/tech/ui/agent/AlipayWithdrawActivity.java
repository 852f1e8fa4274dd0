/*
 * Withdrawal-to-Alipay screen. On start, initData asks the presenter for the agent's balance data.
 * The success callback stores the withdrawable amount and pre-fills the account and name fields.
 * Pressing submit runs local checks against that stored amount and then sends the form through the
 * presenter. A successful submit opens the withdrawal result screen with the entered amount. The
 * "all" control copies the stored amount into the amount field.
 */
package cn.privirio.tech.ui.agent;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.AgentInfoModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.agent.AlipayWithdrawPresenter;
import cn.privirio.tech.presenter.agent.contract.IAlipayWithdrawContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Layout(R.layout.activity_alipay_withdraw)
@Route(path = "/agent/recharge")
public class AlipayWithdrawActivity extends BaseActivity<AlipayWithdrawPresenter> implements IAlipayWithdrawContract.View {

    @BindView(R.id.amount_et)
    EditText amount_et;
    @BindView(R.id.account_et)
    EditText account_et;
    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.password_et)
    EditText password_et;
    @BindView(R.id.balance_tv)
    TextView balance_tv;

    /**
     * Submit checks run in a fixed order, and the first failing check shows a toast and stops. The
     * order is real-name status, balance loaded, all four fields filled, amount not a lone ".",
     * amount not above the balance, and amount at least 1. With a balance of "50.00", the input
     * "60" is rejected as too large, "0.5" is rejected as below 1, and "20" is submitted.
     */
    @OnClick({R.id.all_amount_tv, R.id.submit_bt})
    void viewClick(View view) {
        switch (view.getId()) {
            case R.id.submit_bt:
                // The constant is compared first, so a null verification flag counts as unverified
                // and leads to the verification screen.
                if(!"Y".equals(App.getInstance().getReal_verified())){
                    T("请先实名认证");
                    ARouter.getInstance().build("/mine/real_name_verified").navigation();
                    return;
                }
                // canWithdrawBalance stays null until getBalanceDataSucc runs, and this guard
                // keeps the later parseDouble calls from receiving null.
                if(canWithdrawBalance==null){
                    T("数据获取失败，请退出后重新尝试");
                    return;
                }
                if (isEmpty(getViewValue(amount_et), getViewValue(account_et), getViewValue(name_et), getViewValue(password_et))) {
                    T("请填写完提现信息后再提交");
                } else{
                    // A lone "." passes the empty check, but Double.parseDouble would throw
                    // NumberFormatException on it, so it is rejected here.
                    if(getViewValue(amount_et).equals(".")){
                        T("请输入正确的金额");
                        return;
                    }
                    // The comparison uses doubles, so with a balance of "50.00" the input "50"
                    // passes and "50.01" is rejected.
                    if( Double.parseDouble(getViewValue(amount_et))>Double.parseDouble(canWithdrawBalance)){
                        T("输入金额大于可提现金额");
                        return;
                    }
                    if(Double.parseDouble(getViewValue(amount_et))<1){
                        T("提现金额需大于等于1元");
                        return;
                    }
                    submit();
                }
                break;
            case R.id.all_amount_tv:
                // Fills the amount with the whole withdrawable balance as last loaded.
                amount_et.setText(canWithdrawBalance);
                break;
        }
    }

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("提现到支付宝")
                .build();
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {

        });
    }

    @Override
    protected void initData() {
       //初始化数据
        getBalance();
    }

    @Override
    public void showError() {

    }

    @Override
    public void submitSucc() {
        // The amount is read from the field when this callback runs, so the result screen shows
        // whatever the field holds at that moment.
        ARouter.getInstance().build("/agent/withdraw_result")
                .withString("amount", getViewValue(amount_et))
                .navigation();
    }

    /**
     * Withdrawable balance as the server's string. It is null until balance data arrives, and it
     * serves both as the submit limit and as the text for the "all" action.
     */
    private String  canWithdrawBalance;

    @SuppressLint("SetTextI18n")
    @Override
    public void getBalanceDataSucc(AgentInfoModel bean) {
        // Keeps the raw string so that the "all" action copies exactly the figure shown in the
        // balance label.
        canWithdrawBalance=bean.getTrader_info().getAvailable_amount();
        balance_tv.setText("账户可以提现余额"+bean.getTrader_info().getAvailable_amount()+"元");
            account_et.setText(bean.getTrader_info().getAlipay_account());
        name_et.setText(bean.getTrader_info().getAccount_name());

    }

    private void getBalance() {
        // The balance request carries no parameters.
        Params params=new Params();
        mPresenter.getBalanceData(params);
    }

    @Override
    public void finishRefresh() {

    }

    private void submit() {
        Params params = new Params();
        // Four fields are sent, and the password field's text goes out under the key "vcode".
        params.append("account", getViewValue(account_et))
                .append("amount", getViewValue(amount_et))
                .append("real_name", getViewValue(name_et))
                .append("vcode", getViewValue(password_et));
        mPresenter.submit(params);
    }
}
