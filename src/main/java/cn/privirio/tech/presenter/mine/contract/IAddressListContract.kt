/*
 * Pairs a view receiving the full address list, typed as Any, with a presenter that requests it.
 */
package cn.privirio.tech.presenter.mine.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IAddressListContract {

    interface View : BaseLoadView {
        fun getAllAddressSuccess(response: Any)
    }

    interface Presenter : IPresenter<View> {
        fun getAllAddressData()
    }
}
