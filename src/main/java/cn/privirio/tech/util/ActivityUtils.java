/*
 * Static Android helpers that check whether a Context or an Activity is still alive, add a
 * Fragment to a container in one transaction, and guard against null arguments; the fragment
 * helper runs that null guard on its arguments first.
 */
package cn.privirio.tech.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ActivityUtils {

    /**
     * 判断某个Activity 是否仍然存活（未销毁、未结束）
     *
     * @param context
     *
     * @return 是否存活
     */
    public static boolean activityIsAlive(Context context) {
        if (context == null) {
            return false;
        }

        // Only an Activity can be finished or destroyed, so any other non-null Context, such as an
        // application context, counts as alive.
        if (context instanceof Activity) {
            return activityIsAlive((Activity) context);
        }

        return true;
    }

    public static boolean activityIsAlive(Activity activity) {
        if(activity == null){
            return false;
        }
        boolean isAlive = false;
        // Activity.isDestroyed exists only from API 17, so older devices can only be checked for
        // finishing.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            isAlive = !activity.isDestroyed() && !activity.isFinishing();
        } else {
            isAlive = !activity.isFinishing();
        }
        return isAlive;
    }


    /**
     * 向Activity添加Fragment
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId) {
        checkNotNull(fragmentManager);
        checkNotNull(fragment);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        // commit() schedules the transaction rather than running it at once.
        transaction.commit();
    }

    /**
     * Returns its argument so the call can be used inline; null throws a NullPointerException with
     * no message.
     */
    public static <T> T checkNotNull(final T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
