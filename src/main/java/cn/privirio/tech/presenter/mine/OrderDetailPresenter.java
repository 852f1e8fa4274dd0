/*
 * Drives a single-order screen: it fetches one order, can request payment data or cancel the
 * order, and hands payment data to JPay. Every network call goes through http.getData with a
 * request code, showException on error and view.finishRefresh in onFinish. Payment runs in two
 * steps: pay returns a WXPayModel to the view, and toJpay takes such a model plus the chosen pay
 * type. The pay and toJpay code here is identical to that of the order-confirmation and order-list
 * presenters.
 */
package cn.privirio.tech.presenter.mine;

import android.app.Activity;

import cn.privirio.tech.R;
import cn.privirio.tech.entry.OrderDetailModel;
import cn.privirio.tech.entry.WXPayModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.mine.contract.IOrderDetailContract;
import cn.privirio.tech.ui.base.BasePresenter;
import cn.privirio.tech.util.ToastUtil;

import com.jpay.JPay;

public class OrderDetailPresenter extends BasePresenter<IOrderDetailContract.View> implements IOrderDetailContract.Presenter {
    @Override
    public void getOrderById(Params params) {
        addSubscribe(http.getData(view.getContext(), 205, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Serializing and reparsing lets gson bind the untyped response to
                        // OrderDetailModel.
                        OrderDetailModel model = gson.fromJson(gson.toJson(o), OrderDetailModel.class);
                        view.getOrderSuccess(model);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void pay(Params params) {
        addSubscribe(http.getData(view.getContext(), 210, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        WXPayModel payModel = gson.fromJson(gson.toJson(o), WXPayModel.class);
                        view.payResult(payModel);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void cancel(Params params, String message) {
        // message is not sent in the request. The anonymous callback captures it, so it must be
        // effectively final, and returns it unchanged to cancelResult on success.
        addSubscribe(http.getData(view.getContext(), 209, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        view.cancelResult(message);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void toJpay(WXPayModel payModel, String payType, Activity activity) {
        // For exactly "wx_pay" the payload is the whole model as JSON. Any other value, compared
        // case-sensitively, takes the ALIPAY mode and uses ali_pay_result.
        String payData="";
        if (payType.equals("wx_pay")) {
            payData=gson.toJson(payModel);
        } else {
            // Restores escaped ampersands, so "x=1&amp;y=2" becomes "x=1&y=2".
            payData =payModel.getAli_pay_result().replace("&amp;","&");
        }
        // Mode and payload are picked by the same test, so they stay consistent. onPayError drops
        // its code and message; only a toast and view.payFail follow.
        JPay.getIntance(activity).toPay(payType.equals("wx_pay")?JPay.PayMode.WXPAY:JPay.PayMode.ALIPAY, payData, new JPay.JPayListener() {    //支付
            @Override
            public void onPaySuccess() {
                ToastUtil.showToast(view.getContext().getString(R.string.pay_succ));
                view.paySucc();
            }

            @Override
            public void onPayError(final int error_code, String error_msg) {
                ToastUtil.showToast(view.getContext().getString(R.string.pay_fail));
                view.payFail();
            }

            @Override
            public void onPayCancel() {
                ToastUtil.showToast(view.getContext().getString(R.string.pay_cancel));
                view.payCancel();
            }

            @Override
            public void onUUPay(String code, String showMsg, String extraMsg) {       //银联支付
                // This callback shows a toast and reaches no view method.
                ToastUtil.showToast(view.getContext().getString(R.string.pay_sel));
            }
        });
    }
}
