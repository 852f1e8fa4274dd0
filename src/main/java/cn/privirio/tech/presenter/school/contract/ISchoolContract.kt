/*
 * Pairs SchoolPresenter's request method with the one view callback it calls on success.
 */
package cn.privirio.tech.presenter.school.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface ISchoolContract {
    interface Presenter : IPresenter<View> {
        fun getTabData()
    }

    interface View : BaseLoadView {
        /**
         * It receives the raw response as Any.
         */
        fun getTabDataSuccess(response: Any)
    }
}
