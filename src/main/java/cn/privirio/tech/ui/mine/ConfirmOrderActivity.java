/*
 * Shows an order confirmation screen for goods passed in as JSON. It totals their price, lets the
 * user pick a delivery address and coupons, submits the order and then takes payment. initView
 * fills data, which initData and every amount helper read, so it has to run first. Address and
 * coupon state arrives through presenter callbacks or RxBus events and is held in addressBean,
 * couponIds and coupon_amount, which submitOrder and pay then read. Once the presenter returns an
 * order id, a pay-type dialog leads to pay, and the pay callbacks open a result or order detail
 * page and close this screen.
 */
package cn.privirio.tech.ui.mine;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.mine.ConfirmOrderAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.common.DialogManager;
import cn.privirio.tech.entry.AddressBean;
import cn.privirio.tech.entry.CouponListModel;
import cn.privirio.tech.entry.SettingBean;
import cn.privirio.tech.entry.ShopCarModel;
import cn.privirio.tech.entry.WXPayModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.mine.ConfirmOrderPresenter;
import cn.privirio.tech.presenter.mine.contract.IConfirmOrderContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.ui.school.CoreCourseChoiceActivity;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.UtilActivity;
import cn.privirio.tech.util.rx.RxBus;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.activity_confirm_order)
@Route(path = "/mine/confirm_detail")
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderPresenter> implements IConfirmOrderContract.View {


    /**
     * JSON array of ShopCarModel.GoodsListBean items, decoded once in initView into data.
     */
    @Autowired(name = "goods")
    String goods;
    @Autowired(name = "type")
    String type;
    @Autowired(name = "birth")
    String birth;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.sel_address_layout)
    View sel_address_layout;
    @BindView(R.id.address_layout)
    View address_layout;
    @BindView(R.id.goods_amount_tv)
    TextView goods_amount_tv;
    @BindView(R.id.order_amount_tv)
    TextView order_amount_tv;
    @BindView(R.id.foot_amount_tv)
    TextView foot_amount_tv;
    @BindView(R.id.order_nick_tv)
    TextView order_nick_tv;
    @BindView(R.id.order_phone_tv)
    TextView order_phone_tv;
    @BindView(R.id.order_addr_tv)
    TextView order_addr_tv;
    @BindView(R.id.buyer_msg_tv)
    EditText buyer_msg_tv;
    @BindView(R.id.coupon_num_tv)
    TextView coupon_num_tv;
    @BindView(R.id.coupon_tv)
    TextView coupon_tv;


    private AddressBean addressBean;
    /**
     * Added to the submitted order only when non-null.
     */
    @Autowired(name = "baby_id")
    String baby_id;

    /**
     * Server pay code, wx_pay or ali_pay, set from the dialog choice before pay runs and reused by
     * payResult.
     */
    private String pay_type;

    private DialogManager dialogManager;
    /**
     * Set by submitOrderSuccess and sent by pay and by every post-payment navigation.
     */
    private String order_id;


    private List<ShopCarModel.GoodsListBean> data;
    private CouponListModel couponListModel;
    /**
     * Ids of the selected coupons, rebuilt on each initCouPonUi and sent as a JSON array in
     * use_gifts.
     */
    private List<String> couponIds = new ArrayList<>();
    /**
     * When this is 1, the order needs a delivery address, and submitOrder stops without one.
     */
    @Autowired(name = "is_have_tool")
    int is_have_tool;
    /**
     * Sum of the selected coupons' amounts, subtracted from the goods total for pay_amount and the
     * shown totals.
     */
    private double coupon_amount;
    private Gson gson;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("确认订单").build();
        gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // GoodsListBean objects for each array entry.
        data = gson.fromJson(goods, new TypeToken<List<ShopCarModel.GoodsListBean>>() {
        }.getType());
        goods_amount_tv.setText(getString(R.string.currency_unit) + getGoodsAmount());
        dialogManager = new DialogManager(context);
        initGoodsRecycler();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {
        });
        // Any AddressBean posted on the bus replaces the current address and refreshes the address
        // views.
        addSubscribe(RxBus.getInstance().toObservable(AddressBean.class).subscribe(bean -> updateAddr(bean)));
        // The event object is ignored and couponListModel is reread, so selection changes only
        // count if made on that same instance.
        addSubscribe(RxBus.getInstance().toObservable(CouponListModel.class).subscribe(model -> initCouPonUi()));
    }

    @Override
    protected void initData() {
        // Clears every item's remark before the goods JSON goes out in the coupon request and
        // later in the order.
        for (ShopCarModel.GoodsListBean bean : data) {
            bean.setRemark("");
        }
        getAddrList();
        getCouponList();
    }
    /**
     * Sums amount times buy_num over all items with BigDecimal, then formats the result with
     * CommonUtil.d2. For example, items of 9.90 x 2 and 5.00 x 1 give 24.8 before formatting. An
     * empty list gives zero.
     */
    private String getGoodsAmount() {
        BigDecimal total_amount = new BigDecimal(0);
        for (int i = 0; i < data.size(); i++) {
            total_amount = total_amount.add(new BigDecimal(data.get(i).getAmount()).multiply(new BigDecimal(data.get(i).getBuy_num())));
        }
        return CommonUtil.d2(total_amount.doubleValue());
    }

    @Override
    public void getAddrListSucc(AddressBean bean) {
        // A null result leaves the address views and addressBean as they were.
        if (bean != null) {
            updateAddr(bean);
        }
    }

    @Override
    public void getCouponListSucc(CouponListModel couponListModel) {
        this.couponListModel = couponListModel;
        initCouPonUi();
    }

    @Override
    public void submitOrderSuccess(String order_id) {
        this.order_id = order_id;
        // The payment choice is offered only after the server has returned an order id.
        showPayTypeDialog();
    }

    @Override
    public void payResult(WXPayModel model) {
        // Hands the server's payment data to the presenter, together with the pay_type chosen in
        // the dialog.
        mPresenter.toJpay(model, pay_type, this);
    }

    @Override
    public void paySucc() {
        // The amount shown is the goods total minus coupon_amount. Any open
        // CoreCourseChoiceActivity is finished, and then this screen.
        ARouter.getInstance().build("/mine/pay_result")
                .withBoolean("is_succ", true)
                .withString("order_id", order_id)
                .withString("amount", CommonUtil.d2(Double.parseDouble(getGoodsAmount()) - coupon_amount))
                .navigation();
        UtilActivity.finishByActivity(CoreCourseChoiceActivity.class);
        finish();
    }

    @Override
    public void payFail() {
        ARouter.getInstance().build("/mine/pay_result")
                .withBoolean("is_succ", false)
                .withString("order_id", order_id)
                .withString("amount", CommonUtil.d2(Double.parseDouble(getGoodsAmount()) - coupon_amount))
                .navigation();
        UtilActivity.finishByActivity(CoreCourseChoiceActivity.class);
        finish();
    }

    @Override
    public void payCancel() {
        // A cancelled payment leaves the order unpaid, so the user lands on its detail page rather
        // than a result page.
        ARouter.getInstance().build("/mine/order_detail")
                .withString("order_id", order_id)
                .navigation();
        UtilActivity.finishByActivity(CoreCourseChoiceActivity.class);
        finish();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }

    private void getAddrList() {
        Params params = new Params();
        mPresenter.getAddrList(params);
    }

    private void getCouponList() {
        // Sends the goods JSON and the type. The answer comes back in getCouponListSucc.
        Params params = new Params().append("course_data", gson.toJson(data)).append("type",type);
        mPresenter.getCouponList(params);
    }

    /**
     * total_amount is the undiscounted sum and pay_amount is that sum minus coupon_amount. For
     * example, 24.80 with 5 in coupons gives 19.80. birthday, baby_id and area_id are added only
     * when present.
     */
    private void submitOrder() {
        // An address is required only when is_have_tool is 1, and other orders may go without one.
        if (is_have_tool == 1 && addressBean == null) {
            T("请选择地址");
            return;
        }
        Params params = new Params();
        params.append("course_data", gson.toJson(data)).append("total_amount", getGoodsAmount()).
                append("pay_amount", CommonUtil.d2(Double.parseDouble(getGoodsAmount()) - coupon_amount)).
                append("remark", getViewValue(buyer_msg_tv)).append("use_gifts", gson.toJson(couponIds));
        params.append("type",type);
        if(!isEmpty(birth)){
            params.append("birthday",birth);
        }
        if (baby_id != null) {
            params.append("baby_id", baby_id);
        }
        if (addressBean != null) {
            params.append("area_id", addressBean.getId());
        }
        mPresenter.submitOrder(params);
    }

    private void pay(String pay_type) {
        Params params = new Params();
        // The amount is recomputed here the same way as pay_amount in submitOrder, so both
        // requests carry the same figure.
        params.append("order_id", order_id).append("amount", CommonUtil.d2(Double.parseDouble(getGoodsAmount()) - coupon_amount)).
                append("type", pay_type);
        mPresenter.pay(params);
    }

    private void initGoodsRecycler() {
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        ConfirmOrderAdapter adapter = new ConfirmOrderAdapter(context, R.layout.item_order_list, data);
        recycler_view.setAdapter(adapter);
    }

    @SuppressLint("SetTextI18n")
    private void updateAddr(AddressBean addressBean) {
        // Stored so that submitOrder can send its id as area_id.
        this.addressBean = addressBean;
        GONE(sel_address_layout);
        VISIBLE(address_layout);
        order_nick_tv.setText(addressBean.getName());
        order_phone_tv.setText(addressBean.getMobile());
        order_addr_tv.setText(addressBean.getRegion_str() + addressBean.getArea_detail());
    }

    /**
     * Does nothing until getCouponListSucc has stored a model. The dialog also receives the goods
     * total.
     */
    private void showCouponDialog() {
        if (couponListModel == null) {
            return;
        }
        dialogManager.showChoiceCoupon(couponListModel, getGoodsAmount());
    }

    private void showPayTypeDialog() {
        // This item listener makes the list single-choice: it unchecks every SettingBean, checks
        // the tapped one and redraws.
        dialogManager.showPay(new ArrayList<>(), (adapter, view, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ((SettingBean) adapter.getData().get(i)).setChecked(false);
            }
            ((SettingBean) adapter.getData().get(position)).setChecked(true);
            adapter.notifyDataSetChanged();
        }, pay_type -> {
            // Maps dialog names to server codes. Any other name leaves this.pay_type unchanged, so
            // an earlier value, or null, is sent.
            switch (pay_type) {
                case "weChat":
                    this.pay_type = "wx_pay";
                    break;
                case "aliPay":
                    this.pay_type = "ali_pay";
                    break;
            }
            pay(this.pay_type);
        }, () -> {
            ARouter.getInstance().build("/mine/order_detail")
                    .withString("order_id", order_id)
                    .navigation();
            finish();
        });
    }

    /**
     * Recounts couponIds, the number of coupons and the discount from the selected use_list items,
     * then updates the coupon labels and both totals. For example, coupons of 3 and 5 selected on
     * a 24.80 order give a count of 2 and a total of 16.80. With none selected, coupon_amount
     * becomes 0 and the undiscounted sum is shown.
     */
    @SuppressLint("SetTextI18n")
    private void initCouPonUi() {
        // Cleared first so that repeated recounts do not add the same id twice.
        couponIds.clear();
        int total = 0;
        double amount = 0;
        for (int i = 0; i < couponListModel.getUse_list().size(); i++) {
            if (couponListModel.getUse_list().get(i).isSelected()) {
                couponIds.add(couponListModel.getUse_list().get(i).getId());
                total++;
                amount += Double.parseDouble(couponListModel.getUse_list().get(i).getAmount());
            }
        }
        coupon_amount = amount;
        if (total > 0) {
            coupon_num_tv.setText("已选" + total + "张");
            coupon_tv.setText("优惠￥" + CommonUtil.d2(amount));
            VISIBLE(coupon_num_tv);
            order_amount_tv.setText(Html.fromHtml("合计：<font color='#F25848'>￥" + CommonUtil.d2(Double.parseDouble(getGoodsAmount()) - amount) + "</font>"));
            foot_amount_tv.setText(CommonUtil.d2(Double.parseDouble(getGoodsAmount()) - amount));
        } else {
            coupon_tv.setText("暂无可用");
            GONE(coupon_num_tv);
            order_amount_tv.setText(Html.fromHtml("合计：<font color='#F25848'>￥" +
                    getGoodsAmount() + "</font>"));
            foot_amount_tv.setText(getGoodsAmount());
        }
    }

    @OnClick({R.id.address_layout, R.id.sel_address_layout})
    void selAddrClick() {
        // A chosen address comes back through the AddressBean subscription in initListener, if the
        // address screen posts one.
        ARouter.getInstance().build("/mine/address_select").withString("from", "order").navigation();
    }

    @OnClick({R.id.coupon_tv,R.id.order_orange_bt})
    void onViewClick(View v){
        // Both clickable views share this handler and are told apart by id.
        switch (v.getId()) {
            case R.id.coupon_tv:
                showCouponDialog();
                break;
            case R.id.order_orange_bt:
                submitOrder();
                break;
                default:
        }
    }
}
