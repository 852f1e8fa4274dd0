/*
 * Requests one page of search results for a query string and type, using the presenter's
 * currentCount for paging. The raw response goes to getSearchResultSuccess, errors go to
 * showException, and the finish step goes to finishRefresh.
 */
package cn.privirio.tech.presenter.home

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.home.contract.ISearchResultContract
import cn.privirio.tech.ui.base.BasePresenter

/**
 * 搜索结果
 */
class SearchResultPresenter : BasePresenter<ISearchResultContract.View>(), ISearchResultContract.Presenter {
    override fun getSearchResult(search_str: String, type: String) {
        val params = Params()
        params.append("search_str", search_str)
        params.append("type", type)
        // The offset comes from the inherited currentCount, so callers must set it before each
        // call; with currentCount 40 and the fixed limit below, the request sends offset=40 and
        // limit=20.
        params.append("offset", this.currentCount.toString())
        params.append("limit", 20.toString())
        addSubscribe(this.http.getData(this.view.context, 405, params)
            .compose(RxUtil.applySchedulers())
            .subscribeWith(BaseSubscriber(this.view.context,object : SimpleCallback<Any>() {
                override fun onSuccess(response: Any) {
                    view.getSearchResultSuccess(response)
                }
                override fun onError(e: ApiException) {
                    showException(e)
                }
                override fun onFinish() {
                    view.finishRefresh()
                }
            })))
    }
}
