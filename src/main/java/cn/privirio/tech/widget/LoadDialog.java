/*
 * Builds a spinner-and-text box in code and shows it in a title-less dialog with a transparent
 * window. Back cancels the dialog, and the OnCancelListener passes that on to CancelCallback;
 * hideLoading uses dismiss, which does not fire the cancel listener. showLoading and hideLoading
 * both check isShowing, so repeated calls do nothing extra.
 */
package cn.privirio.tech.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small "加载中..." box shown while a request runs. Back cancels it, and the cancel callback is
 * told (BaseSubscriber then disposes the request); touches outside are ignored.
 */
public class LoadDialog extends Dialog {

    /**
     * Kept to check whether the activity is finishing before show().
     */
    private final Context mContext;

    public LoadDialog(Context context, CancelCallback cancelCallback) {
        super(context);
        mContext = context;
        // Must come before setContentView, because window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContent(context));
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets only the rounded box show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Runs on back press only; touches outside are ignored because canceling on outside touch
        // is turned off.
        setOnCancelListener(dialog -> cancelCallback.cancel());
    }

    private static LinearLayout createContent(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(textView);
        return layout;
    }

    public void showLoading() {
        // A dialog needs a live activity window.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        // No second show() while the dialog is already visible.
        if (!isShowing()) {
            show();
        }
    }

    public void hideLoading() {
        if (isShowing()) {
            dismiss();
        }
    }

    public interface CancelCallback {
        void cancel();
    }
}
