/*
 * Resolves and applies a layout resource for activities and fragments that carry the Layout
 * annotation. The annotation's value is used directly; when it is 0, the id is looked up by name,
 * built from the class's simple name, through getValue. For an activity, the id is passed to its
 * public setContentView by reflection; for a fragment, a view is inflated from it. Every failure
 * is printed and swallowed, so callers see only the returned id or view.
 */
package cn.privirio.tech.anno;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.util.Locale;

public class LayoutInjector {

    /**
     * Returns -1 when the class has no Layout annotation, 0 when neither the annotation nor the
     * name lookup yields an id, and otherwise the id it also set as the content view.
     * init(Activity) does the same work without returning anything.
     */
    public static int getLayout(Activity activity) {
        Class<? extends Activity> mClass = activity.getClass();
        if (mClass.isAnnotationPresent(Layout.class)) {
            Layout layout = mClass.getAnnotation(Layout.class);
            int layoutResID = layout.value();
            if (layoutResID == 0) {
                String className = mClass.getSimpleName();
                // The name is cut at the first "Activity", so MainActivity becomes Main and the
                // lookup is for activity_main. A class name without "Activity" leaves the id at 0
                // and nothing is set.
                int indexUtil = className.indexOf("Activity");
                if (indexUtil != -1) {
                    className = className.substring(0, indexUtil);
                    String layoutName = "activity_" + className.toLowerCase(Locale.CHINA);
                    layoutResID = getValue(activity, "layout", layoutName);
                }
            }
            if (layoutResID != 0) {
                try {
                    // getMethod also finds inherited public methods, so Activity's own
                    // setContentView(int) is found on any subclass.
                    Method setContentView = mClass.getMethod("setContentView",
                            int.class);
                    setContentView.invoke(activity, layoutResID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return layoutResID;
        } else {
            return -1;
        }
    }

    /**
     * activity 使用注解注入布局
     *
     * @param activity 当前activity
     */
    public static void init(Activity activity) {
        // 使用注解
        Class<? extends Activity> mClass = activity.getClass();
        if (mClass.isAnnotationPresent(Layout.class)) {
            Layout layout = mClass.getAnnotation(Layout.class);
            int layoutResID = layout.value();
            if (layoutResID == 0) {
                String className = mClass.getSimpleName();
                int indexUtil = className.indexOf("Activity");
                if (indexUtil != -1) {
                    className = className.substring(0, indexUtil);
                    String layoutName = "activity_" + className.toLowerCase(Locale.CHINA);
                    layoutResID = getValue(activity, "layout", layoutName);
                }
            }
            if (layoutResID != 0) {
                try {
                    Method setContentView = mClass.getMethod("setContentView",
                            int.class);
                    setContentView.invoke(activity, layoutResID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns 0 when the name is not found, because getIdentifier reports a missing resource as 0.
     * It also returns 0 when context is null, because getPackageName then throws and the catch
     * falls through.
     */
    private static int getValue(Context context, String type, String name) {
        try {
            String packageName = context.getPackageName();
            return context.getResources().getIdentifier(name, type, packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * fragment 使用注解注入布局
     *
     * @param fragment 当前fragment
     * @param inflater LayoutInflater
     * @return 获得通过注解注入的布局
     */
    public static View init(Fragment fragment, LayoutInflater inflater) {
        // Stays null when the class has no annotation, when no id resolves, or when inflation
        // throws.
        View view = null;
        // 使用注解
        Class<? extends Fragment> mClass = fragment.getClass();
        try {
            if (mClass.isAnnotationPresent(Layout.class)) {
                Layout layout = mClass.getAnnotation(Layout.class);
                int layoutResID = layout.value();
                if (layoutResID == 0) {
                    String className = mClass.getSimpleName();
                    int indexUtil = className.indexOf("Fragment");
                    if (indexUtil != -1) {
                        className = className.substring(0, indexUtil);
                        String layoutName = "fragment_" + className.toLowerCase(Locale.CHINA);
                        // getActivity is null while the fragment is detached, and getValue then
                        // yields 0, so no view is made.
                        layoutResID = getValue(fragment.getActivity(), "layout", layoutName);
                    }
                }
                if (layoutResID != 0) {
                    // Inflated with no parent, so the view comes back unattached for the caller to
                    // return as the fragment's view.
                    view = inflater.inflate(layoutResID, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
