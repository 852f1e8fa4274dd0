/*
 * Pairs a view that receives the about response, typed as Any, with a presenter that requests it.
 */
package cn.privirio.tech.presenter.mine.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IAboutContract {

    interface View : BaseLoadView {
        fun getAboutSuccess(response: Any)
    }

    interface Presenter : IPresenter<View> {
        fun getAboutData()

    }
}
