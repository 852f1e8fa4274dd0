/*
 * Loads one page of course data and hands the raw response to the attached view. Errors are shown
 * through showException, and finishRefresh is called from onFinish.
 */
package cn.privirio.tech.presenter.mine

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.mine.contract.IMyCourseContract
import cn.privirio.tech.ui.base.BasePresenter

class MyCoursePresenter: BasePresenter<IMyCourseContract.View>(), IMyCourseContract.Presenter {

    override fun getMyCourseData() {
        val params = Params()
        // Paging uses the inherited currentCount as the offset with a fixed limit of 20, so
        // currentCount 0 asks for offset=0 and limit=20. Advancing currentCount for the next page
        // is not done here.
        params.append("offset","$currentCount")
        // page size
        params.append("limit","20")
        addSubscribe(http.getData(view!!.context, 317, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber<Any>(view!!.context, object : SimpleCallback<Any>(){
                    override fun onError(e: ApiException) {
                        showException(e)
                    }

                    override fun onSuccess(response: Any) {
                        view!!.getMyCourseuccess(response)
                    }

                    override fun onFinish() {
                        view!!.finishRefresh()
                    }
                })))
    }

}
