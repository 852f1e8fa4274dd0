/*
 * Declares the order-detail view and presenter pair. The presenter loads an order, cancels it with
 * an extra flag string, and pays. The view gets the OrderDetailModel, a cancel result string, the
 * WXPayModel from pay, and separate success, failure and cancel callbacks for the payment.
 */
package cn.privirio.tech.presenter.mine.contract;

import android.app.Activity;

import cn.privirio.tech.entry.OrderDetailModel;
import cn.privirio.tech.entry.WXPayModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IOrderDetailContract {

    interface View extends BaseLoadView {
        void getOrderSuccess(OrderDetailModel orderDetailModel);

        void cancelResult(String result);

        void payResult(WXPayModel payModel);

        void paySucc();

        void payFail();

        void payCancel();
    }

    interface Presenter extends IPresenter<View> {
        void getOrderById(Params params);

        void cancel(Params params, String flag);

        void pay(Params params);

        void toJpay(WXPayModel payModel, String rece, Activity context);
    }
}
