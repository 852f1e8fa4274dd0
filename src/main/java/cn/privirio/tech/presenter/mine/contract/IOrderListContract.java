/*
 * Declares the order-list view and presenter pair. getOrders delivers the order list beans and a
 * StatusModel list together in one callback, and cancelResult reports a cancel with no data. pay
 * returns a WXPayModel, which toJpay takes with a flag string and an Activity. The view has
 * paySucc, payFail and payCancel for the payment outcomes.
 */
package cn.privirio.tech.presenter.mine.contract;

import android.app.Activity;

import cn.privirio.tech.entry.OrderListModel;
import cn.privirio.tech.entry.StatusModel;
import cn.privirio.tech.entry.WXPayModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

import java.util.List;

public interface IOrderListContract {

    interface View extends BaseLoadView {
        void getOrdersSuccess(List<OrderListModel.ListBean> orderListModel, List<StatusModel> statusModels);

        void cancelResult();

        void payResult(WXPayModel payModel);

        void paySucc();

        void payFail();

        void payCancel();
    }

    interface Presenter extends IPresenter<View> {
        void getOrders(Params params);

        void cancel(Params params);

        void pay(Params params);

        void toJpay(WXPayModel payModel, String flag, Activity activity);
    }
}
