/*
 * Shows how an order payment turned out and lets the user pay again or open the order. initView
 * picks the success or failure state from is_succ. In the failure state the retry button opens a
 * payment-method dialog, and the chosen method is mapped to a type, stored in pay_type and sent to
 * the presenter with order_id and amount. payResult passes the model it receives, together with
 * that stored type, to toJpay, and paySucc, payFail and payCancel switch the same views between
 * the two states.
 */
package cn.privirio.tech.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.common.DialogManager;
import cn.privirio.tech.entry.SettingBean;
import cn.privirio.tech.entry.WXPayModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.mine.PayResultPresenter;
import cn.privirio.tech.presenter.mine.contract.IPayResultContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

@Route(path = "/mine/pay_result")
@Layout(R.layout.activity_pay_result)
public class PayResultActivity extends BaseActivity<PayResultPresenter> implements IPayResultContract.View {

    @BindView(R.id.icon_iv)
    ImageView icon_iv;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.desc_tv)
    TextView desc_tv;

    @BindView(R.id.retry_pay_bt)
    Button retry_pay_bt;

    @Autowired(name = "is_succ")
    boolean is_succ;


    @Autowired(name = "order_id")
    String order_id;

    @Autowired(name = "amount")
    String amount;

    @OnClick({R.id.retry_pay_bt, R.id.show_order_bt})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.retry_pay_bt:
                showDialog();
                break;
            case R.id.show_order_bt:
                // Passes the order_id taken from the intent, which is null if that extra was
                // absent.
                ARouter.getInstance().build("/mine/order_detail").withString("order_id", order_id).navigation();
                break;
        }
    }

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).build();
        // When the is_succ extra is missing the field stays false, so the failure state is shown.
        if (is_succ) {
            succ();
        } else {
            fail();
        }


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

    private void succ() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("购买成功");
        icon_iv.setImageResource(R.drawable.ic_pay_succ);
        title_tv.setText("订单支付成功");
        // Hides the hint and the retry button so a paid order offers no second payment.
        GONE(desc_tv);
        GONE(retry_pay_bt);
    }

    private void fail() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("购买失败");
        icon_iv.setImageResource(R.drawable.ic_pay_faile);
        title_tv.setText("订单支付失败，请重新支付");
        VISIBLE(desc_tv);
        VISIBLE(retry_pay_bt);
    }

    @Override
    public void payResult(WXPayModel wxPayModel) {
        // pay_type is whatever the last pay call stored, or null if pay has not run in this
        // activity instance.
        mPresenter.toJpay(wxPayModel, pay_type, this);
    }

    @Override
    public void paySucc() {
        succ();
    }

    @Override
    public void payFail() {
        fail();
    }

    @Override
    public void payCancel() {
        // A cancelled payment is shown the same way as a failure, so the retry button stays
        // available.
        fail();
    }

    private void showDialog() {

        new DialogManager(context)
                .showPay(new ArrayList<>(), (adapter, view, position) -> {
                    // Single choice: only the tapped payment method stays checked
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        ((SettingBean) adapter.getData().get(i)).setChecked(false);
                    }
                    ((SettingBean) adapter.getData().get(position)).setChecked(true);
                    adapter.notifyDataSetChanged();
                }, type -> {
                    // Only "weChat" and "aliPay" map to a request type; any other string the
                    // dialog reports does nothing.
                    switch (type) {
                        case "weChat":
                            pay("wx_pay");
                            break;
                        case "aliPay":
                            pay("ali_pay");
                            break;
                    }
                }, null);
    }

    /**
     * pay writes this before the request is sent, and payResult reads it later, which ties the
     * response to the method the user chose.
     */
    private String pay_type;

    private void pay(String type) {
        pay_type = type;
        Params params = new Params();
        // The request carries the order id and amount from the intent plus the type; for example,
        // choosing "weChat" sends type wx_pay.
        params.append("order_id", order_id)
                .append("amount", amount)
                .append("type", type);
        mPresenter.pay(params);
    }
}
