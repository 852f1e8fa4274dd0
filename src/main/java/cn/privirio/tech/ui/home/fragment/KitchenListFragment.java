/*
 * Shows a paged list of kitchen entries that a presenter loads using the type, key and media_types
 * arguments. When media_types is "vedio" the list is a two-column staggered grid of video cards;
 * otherwise it is a single-column list. initView reads the arguments and builds the adapter and
 * layout. initListener wires refresh, retry, load-more and item clicks, and each of these ends in
 * initLazyLodeData asking the presenter for data. The presenter answers through
 * getKitchenListDataSuccess, showError or finishRefresh. Its item count is reset before a refresh
 * or retry and advanced only after full pages, so that order of calls matters.
 */
package cn.privirio.tech.ui.home.fragment;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.home.KitchenAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.Kitchen;
import cn.privirio.tech.entry.KitchenList;
import cn.privirio.tech.presenter.home.KitchenListPresenter;
import cn.privirio.tech.presenter.home.contract.IKitchenListContract;
import cn.privirio.tech.ui.base.BaseFragment;
import cn.privirio.tech.ui.home.KitchenDetailActivity;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.SpaceItemDecoration;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import org.jetbrains.annotations.NotNull;

@Layout(R.layout.fragment_kitchen_list)
public class KitchenListFragment extends BaseFragment<KitchenListPresenter> implements IKitchenListContract.View {

