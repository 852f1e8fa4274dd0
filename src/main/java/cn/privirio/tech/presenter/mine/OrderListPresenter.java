/*
 * Runs the order list: getOrders pages through orders using currentCount as the offset. pay
 * fetches payment data, cancel cancels an order, and toJpay hands payment data to JPay. Network
 * methods share one pipeline: http.getData with a request code, a view callback on success,
 * showException on error and view.finishRefresh in onFinish. getOrders both reads the counter for
 * the next offset and advances it after each page, so the counter must match what the view already
 * holds.
 */
package cn.privirio.tech.presenter.mine;

import android.app.Activity;

import cn.privirio.tech.R;
import cn.privirio.tech.entry.OrderListModel;
import cn.privirio.tech.entry.WXPayModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.mine.contract.IOrderListContract;
import cn.privirio.tech.ui.base.BasePresenter;
import cn.privirio.tech.util.ToastUtil;

import com.jpay.JPay;

public class OrderListPresenter extends BasePresenter<IOrderListContract.View> implements IOrderListContract.Presenter {
    @Override
    public void getOrders(Params params) {
        // Pages hold at most 20 orders; with 40 already loaded, the request carries offset 40 and
        // limit 20.
        params.append("offset",""+currentCount).append("limit","20");
        addSubscribe(http.getData(view.getContext(), 201, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        OrderListModel model = gson.fromJson(gson.toJson(o), OrderListModel.class);
                        // The view receives the order list and the status list as separate
                        // arguments. The counter then advances by the list size, so a page of 12
                        // moves it from 40 to 52.
                        view.getOrdersSuccess(model.getList(),model.getStatus_list());
                        currentCount = currentCount + model.getList().size();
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
    public void cancel(Params params) {
        addSubscribe(http.getData(view.getContext(), 209, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Unlike cancel on the detail screen, nothing from the call is passed back
                        // to the view.
                        view.cancelResult();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void toJpay(WXPayModel payModel, String payType, Activity activity) {
        // For exactly "wx_pay" the model is sent as JSON. Every other payType takes the ALIPAY
        // path and sends ali_pay_result with "&amp;" restored to "&", so "a=1&amp;b=2" becomes
        // "a=1&b=2".
        String payData="";
        if (payType.equals("wx_pay")) {
            payData=gson.toJson(payModel);
        } else {
            payData =payModel.getAli_pay_result().replace("&amp;","&");
        }
        // The same string test selects the mode, so mode and payload always match. Each outcome
        // shows a string-resource toast, and success, error and cancel also call their own view
        // method.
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
                // Only a toast; the view is not told about this outcome.
                ToastUtil.showToast(view.getContext().getString(R.string.pay_sel));
            }
        });
    }
}
