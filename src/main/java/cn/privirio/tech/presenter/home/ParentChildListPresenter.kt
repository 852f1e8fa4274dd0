/*
 * Fetches one page of the parent-child list, sending only paging values, and hands the raw
 * response to getParentChildListSuccess. onFinish ends the refresh, and errors go to
 * showException.
 */
package cn.privirio.tech.presenter.home

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.home.contract.IParentChildListContract
import cn.privirio.tech.ui.base.BasePresenter

class ParentChildListPresenter : BasePresenter<IParentChildListContract.View>(), IParentChildListContract.Presenter {

    override fun getParentChildList() {
        // Paged as the screen counts: offset is currentCount, 20 a page.
        val params = Params()
        // This class only reads currentCount and never advances it, so a repeat call with an
        // unchanged count requests the same page; at 0 it sends offset "0" and limit "20".
        params.append("offset", currentCount.toString())
        params.append("limit", 20.toString())
        addSubscribe(http.getData(view.context, 315, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {
                    override fun onSuccess(response: Any) {
                        view.getParentChildListSuccess(response)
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
