/*
 * Pairs a search request keyed by a search string and a type with one untyped success callback on
 * the view.
 */
package cn.privirio.tech.presenter.home.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface ISearchResultContract {
    interface Presenter : IPresenter<View> {
        fun getSearchResult(search_str: String,type: String)
    }

    interface View : BaseLoadView {
        fun getSearchResultSuccess(response: Any)
    }
}
