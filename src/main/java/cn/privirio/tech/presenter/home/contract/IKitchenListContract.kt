/*
 * Pairs a presenter that fetches a kitchen list filtered by type, key and media_types with a view
 * receiving the untyped response.
 */
package cn.privirio.tech.presenter.home.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IKitchenListContract {
    interface Presenter : IPresenter<View> {
        fun getKitchenListData(type: String,key:String,media_types:String)
    }

    interface View : BaseLoadView {
        fun getKitchenListDataSuccess(response: Any)
    }
}
