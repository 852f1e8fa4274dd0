/*
 * Pairs a view with a presenter for listing, adding and cancelling collected items, each keyed by
 * a type String; the add and cancel callbacks carry no response.
 */
package cn.privirio.tech.presenter.mine.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface ICollectContract {

    interface View : BaseLoadView {
        fun getCollectSuccess(response: Any)
        fun getAddCollectSuccess()
        fun getCancelCollectSuccess()
    }

    interface Presenter : IPresenter<View> {
        fun getCollectData(type: String)
        fun getAddCollectData(id: String, type: String)
        fun getCancelCollectData(id: String, type: String)
    }

}
