/*
 * Declares the settings view and presenter pair: logout takes request Params and logoutSucc
 * reports success with no data.
 */
package cn.privirio.tech.presenter.mine.contract;

import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface ISettingContract {

    interface View extends BaseLoadView {
        void logoutSucc();
    }

    interface Presenter extends IPresenter<View> {
        void logout(Params params);
    }
}
