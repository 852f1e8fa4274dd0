/*
 * Backs order confirmation: it loads addresses and picks one to show, loads coupons, submits the
 * order, requests payment data and hands that data to the JPay library. Each network method sends
 * Params through http.getData with its own request code and converts the untyped response through
 * gson into a model class. The result goes to a view callback, and onFinish calls
 * view.finishRefresh. Payment is a two-step chain: pay delivers a WXPayModel to the view, and
 * toJpay takes such a model. The presenter itself holds no state between these calls.
 */
package cn.privirio.tech.presenter.mine;

import android.app.Activity;

import cn.privirio.tech.R;
import cn.privirio.tech.entry.AddressBean;
import cn.privirio.tech.entry.AddressData;
import cn.privirio.tech.entry.CouponListModel;
import cn.privirio.tech.entry.SubmitOrderModel;
import cn.privirio.tech.entry.WXPayModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.mine.contract.IConfirmOrderContract;
import cn.privirio.tech.ui.base.BasePresenter;
import cn.privirio.tech.util.ToastUtil;

import com.jpay.JPay;

public class ConfirmOrderPresenter extends BasePresenter<IConfirmOrderContract.View> implements IConfirmOrderContract.Presenter {
    @Override
    public void getAddrList(Params params) {
        addSubscribe(http.getData(view.getContext(), 200, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The untyped response is serialized back to JSON and parsed again so gson
                        // can bind it to AddressData; every model in this class is built with the
                        // same round trip.
                        AddressData addressData = gson.fromJson(gson.toJson(o), AddressData.class);
                        AddressBean defaultAddr= null;
                        // The loop does not break, so when several entries have is_default equal
                        // to "Y" the last one wins; defaults at index 1 and 3 yield index 3.
                        for (int i = 0;i<addressData.getList().size(); i++){
                            if (("Y").equals(addressData.getList().get(i).is_default())){
                                defaultAddr= addressData.getList().get(i);
                            }
                        }
                        // Falls back to the first address when none is marked default. For an
                        // empty list defaultAddr stays null, and null is what the view receives.
                        if (defaultAddr== null && addressData.getList().size()>0){
                            defaultAddr = addressData.getList().get(0);
                        }
                        view.getAddrListSucc(defaultAddr);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void getCouponList(Params params) {
        addSubscribe(http.getData(view.getContext(), 204, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        CouponListModel list =gson.fromJson(gson.toJson(o), CouponListModel.class);
                        view.getCouponListSucc(list);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void submitOrder(Params params) {
        addSubscribe(http.getData(view.getContext(), 207, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        SubmitOrderModel submitOrderModel = gson.fromJson(gson.toJson(o), SubmitOrderModel.class);
                        // Only the order id from the response reaches the view.
                        view.submitOrderSuccess(submitOrderModel.getOrder_id());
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
                        // The whole model goes to the view; it is the same type toJpay takes.
                        view.payResult(payModel);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void toJpay(WXPayModel payModel, String payType, Activity activity) {
        // Builds the payload JPay receives. For exactly "wx_pay" it is the full model serialized
        // as JSON. Any other payType, compared case-sensitively, takes the ALIPAY path and uses
        // the ali_pay_result string.
        String payData="";
        if (payType.equals("wx_pay")) {
            payData=gson.toJson(payModel);
        } else {
            // Escaped ampersands are turned back into plain ones, so "a=1&amp;b=2" becomes
            // "a=1&b=2".
            payData =payModel.getAli_pay_result().replace("&amp;","&");
        }
        // The mode is chosen by the same string test as the payload, so mode and payload always
        // agree. For success, error and cancel the listener shows a string-resource toast and
        // calls the matching view method; error_code and error_msg are not used.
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
                // This outcome only shows a toast; no view method is called.
                ToastUtil.showToast(view.getContext().getString(R.string.pay_sel));
            }
        });
    }
}
