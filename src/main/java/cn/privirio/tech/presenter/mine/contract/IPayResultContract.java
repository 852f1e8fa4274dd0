/*
 * Declares the pay-result view and presenter pair: pay takes Params and the view receives a
 * WXPayModel, which toJpay accepts with a string and an Activity, while three callbacks cover
 * success, failure and cancel.
 */
package cn.privirio.tech.presenter.mine.contract;

import android.app.Activity;

import cn.privirio.tech.entry.WXPayModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IPayResultContract {

    interface View extends BaseLoadView {
        void payResult(WXPayModel payModel);

        void paySucc();

        void payFail();

        void payCancel();
    }

    interface Presenter extends IPresenter<View> {
        void pay(Params params);

        void toJpay(WXPayModel payModel, String rece, Activity context);
    }
}
