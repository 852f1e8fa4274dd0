/*
 * Pairs a parameterless search data request with a single view callback carrying the untyped
 * response.
 */
package cn.privirio.tech.presenter.home.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface ISearchContract {
    interface Presenter : IPresenter<View> {
        fun getSearchData()
    }

    interface View : BaseLoadView {
        fun getSearchSuccess(response: Any)
    }
}
