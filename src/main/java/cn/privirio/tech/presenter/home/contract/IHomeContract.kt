/*
 * Pairs a presenter that loads home data for an integer type with a view that receives typed
 * HomeData through two separate callbacks.
 */
package cn.privirio.tech.presenter.home.contract

import cn.privirio.tech.entry.HomeData
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IHomeContract {
    interface Presenter : IPresenter<View> {
        fun getHomeData(type: Int)
    }

    interface View : BaseLoadView {
        fun getHomeDataSuccess(response: HomeData)

        fun refreshJurisdiction(response: HomeData)
    }
}
