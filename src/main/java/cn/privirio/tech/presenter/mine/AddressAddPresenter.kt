/*
 * Sends two address requests through the shared http helper: one posting six address fields under
 * request code 104, the other posting only an id under code 105. Both follow the same pipeline of
 * RxUtil.applySchedulers, a BaseSubscriber on the view's context and registration via
 * addSubscribe, and each reports to its own view callback. Errors use the two-argument
 * showException overload with false, unlike the one-argument call in the other presenters, and the
 * onFinish hook ends the view's refresh.
 */
package cn.privirio.tech.presenter.mine

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.mine.contract.IAddressAddContract
import cn.privirio.tech.ui.base.BasePresenter

class AddressAddPresenter : BasePresenter<IAddressAddContract.View>(), IAddressAddContract.Presenter {

    /**
     * Every field is appended exactly as given, with no check or trimming, so the view must pass
     * strings that are already validated; id travels in the same request as the other five fields.
     */
    override fun getAddAddressData(name: String,mobile:String, area_id:String,area_detail:String,is_default:String,id:String) {
        val params = Params()
        params.append("name", name)
        params.append("mobile", mobile)
        params.append("area_id", area_id)
        params.append("area_detail", area_detail)
        params.append("is_default", is_default)
        params.append("id", id)


        addSubscribe(
                http.getData(view.context,104, params)
                        .compose(RxUtil.applySchedulers())
                        .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {

                            override fun onError(e: ApiException) {
                                showException(false, e)
                            }

                            override fun onSuccess(response: Any) {
                                view.getAddAddressSuccess(response)
                            }

                            override fun onFinish() {
                                view.finishRefresh()
                            }
                        }))
        )
    }

    /**
     * Only the id goes out here, and the response is forwarded untouched to
     * getDeleteAddressSuccess.
     */
    override fun getDeleteAddressData(id: String) {
        val params = Params()
        params.append("id", id)


        addSubscribe(
                http.getData(view.context,105, params)
                        .compose(RxUtil.applySchedulers())
                        .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {

                            override fun onError(e: ApiException) {
                                showException(false, e)
                            }

                            override fun onSuccess(response: Any) {
                                view.getDeleteAddressSuccess(response)
                            }

                            override fun onFinish() {
                                view.finishRefresh()
                            }
                        }))
        )
    }
}
