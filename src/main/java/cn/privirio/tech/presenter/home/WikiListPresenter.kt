/*
 * Drives a paged wiki list: getWikiType fetches the available categories with no parameters, and
 * getWikiList requests one page filtered by wiki type and age type. Both pass the raw response to
 * the view, route any ApiException to showException and call finishRefresh when finished.
 */
package cn.privirio.tech.presenter.home

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.home.contract.IWikiListContract
import cn.privirio.tech.ui.base.BasePresenter

/**
 * 知识列表
 */
class WikiListPresenter : BasePresenter<IWikiListContract.View>(), IWikiListContract.Presenter {
    override fun getWikiType() {
        val params = Params()
        addSubscribe(this.http.getData(this.view.context, 505, params)
            .compose(RxUtil.applySchedulers())
            .subscribeWith(BaseSubscriber(this.view.context,object : SimpleCallback<Any>() {
                override fun onSuccess(response: Any) {
                    view.getWikiTypeSuccess(response)
                }
                override fun onError(e: ApiException) {
                    showException(e)
                }
                override fun onFinish() {
                    view.finishRefresh()
                }
            })))
    }

    /**
     * Both filters are nullable and are passed to append without a null check.
     */
    override fun getWikiList(wiki_type: String?, age_type: String?) {
        val params = Params()
        params.append("wiki_type", wiki_type)
        params.append("age_type", age_type)
        // Paging uses the inherited currentCount as the offset with a fixed page size of 20, so
        // advancing or resetting currentCount before the call chooses the page; a currentCount of
        // 0 sends offset=0 and limit=20.
        params.append("offset", this.currentCount.toString())
        params.append("limit", 20.toString())
        addSubscribe(this.http.getData(this.view.context, 500, params)
            .compose(RxUtil.applySchedulers())
            .subscribeWith(BaseSubscriber(this.view.context,object : SimpleCallback<Any>() {
                override fun onSuccess(response: Any) {
                    view.getWikiListSuccess(response)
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
