/*
 * Pairs a presenter that loads one kitchen item by id and adds or cancels its collect and like
 * marks with a view that gets one success callback per request, each carrying an untyped response.
 */
package cn.privirio.tech.presenter.home.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IKitchenDetailContract {
    interface Presenter : IPresenter<View> {
        fun getKitchenDetail(id:String)

        fun getAddCollectData(id: String,type:String)

        fun getCancelCollectData(id: String,type:String)

        fun getAddLikeData(id: String,type:String)

        fun getCancelLikeData(id: String,type:String)
    }

    interface View : BaseLoadView {
        fun getKitchenDetailSuccess(response: Any)

        fun getAddCollectSuccess(response: Any)

        fun getCancelCollectSuccess(response: Any)

        fun getAddLikeSuccess(response: Any)

        fun getCancelLikeSuccess(response: Any)
    }
}
