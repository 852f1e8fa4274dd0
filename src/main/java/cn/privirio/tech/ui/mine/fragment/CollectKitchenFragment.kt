/*
 * Shows a paged list of the user's collected items of one kind: recipes in a vertical list, or
 * video tutorials in a two-column staggered grid, chosen from the "type" argument. initView builds
 * the matching layout and the lateinit adapter, so it has to run before initListener, which wires
 * that adapter. Retry, pull-to-refresh and load-more all go through initLazyLodeData to the
 * presenter. The presenter answers in getCollectSuccess, which replaces or appends rows and
 * decides whether more pages exist. Item taps open a video page or a recipe detail screen, and
 * checkbox toggles ask the presenter to add or cancel a collection.
 */
package cn.privirio.tech.ui.mine.fragment

import android.content.Intent
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.CollectKitchenAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.CollectBean
import cn.privirio.tech.entry.CollectData
import cn.privirio.tech.presenter.mine.CollectPresenter
import cn.privirio.tech.presenter.mine.contract.ICollectContract
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.ui.home.KitchenDetailActivity
import cn.privirio.tech.util.CommonUtil
import cn.privirio.tech.util.SpaceItemDecoration

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_kitchen.view.*

@Layout(R.layout.fragment_kitchen)
class CollectKitchenFragment :BaseFragment<CollectPresenter>(),ICollectContract.View{

    /**
     * 收藏类型（cook-->食谱、cook_video-->视频教程）
     */
    private var type: String = "cook"

    // Assigned only in initLinear or initStaggered, so any use before initView throws because it
    // is lateinit.
    private lateinit var adapter: CollectKitchenAdapter

