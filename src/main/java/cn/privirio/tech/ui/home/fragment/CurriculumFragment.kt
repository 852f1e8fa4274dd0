/*
 * Lists course results for a search keyword, with pull-to-refresh, retry and load-more on scroll.
 * Every trigger ends in initLazyLodeData, which asks the SearchResultPresenter for "course"
 * results under the "tag" argument. Replies arrive in getSearchResultSuccess or showError. The
 * presenter's count marks a reply as a first page, which replaces the list, or as a later one,
 * which is appended.
 */
package cn.privirio.tech.ui.home.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import cn.privirio.tech.R
import cn.privirio.tech.adapter.home.CourseAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.CourseBean
import cn.privirio.tech.entry.SearchResult
import cn.privirio.tech.presenter.home.SearchResultPresenter
import cn.privirio.tech.presenter.home.contract.ISearchResultContract
import cn.privirio.tech.ui.base.BaseFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_curriculum.*

@Layout(R.layout.fragment_curriculum)
@Route(path = "/home/curriculum")
class CurriculumFragment : BaseFragment<SearchResultPresenter>(), ISearchResultContract.View {
    // Keyword last read from the "tag" argument, compared in setNewTagData to skip reloading the
    // same keyword.
    private var mTag: String? = ""

    val adapter: CourseAdapter by lazy {
        CourseAdapter(R.layout.item_curriculum,null)
    }

    override fun initView() {
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_view.layoutManager = manager
        recycler_view.adapter = adapter
    }

    override fun initListener() {
        // Resetting the count first makes the reply count as a first page, so it replaces the list
        // instead of being appended.
        mStatusView.setOnRetryClickListener {
            mPresenter.resetCount()
            getData()
        }
        swipe_refresh_layout.setOnRefreshListener {
            mPresenter.resetCount()
            getData()
        }
        // Load-more keeps the count, so the request continues past the items already shown.
        adapter.setOnLoadMoreListener({ getData() }, recycler_view)
        adapter.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/school/special_project_course")
                .withString("id", (adapter.data[position] as CourseBean).id).navigation()
        }
    }

    private fun getData() {
        initLazyLodeData()
    }

    // Re-reading the tag on each request lets a changed argument apply to the next load.
    override fun initLazyLodeData() {
        mTag = arguments?.getString("tag")
        if (mTag != null && mPresenter != null) {
            mPresenter!!.getSearchResult(mTag!!, "course")
        }
    }

    override fun getSearchResultSuccess(response: Any) {
        val gson = Gson()
        // The response arrives untyped, so it is written back to JSON and parsed into
        // SearchResult.
        val result = gson.fromJson<SearchResult>(gson.toJson(response), SearchResult::class.java!!)
        adapter.keyWord = mTag
        // An empty or null first page shows the empty view and returns before the branches below.
        if (mPresenter.isFirstPage()) {
            if (result.course_list == null || result.course_list!!.isEmpty()) {
                adapter.setEmptyView(R.layout.view_status_empty, recycler_view)
                return
            }
        }
        // A batch of fewer than 20 counts as the last: a first page of 20 replaces the list,
        // raises the count by 20 and leaves loading open, and a next batch of 7 is appended and
        // ends loading.
        if (mPresenter.isFirstPage() && result.course_list!!.size < 20) {
            adapter.setNewData(result.course_list)
            adapter.loadMoreEnd()
        } else if (mPresenter.isFirstPage() && result.course_list!!.size >= 20) {
            adapter.setNewData(result.course_list)
            mPresenter.setCurrentCount(mPresenter.getCurrentCount() + result.course_list!!.size)
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage() && result.course_list == null) {
            adapter.loadMoreEnd()
        } else if (!mPresenter.isFirstPage() && result.course_list!!.size >= 20) {
            adapter.addData(result.course_list)
            mPresenter.setCurrentCount(mPresenter.getCurrentCount() + result.course_list!!.size)
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage() && result.course_list!!.size < 20) {
            adapter.addData(result.course_list)
            adapter.loadMoreEnd()
        }
    }


    fun setNewTagData() {
        // A tab's first show has loaded it already; a new keyword starts from the first page.
        if (arguments?.getString("tag") == mTag) return
        mPresenter?.resetCount()
        // Clearing the old keyword's rows keeps them from mixing with the new results.
        if (!adapter.data.isEmpty()) {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }
        initLazyLodeData()
    }

    override fun showError() {
        finishRefresh()
        if (adapter.isLoadMoreEnable) {
            adapter.loadMoreFail()
        }
    }

    // Turns the refresh spinner off only while it is showing.
    override fun finishRefresh() {
        if (swipe_refresh_layout.isRefreshing) {
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }
}
