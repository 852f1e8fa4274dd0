/*
 * Pairs a view receiving add and delete address responses with a presenter that starts each
 * request; getAddAddressData takes every field as a String, including is_default and id.
 */
package cn.privirio.tech.presenter.mine.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IAddressAddContract {

    interface View : BaseLoadView {
        fun getAddAddressSuccess(response: Any)
        fun getDeleteAddressSuccess(response: Any)
    }

    interface Presenter : IPresenter<View> {
        fun getAddAddressData(name: String, mobile: String, area_id: String, area_detail: String, is_default: String, id: String)
        fun getDeleteAddressData(id: String)
    }
}
