/*
 * Shows a paged list of orders for one status type, with pull-to-refresh, cancel or delete,
 * payment and evaluation. Every fetch goes through getOrderData to the presenter, which tracks the
 * page. refreshData resets that count first, so getOrdersSuccess sees the first page and replaces
 * mData instead of appending to it. Payment runs in steps: an adapter callback opens the pay
 * dialog, payOrder stores pay_type and asks the presenter, payResult hands the reply and that
 * stored pay_type to toJpay, and paySucc reloads. RxBus refresh events, retry, cancel and
 * successful payment all reload from the first page.
 */
package cn.privirio.tech.ui.mine.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.mine.OrderItemTypeSupport;
import cn.privirio.tech.adapter.mine.OrderListAdapter;
import cn.privirio.tech.adapter.recycler.OnItemClickListener;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.common.DialogManager;
import cn.privirio.tech.entry.OrderGoodsModel;
import cn.privirio.tech.entry.OrderInfoModel;
import cn.privirio.tech.entry.OrderListModel;
import cn.privirio.tech.entry.OrderPayModel;
import cn.privirio.tech.entry.SettingBean;
import cn.privirio.tech.entry.StatusModel;
import cn.privirio.tech.entry.WXPayModel;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.mine.OrderListPresenter;
import cn.privirio.tech.presenter.mine.contract.IOrderListContract;
import cn.privirio.tech.ui.base.BaseFragment;
import cn.privirio.tech.util.CustomizeLinearLayoutManager;
import cn.privirio.tech.util.OrderDataHelper;
import cn.privirio.tech.util.rx.RxBus;
import cn.privirio.tech.widget.LoadMoreRecyclerView;
import cn.privirio.tech.widget.statelayout.MultipleStatusView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.fragment_order_list)
public class OrderListFragment extends BaseFragment<OrderListPresenter> implements IOrderListContract.View {

    @BindView(R.id.recycler_view)
    LoadMoreRecyclerView recycler_view;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    private OrderListAdapter adapter;
    /**
     * Holds mixed row objects built by OrderDataHelper; the click handler expects each to be an
     * OrderInfoModel, an OrderPayModel or an OrderGoodsModel.
     */
    private List<Object> mData = new ArrayList<>();
    private String type;                                    // 状态
    /**
     * Set in payOrder and read in payResult, so the method picked in the dialog is still known
     * when the presenter's reply reaches toJpay.
     */
    private String pay_type;                                // 支付方式
    private boolean isCanLoadMore = true; // 是否允许上拉加载

