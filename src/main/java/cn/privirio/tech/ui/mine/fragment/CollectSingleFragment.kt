/*
 * Shows the user's collected items of the "special" kind in a paged list fed by CollectPresenter.
 * Refresh, retry and scrolling to the end all call initLazyLodeData. The presenter answers through
 * getCollectSuccess, which fills or extends the adapter and advances the presenter's currentCount,
 * or through showError. Refresh clears that count with resetCount before reloading. Tapping an
 * item routes by its media_type, and toggling its check box adds or cancels the collection through
 * the presenter.
 */
package cn.privirio.tech.ui.mine.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.CollectSingleAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.CollectBean
import cn.privirio.tech.entry.CollectData
import cn.privirio.tech.presenter.mine.CollectPresenter
import cn.privirio.tech.presenter.mine.contract.ICollectContract
import cn.privirio.tech.ui.base.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_collect_single.*

@Layout(R.layout.fragment_collect_single)
class CollectSingleFragment : BaseFragment<CollectPresenter>(), ICollectContract.View {

    // Built lazily on first access with no initial data, so the list stays empty until the first
    // getCollectSuccess fills it.
    val adapter by lazy {
        CollectSingleAdapter(R.layout.item_collect_single, null, true)
    }

    override fun initView() {

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter
    }

    override fun initListener() {

        mStatusView.setOnRetryClickListener {

            initLazyLodeData()
        }

        swipe_refresh_layout.setOnRefreshListener {

            // The presenter's paging count is cleared before the request, so the reload starts
            // over rather than continuing from the last page.
            mPresenter.resetCount()
            initLazyLodeData()
        }

        // Reaching the end of recycler_view asks for the next page through the same method as the
        // first load.
        adapter.setOnLoadMoreListener({ initLazyLodeData() }, recycler_view)

        adapter.setOnItemClickListener { adapter, _, position ->

            val item = adapter.data[position] as CollectBean
            // Each branch passes target_id as section_id to its route; any media_type other than
            // these three is ignored on tap.
            when (item.media_type) {

                "article" -> {

                    ARouter.getInstance().build("/school/article_class").withString("section_id", item.target_id).navigation()
                }
                "radio" -> {

                    ARouter.getInstance().build("/school/music_class").withString("section_id", item.target_id).navigation()
                }
                "vedio" -> {

                    ARouter.getInstance().build("/school/video_class").withString("section_id", item.target_id).navigation()
                }
            }
        }

        adapter.setOnCheckedChangeListener(object : CollectSingleAdapter.OnCheckedChangeListener {

            override fun onCheckedChanged(view: View, checked: Boolean, item: CollectBean) {

                // An unchecked box cancels the collection and a checked one adds it, both keyed by
                // the item's target_id and type.
                if (!checked) {

                    mPresenter.getCancelCollectData(item.target_id, item.type)
                } else {

                    mPresenter.getAddCollectData(item.target_id, item.type)
                }
            }
        })
    }

    override fun initLazyLodeData() {

        // Always asks for the "special" category; which page comes back is left to the presenter's
        // paging state.
        mPresenter.getCollectData("special")
    }

    override fun getCollectSuccess(response: Any) {

        val gson = Gson()
        // The untyped response is written to JSON and parsed back as CollectData to get typed
        // access to its list.
        val data = gson.fromJson<CollectData>(gson.toJson(response), CollectData::class.java)

        if (mPresenter.isFirstPage() && data.list.isNullOrEmpty()) {

            adapter.setNewData(null)
            adapter.setEmptyView(R.layout.view_status_empty, recycler_view)
            return
        }

        // A page of fewer than 20 items is treated as the last one, while a full page adds its
        // size to currentCount and keeps load-more open. For example, a first page of 20 replaces
        // the list and raises currentCount by 20; a later page of 7 is appended and ends paging
        // without changing the count.
        if (mPresenter.isFirstPage() && data.list.size < 20) {

            adapter.setNewData(data.list)
            adapter.loadMoreEnd()
        } else if (mPresenter.isFirstPage() && data.list.size >= 20) {

            adapter.setNewData(data.list)
            mPresenter.currentCount += data.list.size
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage() && data.list == null) {
            adapter.loadMoreEnd()
        } else if (!mPresenter.isFirstPage() && data.list.size >= 20) {

            adapter.addData(data.list)
            mPresenter.currentCount += data.list.size
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage() && data.list.size < 20) {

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

    override fun showError() {

        // Stops the pull-to-refresh spinner, then marks load-more as failed only when it is
        // enabled, so the list footer reflects the failed request.
        finishRefresh()

        if (adapter.isLoadMoreEnable) {

            adapter.loadMoreFail()
        }
    }

    override fun finishRefresh() {

        if (swipe_refresh_layout.isRefreshing) {

            // This line only runs while refreshing, so it always sets isRefreshing to false.
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }
}
