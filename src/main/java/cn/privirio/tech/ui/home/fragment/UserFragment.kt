/*
 * Shows a vertical RecyclerView of user rows through a lazily built UserAdapter and implements the
 * search-result view contract for SearchResultPresenter. initView attaches the list and seeds it
 * with placeholder entries; setNewTagData asks the presenter for results, and the contract
 * callbacks have empty bodies.
 */
package cn.privirio.tech.ui.home.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.privirio.tech.R
import cn.privirio.tech.adapter.home.UserAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.JavaBean
import cn.privirio.tech.presenter.home.SearchResultPresenter
import cn.privirio.tech.presenter.home.contract.ISearchResultContract
import cn.privirio.tech.ui.base.BaseFragment

import com.alibaba.android.arouter.facade.annotation.Route

import kotlinx.android.synthetic.main.fragment_user.*

/**
 *摘要:搜索结果
 */

@Layout(R.layout.fragment_user)
@Route(path = "/home/user")
class UserFragment : BaseFragment<SearchResultPresenter>(),ISearchResultContract.View {

    /**
     * 当前Tag
     */
    private var mTag: String = ""

    // Built on first access, which happens in initView; null is the starting data until setNewData
    // supplies the list.
    val adapter by lazy {
        UserAdapter(R.layout.item_user,null)
    }

    override fun initView() {
        val layoutManager= LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter;

        // The range 0..20 is inclusive, so 21 default JavaBean rows are shown before any search
        // runs.
        var list=mutableListOf<JavaBean>()
        for (i in 0..20){
            list.add(JavaBean())
        }
        adapter.setNewData(list)
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener{
        }
    }

    /**
     * 重新拉取数据
     */
    fun setNewTagData() {
        // mPresenter is typed as SearchResultPresenter through the BaseFragment generic, so this
        // call needs no cast.
        mPresenter.getSearchResult("","")
    }


    override fun initLazyLodeData() {

    }

    override fun getSearchResultSuccess(response: Any) {

    }



    override fun finishRefresh() {
    }


    override fun showError() {
    }

}