    @BindView(R.id.parent_layout)
    View parent_layout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.layout_search)
    View layout_search;

    /**
     * Null until initView has run initStaggered or initLinear; initListener and every data
     * callback below dereference it.
     */
    private KitchenAdapter adapter;

    /**
     * Read from the arguments in initView; type, key and media_types go unchanged into every
     * presenter request, and from only controls the search bar.
     */
    private String type;
    private String key;
    private String media_types;
    private String from;

    @Override
    protected void initView() {
        // The fragment must be created with an arguments bundle; a missing key only leaves its
        // field null.
        type = getArguments().getString("type");
        key = getArguments().getString("key");
        media_types = getArguments().getString("media_types");
        from = getArguments().getString("from");

        // The search bar is shown only when from equals "tabMain"; otherwise it keeps the layout's
        // own visibility.
        if (!isEmpty(from) && "tabMain".equals(from)) {
            VISIBLE(layout_search);
        }

        // Media type "vedio" picks the two-column video grid; any other value, including null,
        // picks the plain list.
        if ("vedio".equals(media_types)) {
            initStaggered();
        } else {
            initLinear();
        }
        // Both init helpers create the adapter, so it can only be attached after one of them has
        // run.
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {
            // The count is reset before reloading so the presenter starts over; the load-more path
            // below calls the same method without a reset.
            mPresenter.resetCount();
            initLazyLodeData();
        });

        swipe_refresh_layout.setOnRefreshListener(() -> {
            mPresenter.resetCount();
            initLazyLodeData();
        });

        // Load-more reuses initLazyLodeData without resetting the count, so it continues after the
        // items already counted.
        adapter.setOnLoadMoreListener(this::initLazyLodeData, recycler_view);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Kitchen kitchen = (Kitchen) adapter.getData().get(position);
            // Video entries open the vertical video screen through ARouter with type "cook_video"
            // and return before the detail transition below.
            if ("vedio".equals(kitchen.getType())) {
                ARouter.getInstance()
                        .build("/school/vertical_video")
                        .withString("id", kitchen.getId())
                        .withString("type", "cook_video")
                        .navigation();
                return;
            }


            // 共享元素动画效果
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this.getActivity(),
                    view.findViewById(R.id.item_img),//要实现共享元素动画的View
                    getResources().getString(R.string.app_name));//共享元素的组名，两个Activity的组名必须一样
            //创建一个Intent对象
            Intent intent = new Intent(context, KitchenDetailActivity.class);
            // The detail screen receives only the entry id.
            intent.putExtra("id", kitchen.getId());
            //调用startActivity方法启动Activity
            startActivity(intent, compat.toBundle());
        });
    }

    @Override
    public void initLazyLodeData() {
        // Refresh, retry and load-more all end here; which page is requested depends only on the
        // presenter's count state.
        mPresenter.getKitchenListData(type, key, media_types);
    }

    @Override
    public void showError() {
        // On failure the spinner is stopped and, while paging is enabled, the footer shows a
        // load-more failure that the user can tap to retry.
        finishRefresh();
        if (adapter.isLoadMoreEnable()) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void finishRefresh() {
        if (swipe_refresh_layout.isRefreshing()) {
            // Inside this branch isRefreshing is true, so this always sets refreshing to false.
            swipe_refresh_layout.setRefreshing(!swipe_refresh_layout.isRefreshing());
        }
    }

    @Override
    public void getKitchenListDataSuccess(@NotNull Object data) {
        // The untyped response is serialised back to JSON and parsed as KitchenList, giving typed
        // entries whatever object shape the presenter delivered.
        KitchenList listModel = new Gson().fromJson(new Gson().toJson(data), KitchenList.class);

        if ("vedio".equals(media_types)) {
            // The video grid gets 5 dp side padding and 8 dp top padding; the empty branch below
            // clears it so the empty view is not inset.
            recycler_view.setPadding(CommonUtil.dpToPx(context, 5.0F), CommonUtil.dpToPx(context, 8.0F),
                    CommonUtil.dpToPx(context, 5.0F), 0);
        }

        //第一页为空时显示空布局；不足20条时结束加载更多
        if (mPresenter.isFirstPage()
                && (listModel.getList() == null || listModel.getList().size() < 1)) {
            recycler_view.setPadding(0, 0, 0, 0);
            adapter.setEmptyView(R.layout.view_status_empty, recycler_view);
        } else if (mPresenter.isFirstPage() && listModel.getList().size() < 20) {
            adapter.setNewData(listModel.getList());
            adapter.loadMoreEnd();
        } else if (mPresenter.isFirstPage() && listModel.getList().size() >= 20) {
            adapter.setNewData(listModel.getList());
            // Only full pages advance the count, so the next load-more starts after these items.
            mPresenter.setCurrentCount(mPresenter.getCurrentCount() + listModel.getList().size());
            adapter.loadMoreComplete();
        } else if (!mPresenter.isFirstPage() && listModel.getList() == null) {
            adapter.loadMoreEnd();
        } else if (!mPresenter.isFirstPage() && listModel.getList().size() >= 20) {
            adapter.addData(listModel.getList());
            mPresenter.setCurrentCount(mPresenter.getCurrentCount() + listModel.getList().size());
            adapter.loadMoreComplete();
        } else if (!mPresenter.isFirstPage() && listModel.getList().size() < 20) {
            adapter.addData(listModel.getList());
            adapter.loadMoreEnd();
        }
    }

    private void initStaggered() {
        adapter = new KitchenAdapter(R.layout.item_kitchen_video, null, false, true);

        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // 防止布局跳跃
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recycler_view.setLayoutManager(layoutManager);

        // Grid mode puts the ac_background colour behind the cards; initLinear sets white instead.
        parent_layout.setBackgroundColor(getActivity().getResources().getColor(R.color.ac_background));
        //设置item之间的间隔
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(CommonUtil.dpToPx(context, 5.0F),
                true,
                false);
        recycler_view.addItemDecoration(spaceItemDecoration);

        // 页面不刷新
        ((DefaultItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);
        // Together with the two lines above, a zero change duration makes item updates redraw in
        // place without the cross-fade that would flash images.
        recycler_view.getItemAnimator().setChangeDuration(0);
        // StaggeredGridLayoutManager解决RecyclerView滚动时选择器闪现问题
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Because gap handling is off, span assignments are invalidated on every scroll so
                // the next layout can reassign items to columns.
                layoutManager.invalidateSpanAssignments();
            }
        });

    }

    private void initLinear() {
        adapter = new KitchenAdapter(R.layout.item_kitchen, null, false, false);
        // A single-column vertical list with the plain item layout and no item decoration.
        recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        parent_layout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
    }

    /**
     * Opens the search screen; the button is only visible when from is "tabMain".
     */
    @OnClick(R.id.layout_search)
    void searchClick() {
        ARouter.getInstance()
                .build("/home/search")
                .navigation();
    }
}
