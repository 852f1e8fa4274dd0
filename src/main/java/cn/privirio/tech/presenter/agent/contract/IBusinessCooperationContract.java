/*
 * Presenter and view pair where the presenter sends a submit request and a phone-bind status
 * request, each with Params. The view is called back with no data for the first and a BindAccount
 * for the second.
 */
package cn.privirio.tech.presenter.agent.contract;

import cn.privirio.tech.entry.BindAccount;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IBusinessCooperationContract {
    interface Presenter extends IPresenter<View> {
        void submit(Params params);

        void getPhoneBindStatus(Params params);
    }

    interface View extends BaseLoadView {
        void submitSucc();

        void getPhoneBindStatusSucc(BindAccount model);
    }
}
