/*
 * Loads the home screen data with one request that sends an empty Params, then passes the parsed
 * HomeData to one of two view methods, chosen by the caller's type flag. The BaseSubscriber
 * callbacks end the refresh in onFinish and send failures to showException.
 */
package cn.privirio.tech.presenter.home

import cn.privirio.tech.entry.HomeData
import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.home.contract.IHomeContract
import cn.privirio.tech.ui.base.BasePresenter

class HomePresenter : BasePresenter<IHomeContract.View>(), IHomeContract.Presenter {

    override fun getHomeData(type: Int) {
        addSubscribe(http.getData(view.context, 404, Params())
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {
                    override fun onSuccess(response: Any) {
                        // Serialising the untyped response with gson and reading it back turns it
                        // into a HomeData object.
                        val homeData = gson.fromJson(gson.toJson(response), HomeData::class.java)
                        // Only type 1 goes to refreshJurisdiction; 0, 2 or any other value goes to
                        // getHomeDataSuccess.
                        if (type == 1)
                            view.refreshJurisdiction(homeData)
                        else
                            view.getHomeDataSuccess(homeData)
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
