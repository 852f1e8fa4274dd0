/*
 * Fetches school core data for one type string and hands it to the view. The type goes into
 * Params, http.getData sends it with code 303, and a BaseSubscriber callback routes failures to
 * showException, the response to getSchoolCoreSuccess and completion to finishRefresh.
 */
package cn.privirio.tech.presenter.school

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.school.contract.ISchoolCoreContract
import cn.privirio.tech.ui.base.BasePresenter

class SchoolCorePresenter : BasePresenter<ISchoolCoreContract.View>(),ISchoolCoreContract.Presenter {

    override fun getSchoolCoreData(type: String) {
        val params = Params()
        params.append("type",type)
        // The subscription goes to addSubscribe, so the base presenter holds it.
        addSubscribe(http.getData(view.context, 303, params).compose(RxUtil.applySchedulers())
            .subscribeWith(BaseSubscriber<Any>(view.context, object : SimpleCallback<Any>() {
                override fun onError(e: ApiException) {
                    showException(e)
                }

                override fun onSuccess(response: Any) {
                    // The response stays typed as Any, so the view must cast or parse it itself.
                    view.getSchoolCoreSuccess(response)
                }

                override fun onFinish() {
                    view.finishRefresh()
                }
            })))
    }
}