    @Override
    protected void initView() {
        // Requires arguments holding "type"; it is sent unchanged as the "status" parameter on
        // every fetch.
        type = getArguments().getString("type");
        recycler_view.setLayoutManager(new CustomizeLinearLayoutManager(context));
        recycler_view.setAutoLoadMoreEnable(isCanLoadMore);
        initAdapter();
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> refreshData());
        swipe_refresh_layout.setOnRefreshListener(this::refreshData);
        recycler_view.setLoadMoreListener(this::getOrderData);
        // Any Integer posted on RxBus that equals Constant.REFRESH reloads the list from the first
        // page; other Integer values are ignored.
        addSubscribe(RxBus.getInstance()
                .toObservable(Integer.class)
                .subscribe((Integer integer) -> {
                    if (integer.equals(Constant.REFRESH)) {
                        refreshData();
                    }
                }));
    }

    @Override
    public void initLazyLodeData() {
        getOrderData();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void getOrdersSuccess(List<OrderListModel.ListBean> listBeans, List<StatusModel> statusList) {
        // Stops the pull-to-refresh spinner when this response answers a swipe; load-more
        // responses leave it untouched.
        if (swipe_refresh_layout.isRefreshing()) {
            swipe_refresh_layout.setRefreshing(false);
        }
        // A response with fewer than 20 orders is treated as the last page and turns auto
        // load-more off. A full page turns it back on.
        isCanLoadMore = listBeans.size() >= 20;
        // The presenter decides paging; after resetCount in refreshData this is true, so old rows
        // are dropped rather than duplicated.
        if (mPresenter.isFirstPage()) {
            mData.clear();
        }
        mData.addAll(OrderDataHelper.getDataAfterHandle(listBeans, statusList));
        // Shows the empty order view only when the whole list is empty, including all earlier
        // pages that were kept.
        if (mData.isEmpty()) {
            mStatusView.showEmpty(R.layout.view_empty_order, MultipleStatusView.DEFAULT_LAYOUT_PARAMS);
        } else {
            recycler_view.notifyMoreFinish(isCanLoadMore);
        }
    }

    private void getOrderData() {
        Params params = new Params();
        params.append("status", type);
        mPresenter.getOrders(params);
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderId, String status) {
        Params params = new Params();
        // Cancel and delete share this request and differ only by status; "recover" is the value
        // that gets delete wording in showDelOrderDialog.
        params.append("order_id", orderId).append("status", status);
        mPresenter.cancel(params);
    }

    /**
     * 订单支付
     */
    private void payOrder(String orderId, String amount, String pay_type) {
        // Stored before the request is sent, so payResult can pass the same method on to toJpay.
        this.pay_type = pay_type;
        Params params = new Params();
        params.append("order_id", orderId)
                .append("amount", amount)
                .append("type", pay_type);
        mPresenter.pay(params);
    }

    @Override
    public void payResult(WXPayModel model) {
        mPresenter.toJpay(model, pay_type, getActivity());
    }

    @Override
    public void cancelResult() {
        refreshData();
    }

    @Override
    public void paySucc() {
        refreshData();
    }

    @Override
    public void payFail() {

    }

    @Override
    public void payCancel() {

    }

    @Override
    public void showError() {

    }

    private void showDialog(String orderId, String amount) {
        DialogManager dialogManager = new DialogManager(context);
        // Tapping an item makes the choice exclusive: every SettingBean is unchecked, then the
        // tapped one is checked, and the list is redrawn.
        dialogManager.showPay(new ArrayList<>(), (adapter, view, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ((SettingBean) adapter.getData().get(i)).setChecked(false);
            }
            ((SettingBean) adapter.getData().get(position)).setChecked(true);
            adapter.notifyDataSetChanged();
        }, type -> {
            switch (type) {
                case "weChat":
                    payOrder(orderId, amount, "wx_pay");
                    break;
                case "aliPay":
                    payOrder(orderId, amount, "ali_pay");
                    break;
            }
        }, null);
    }

    private void initAdapter() {
        adapter = new OrderListAdapter(context, mData, new OrderItemTypeSupport(), new OrderListAdapter.ICallback() {
            @Override
            public void pay(String pay, String order_id) {
                // The adapter passes the amount first, so the arguments are swapped here into
                // showDialog's order of order id, then amount.
                showDialog(order_id, pay);
            }

            @Override
            public void cancel(String status, String order_id) {
                showDelOrderDialog(order_id, status);
            }

            @Override
            public void evaluation(String the_only_id, String type) {
                ARouter.getInstance().build("/mine/evaluation")
                        .withString("id", the_only_id)
                        .withString("type", type)
                        .navigation();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                String orderId;
                // Reads the order id from whichever row type was tapped; any other object falls
                // into the last branch and fails its OrderGoodsModel cast with a
                // ClassCastException.
                if (o instanceof OrderInfoModel) {
                    orderId = ((OrderInfoModel) o).getOrder_no();
                } else if (o instanceof OrderPayModel) {
                    orderId = ((OrderPayModel) o).getId();
                } else {
                    orderId = ((OrderGoodsModel) o).getId();
                }
                ARouter.getInstance().build("/mine/order_detail").withString("order_id", orderId).navigation();
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // Resetting the presenter's count before the fetch makes the reply count as the first
        // page, which clears the old rows.
        mPresenter.resetCount();
        getOrderData();
    }

    /**
     * 显示提示框
     */
    private void showDelOrderDialog(String orderId, String type) {
        // "recover" gives the delete wording and any other type gives the cancel wording; the same
        // type is then sent as the cancel request's status.
        String title = "recover".equals(type) ? "删除" : "取消";
        new AlertDialog.Builder(context)
                .setTitle("确定要" + title + "订单吗")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The request is sent only from the confirm button; the negative button just
                    // closes the dialog.
                    cancelOrder(orderId, type);
                    dialog.dismiss();
                })
                .create()
                .show();
    }
}
