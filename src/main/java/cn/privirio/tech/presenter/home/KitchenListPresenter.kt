/*
 * Fetches one page of the kitchen list, filtered by type, type value and media types, and passes
 * the raw response to the view. The refresh ends in onFinish, and errors are reported through
 * showException.
 */
package cn.privirio.tech.presenter.home

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.home.contract.IKitchenListContract
import cn.privirio.tech.ui.base.BasePresenter

class KitchenListPresenter : BasePresenter<IKitchenListContract.View>(), IKitchenListContract.Presenter {

    override fun getKitchenListData(type: String, key: String, media_types: String) {
        val params = Params()
        params.append("type", type)
        // The key argument is sent under the name type_value.
        params.append("type_value", key)
        params.append("media_types", media_types)
        // Paging uses currentCount from BasePresenter, which this class only reads: with
        // currentCount 40, the request carries offset "40" and limit "20".
        params.append("offset", currentCount.toString())
        params.append("limit", 20.toString())
        addSubscribe(http.getData(view.context, 503, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {
                    override fun onSuccess(response: Any) {
                        view.getKitchenListDataSuccess(response)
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
