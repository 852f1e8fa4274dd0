/*
 * Pairs a view receiving the course response, typed as Any, with a presenter request that takes no
 * parameters.
 */
package cn.privirio.tech.presenter.mine.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IMyCourseContract {

    interface View : BaseLoadView {
        fun getMyCourseuccess(response: Any)
    }

    interface Presenter : IPresenter<View> {
        fun getMyCourseData()
    }

}
