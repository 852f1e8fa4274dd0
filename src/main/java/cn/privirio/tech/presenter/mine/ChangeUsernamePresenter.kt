/*
 * Sends one username-change request built from the given name and reports the outcome to the
 * attached view. Errors go to showException, a success passes the raw response to
 * getChangeUsernameSuccess, and onFinish asks the view to end its refresh.
 */
package cn.privirio.tech.presenter.mine

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.mine.contract.IChangeUsernameContract
import cn.privirio.tech.ui.base.BasePresenter

class ChangeUsernamePresenter: BasePresenter<IChangeUsernameContract.View>(), IChangeUsernameContract.Presenter {

    override fun getChangeUsernameData(name: String) {
        val params = Params()
        params.append("name",name)
        // A view must be attached when this is called, because both the request and the subscriber
        // take view!!.context. The subscriber returned by subscribeWith is handed to addSubscribe.
        addSubscribe(http.getData(view!!.context, 113, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber<Any>(view!!.context, object : SimpleCallback<Any>(){
                    override fun onError(e: ApiException) {
                        showException(e)
                    }

                    override fun onSuccess(response: Any) {
                        view!!.getChangeUsernameSuccess(response)
                    }

                    override fun onFinish() {
                        view!!.finishRefresh()
                    }
                })))
    }

}
