/*
 * Shows the user's collected wiki entries in a paged list fed by CollectPresenter, reachable
 * through ARouter under the @Route path. Refresh, retry and scrolling to the end all call
 * initLazyLodeData. Results come back to getCollectSuccess, which fills or extends the adapter and
 * advances the presenter's currentCount, while showError ends the refresh and marks load-more
 * failed. Tapping an entry opens WikiDetailActivity with a shared-element transition, and toggling
 * its check box adds or cancels the collection through the presenter.
 */
package cn.privirio.tech.ui.mine.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.CollectWikiAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.CollectBean
import cn.privirio.tech.entry.CollectData
import cn.privirio.tech.presenter.mine.CollectPresenter
import cn.privirio.tech.presenter.mine.contract.ICollectContract
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.ui.home.WikiDetailActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_encyclopedia.*

/**
 * 我的收藏-百科页面
 */
@Route(path = "/home/encyclopedia")
@Layout(R.layout.fragment_encyclopedia)
class CollectWikiFragment : BaseFragment<CollectPresenter>(), ICollectContract.View {

    // Created on first access with no data; rows appear only after getCollectSuccess supplies a
    // page.
    val adapter by lazy {
        CollectWikiAdapter(R.layout.item_encyclopedia, null, true)
    }

    override fun initView() {

        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_view.layoutManager = manager
        recycler_view.adapter = adapter
    }

    override fun initListener() {

        mStatusView.setOnRetryClickListener {

            initLazyLodeData()
        }

        swipe_refresh_layout.setOnRefreshListener {

            // resetCount runs before the reload so the presenter's paging count starts over
            // instead of continuing from the previous page.
            mPresenter.resetCount()
            initLazyLodeData()
        }

        adapter.setOnLoadMoreListener({ initLazyLodeData() }, recycler_view)

        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {

            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

                // The tapped row's item_img view is animated into the next screen, and the
                // app_name string resource is used as the transition name.
                val option = ActivityOptionsCompat.makeSceneTransitionAnimation(activity!! as Activity, view.findViewById(R.id.item_img), resources.getString(R.string.app_name))
                val intent = Intent(context, WikiDetailActivity::class.java)
                val bean = adapter.data[position] as CollectBean
                // WikiDetailActivity receives the entry's target_id under the key "id".
                intent.putExtra("id", bean.target_id)
                startActivity(intent, option.toBundle())
            }
        }

        adapter.setOnCheckedChangeListener(object : CollectWikiAdapter.OnCheckedChangeListener {

            override fun onCheckedChanged(view: View, checked: Boolean, item: CollectBean) {

                // Unchecking cancels the collection and checking adds it again, both identified by
                // target_id and type.
                if (!checked) {

                    mPresenter.getCancelCollectData(item.target_id, item.type)
                } else {

                    mPresenter.getAddCollectData(item.target_id, item.type)
                }
            }
        })
    }

    override fun initLazyLodeData() {

        // Always asks for the "wiki" category; the presenter's paging state decides which page is
        // fetched.
        mPresenter.getCollectData("wiki")
    }

    override fun getCollectSuccess(response: Any) {

        val gson = Gson()
        // Converting through a JSON string turns the untyped response into a CollectData whose
        // list can be read directly.
        val data = gson.fromJson<CollectData>(gson.toJson(response), CollectData::class.java)

        // An empty first page clears the list and shows the empty layout, and the return skips
        // every paging branch below.
        if (mPresenter.isFirstPage() && data.list.isNullOrEmpty()) {

            adapter.setNewData(null)
            adapter.setEmptyView(R.layout.view_status_empty, recycler_view)
            return
        }

        // A first page of 15 entries replaces the list and ends paging with currentCount
        // unchanged. A later full page of 20 is appended, adds 20 to currentCount and leaves
        // load-more open for the next request.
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

        finishRefresh()

        // loadMoreFail is called only when load-more is enabled, after the refresh spinner has
        // been stopped.
        if (adapter.isLoadMoreEnable) {

            adapter.loadMoreFail()
        }
    }

    override fun finishRefresh() {

        if (swipe_refresh_layout.isRefreshing) {

            // Reached only while refreshing, so the flag is always turned off here.
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }
}
