/*
 * Drives a payment in two steps: pay sends request 210 and hands the decoded WXPayModel to the
 * view, and the view then passes that model with a pay type to toJpay, which launches JPay. The
 * pay type string picks both the payload and the JPay mode, and JPay's listener reports success,
 * failure or cancel back to the view with a toast for each.
 */
package cn.privirio.tech.presenter.mine;

import android.app.Activity;

import cn.privirio.tech.R;
import cn.privirio.tech.entry.WXPayModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.mine.contract.IPayResultContract;
import cn.privirio.tech.ui.base.BasePresenter;
import cn.privirio.tech.util.ToastUtil;

import com.jpay.JPay;

public class PayResultPresenter extends BasePresenter<IPayResultContract.View> implements IPayResultContract.Presenter {

    @Override
    public void pay(Params params) {
        addSubscribe(http.getData(view.getContext(), 210, params).compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // Serializes the untyped response back to JSON and parses it as
                        // WXPayModel, which turns it into a typed model.
                        WXPayModel wxPayModel = gson.fromJson(gson.toJson(response), WXPayModel.class);
                        view.payResult(wxPayModel);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void toJpay(WXPayModel wxPayModel, String paytype, Activity activity) {
        String s;
        // Only the exact, case-sensitive string "wx_pay" selects WXPAY with the whole model as
        // JSON; every other value falls to ALIPAY using the ali_pay_result string.
        if (paytype.equals("wx_pay"))
            s = gson.toJson(wxPayModel);
        else
            s = wxPayModel.getAli_pay_result().replace("&amp;", "&");
        JPay.getIntance(activity).toPay(
                paytype.equals("wx_pay") ? JPay.PayMode.WXPAY : JPay.PayMode.ALIPAY,
                s, new JPay.JPayListener() {
                    @Override
                    public void onPaySuccess() {
                        ToastUtil.showToast(view.getContext().getString(R.string.pay_succ));
                        view.paySucc();
                    }

                    @Override
                    public void onPayError(int i, String s) {
                        ToastUtil.showToast(view.getContext().getString(R.string.pay_fail));
                        view.payFail();
                    }

                    @Override
                    public void onPayCancel() {
                        ToastUtil.showToast(view.getContext().getString(R.string.pay_cancel));
                        view.payCancel();
                    }

                    @Override
                    public void onUUPay(String s, String s1, String s2) {
                        // Only shows a toast; unlike the other three outcomes it calls no view
                        // method.
                        ToastUtil.showToast(view.getContext().getString(R.string.pay_sel));
                    }
                });
    }
}
