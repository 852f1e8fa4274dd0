/*
 * Pairs a parameterless parent-child list request with one view callback that receives the
 * response as Any.
 */
package cn.privirio.tech.presenter.home.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IParentChildListContract {
    interface Presenter : IPresenter<View> {
        fun getParentChildList()
    }

    interface View : BaseLoadView {
        fun getParentChildListSuccess(response: Any)
    }
}
