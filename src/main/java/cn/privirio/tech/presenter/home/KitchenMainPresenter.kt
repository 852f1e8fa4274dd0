/*
 * Loads the kitchen main screen with a single request that sends an empty Params. It returns the
 * raw response to getKitchenDataSuccess, stops the refresh in onFinish and routes failures to
 * showException.
 */
package cn.privirio.tech.presenter.home

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.home.contract.IKitchenMainContract
import cn.privirio.tech.ui.base.BasePresenter

class KitchenMainPresenter : BasePresenter<IKitchenMainContract.View>(), IKitchenMainContract.Presenter {

    override fun getKitchenData() {
        // No arguments are sent, so repeated calls make identical requests, and each call adds a
        // new subscription through addSubscribe.
        addSubscribe(http.getData(view.context, 502, Params())
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {
                    override fun onSuccess(response: Any) {
                        view.getKitchenDataSuccess(response)
                    }

                    override fun onFinish() {
                        view.finishRefresh()
                    }

                    public override fun onError(e: ApiException) {
                        showException(e)
                    }

                })))
    }
}
