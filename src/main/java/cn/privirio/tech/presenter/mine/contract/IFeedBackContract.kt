/*
 * Pairs a view receiving the feedback response with a presenter that sends a message and a mobile
 * String.
 */
package cn.privirio.tech.presenter.mine.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IFeedBackContract {

    interface View : BaseLoadView {
        fun getFeedBackSuccess(response: Any)
    }

    interface Presenter : IPresenter<View> {
        fun getFeedBackData(msg: String, mobile: String)
    }
}
