/*
 * Submits a feedback message together with a mobile value in one request and reports back to the
 * attached view. Errors go through showException, a success passes the raw response to
 * getFeedBackSuccess, and onFinish goes through finishRefresh.
 */
package cn.privirio.tech.presenter.mine

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.mine.contract.IFeedBackContract
import cn.privirio.tech.ui.base.BasePresenter

class FeedBackPresenter: BasePresenter<IFeedBackContract.View>(), IFeedBackContract.Presenter {

    override fun getFeedBackData(msg: String,mobile: String) {
        val params = Params()
        params.append("msg",msg)
        params.append("mobile",mobile)
        // Both uses of view!!.context require a view to be attached when this is called. The
        // message and mobile are sent exactly as given, with no check for empty text.
        addSubscribe(http.getData(view!!.context, 114, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber<Any>(view!!.context, object : SimpleCallback<Any>(){
                    override fun onError(e: ApiException) {
                        showException(e)
                    }

                    override fun onSuccess(response: Any) {
                        view!!.getFeedBackSuccess(response)
                    }

                    override fun onFinish() {
                        view!!.finishRefresh()
                    }
                })))
    }

}
