// Stand-in for JPay (WeChat Pay / Alipay wrapper, not served here): only the members this app calls.
// There is no payment service behind it: every payment ends unpaid — cancelled by the user, or an
// error when there is nothing to pay with. onPaySuccess is never called.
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

    private static JPay mJPay;

    private JPay() {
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
        // The pay app "returns" at once with the user having backed out.
        listener.onPayCancel();
    }
}
