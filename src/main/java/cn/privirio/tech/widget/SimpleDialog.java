/*
 * The Builder collects a layout id, a theme and the outside-touch setting, and create() applies
 * them to a new SimpleDialog without showing it.
 */
package cn.privirio.tech.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog showing a custom layout. Builder.create() already sets the layout, so its views can be
 * looked up before show().
 */
public class SimpleDialog extends Dialog {

    public SimpleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private boolean canceledOnTouchOutside = true;
        /**
         * 0 unless setDialogTheme is called; Dialog then falls back to the default dialog theme of
         * the context.
         */
        private int themeResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCustomView(int layoutId) {
            // Needed before create(), since create() inflates this id straight away.
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setDialogTheme(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public SimpleDialog create() {
            SimpleDialog dialog = new SimpleDialog(context, themeResId);
            dialog.setContentView(layoutId);
            // Defaults to true, so outside taps close the dialog unless the builder turned that
            // off.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
