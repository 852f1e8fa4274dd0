/*
 * Contract for a screen whose presenter fetches with no arguments and whose view receives a
 * WechatCustomerModel.
 */
package cn.privirio.tech.presenter.home.contract;

import cn.privirio.tech.entry.WechatCustomerModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IWechatCustomerContract {
    interface Presenter extends IPresenter<View> {
        void getData();
    }

    interface View extends BaseLoadView {
        void getDataSucc(WechatCustomerModel model);
    }

}
