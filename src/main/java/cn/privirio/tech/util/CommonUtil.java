/*
 * Static helpers that share no state: reflective instantiation of a superclass's type argument,
 * pixel and money formatting, URL navigation through ARouter, system bar sizes read from framework
 * resources, and conversions between date strings, millisecond stamps and zero-padded numbers.
 * Every SimpleDateFormat is created per call with Locale.CHINA and the device's default time zone,
 * so none is shared between calls.
 */
package cn.privirio.tech.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

    /**
     * 实例化 o 的父类第 i 个泛型参数（Presenter）。父类无泛型、参数为接口或无法实例化时返回 null；
     * 参数本身带泛型（如 BasePresenter&lt;BaseLoadView&gt;）时用其原始类型。
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        Type superType = o.getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        // i must be a valid index into the superclass's type arguments; otherwise an
        // ArrayIndexOutOfBoundsException is thrown, since it is not caught.
        Type arg = ((ParameterizedType) superType).getActualTypeArguments()[i];
        if (arg instanceof ParameterizedType) {
            arg = ((ParameterizedType) arg).getRawType();
        }
        if (!(arg instanceof Class) || ((Class<?>) arg).isInterface()) {
            return null;
        }
        try {
            // Needs a no-argument constructor the caller can reach; an absent or inaccessible one,
            // or a constructor that throws, ends in the catch and yields null.
            return (T) ((Class<?>) arg).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 is 27.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 金额保留两位小数，如 44.8 → "44.80"
     */
    public static String d2(double d) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 rounds up to 2.68 rather than
        // down as its binary value would.
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 网页地址用 WebActivity 打开，其它（应用内 uri）交给 ARouter 按路径跳转。
     */
    public static void checkUrlJump(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            ARouter.getInstance().build("/common/commonWeb").withString("url", url).navigation();
        } else {
            ARouter.getInstance().build(Uri.parse(url)).navigation();
        }
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        // Reads the framework's config_showNavigationBar flag; an id of 0 means the resource
        // doesn't exist, which is reported as no bar.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static int getNavigationBarHeight() {
        return getSystemDimen("navigation_bar_height");
    }

    public static int getStatusBarHeight() {
        return getSystemDimen("status_bar_height");
    }

    private static int getSystemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 在 group 的直接子 View 中按 id 查找，没有返回 null
     */
    public static View getViewForGroup(int id, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) {
                return child;
            }
        }
        return null;
    }

    public static int conversionInt(double d) {
        // Math.round rounds halves up: 2.5 gives 3, -2.5 gives -2.
        return (int) Math.round(d);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"（或只有日期 "yyyy-MM-dd"）转毫秒时间戳，无法解析时返回 0
     */
    public static long dateToStamp(String date) {
        try {
            // A null date throws NullPointerException, as only ParseException is caught.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            try {
                // A text with hours and minutes but no seconds fails the full pattern and is read
                // here as midnight of that day.
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
            } catch (ParseException e1) {
                e1.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * 两个 "年-月" 之间相差的月数（to - from），如 ("2020-3", "2020-05") → 2
     */
    public static int differMonths(String from, String to) {
        String[] f = from.split("-");
        String[] t = to.split("-");
        // Across a year boundary, month 11 to month 2 of the next year gives 12 + 2 - 11 = 3; a
        // non-numeric part throws NumberFormatException.
        return (Integer.parseInt(t[0]) - Integer.parseInt(f[0])) * 12
                + Integer.parseInt(t[1]) - Integer.parseInt(f[1]);
    }

    public static String stampToMonth(long millis) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(millis));
    }

    public static String stampToTime(String millis) {
        // The stamp arrives as a decimal string and is parsed with Long.parseLong.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    public static String stampToDay(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 月/日补零：7 → "07"
     */
    public static String formatMonthOrDay(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 毫秒 → "mm:ss"
     */
    public static String formatMusicTime(long ms) {
        long seconds = ms / 1000;
        // 125000 ms is 125 s, shown as "02:05"; 100 minutes or more shows three minute digits.
        return formatMonthOrDay((int) (seconds / 60)) + ":" + formatMonthOrDay((int) (seconds % 60));
    }

    /**
     * month 从 0 开始（与 DatePicker 一致），返回 "yyyy-MM-dd"
     */
    public static String getDateStr(int year, int month, int day) {
        return year + "-" + formatMonthOrDay(month + 1) + "-" + formatMonthOrDay(day);
    }

    public static int getValue(Context context, String type, String name) {
        // Looks up a resource of the given type in this app's package, returning 0 when none
        // exists.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
