/*
 * Declares the order-confirmation view and presenter pair. The presenter takes Params for coupon,
 * address, order-submit and pay requests, and the view has a success callback for each. payResult
 * hands back a WXPayModel, the type toJpay takes with a level string and an Activity. paySucc,
 * payFail and payCancel cover the payment outcomes.
 */
package cn.privirio.tech.presenter.mine.contract;

import android.app.Activity;

import cn.privirio.tech.entry.AddressBean;
import cn.privirio.tech.entry.CouponListModel;
import cn.privirio.tech.entry.WXPayModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IConfirmOrderContract {

    interface View extends BaseLoadView {
        void getCouponListSucc(CouponListModel couponListModel);

        void getAddrListSucc(AddressBean addressBean);

        void submitOrderSuccess(String result);

        void payResult(WXPayModel payModel);

        void paySucc();

        void payFail();

        void payCancel();
    }

    interface Presenter extends IPresenter<View> {
        void getCouponList(Params params);

        void getAddrList(Params params);

        void submitOrder(Params params);

        void pay(Params params);

        void toJpay(WXPayModel payModel, String level, Activity context);
    }
}
