/*
 * Requests data with request code 603 and no parameters, running it through RxUtil.applySchedulers
 * and a BaseSubscriber bound to the view's context. addSubscribe registers the subscription with
 * the base presenter. Success forwards the untyped response to getBabyInfoSuccess, errors go to
 * the one-argument showException, and onFinish ends the view's refresh.
 */
package cn.privirio.tech.presenter.mine

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.mine.contract.IBabyInfoListContract
import cn.privirio.tech.ui.base.BasePresenter

class BabyInfoListPresenter : BasePresenter<IBabyInfoListContract.View>(), IBabyInfoListContract.Presenter {

    override fun getBabyInfoData() {
        val params = Params()

        addSubscribe(
                http.getData(view.context,603, params)
                        .compose(RxUtil.applySchedulers())
                        .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {

                            override fun onError(e: ApiException) {
                                showException(e)
                            }

                            override fun onSuccess(response: Any) {
                                view.getBabyInfoSuccess(response)
                            }

                            override fun onFinish() {
                                view.finishRefresh()
                            }
                        }))
        )
    }

}
