/*
 * Lists wiki results for a search keyword, paged the same way as the course list. Refresh and
 * retry reset the presenter's count, load-more continues from it, and getSearchResultSuccess
 * replaces or appends rows depending on whether the reply is a first page. Requests go through
 * initLazyLodeData with the "wiki" type. Tapping an entry opens WikiDetailActivity with a
 * shared-element transition from its image.
 */
package cn.privirio.tech.ui.home.fragment

import android.content.Intent

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.privirio.tech.R
import cn.privirio.tech.adapter.home.EncyclopediaAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.SearchResult
import cn.privirio.tech.entry.WikiBean
import cn.privirio.tech.presenter.home.SearchResultPresenter
import cn.privirio.tech.presenter.home.contract.ISearchResultContract
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.ui.home.WikiDetailActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_encyclopedia.*

@Layout(R.layout.fragment_encyclopedia)
@Route(path = "/home/encyclopedia")
class EncyclopediaFragment : BaseFragment<SearchResultPresenter>(), ISearchResultContract.View {

    // Keyword from the last request; setNewTagData reloads only when the "tag" argument differs
    // from it.
    private var mTag: String? = ""

    val adapter: EncyclopediaAdapter by lazy {
        EncyclopediaAdapter(R.layout.item_encyclopedia, null, false)
    }

    override fun initView() {
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_view.layoutManager = manager
        recycler_view.adapter = adapter
    }

    override fun initListener() {

        // Retry restarts at the first page, so the reply replaces the rows rather than being
        // appended.
        mStatusView.setOnRetryClickListener { _ ->
            mPresenter.resetCount()
            initLazyLodeData()
        }

        swipe_refresh_layout.setOnRefreshListener {
            mPresenter.resetCount()
            initLazyLodeData()
        }

        // There is no reset here, so the next batch follows the rows already counted.
        adapter.setOnLoadMoreListener({ initLazyLodeData() }, recycler_view)

        adapter.setOnItemClickListener { adapter, view, i ->
            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!, view.findViewById(R.id.item_img), resources.getString(R.string.app_name))
            val intent = Intent(context, WikiDetailActivity::class.java)
            intent.putExtra("id", (adapter.data[i] as WikiBean).id)
            startActivity(intent, compat.toBundle())
        }

    }

    // Nothing is requested without a tag or a presenter.
    override fun initLazyLodeData() {
        mTag = arguments?.getString("tag")
        if (mTag != null && mPresenter != null) {
            mPresenter!!.getSearchResult(mTag!!, "wiki")
        }
    }

    override fun getSearchResultSuccess(response: Any) {
        val gson = Gson()

        // Serializing the untyped response to JSON and back gives a typed SearchResult.
        val searchResult = gson.fromJson<SearchResult>(gson.toJson(response), SearchResult::class.java!!)
        adapter.keyWord = mTag

        // An empty first page shows the empty view and returns, so the when below does not see
        // that case.
        if (mPresenter.isFirstPage()) {
            if (searchResult.wiki_list == null || searchResult.wiki_list!!.isEmpty()) {
                adapter.setEmptyView(R.layout.view_status_empty, recycler_view)
                return
            }
        }

        // 首次请求 && 数据小于20条
        when {
            mPresenter.isFirstPage() && searchResult.wiki_list!!.size < 20 -> {
                adapter.setNewData(searchResult.wiki_list)
                adapter.loadMoreEnd()
            }

            // With 20 as the batch size, a first reply of 25 is set, the count grows by 25 and
            // loading stays open. A later reply of 12 is then appended without changing the count,
            // and loading ends.
            mPresenter.isFirstPage() && searchResult.wiki_list!!.size >= 20 -> {
                adapter.setNewData(searchResult.wiki_list)
                mPresenter.setCurrentCount(mPresenter.getCurrentCount() + searchResult.wiki_list!!.size)
                adapter.loadMoreComplete()
            }

            // A later page with no list ends loading without touching the rows.
            !mPresenter.isFirstPage() && searchResult.wiki_list == null -> adapter.loadMoreEnd()

            !mPresenter.isFirstPage() && searchResult.wiki_list!!.size >= 20 -> {
                adapter.addData(searchResult.wiki_list)
                mPresenter.setCurrentCount(mPresenter.getCurrentCount() + searchResult.wiki_list!!.size)
                adapter.loadMoreComplete()
            }

            !mPresenter.isFirstPage() && searchResult.wiki_list!!.size < 20 -> {
                adapter.addData(searchResult.wiki_list)
                adapter.loadMoreEnd()
            }
        }
    }

    fun setNewTagData() {
        // A tab's first show has loaded it already; a new keyword starts from the first page.
        if (arguments?.getString("tag") == mTag) return
        mPresenter?.resetCount()
        // Clearing the previous keyword's rows keeps them from staying visible while the new
        // search loads.
        if (!adapter.data.isEmpty()) {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }
        initLazyLodeData()
    }


    // On failure the spinner stops, and an active load-more is marked failed.
    override fun showError() {
        finishRefresh()
        if (adapter.isLoadMoreEnable) {
            adapter.loadMoreFail()
        }
    }

    override fun finishRefresh() {
        if (swipe_refresh_layout.isRefreshing) {
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }
}
