/*
 * Issues two requests, one for the agent URL and one for the user's own info, each with an empty
 * Params. Both follow the same chain of http.getData, RxUtil.applySchedulers and a BaseSubscriber.
 * Its callbacks send errors to showException, the raw response to a view success method, and
 * onFinish to finishRefresh.
 */
package cn.privirio.tech.presenter.mine

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.mine.contract.IMineContract
import cn.privirio.tech.ui.base.BasePresenter

class MinePresenter: BasePresenter<IMineContract.View>(), IMineContract.Presenter {

    override fun getAgentUrl() {
        // An empty Params is enough because this request carries no arguments. The view must be
        // attached so that view!!.context can be read.
        addSubscribe(http.getData(view!!.context, 411, Params())
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber<Any>(view!!.context, object : SimpleCallback<Any>(){
                    override fun onError(e: ApiException) {
                        showException(e)
                    }

                    override fun onSuccess(response: Any) {
                        view!!.getAgentUrlSuccess(response)
                    }

                    override fun onFinish() {
                        view!!.finishRefresh()
                    }
                })))
    }

    override fun getMyInfoData() {
        addSubscribe(http.getData(view!!.context, 603, Params())
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber<Any>(view!!.context, object : SimpleCallback<Any>(){
                    override fun onError(e: ApiException) {
                        showException(e)
                    }

                    // The response stays typed as Any, and no parsing happens in this presenter.
                    override fun onSuccess(response: Any) {
                        view!!.getMyInfoSuccess(response)
                    }

                    override fun onFinish() {
                        view!!.finishRefresh()
                    }
                })))
    }

}
