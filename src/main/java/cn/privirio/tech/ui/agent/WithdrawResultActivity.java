/*
 * Shows the result of a balance withdrawal: a toolbar title and the amount passed by the router as
 * the "amount" string extra. Nothing is loaded, and the refresh and error callbacks do nothing.
 */
package cn.privirio.tech.ui.agent;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Layout(R.layout.activity_withdraw_result)
@Route(path = "/agent/withdraw_result")
public class WithdrawResultActivity extends BaseActivity {
    @Autowired(name = "amount")
    String amount;

    @BindView(R.id.amount_tv)
    TextView amount_tv;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("余额提现")
                .build();
        // The string is shown exactly as passed, after a yuan sign and a space. An amount of
        // "50.00" reads "￥ 50.00", and a null amount reads "￥ null".
        amount_tv.setText("￥ " + amount);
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
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }
}
