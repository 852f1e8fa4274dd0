/*
 * Loads one wiki entry by id and sends add or cancel requests for likes and collections on it,
 * each as a separate call through the shared http client. Every method builds a Params, passes a
 * fixed request code to getData, applies RxUtil.applySchedulers and registers the subscription
 * with addSubscribe. Responses reach the view untyped through a method-specific success callback.
 * Error handling and the finish step are the same in all five methods.
 */
package cn.privirio.tech.presenter.home

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.home.contract.IWikiDetailContract
import cn.privirio.tech.ui.base.BasePresenter

/**
 * 知识详情
 */
class WikiDetailPresenter : BasePresenter<IWikiDetailContract.View>(), IWikiDetailContract.Presenter {

    /**
     * Only the id is sent, and the response is passed unparsed to getWikiDetailSuccess, so
     * decoding it is left to the view.
     */
    override fun getWikiDetail(id: String) {
        val params = Params()
        params.append("id", id)
        addSubscribe(this.http.getData(this.view.context, 501, params)
            .compose(RxUtil.applySchedulers())
            .subscribeWith(BaseSubscriber(this.view.context,object : SimpleCallback<Any>() {
                override fun onSuccess(response: Any) {
                    view.getWikiDetailSuccess(response)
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
     * Cancelling and adding a like differ only in request code (111 versus 110) and in which view
     * callback receives the response; both send the same id and type pair.
     */
    override fun getCancelLikeData(id: String, type: String) {
        val params = Params()
        params.append("id", id)
        params.append("type", type)
        addSubscribe(this.http.getData(this.view.context, 111, params)
            .compose(RxUtil.applySchedulers())
            .subscribeWith(BaseSubscriber(this.view.context,object : SimpleCallback<Any>() {
                override fun onSuccess(response: Any) {
                    view.getCancelLikeSuccess(response)
                }
                override fun onError(e: ApiException) {
                    showException(e)
                }
                // Even these single-action requests end with finishRefresh, so the view's refresh
                // handling runs after a like or collect toggle too, not only after loading the
                // detail.
                override fun onFinish() {
                    view.finishRefresh()
                }
            })))
    }

    override fun getAddLikeData(id: String, type: String) {
        val params = Params()
        params.append("id", id)
        params.append("type", type)
        addSubscribe(this.http.getData(this.view.context, 110, params)
            .compose(RxUtil.applySchedulers())
            .subscribeWith(BaseSubscriber(this.view.context,object : SimpleCallback<Any>() {
                override fun onSuccess(response: Any) {
                    view.getAddLikeSuccess(response)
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
     * Collections follow the same pattern, with code 107 to cancel and 109 to add. Nothing here
     * tracks the current state, so a caller toggling it must choose the method that matches that
     * state.
     */
    override fun getCancelCollectData(id: String, type: String) {
        val params = Params()
        params.append("id", id)
        params.append("type", type)
        addSubscribe(this.http.getData(this.view.context, 107, params)
            .compose(RxUtil.applySchedulers())
            .subscribeWith(BaseSubscriber(this.view.context,object : SimpleCallback<Any>() {
                override fun onSuccess(response: Any) {
                    view.getCancelCollectSuccess(response)
                }
                override fun onError(e: ApiException) {
                    showException(e)
                }
                override fun onFinish() {
                    view.finishRefresh()
                }
            })))
    }

    override fun getAddCollectData(id: String, type: String) {
        val params = Params()
        params.append("id", id)
        params.append("type", type)
        addSubscribe(this.http.getData(this.view.context, 109, params)
            .compose(RxUtil.applySchedulers())
            .subscribeWith(BaseSubscriber(this.view.context,object : SimpleCallback<Any>() {
                override fun onSuccess(response: Any) {
                    view.getAddCollectSuccess(response)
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
