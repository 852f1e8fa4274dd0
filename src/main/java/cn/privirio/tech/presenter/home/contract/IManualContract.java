/*
 * Contract for a list screen whose presenter fetches with no arguments and whose view receives a
 * ManualModel.
 */
package cn.privirio.tech.presenter.home.contract;

import cn.privirio.tech.entry.ManualModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IManualContract {
    interface Presenter extends IPresenter<View> {
        void getData();
    }

    interface View extends BaseLoadView {
        void getDataSucc(ManualModel model);
    }
}
