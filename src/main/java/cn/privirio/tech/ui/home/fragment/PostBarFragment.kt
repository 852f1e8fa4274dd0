/*
 * Shows a two-column staggered feed of PostBarAdapter items in a fragment reached by its route
 * path. initView sets up the grid and fills the adapter with locally created JavaBean items.
 * setNewTagData sends a search request through the presenter, whose result arrives at
 * getSearchResultSuccess. The error, refresh and retry hooks have empty bodies.
 */
package cn.privirio.tech.ui.home.fragment

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.privirio.tech.R
import cn.privirio.tech.adapter.home.PostBarAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.JavaBean
import cn.privirio.tech.presenter.home.SearchResultPresenter
import cn.privirio.tech.presenter.home.contract.ISearchResultContract
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.util.SpaceItemDecoration

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/home/post_bar")
@Layout(R.layout.fragment_postbar)
class PostBarFragment : BaseFragment<SearchResultPresenter>(), ISearchResultContract.View {

    /**
     * Lazy, and created with a null list, so it holds no items until initView calls setNewData.
     */
    val adapter: PostBarAdapter by lazy { PostBarAdapter(R.layout.item_postbar, null) }

    override fun initView() {
        var mLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val hide = StaggeredGridLayoutManager.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        hide.setFullSpan(true)
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to close
        // gaps, so each item keeps its column while scrolling.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        // Passing null clears any view animation set on the list itself.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setAnimation(null)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(SpaceItemDecoration(0));
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter


        // 0..10 is inclusive, so 11 items are added; setNewData then replaces the adapter's
        // contents with them.
        var data = ArrayList<JavaBean>()
        for (i in 0..10) {
            data.add(JavaBean())
        }
        adapter.setNewData(data);

    }

    override fun initLazyLodeData() {
    }

    fun setNewTagData() {
        mPresenter.getSearchResult("", "")
    }

    override fun getSearchResultSuccess(response: Any) {

    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {

        }
    }

    override fun showError() {
    }

    override fun finishRefresh() {
    }
}
