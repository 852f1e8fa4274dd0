/*
 * Pairs a view with three success callbacks with a presenter for uploading images, fetching
 * personal info and changing the head image; PersonalInfoPresenter implements the presenter side.
 */
package cn.privirio.tech.presenter.mine.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface IPersonalInfoContract {

    interface View : BaseLoadView {
        fun getUpdateImgSuccess(response: Any)
        fun getPersonalInfoSuccess(response: Any)
        fun getChangerHeadSuccess(response: Any)
    }

    interface Presenter : IPresenter<View> {
        fun getUpdateImgDate(filePaths: MutableList<String>)
        fun getPersonalInfoData()
        fun getChangerHeadData(path: String)
    }
}
