/*
 * Pairs a view receiving the user's own info and an agent URL response with a presenter that
 * issues both requests without parameters.
 */
package cn.privirio.tech.presenter.mine.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IMineContract {

    interface View : BaseLoadView {
        fun getMyInfoSuccess(response: Any)
        fun getAgentUrlSuccess(response: Any)
    }

    interface Presenter : IPresenter<View> {
        fun getMyInfoData()
        fun getAgentUrl()
    }
}
