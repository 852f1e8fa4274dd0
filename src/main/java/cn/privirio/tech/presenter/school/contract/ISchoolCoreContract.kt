/*
 * Pairs SchoolCorePresenter's type-filtered request with the view callback that gets its response.
 */
package cn.privirio.tech.presenter.school.contract

import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.IPresenter

interface ISchoolCoreContract {

    interface Presenter:IPresenter<View>{
        /**
         * The type string is sent as the request parameter named type.
         */
        fun getSchoolCoreData(type: String)
    }

    interface View:BaseLoadView{
        fun getSchoolCoreSuccess(response:Any)
    }
}
