/*
 * Asks for one runtime permission and reports the outcome through PermissionsCallback. A
 * permission that is already granted calls Succ() at once; otherwise a one-off launcher is
 * registered on the activity's result registry, launched, and unregistered again when the answer
 * arrives.
 */
package cn.privirio.tech.util.rx;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 运行时权限申请：已授权直接回调 Succ()，否则弹出系统申请框，按用户选择回调 Succ()/Fail()。
 * activity 需为 ComponentActivity（AppCompatActivity）。
 */
public class RxPermissionsUtil {

    /**
     * Gives each registration its own key, so overlapping requests don't replace each other in the
     * registry.
     */
    private static final AtomicInteger nextKey = new AtomicInteger();

    public static void getPermissions(Activity activity, String permission, PermissionsCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.Succ();
            return;
        }
        // One-element array so the result lambda can reach the launcher that register() is still
        // returning.
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permission_" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestPermission(),
                granted -> {
                    // Registered without a lifecycle owner, so nothing but this call releases the
                    // registration.
                    launcher[0].unregister();
                    if (granted) {
                        callback.Succ();
                    } else {
                        callback.Fail();
                    }
                });
        launcher[0].launch(permission);
    }

    public interface PermissionsCallback {
        void Succ();

        void Fail();
    }
}
