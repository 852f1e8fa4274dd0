/*
 * Pairs a parameterless kitchen data request with a single view callback that receives the untyped
 * response.
 */
package cn.privirio.tech.presenter.home.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IKitchenMainContract {
    interface Presenter : IPresenter<View> {
        fun getKitchenData()
    }

    interface View : BaseLoadView {
        fun getKitchenDataSuccess(response: Any)
    }
}
