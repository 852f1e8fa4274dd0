/*
 * Follows the same shape as the kitchen detail contract, but for wiki entries: the presenter loads
 * an entry by id and adds or cancels collect and like marks, and the view gets one success
 * callback per request with an untyped response.
 */
package cn.privirio.tech.presenter.home.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IWikiDetailContract {

    interface Presenter : IPresenter<View> {
        fun getWikiDetail(id:String)

        fun getAddCollectData(id: String,type:String)

        fun getCancelCollectData(id: String,type:String)

        fun getAddLikeData(id: String,type:String)

        fun getCancelLikeData(id: String,type:String)
    }

    interface View : BaseLoadView {
        fun getWikiDetailSuccess(response: Any)

        fun getAddCollectSuccess(response: Any)

        fun getCancelCollectSuccess(response: Any)

        fun getAddLikeSuccess(response: Any)

        fun getCancelLikeSuccess(response: Any)
    }
}
