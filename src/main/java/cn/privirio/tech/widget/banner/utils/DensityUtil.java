package cn.privirio.tech.widget.banner.utils;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp to px with the screen density of the system resources, so no Context is needed.
     */
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
