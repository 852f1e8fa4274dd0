/*
 * Pairs a view receiving the username-change response with a presenter that sends the new name as
 * one String.
 */
package cn.privirio.tech.presenter.mine.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IChangeUsernameContract {

    interface View : BaseLoadView {
        fun getChangeUsernameSuccess(response: Any)
    }

    interface Presenter : IPresenter<View> {
        fun getChangeUsernameData(name: String)
    }
}
