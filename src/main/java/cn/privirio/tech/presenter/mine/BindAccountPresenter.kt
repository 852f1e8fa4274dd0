/*
 * Runs two requests through the shared http helper. The first has no parameters, uses request code
 * 100 and sends its result to getBindAccountSuccess. The second is a bind request under code 606
 * whose result goes to getBindWeChatSuccess. Both use RxUtil.applySchedulers, a BaseSubscriber
 * bound to the view's context and addSubscribe. Both send errors to the one-argument showException
 * and end the view's refresh in onFinish, and the two methods share no state of their own.
 */
package cn.privirio.tech.presenter.mine

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.mine.contract.IBindAccountContract
import cn.privirio.tech.ui.base.BasePresenter

class BindAccountPresenter : BasePresenter<IBindAccountContract.View>(), IBindAccountContract.Presenter {
    override fun getBindAccountData() {
        val params = Params()

        addSubscribe(
                http.getData(view.context,100, params)
                        .compose(RxUtil.applySchedulers())
                        .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {

                            override fun onError(e: ApiException) {
                                showException(e)
                            }

                            override fun onSuccess(response: Any) {
                                view.getBindAccountSuccess(response)
                            }

                            override fun onFinish() {
                                view.finishRefresh()
                            }
                        }))
        )
    }

    /**
     * The caller builds the Params and this method sends them unchanged, so every field the bind
     * request needs must already be appended before the call.
     */
    override fun getBindWeChatData(params: Params) {

        addSubscribe(
                http.getData(view.context,606, params)
                        .compose(RxUtil.applySchedulers())
                        .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {

                            override fun onError(e: ApiException) {
                                showException(e)
                            }

                            override fun onSuccess(response: Any) {
                                view.getBindWeChatSuccess(response)
                            }

                            override fun onFinish() {
                                view.finishRefresh()
                            }
                        }))
        )
    }

}
