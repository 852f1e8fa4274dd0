/*
 * Requests data with request code 408 and an empty parameter set, then passes the untyped response
 * to view.getAboutSuccess. The request runs on schedulers from RxUtil.applySchedulers, is wrapped
 * in a BaseSubscriber bound to the view's context and is registered through addSubscribe. Errors
 * go to the one-argument showException, and the onFinish hook ends the view's refresh.
 */
package cn.privirio.tech.presenter.mine

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.mine.contract.IAboutContract
import cn.privirio.tech.ui.base.BasePresenter

class AboutPresenter : BasePresenter<IAboutContract.View>(), IAboutContract.Presenter {
    override fun getAboutData() {
        val params = Params()
        addSubscribe(
                http.getData(view.context, 408, params)
                        .compose(RxUtil.applySchedulers())
                        .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {

                            override fun onError(e: ApiException) {
                                showException(e)
                            }

                            override fun onSuccess(response: Any) {
                                view.getAboutSuccess(response)
                            }

                            override fun onFinish() {
                                view.finishRefresh()
                            }
                        }))
        )
    }
}
