/*
 * Fetches search-page data with an empty parameter set and passes the untyped response to
 * getSearchSuccess. An ApiException goes to showException, and the finish callback calls
 * finishRefresh on the view.
 */
package cn.privirio.tech.presenter.home

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.home.contract.ISearchContract
import cn.privirio.tech.ui.base.BasePresenter

/**
 * 搜索
 */
class SearchPresenter : BasePresenter<ISearchContract.View>(), ISearchContract.Presenter {
    override fun getSearchData() {
        val params = Params()
        // The subscription is handed to addSubscribe so the presenter keeps hold of it, and
        // request code 409 is passed to getData unchanged.
        addSubscribe(this.http.getData(this.view.context, 409, params)
            .compose(RxUtil.applySchedulers())
            .subscribeWith(BaseSubscriber(this.view.context,object : SimpleCallback<Any>() {
                override fun onSuccess(response: Any) {
                    view.getSearchSuccess(response)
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
