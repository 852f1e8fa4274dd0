/*
 * Drives three requests: loading a page of collected items of one type, cancelling a collection
 * and adding one. Each method fills a Params with its arguments, calls http.getData with its own
 * numeric code, passes the chain through RxUtil.applySchedulers and registers the subscriber with
 * addSubscribe. The callbacks send errors to showException, successes to a view method and
 * onFinish to finishRefresh. Every method therefore needs the view attached when it is called.
 */
package cn.privirio.tech.presenter.mine

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.mine.contract.ICollectContract
import cn.privirio.tech.ui.base.BasePresenter

class CollectPresenter: BasePresenter<ICollectContract.View>(), ICollectContract.Presenter {

    override fun getCollectData(type: String) {
        val params = Params()
        params.append("type",type)
        // The offset comes from the inherited currentCount, so with currentCount 40 the request
        // carries offset=40 and limit=20. This method does not change currentCount itself.
        params.append("offset","$currentCount")
        // page size
        params.append("limit","20")
        addSubscribe(http.getData(view!!.context, 106, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber<Any>(view!!.context, object : SimpleCallback<Any>(){
                    override fun onError(e: ApiException) {
                        showException(e)
                    }

                    override fun onSuccess(response: Any) {
                        view!!.getCollectSuccess(response)
                    }

                    override fun onFinish() {
                        view!!.finishRefresh()
                    }
                })))
    }

    override fun getCancelCollectData(id: String,type: String) {
        val params = Params()
        params.append("id",id)
        params.append("type",type)
        addSubscribe(http.getData(view!!.context, 107, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber<Any>(view!!.context, object : SimpleCallback<Any>(){
                    override fun onError(e: ApiException) {
                        showException(e)
                    }

                    override fun onSuccess(response: Any) {
                        // The response is ignored here, and the view is only told that the cancel
                        // succeeded.
                        view!!.getCancelCollectSuccess()
                    }

                    override fun onFinish() {
                        view!!.finishRefresh()
                    }
                })))
    }

    override fun getAddCollectData(id: String,type: String) {
        val params = Params()
        params.append("id",id)
        params.append("type",type)
        // Sends the same id and type parameters as the cancel request but under a different code.
        // Success is reported through getAddCollectSuccess, again without the response.
        addSubscribe(http.getData(view!!.context, 109, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber<Any>(view!!.context, object : SimpleCallback<Any>(){
                    override fun onError(e: ApiException) {
                        showException(e)
                    }

                    override fun onSuccess(response: Any) {
                        view!!.getAddCollectSuccess()
                    }

                    override fun onFinish() {
                        view!!.finishRefresh()
                    }
                })))
    }

}
