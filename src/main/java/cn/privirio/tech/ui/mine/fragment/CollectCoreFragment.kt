/*
 * Shows the user's "core" collected items in a paged list and lets them open or un-collect each
 * one. Retry, pull-to-refresh and load-more all call initLazyLodeData, which asks the presenter
 * for the "core" collection. The presenter answers through getCollectSuccess, which converts the
 * response and either replaces or appends rows, using isFirstPage and a page size of 20 to decide
 * whether more pages remain. Errors go to showError, which stops the refresh spinner and marks
 * load-more as failed.
 */
package cn.privirio.tech.ui.mine.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.CollectCoreAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.CollectBean
import cn.privirio.tech.entry.CollectData
import cn.privirio.tech.presenter.mine.CollectPresenter
import cn.privirio.tech.presenter.mine.contract.ICollectContract
import cn.privirio.tech.ui.base.BaseFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_collect_core.*

@Layout(R.layout.fragment_collect_core)
class CollectCoreFragment : BaseFragment<CollectPresenter>(),ICollectContract.View{

    // Created on first use; the null list starts it empty, and rows come only from
    // getCollectSuccess.
    val adapter: CollectCoreAdapter by lazy {
        CollectCoreAdapter(R.layout.item_collect_core, null, true)
    }

    override fun initView() {
        var linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler_view.layoutManager = linearLayoutManager
        recycler_view.adapter = adapter
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {
           initLazyLodeData()
        }
        swipe_refresh_layout.setOnRefreshListener {
            // The count is reset before the request so the reload runs against a fresh count
            // rather than the one accumulated in getCollectSuccess.
            mPresenter.resetCount()
            initLazyLodeData()
        }
        // Load-more reuses the same request; which page comes back depends on the presenter's
        // count and isFirstPage.
        adapter.setOnLoadMoreListener({
            initLazyLodeData()
        }, recycler_view)

        adapter.setOnItemClickListener { adapter, view, position ->
            val collectBean = adapter.data[position] as CollectBean
            // Open the class page matching the collected item's media type
            when (collectBean.media_type) {
                "vedio" -> ARouter.getInstance().build("/school/video_class")
                    .withString("section_id", collectBean.target_id)
                    .navigation()
                "radio" -> ARouter.getInstance().build("/school/music_class")
                    .withString("section_id", collectBean.target_id)
                    .navigation()
                "article" -> ARouter.getInstance().build("/school/article_class")
                    .withString("section_id", collectBean.target_id)
                    .navigation()
            }
        }

        adapter.setOnCheckedChangeListener(object : CollectCoreAdapter.OnCheckedChangeListener {
            override fun onCheckedChanged(view: View, isChecked: Boolean, collectBean: CollectBean) {
                // Unchecking un-collects the item and checking collects it again, both keyed by
                // target_id and type.
                if (!isChecked){
                    mPresenter.getCancelCollectData(collectBean.target_id,collectBean.type)
                }else{
                    mPresenter.getAddCollectData(collectBean.target_id,collectBean.type)
                }
            }
        })
    }

    override fun initLazyLodeData() {
        mPresenter.getCollectData("core")
    }

    override fun getCollectSuccess(response: Any) {
        val gson = Gson()
        // The untyped response is serialized back to JSON and parsed as CollectData, so any shape
        // Gson can map is accepted.
        val jsonobject = gson.toJson(response)
        var collectData: CollectData =
            gson.fromJson(jsonobject, CollectData::class.java)
        // Branches are tried in order: an empty first page shows the empty view, a page of 20 or
        // more completes load-more so another page can be requested, and a shorter page ends
        // paging. For example, a first page of 7 rows sets the data and ends load-more without
        // changing currentCount, while a later page of 20 appends and adds 20 to currentCount.
        when {
            mPresenter.isFirstPage && collectData?.list.isNullOrEmpty() -> {
                adapter.setNewData(null)
                adapter.setEmptyView(R.layout.view_status_empty, recycler_view)
            }
            // A null or empty list was caught by the previous branch, so size is present here.
            mPresenter.isFirstPage && (collectData?.list?.size!! < 20) -> {
                adapter.setNewData(collectData?.list)
                adapter.loadMoreEnd()
            }
            mPresenter.isFirstPage &&(collectData?.list?.size!! >= 20) -> {
                adapter.setNewData(collectData?.list)
                mPresenter.currentCount += collectData?.list?.size!!
                adapter.loadMoreComplete()
            }
            (!mPresenter.isFirstPage) && ((collectData?.list?.size ?: 0) >= 20) -> {
                adapter.addData(collectData?.list!!)
                mPresenter.currentCount += collectData?.list?.size!!
                adapter.loadMoreComplete()
            }
            (!mPresenter.isFirstPage) && ((collectData?.list?.size ?: 0) < 20) -> {
                collectData?.list?.let { adapter.addData(it) }
                adapter.loadMoreEnd()
            }
        }
    }

    override fun getCancelCollectSuccess() {
        T("取消收藏")
    }

    override fun getAddCollectSuccess() {
        T("收藏成功")
    }



    override fun showError() {
        finishRefresh()
        if (adapter.isLoadMoreEnable) {
            adapter.loadMoreFail()
        }
    }

    override fun finishRefresh() {
        if (swipe_refresh_layout.isRefreshing) {
            // Only reached while refreshing, so this always sets it to false.
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }

}
