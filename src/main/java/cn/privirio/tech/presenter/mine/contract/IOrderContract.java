/*
 * Declares the order view and presenter pair: getOrders takes no arguments and the view receives a
 * list of StatusModel.
 */
package cn.privirio.tech.presenter.mine.contract;

import cn.privirio.tech.entry.StatusModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

import java.util.List;

public interface IOrderContract {

    interface View extends BaseLoadView {
        void getOrdersSuccess(List<StatusModel> statusModels);
    }

    interface Presenter extends IPresenter<View> {
        void getOrders();
    }
}
