/*
 * Order detail screen. getOrder sends order_id to the presenter, and getOrderSuccess stores the
 * returned model, lists its courses and calls initUI, which fills the text fields and picks the
 * status title, icon and action buttons from the order status. The buttons open a confirm dialog
 * for cancelling or deleting, a pay-method picker that calls payOrder, or the evaluation screen. A
 * Constant.REFRESH posted on RxBus reloads the order. orderDetailModel must be loaded before
 * initButton, paySucc or payFail run.
 */
package cn.privirio.tech.ui.mine;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.mine.OrderDetailAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.common.DialogManager;
import cn.privirio.tech.entry.OrderDetailModel;
import cn.privirio.tech.entry.SettingBean;
import cn.privirio.tech.entry.WXPayModel;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.mine.OrderDetailPresenter;
import cn.privirio.tech.presenter.mine.contract.IOrderDetailContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.UtilPhone;
import cn.privirio.tech.util.rx.RxBus;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

@Layout(R.layout.activity_order_detail)
@Route(path = "/mine/order_detail")
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements IOrderDetailContract.View {

    @Autowired(name = "order_id")
    String order_id;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.order_status_iv)
    ImageView order_status_iv;
    @BindView(R.id.order_status_tv)
    TextView order_status_tv;
    @BindView(R.id.order_status_desc_tv)
    TextView order_status_desc_tv;
    @BindView(R.id.addr_layout)
    View addr_layout;
    @BindView(R.id.order_nick_tv)
    TextView order_nick_tv;
    @BindView(R.id.order_phone_tv)
    TextView order_phone_tv;
    @BindView(R.id.order_addr_tv)
    TextView order_addr_tv;
    @BindView(R.id.buyer_msg_tv)
    TextView buyer_msg_tv;
    @BindView(R.id.goods_amount_tv)
    TextView goods_amount_tv;
    @BindView(R.id.order_amount_tv)
    TextView order_amount_tv;
    @BindView(R.id.order_time_tv)
    TextView order_time_tv;
    @BindView(R.id.order_no_tv)
    TextView order_no_tv;
    @BindView(R.id.order_remarks_tv)
    TextView order_remarks_tv;
    @BindView(R.id.order_gray_bt)
    TextView order_gray_bt;
    @BindView(R.id.real_thing_bt)
    TextView real_thing_bt;
    @BindView(R.id.order_orange_bt)
    TextView order_orange_bt;
    @BindView(R.id.delivery_method_title)
    TextView delivery_method_title;
    @BindView(R.id.delivery_method_tv)
    TextView delivery_method_tv;

    /**
     * Replaced on every successful load.
     */
    private OrderDetailModel orderDetailModel;

    @OnClick(R.id.order_copy_iv)
    void onCopyClick() {
        // Copies the text shown in order_no_tv, which initUI sets to the order id.
        UtilPhone.copyStr(context, "orderNo", order_no_tv.getText().toString());
    }

    /**
     * Set by payOrder before the pay request, so that payResult, which arrives later, can pass the
     * chosen method on to toJpay.
     */
    private String pay_type;

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("订单详情")
                .build();
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(v -> {

        });

        // Any Integer posted on RxBus reaches this filter, and only Constant.REFRESH triggers a
        // reload.
        addSubscribe(RxBus.getInstance()
                .toObservable(Integer.class)
                .subscribe(position -> {
                    if (position.equals(Constant.REFRESH)) {
                        getOrder();
                    }
                }));
    }

    @Override
    protected void initData() {
        getOrder();
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void getOrderSuccess(OrderDetailModel orderDetailModel) {
        this.orderDetailModel = orderDetailModel;

        // The course list adapter is rebuilt on each load.
        OrderDetailAdapter adapter = new OrderDetailAdapter(context,
                R.layout.item_order_list, orderDetailModel.getOrder_info().getCourse_list());
        recycler_view.setAdapter(adapter);

        initUI(orderDetailModel.getOrder_info());
    }

    @Override
    public void payResult(WXPayModel wxPayModel) {
        // Passes the pay response, the remembered pay_type and this activity to the presenter.
        mPresenter.toJpay(wxPayModel, pay_type, this);
    }

    @Override
    public void cancelResult(String status) {
        // A "recover" (delete) result tells listeners to refresh and closes this screen. Any other
        // status, such as "cancel", reloads the order so that its new status shows.
        if ("recover".equals(status)) {
            RxBus.getInstance().post(Constant.REFRESH);
            finish();
        } else {
            getOrder();
        }
    }

    @Override
    public void paySucc() {
        // Reloads the order, then opens the pay result screen using the amount from the model that
        // was loaded before payment.
        getOrder();

        ARouter.getInstance().build("/mine/pay_result")
                .withBoolean("is_succ", true)
                .withString("order_id", order_id)
                .withString("amount", orderDetailModel.getOrder_info().getPay_amount())
                .navigation();
    }

    @Override
    public void payCancel() {
    }

    @Override
    public void payFail() {
        // Opens the same result screen as paySucc but with is_succ false, and without reloading
        // the order.
        ARouter.getInstance().build("/mine/pay_result")
                .withBoolean("is_succ", false)
                .withString("order_id", order_id)
                .withString("amount", orderDetailModel.getOrder_info().getPay_amount())
                .navigation();
    }

    private void getOrder() {
        // order_id is the only request field.
        Params params = new Params();
        params.append("order_id", order_id);
        mPresenter.getOrderById(params);
    }

    private void cancelOrder(String order_id, String status) {
        Params params = new Params();
        // status is "cancel" or "recover", as chosen by the listeners built in initUI.
        params.append("order_id", order_id)
                .append("status", status);
        mPresenter.cancel(params, status);
    }

    private void payOrder(String order_id, String amount, String type) {
        // Stored before the request is sent; payResult reads it once the response comes back.
        this.pay_type = type;
        Params params = new Params();
        params.append("order_id", order_id)
                .append("amount", amount)
                .append("type", type);
        mPresenter.pay(params);
    }

    private void showDialog(String order_id, String amount) {
        // The picker starts with an empty SettingBean list. Tapping an item unchecks every item
        // and checks only the tapped one, so at most one method is selected.
        new DialogManager(context).showPay(new ArrayList<SettingBean>(), new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((SettingBean) adapter.getData().get(i)).setChecked(false);
                }
                ((SettingBean) adapter.getData().get(position)).setChecked(true);
                adapter.notifyDataSetChanged();
            }
        }, s -> {
            // Only "weChat" and "aliPay" start a payment, as "wx_pay" and "ali_pay"; any other key
            // is ignored.
            switch (s) {
                case "weChat":
                    payOrder(order_id, amount, "wx_pay");
                    break;
                case "aliPay":
                    payOrder(order_id, amount, "ali_pay");
                    break;
            }
        }, null);
    }


    /**
     * init order ui
     *
     * @param order_info order info
     */
    @SuppressLint("SetTextI18n")
    private void initUI(OrderDetailModel.OrderInfoBean order_info) {
        // delete order
        View.OnClickListener close_listener = v -> showDelOrderDialog(order_info.getId(), "recover");

        // cancel order
        View.OnClickListener delete_listener = v -> showDelOrderDialog(order_info.getId(), "cancel");

        // pay
        View.OnClickListener pay_listener = v -> showDialog(order_info.getId(), order_info.getPay_amount());

        // evaluate
        View.OnClickListener evaluate_listener = v -> {
            // EvaluationActivity reads these extras back as its orderId and type.
            ARouter.getInstance().build("/mine/evaluation")
                    .withString("id", order_info.getId())
                    .withString("type", order_info.getType())
                    .navigation();
        };

        // A status outside these six cases skips initButton, leaving the title, icon and buttons
        // as they were; a null status throws NullPointerException here.
        switch (order_info.getStatus()) {
            case "init":
                // Awaiting payment: the gray button confirms a cancel (status "cancel"), and the
                // orange button opens the pay picker.
                initButton("取消订单", "付款", true, false, true, delete_listener,
                        pay_listener, "待付款", "剩余付款时间：30分钟，逾期订单将被取消", R.drawable.ic_order_unpay);
                break;
            case "cancel":
                // Closed: only a gray button, which confirms a delete (status "recover").
                initButton("删除订单", null, true, false, false, close_listener,
                        null, "交易关闭", "超时未付款，订单自动关闭 /订单已取消", R.drawable.ic_order_close);
                break;
            case "paid":
                // Paid and waiting to ship: no buttons at all.
                initButton(null, null, false, false, false, null,
                        null, "待发货", "", R.drawable.ic_order_unpay);
                break;
            case "delivered":
                // Shipped: only the real-thing button, which initButton still shows only when
                // is_have_tool is non-zero.
                initButton(null, null, false, true, false, null,
                        null, "已发货", "", R.drawable.ic_order_unpay);
                break;
            case "unevaluate":
                // Unevaluated: a delete button, the real-thing button and an evaluate button.
                initButton("删除订单", "评价", true, true, true, close_listener,
                        evaluate_listener, "交易成功", "", R.drawable.ic_order_over);
                break;
            case "finished":
                initButton("删除订单", null, true, true, false, close_listener,
                        null, "交易成功", "", R.drawable.ic_order_over);
                break;
        }

        // The address block shows only when is_have_tool is exactly 1, while initButton's
        // real-thing button needs only a non-zero value, so a value of 2 shows the button but
        // hides the address.
        if (order_info.getIs_have_tool() == 1) {
            order_nick_tv.setText(order_info.getOrder_name());
            order_phone_tv.setText(order_info.getOrder_mobile());
            order_addr_tv.setText(order_info.getOrder_area());

            isShowAddr(View.VISIBLE);
        } else {
            isShowAddr(View.GONE);
        }

        buyer_msg_tv.setText(order_info.getRemark());
        goods_amount_tv.setText(getString(R.string.currency_unit) + order_info.getAmount());
        // Html.fromHtml colours only the ￥ sign and the amount red, leaving the label in the
        // default colour.
        order_amount_tv.setText(Html.fromHtml("合计：<font color='#F25848'>￥" + order_info.getPay_amount() + "</font>"));
        order_time_tv.setText(order_info.getAdd_time());
        order_no_tv.setText(order_info.getId());
        order_remarks_tv.setText(order_info.getOrder_remark());

    }

    /**
     * init order button status
     *
     * @param gray_title        gray title
     * @param orange_title      orange title
     * @param gray_visible      gray button visible
     * @param real_thing_visible real thing visible
     * @param orange_visible    orange button visible
     * @param g_listener        gray click listener
     * @param o_listener        orange click listener
     * @param status_title      order status title
     * @param status_desc       order status desc
     * @param resId             icon res
     */
    private void initButton(String gray_title, String orange_title, boolean gray_visible,
                            boolean real_thing_visible, boolean orange_visible, View.OnClickListener g_listener,
                            View.OnClickListener o_listener, String status_title, String status_desc, int resId) {
        // Each button is hidden first and shown only as its flag says, so a reload after paying,
        // cancelling or evaluating drops the old ones.
        order_status_tv.setText(status_title);
        order_status_desc_tv.setText(status_desc);
        order_status_iv.setImageResource(resId);
        GONE(order_gray_bt, real_thing_bt, order_orange_bt);

        // Each button's title and listener are set only when it is shown; a hidden button keeps
        // those from an earlier load.
        if (gray_visible) {
            order_gray_bt.setText(gray_title);
            order_gray_bt.setOnClickListener(g_listener);
            VISIBLE(order_gray_bt);
        }

        // The real-thing button needs both a non-zero is_have_tool and the caller's flag. Type
        // "goods" opens the logistics screen with the order id, and any other type opens the
        // teaching-aid screen at position 1.
        if (orderDetailModel.getOrder_info().getIs_have_tool() != 0) {
            if (real_thing_visible) {
                if ("goods".equals(orderDetailModel.getOrder_info().getType())) {
                    real_thing_bt.setText("查看物流");
                    real_thing_bt.setOnClickListener(v -> ARouter.getInstance()
                            .build("/mine/view_logistics")
                            .withSerializable("id", orderDetailModel.getOrder_info().getId())
                            .navigation());
                } else {
                    real_thing_bt.setText("查看教具");
                    real_thing_bt.setOnClickListener(v -> ARouter.getInstance()
                            .build("/mine/teaching_aid")
                            .withInt("position", 1)
                            .navigation());
                }
                VISIBLE(real_thing_bt);
            }
        }

        if (orange_visible) {
            order_orange_bt.setText(orange_title);
            order_orange_bt.setOnClickListener(o_listener);
            VISIBLE(order_orange_bt);
        }
    }


    /**
     * 是否显示收货地址
     *
     * @param visibility visible
     */
    private void isShowAddr(int visibility) {
        // The address block and the delivery-method title and value are always shown or hidden
        // together.
        addr_layout.setVisibility(visibility);
        delivery_method_title.setVisibility(visibility);
        delivery_method_tv.setVisibility(visibility);
    }

    private void showDelOrderDialog(String order_id, String status) {
        // "recover" labels the dialog as a delete and any other status as a cancel; the negative
        // button only closes the dialog.
        String name = "recover".equals(status) ? "删除" : "取消";
        new AlertDialog.Builder(context)
                .setTitle("确定要" + name + "订单吗")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The request is sent only after the user confirms.
                    cancelOrder(order_id, status);
                    dialog.dismiss();
                })
                .create()
                .show();
    }
}
