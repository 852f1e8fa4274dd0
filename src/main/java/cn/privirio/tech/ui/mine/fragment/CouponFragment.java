/*
 * Shows a paged list of coupons, filtered by a status argument. initView points the list and
 * adapter at the shared mData list. initLazyLodeData, the load-more listener and the retry button
 * all call getData. The presenter answers through getCouponListSucc, which appends the page and
 * tells the list whether more pages can follow.
 */
package cn.privirio.tech.ui.mine.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.mine.CouponAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.CouponsModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.mine.CouponPresenter;
import cn.privirio.tech.presenter.mine.contract.ICouponContract;
import cn.privirio.tech.ui.base.BaseFragment;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.SpaceItemDecoration;
import cn.privirio.tech.widget.LoadMoreRecyclerView;
import cn.privirio.tech.widget.statelayout.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

@Layout(R.layout.fragment_coupon)
public class CouponFragment extends BaseFragment<CouponPresenter> implements ICouponContract.View {

    @BindView(R.id.recycler_view)
    LoadMoreRecyclerView recycler_view;
    private CouponAdapter adapter;
    private List<CouponsModel.ListBean> mData = new ArrayList<>();
    private String status;

    /**
     * Starts true, so auto load-more is on at first; a page shorter than 20 sets it false, and
     * nothing in this class sets it back.
     */
    private boolean isCanLoadMore = true; // 是否允许上拉加载

    @Override
    protected void initView() {
        // Requires arguments holding "status"; the value "none" later means no status filter is
        // sent with the request.
        status = getArguments().getString("status");
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.addItemDecoration(new SpaceItemDecoration(CommonUtil.dpToPx(context, 12)));
        // The adapter is built over mData itself, so appending to mData and then notifying the
        // list shows new rows without a new adapter.
        adapter = new CouponAdapter(context, R.layout.item_dialog_coupon, mData);
        recycler_view.setAutoLoadMoreEnable(isCanLoadMore);
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> getData());
        recycler_view.setLoadMoreListener(this::getData);
    }

    @Override
    public void initLazyLodeData() {
        getData();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void getCouponListSucc(CouponsModel model) {
        // Fewer than 20 items marks the last page: 7 items turn load-more off, while exactly 20
        // leave it as it was.
        if (model.getList().size() < 20) {
            isCanLoadMore = false;
        }
        adapter.setStatus(model.getStatus_list());
        mData.addAll(model.getList());
        // mData is never cleared here, so this is empty only when no page so far has returned any
        // coupon.
        if (mData.isEmpty()) {
            mStatusView.showEmpty(R.layout.view_empty_coupon, MultipleStatusView.DEFAULT_LAYOUT_PARAMS);
        } else {
            recycler_view.notifyMoreFinish(isCanLoadMore);
        }
    }

    private void getData() {
        Params params = new Params();
        if (!"none".equals(status)) {
            params.append("status", status);
        }
        mPresenter.getCouponList(params);
    }

    @Override
    public void showError() {
        // Passes true so load-more stays enabled after a failed request, letting a later scroll
        // ask for the same page again.
        recycler_view.notifyMoreFinish(true);
    }
}
