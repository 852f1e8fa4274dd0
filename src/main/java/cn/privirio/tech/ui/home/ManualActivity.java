/*
 * Shows a paged two-column staggered grid of ManualModel items. A tap opens the vertical video
 * screen in "tik" mode. The presenter holds the paging count: swipe-to-refresh and retry reset it
 * and reload, load-more fetches the next page, and getDataSucc advances the count and switches the
 * adapter's load-more state. initView creates the adapter and initListener attaches listeners to
 * it, so initView has to run first.
 */
package cn.privirio.tech.ui.home;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.home.ManualAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.ManualModel;
import cn.privirio.tech.presenter.home.ManualPresenter;
import cn.privirio.tech.presenter.home.contract.IManualContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.SpaceItemDecoration;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Layout(R.layout.activity_manual)
@Route(path = "/home/manual")
public class ManualActivity extends BaseActivity<ManualPresenter> implements IManualContract.View {


    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private ManualAdapter adapter;

    @Override
    protected void initView() {
        // initStaggered must come before setAdapter, because it is what creates the adapter.
        ToolbarUtil.getInstance(mToolbar, this).setTitle("益智手工").build();
        initStaggered();
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {
            // Resetting the count makes the next getData call fetch the first page again, so
            // getDataSucc takes a first-page branch and replaces the list.
            mPresenter.resetCount();
            initData();
        });
        swipe_refresh_layout.setOnRefreshListener(() -> {
            mPresenter.resetCount();
            initData();
        });
        // Load-more calls initData without resetting, so the presenter's current count decides
        // which page comes next.
        adapter.setOnLoadMoreListener(this::initData, recycler_view);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is taken from the adapter's data at the tapped position, and its id is
            // passed to the video screen.
            ManualModel.ListBean bean = (ManualModel.ListBean) adapter.getData().get(position);
            ARouter.getInstance()
                    .build("/school/vertical_video")
                    .withString("id", bean.getId())
                    .withString("type", "tik")
                    .navigation();
        });
    }

    @Override
    protected void initData() {
        mPresenter.getData();
    }

    @Override
    public void showError() {
        finishRefresh();
        // loadMoreFail is called only while load-more is enabled.
        if (adapter.isLoadMoreEnable()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void finishRefresh() {
        // setRefreshing is given the negation of true, so it always stops the spinner and is
        // skipped when no refresh is running.
        if (swipe_refresh_layout.isRefreshing())
            swipe_refresh_layout.setRefreshing(!swipe_refresh_layout.isRefreshing());
    }

    private void initStaggered() {

        // The adapter starts with no data and gets its list from getDataSucc.
        adapter = new ManualAdapter(R.layout.item_kitchen_video, null, false);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 解决item换位问题
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.addItemDecoration(new SpaceItemDecoration(CommonUtil.dpToPx(context, 5), true, false));
        ((DefaultItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler_view.getItemAnimator().setChangeDuration(0);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Span assignments are recomputed on each scroll, so column placement keeps up
                // with items whose sizes change after binding.
                layoutManager.invalidateSpanAssignments();
            }
        });
    }

    @Override
    public void getDataSucc(ManualModel listBean) {
        // Pages are treated as full at 20 items. For example, a first page of 20 replaces the
        // data, adds 20 to the count and leaves load-more on; a first page of 7 shows 7 items and
        // ends load-more; an empty first page shows the empty view with zero padding.
        if (mPresenter.isFirstPage() && (listBean.getList() == null || listBean.getList().size() < 1)) {
            recycler_view.setPadding(0, 0, 0, 0);
            adapter.setEmptyView(R.layout.view_status_empty, recycler_view);
        } else if (mPresenter.isFirstPage() && listBean.getList().size() < 20) {
            adapter.setNewData(listBean.getList());
            adapter.loadMoreEnd();
        } else if (mPresenter.isFirstPage() && listBean.getList().size() >= 20) {
            adapter.setNewData(listBean.getList());
            mPresenter.setCurrentCount(mPresenter.getCurrentCount() + listBean.getList().size());
            adapter.loadMoreComplete();
        } else if (!mPresenter.isFirstPage() && listBean.getList() == null) {
            adapter.loadMoreEnd();
        } else if (!mPresenter.isFirstPage() && listBean.getList().size() >= 20) {
            adapter.addData(listBean.getList());
            mPresenter.setCurrentCount(mPresenter.getCurrentCount() + listBean.getList().size());
            adapter.loadMoreComplete();
        } else if (!mPresenter.isFirstPage() && listBean.getList().size() < 20) {
            adapter.addData(listBean.getList());
            adapter.loadMoreEnd();
        }
    }


}
