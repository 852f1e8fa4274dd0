/*
 * Pairs two independent requests, a wiki list and the list of wiki types, with matching view
 * callbacks.
 */
package cn.privirio.tech.presenter.home.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IWikiListContract {
    interface Presenter : IPresenter<View> {
        /**
         * Both filters are nullable, so a caller may leave out either one.
         */
        fun getWikiList(wiki_type: String?,age_type: String?)

        fun getWikiType()
    }

    interface View : BaseLoadView {
        fun getWikiListSuccess(response: Any)

        fun getWikiTypeSuccess(response: Any)
    }
}
