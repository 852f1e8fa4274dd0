/*
 * Pairs a view receiving the baby info response, typed as Any, with a presenter that requests it.
 */
package cn.privirio.tech.presenter.mine.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IBabyInfoListContract {

    interface View : BaseLoadView {
        fun getBabyInfoSuccess(response: Any)
    }

    interface Presenter : IPresenter<View> {
        fun getBabyInfoData()
    }
}
