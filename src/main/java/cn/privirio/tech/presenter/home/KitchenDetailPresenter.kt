/*
 * Sends the detail request and the four like and collect toggles for one item, each as an id-keyed
 * request through RxUtil.applySchedulers and a BaseSubscriber registered with addSubscribe.
 * Results reach the view as the raw Any response. Each method reads view.context as soon as it
 * runs, so the view must be available before any call. Only the detail load ends the refresh in
 * onFinish; the toggle requests leave the refresh state alone, and all five send errors to
 * showException.
 */
package cn.privirio.tech.presenter.home

import cn.privirio.tech.net.core.BaseSubscriber
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.net.core.RxUtil
import cn.privirio.tech.net.core.SimpleCallback
import cn.privirio.tech.net.exception.ApiException
import cn.privirio.tech.presenter.home.contract.IKitchenDetailContract
import cn.privirio.tech.ui.base.BasePresenter

class KitchenDetailPresenter : BasePresenter<IKitchenDetailContract.View>(), IKitchenDetailContract.Presenter {

    /**
     * Requests code 504 with only the id, passes the raw response to getKitchenDetailSuccess, and
     * stops the refresh in onFinish.
     */
    override fun getKitchenDetail(id: String) {
        val params = Params()
        params.append("id", id)
        addSubscribe(http.getData(view.context, 504, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {
                    override fun onSuccess(response: Any) {
                        view.getKitchenDetailSuccess(response)
                    }

                    override fun onFinish() {
                        view.finishRefresh()
                    }

                    public override fun onError(e: ApiException) {
                        showException(e)
                    }

                })))
    }

    /**
     * 取消点赞
     */
    override fun getCancelLikeData(id: String, type: String) {
        // Built like the add-like call but with code 111; both id and type are sent, and onFinish
        // is left empty, so a toggle never touches the refresh indicator.
        val params = Params()
        params.append("id", id)
        params.append("type", type)
        addSubscribe(http.getData(view.context, 111, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {
                    override fun onSuccess(response: Any) {
                        view.getCancelLikeSuccess(response);
                    }

                    override fun onFinish() {

                    }

                    public override fun onError(e: ApiException) {
                        showException(e);
                    }

                })))
    }

    /**
     * 点赞
     */
    override fun getAddLikeData(id: String, type: String) {
        // The like and collect pairs differ only in request code and view callback: 110 adds a
        // like, 111 cancels it, 109 adds a collect and 107 cancels it.
        val params = Params()
        params.append("id", id)
        params.append("type", type)
        addSubscribe(http.getData(view.context, 110, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {
                    override fun onSuccess(response: Any) {
                        view.getAddLikeSuccess(response);
                    }

                    override fun onFinish() {

                    }

                    public override fun onError(e: ApiException) {
                        showException(e);
                    }

                })))
    }

    /**
     * 取消收藏
     */
    override fun getCancelCollectData(id: String, type: String) {
        // Nothing here checks id or type before they are appended, so an empty string is passed
        // along unchanged.
        val params = Params()
        params.append("id", id)
        params.append("type", type)
        addSubscribe(http.getData(view.context, 107, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {
                    override fun onSuccess(response: Any) {
                        view.getCancelCollectSuccess(response);
                    }

                    override fun onFinish() {

                    }

                    public override fun onError(e: ApiException) {
                        showException(e);
                    }

                })))
    }

    /**
     * 收藏
     */
    override fun getAddCollectData(id: String, type: String) {
        val params = Params()
        params.append("id", id)
        params.append("type", type)
        addSubscribe(http.getData(view.context, 109, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(BaseSubscriber(view.context, object : SimpleCallback<Any>() {
                    override fun onSuccess(response: Any) {
                        view.getAddCollectSuccess(response);
                    }

                    // A collect toggle has no refresh to finish, unlike getKitchenDetail.
                    override fun onFinish() {

                    }

                    public override fun onError(e: ApiException) {
                        showException(e);
                    }

                })))
    }
}
