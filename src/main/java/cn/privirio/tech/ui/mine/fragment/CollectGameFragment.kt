/*
 * Shows a paged list of collected items of kind "game" in a vertical RecyclerView, with the data
 * coming from CollectPresenter. Retry, pull-to-refresh and load-more all call initLazyLodeData.
 * Retry and pull-to-refresh call resetCount on the presenter first, and load-more does not.
 * getCollectSuccess turns the response into CollectData. It then replaces the list, appends to it,
 * shows the empty view or ends paging, based on the presenter's isFirstPage and whether the page
 * has 20 items. Tapping an item opens a route chosen by its media_type, and toggling an item's
 * check adds or cancels the collect.
 */
package cn.privirio.tech.ui.mine.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.CollectGameAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.CollectBean
import cn.privirio.tech.entry.CollectData
import cn.privirio.tech.presenter.mine.CollectPresenter
import cn.privirio.tech.presenter.mine.contract.ICollectContract
import cn.privirio.tech.ui.base.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_collect_game.*

@Layout(R.layout.fragment_collect_game)
class CollectGameFragment : BaseFragment<CollectPresenter>(), ICollectContract.View {


    // Built lazily, so the first access in initView creates it before the listeners in
    // initListener are attached.
    val adapter: CollectGameAdapter by lazy { CollectGameAdapter(R.layout.item_collect_game, null, true) }


    override fun initView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {
            mPresenter.resetCount()
            initLazyLodeData()
        }
        swipe_refresh_layout.setOnRefreshListener {
            mPresenter.resetCount()
            initLazyLodeData()
        }
        // No reset happens here, so the request carries on from the currentCount that
        // getCollectSuccess has advanced.
        adapter.setOnLoadMoreListener({ initLazyLodeData() }, recycler_view)
        adapter.setOnItemClickListener { _, _, position ->
            val collectBean = adapter.data[position] as CollectBean
            // The item's target_id is passed as section_id, and a media_type that matches none of
            // the three strings opens nothing.
            when (collectBean.media_type) {
                "article" -> {
                    ARouter.getInstance().build("/school/article_class")
                            .withString("section_id", collectBean.target_id)
                            .navigation()
                }
                "radio" -> {
                    ARouter.getInstance().build("/school/music_class")
                            .withString("section_id", collectBean.target_id)
                            .navigation()
                }
                "vedio" -> {
                    ARouter.getInstance().build("/school/video_class")
                            .withString("section_id", collectBean.target_id)
                            .navigation()
                }
            }
        }
        adapter.setOnCheckedChangeListener(object : CollectGameAdapter.OnCheckedChangeListener {
            override fun onCheckedChanged(view: View, isChecked: Boolean, item: CollectBean) {
                // The item's target_id and type go to the presenter, which cancels the collect
                // when unchecked and adds it when checked.
                when (isChecked) {
                    false -> mPresenter.getCancelCollectData(item.target_id, item.type)
                    true -> mPresenter.getAddCollectData(item.target_id, item.type)
                }
            }

        })
    }

    override fun initLazyLodeData() {
        mPresenter.getCollectData("game")
    }

    override fun getCollectSuccess(response: Any) {
        // The untyped response is written out as JSON and read back, which maps it onto
        // CollectData.
        val json = Gson().toJson(response)
        val data = Gson().fromJson<CollectData>(json, CollectData::class.java)
        // Example: a first page of 12 items replaces the data and ends loading, with currentCount
        // unchanged. A page of 20 adds 20 to currentCount and lets another page load. On a later
        // page a null list only ends loading.
        if (mPresenter.isFirstPage && (data.list.isNullOrEmpty())) {
            adapter.setNewData(null)
            adapter.setEmptyView(R.layout.view_status_empty, recycler_view)
        } else if (mPresenter.isFirstPage && data.list.size < 20) {
            adapter.setNewData(data.list)
            adapter.loadMoreEnd()
        } else if (mPresenter.isFirstPage && data.list.size >= 20) {
            adapter.setNewData(data.list)
            mPresenter.currentCount += data.list.size
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage && data.list == null) {
            adapter.loadMoreEnd()
        } else if (!mPresenter.isFirstPage && data.list.size >= 20) {
            adapter.addData(data.list)
            mPresenter.currentCount += data.list.size
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage && data.list.size < 20) {
            adapter.addData(data.list)
            adapter.loadMoreEnd()
        }
    }

    override fun getCancelCollectSuccess() {
        T("取消收藏")
    }

    override fun getAddCollectSuccess() {
        T("收藏成功")
    }

    // Stops the refresh spinner and, when load-more is enabled, marks the load as failed.
    override fun showError() {
        finishRefresh()
        if (adapter.isLoadMoreEnable)
            adapter.loadMoreFail()
    }

    override fun finishRefresh() {
        if (swipe_refresh_layout.isRefreshing) {
            // This branch runs only while refreshing, so negating the flag sets it to false.
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }

}
