/*
 * Requests a page of address data under request code 200 and forwards the untyped response to
 * view.getAllAddressSuccess. The request uses RxUtil.applySchedulers and a BaseSubscriber, sends
 * errors to showException and ends the refresh in onFinish.
 */
package cn.privirio.tech.presenter.mine

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.mine.contract.IAddressListContract
import cn.privirio.tech.ui.base.BasePresenter

class AddressListPresenter : BasePresenter<IAddressListContract.View>(), IAddressListContract.Presenter {
    override fun getAllAddressData() {
        val params = Params()
        // offset comes from the inherited currentCount and limit is fixed at 20, so with
        // currentCount at 40 the request asks for at most 20 items starting at offset 40. This
        // method reads currentCount but never changes it.
        params.append("offset",currentCount.toString())
        params.append("limit",20.toString())

        addSubscribe(
                http.getData(view.context,200, params)
                        .compose(RxUtil.applySchedulers())
                        .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {

                            override fun onError(e: ApiException) {
                                showException(e)
                            }

                            override fun onSuccess(response: Any) {
                                view.getAllAddressSuccess(response)
                            }

                            override fun onFinish() {
                                view.finishRefresh()
                            }
                        }))
        )
    }

}
