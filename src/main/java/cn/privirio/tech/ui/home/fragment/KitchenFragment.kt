/*
 * Shows the recipe search results for the "tag" argument in a paged list, fetched through the
 * presenter with the category "cook". Pull-to-refresh and the status view's retry both reset the
 * presenter's count and then reload, while the adapter's load-more hook asks for further pages
 * without resetting. Each response arrives in getSearchResultSuccess, which uses the presenter's
 * isFirstPage and a page size of 20 to decide whether to replace or append rows and whether to end
 * or continue paging. Tapping a row opens a vertical video page for "vedio" items and the detail
 * screen for the rest.
 */
package cn.privirio.tech.ui.home.fragment

import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.privirio.tech.R
import cn.privirio.tech.adapter.home.KitchenAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.Kitchen
import cn.privirio.tech.entry.SearchResult
import cn.privirio.tech.presenter.home.SearchResultPresenter
import cn.privirio.tech.presenter.home.contract.ISearchResultContract
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.ui.home.KitchenDetailActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_kitchen.*

/**
 * 菜谱Fragment
 */
@Layout(R.layout.fragment_kitchen)
@Route(path = "/home/kitchen")
class KitchenFragment : BaseFragment<SearchResultPresenter>(), ISearchResultContract.View {
    private var mTag: String? = ""

    override fun initView() {
        // The list is vertical, and this first access also builds the lazy adapter.
        recycler_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_view.adapter = adapter
    }

    override fun initListener() {

        // Retry and refresh reset the presenter's count before reloading, but load-more below does
        // not, so it carries on from the count kept so far.
        mStatusView.setOnRetryClickListener {
            mPresenter.resetCount()
            initLazyLodeData()
        }

        swipe_refresh_layout.setOnRefreshListener {
            mPresenter.resetCount()
            initLazyLodeData()
        }

        adapter.setOnLoadMoreListener({ initLazyLodeData() }, recycler_view)

        adapter.setOnItemClickListener { adapter, view, position ->
            val kitchen: Kitchen = adapter.data[position] as Kitchen
            // Video items go through the router with type "cook_video". Other items open
            // KitchenDetailActivity with a shared-element transition on the row image.
            if ("vedio" == kitchen.type) {
                ARouter.getInstance()
                        .build("/school/vertical_video")
                        .withString("id", kitchen.id)
                        .withString("type", "cook_video")
                        .navigation()
            } else {
                val compat: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!, view.findViewById(R.id.item_img), resources.getString(R.string.app_name))
                val intent = Intent(context, KitchenDetailActivity::class.java)
                intent.putExtra("id", kitchen.id)
                startActivity(intent, compat.toBundle())

            }
        }
    }

    override fun initLazyLodeData() {
        // The tag is read again from the arguments on every load, so a changed argument takes
        // effect. With no tag or no presenter, nothing is requested.
        mTag = arguments?.getString("tag")
        // 分页数据加载
        if (mTag != null && mPresenter != null) {
            mPresenter.getSearchResult(mTag!!, "cook")
        }
    }


    override fun getSearchResultSuccess(response: Any) {
        // The untyped response is turned into JSON and back so it can be mapped onto SearchResult.
        val searchResult = Gson().fromJson<SearchResult>(Gson().toJson(response), SearchResult::class.java)
        adapter.keyWord = mTag
        // The cases are checked in order. A first page that is null or empty shows the empty view.
        // Fewer than 20 items ends paging. 20 or more keeps paging open and adds the size to
        // currentCount. For example, with pages of 20 then 7 items, the first call sets 20 rows
        // and raises currentCount by 20, and the second appends 7 rows and ends load-more. A later
        // page that is null ends paging without adding rows.
        if (mPresenter.isFirstPage && (searchResult.cook_list == null || searchResult.cook_list.isEmpty())) {
            adapter.setEmptyView(R.layout.view_status_empty,
                    recycler_view)
        } // 分页之后无数据
        else if (mPresenter.isFirstPage && searchResult.cook_list.size < 20) {
            adapter.setNewData(searchResult.cook_list)
            adapter.loadMoreEnd()
        } // 分页第一次加载数据
        else if (mPresenter.isFirstPage && searchResult.cook_list.size >= 20) {
            adapter.setNewData(searchResult.cook_list)
            // 记录成功返回的数据数
            mPresenter.currentCount = mPresenter.currentCount + searchResult.cook_list.size
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage && searchResult.cook_list == null) {
            adapter.loadMoreEnd()
        } // 分页第N次加载数据
        else if (!mPresenter.isFirstPage && searchResult.cook_list.size >= 20) {
            adapter.addData(searchResult.cook_list)
            // 记录成功返回的数据数
            mPresenter.currentCount = mPresenter.currentCount + searchResult.cook_list.size
            adapter.loadMoreComplete()
        } // 分页最后一页加载
        else if (!mPresenter.isFirstPage && searchResult.cook_list.size < 20) {
            adapter.addData(searchResult.cook_list)
            adapter.loadMoreEnd()
        }

    }

    /**
     * 切换tag刷新数据
     */
    fun setNewTagData() {
        // A tab's first show has loaded it already; a new keyword starts from the first page.
        if (arguments?.getString("tag") == mTag) return
        // The shown rows are cleared right away so the old tag's results do not stay visible while
        // the new tag loads.
        mPresenter?.resetCount()
        if (adapter.data.isNotEmpty()) {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }
        initLazyLodeData()
    }

    override fun showError() {
        finishRefresh()
        // Load-more is marked as failed only when it is enabled.
        if (adapter.isLoadMoreEnable) {
            adapter.loadMoreFail()
        }
    }

    override fun finishRefresh() {
        if (swipe_refresh_layout.isRefreshing) {
            // This only runs while refreshing, so it always sets the value to false.
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }

    // The adapter is built on first use with no initial data. Its keyWord is set to the current
    // tag on each response.
    val adapter: KitchenAdapter by  lazy {
        KitchenAdapter(R.layout.item_kitchen, null, false, false)
    }


}
