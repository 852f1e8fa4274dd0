// Stand-in for JPay (WeChat Pay / Alipay wrapper, not served here): only the members this app calls.
// There is no payment service behind it: every payment ends unpaid — an error for WeChat Pay (this
// device has no WeChat app) or with nothing to pay with, else cancelled by the user. onPaySuccess is
// never called.
package com.jpay;

import android.app.Activity;

public class JPay {

    public enum PayMode {
        WXPAY, ALIPAY
    }

    public interface JPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String error_msg);

        void onPayCancel();

        void onUUPay(String code, String showMsg, String extraMsg);
    }

    /** Error code for a payment started without pay data. */
    public static final int PAY_PARAMETERS_ERROR = 1;
    /** Error code for WeChat Pay on a device without the WeChat app. */
    public static final int WX_NOT_INSTALLED_ERROR = 2;

    private static JPay mJPay;

    protected JPay() {
    }

    /** The activity would host the pay app's round trip; nothing is opened here. */
    public static JPay getIntance(Activity context) {
        if (mJPay == null) {
            synchronized (JPay.class) {
                if (mJPay == null) {
                    mJPay = new JPay();
                }
            }
        }
        return mJPay;
    }

    /**
     * @param payParameters WXPAY: the order as JSON; ALIPAY: the signed order string
     */
    public void toPay(PayMode payMode, String payParameters, JPayListener listener) {
        if (listener == null) {
            return;
        }
        if (payParameters == null || payParameters.isEmpty()) {
            listener.onPayError(PAY_PARAMETERS_ERROR, "参数异常");
            return;
        }
        if (payMode == PayMode.WXPAY) {
            listener.onPayError(WX_NOT_INSTALLED_ERROR, "未安装微信");
            return;
        }
        // The pay app "returns" at once with the user having backed out.
        listener.onPayCancel();
    }
}
