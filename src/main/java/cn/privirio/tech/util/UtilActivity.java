/*
 * Keeps a static list of activities in the order they were added. It is used to finish all of
 * them, to finish every instance of one class, or to return the newest one as a Context.
 */
package cn.privirio.tech.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 已创建的 Activity 栈（BaseActivity 在创建/销毁时加入/移除）
 */
public class UtilActivity {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Iterates over a copy, so the list can change during the loop without a
        // ConcurrentModificationException; the list is then cleared whatever the finish calls did.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 关闭栈中所有该类的 Activity
     */
    public static void finishByActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Only the exact class matches, so subclasses stay open. Matches are removed from the
            // list at once rather than waiting for their destroy callback.
            if (activity.getClass() == cls) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /**
     * 栈顶（最后创建）的 Activity，栈为空时为 null
     */
    public static Context getTopActivityContext() {
        // The last element is the most recently added activity, and it may already be finishing.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