    override fun initView() {
        // Both !! make the fragment throw if it was created without arguments or without a "type"
        // string; CollectKitchenTabFragment supplies "cook" or "cook_video".
        type = arguments!!.getString("type")!!

        // Only the exact value "cook_video" gets the grid; every other value, including "cook",
        // gets the linear list.
        if ("cook_video" == type) {
            initStaggered()
        } else {
            initLinear()
        }
        requireView().recycler_view.adapter = adapter

    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                initLazyLodeData()
            }
        })
        // Refresh calls resetCount before reloading, unlike retry and load-more, which keep the
        // presenter's current paging position.
        requireView().swipe_refresh_layout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                //重置count
                mPresenter.resetCount()
                initLazyLodeData()
            }
        })
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                initLazyLodeData()
            }
        }, requireView().recycler_view)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The cast assumes the adapter holds only CollectBean rows.
                val bean = adapter.data[position] as CollectBean

                // A media_type of "vedio" goes to the vertical video route with type "cook_video";
                // anything else opens KitchenDetailActivity.
                if ("vedio" == bean.media_type) {

                    ARouter.getInstance().build("/school/vertical_video")
                        .withString("id", bean.target_id).withString("type", "cook_video").navigation()

                } else {
                    val activity = activity!!
                    // The clicked row's item_img is the shared element, and the app_name string is
                    // its transition name, so the detail screen must use the same name for the
                    // image to animate across.
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        view.findViewById<View>(R.id.item_img), this@CollectKitchenFragment.getResources().getString(R.string.app_name))
                    val intent = Intent(this@CollectKitchenFragment.context, KitchenDetailActivity::class.java)
                    intent.putExtra("id", bean.target_id)
                    startActivity(intent, options.toBundle())
                }
            }
        })
        adapter.setOnCheckedChangeListener(object : CollectKitchenAdapter.OnCheckedChangeListener {
            override fun onCheckedChanged(view: View, isChecked: Boolean, item: CollectBean) {

                /*
                取消/添加 收藏
                 */
                if (!isChecked) {//取消收藏
                    // The item's own type is sent, not this fragment's type field.
                    mPresenter.getCancelCollectData(item.target_id, item.type)
                } else {//添加收藏
                    mPresenter.getAddCollectData(item.target_id, item.type)
                }
            }
        })
    }

    /**
     * 初始化食谱类型的recyclerView
     */
    private fun initLinear() {
        // Recipe rows use item_kitchen, start with no data and sit on a white background.
        adapter = CollectKitchenAdapter(R.layout.item_kitchen, null, true, false)
        requireView().recycler_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().parent_layout.setBackgroundColor(activity!!.getResources().getColor(R.color.white))
    }

    /**
     * 初始化微视频类型的recyclerView
     */
    private fun initStaggered() {
        adapter = CollectKitchenAdapter(R.layout.item_kitchen_video, null, true, true)
        // Two columns, scrolling vertically.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        //不自动处理item之间的间隙
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

        requireView().recycler_view.layoutManager = layoutManager

        val activity = activity!!

        requireView().parent_layout.setBackgroundColor(activity.resources.getColor(R.color.ac_background))

        // Adds 5dp of spacing between grid cells.
        requireView().recycler_view.addItemDecoration(SpaceItemDecoration(CommonUtil.dpToPx(context, 5f), true, false))

        (requireView().recycler_view.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        (requireView().recycler_view.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // With the two lines above, this turns off change animations so rows update in place
        // without a cross-fade.
        requireView().recycler_view.getItemAnimator()!!.setChangeDuration(0)

        requireView().recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Because gap handling is off, spans are re-assigned on every scroll so the
                // columns keep a consistent layout.
                layoutManager.invalidateSpanAssignments()
            }
        })
    }

    // Every load uses the type read in initView.
    override fun initLazyLodeData() {
        //获取数据
        mPresenter.getCollectData(type)
    }

    override fun getCollectSuccess(response: Any) {
        val gson = Gson()
        // Serialising the untyped response and parsing it again turns it into a CollectData.
        val bean = gson.fromJson<CollectData>(gson.toJson(response), CollectData::class.java)
        if ("cook_video" == type) {
            // The grid gets 5dp side padding and 8dp top padding. The empty case below sets this
            // back to zero.
            requireView().recycler_view.setPadding(CommonUtil.dpToPx(context, 5f), CommonUtil.dpToPx(context, 8f), CommonUtil.dpToPx(context, 5f), 0)
        }

        // An empty or null first page clears the rows, shows the empty view and stops here.
        if (mPresenter.isFirstPage) {
            //判空
            if (bean.list == null || bean.list.isEmpty()) {
                requireView().recycler_view.setPadding(0, 0, 0, 0)
                adapter.setNewData(null)
                adapter.setEmptyView(R.layout.view_status_empty, requireView().recycler_view)
                return
            }
        }

        // A full page holds 20 rows. For example, a first page of 12 sets the data and ends
        // load-more. A first page of 20 sets the data, adds 20 to currentCount and keeps load-more
        // open. A later page of 7 is appended and ends load-more. currentCount grows only when a
        // full page of 20 arrives.
        if (mPresenter.isFirstPage && bean.list.size < 20) {
            adapter.setNewData(bean.list)
            adapter.loadMoreEnd()
        } else if (mPresenter.isFirstPage && bean.list.size >= 20) {
            adapter.setNewData(bean.list)
            mPresenter.currentCount += bean.list.size
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage && bean.list == null) {
            adapter.loadMoreEnd()
        } else if (!mPresenter.isFirstPage && bean.list.size >= 20) {
            adapter.addData(bean.list)
            mPresenter.currentCount += bean.list.size
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage && bean.list.size < 20) {
            adapter.addData(bean.list)
            adapter.loadMoreEnd()
        }
    }

    override fun getCancelCollectSuccess() {
        T("取消收藏")
    }

    override fun getAddCollectSuccess() {
        T("收藏成功")
    }

    // Stops the refresh spinner, and marks load-more as failed only when load-more is enabled.
    override fun showError() {
        finishRefresh()
        if (adapter.isLoadMoreEnable) {
            adapter.loadMoreFail()
        }
    }

    // Clears the refresh indicator only if it is showing.
    override fun finishRefresh() {
        if (requireView().swipe_refresh_layout.isRefreshing) {
            requireView().swipe_refresh_layout.isRefreshing = !requireView().swipe_refresh_layout.isRefreshing
        }
    }
}
