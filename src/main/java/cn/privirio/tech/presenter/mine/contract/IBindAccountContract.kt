/*
 * Pairs a view with separate account-binding and WeChat-binding callbacks with a presenter whose
 * WeChat request takes a ready-built Params object.
 */
package cn.privirio.tech.presenter.mine.contract

import cn.privirio.tech.net.core.Params
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IBindAccountContract {

    interface View : BaseLoadView {
        fun getBindAccountSuccess(response: Any)
        fun getBindWeChatSuccess(response: Any)
    }

    interface Presenter : IPresenter<View> {
        fun getBindAccountData()
        fun getBindWeChatData(params: Params)
    }
}
