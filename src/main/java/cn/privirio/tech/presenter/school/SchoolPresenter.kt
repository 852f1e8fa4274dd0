/*
 * Loads the school tab data and passes it to the view. It sends an empty Params with code 314
 * through http.getData, then routes failures to showException, the untyped response to
 * getTabDataSuccess and completion to finishRefresh.
 */
package cn.privirio.tech.presenter.school

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.school.contract.ISchoolContract
import cn.privirio.tech.ui.base.BasePresenter

class SchoolPresenter : BasePresenter<ISchoolContract.View>(), ISchoolContract.Presenter {

    override fun getTabData() {
        // No parameters are appended, so every call sends the same request.
        val params = Params()
        addSubscribe(http.getData(view.context, 314, params).compose(RxUtil.applySchedulers())
            .subscribeWith(BaseSubscriber<Any>(view.context, object : SimpleCallback<Any>() {
                override fun onError(e: ApiException) {
                    showException(e)
                }

                override fun onSuccess(response: Any) {
                    view.getTabDataSuccess(response)
                }

                override fun onFinish() {
                    // Ending the refresh lives in onFinish, apart from the success and error
                    // branches.
                    view.finishRefresh()
                }
            })))
    }
}
