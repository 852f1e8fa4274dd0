/*
 * Robolectric tests that launch StartActivity from a launcher intent and follow its startup: the
 * consent dialog, the forced-update dialog, the no-network page, and the signed, encrypted request
 * path with a valid and then a foreign RSA key. State is shared across tests through the static
 * TestApp.server, whose content one test changes and then restores, through the "protocol"
 * preference, and through the RSAKey singleton. Tests that should skip the consent dialog set
 * "protocol" to true before calling start().
 */
package cn.privirio.tech;

import static cn.privirio.tech.AppFlow.dialog;
import static cn.privirio.tech.AppFlow.follow;
import static cn.privirio.tech.AppFlow.idleFor;
import static cn.privirio.tech.AppFlow.idleUntil;
import static cn.privirio.tech.AppFlow.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.privirio.tech.api.HttpImpl;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.ui.login.LoginMethodActivity;
import cn.privirio.tech.ui.main.StartActivity;
import cn.privirio.tech.util.SPUtils;
import cn.privirio.tech.util.encryption.RSAKey;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Builds the same MAIN/LAUNCHER intent a home-screen tap sends, so StartActivity runs its
     * normal startup.
     */
    static StartActivity start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return launch(StartActivity.class, intent);
    }

    @Test
    public void consentThenSplashRoutesToLoginMethod() {
        // No "protocol" value is set here, so the first dialog is the consent dialog.
        StartActivity activity = start();
        Dialog consent = dialog();
        consent.findViewById(R.id.confirm_bt).performClick();
        // The boxed true is compared with whatever SPUtils.get returns, so confirming must store a
        // Boolean true.
        assertEquals(true, SPUtils.get(activity, "protocol", false));
        follow(LoginMethodActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningConsentFinishesTheApp() {
        StartActivity activity = start();
        dialog().findViewById(R.id.cancel_bt).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpdateShowsTheDialogAndStays() {
        // The server's version object is changed in place, and that server lives on for the later
        // tests, so a deep copy is kept and put back in finally.
        JsonObject version = TestApp.server.content.getAsJsonObject("version");
        JsonObject original = version.deepCopy();
        // A version number far above the installed one makes an update available, and
        // force_upgrade 1 makes it mandatory.
        version.addProperty("v", 99999);
        version.addProperty("force_upgrade", 1);
        try {
            // Consent is granted up front so the first dialog shown is the update dialog.
            SPUtils.put(RuntimeEnvironment.getApplication(), "protocol", true);
            StartActivity activity = start();
            Dialog update = dialog();
            assertEquals("更新提示", ((TextView) update.findViewById(R.id.title_tv)).getText().toString());
            // After three idle seconds, no activity started and no finishing show that the forced
            // update holds the app on this screen.
            idleFor(3000);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertFalse(activity.isFinishing());
        } finally {
            TestApp.server.content.add("version", original);
        }
    }

    @Test
    public void offlineTheUpdateCheckEndsOnTheNoNetworkPage() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "protocol", true);
        // A null active network makes the device look offline to the startup check.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        StartActivity activity = start();
        // findViewsWithText appends to shown on each poll, so the check passes as soon as the
        // first matching view is visible.
        java.util.ArrayList<android.view.View> shown = new java.util.ArrayList<>();
        idleUntil("the no-network page", () -> {
            activity.mStatusView.findViewsWithText(shown, "网络连接失败", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty() && shown.get(0).isShown();
        });
        // Once the page is up, three more idle seconds confirm that nothing moves the app on.
        idleFor(3000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signedEncryptedRequestsPassAndAForeignKeyIsRefused() throws Exception {
        StartActivity activity = start();
        HttpImpl http = HttpImpl.getInstance();
        // A one-element array lets the anonymous callback publish its result while the local stays
        // effectively final; a success value or an ApiException both end the wait.
        Object[] result = new Object[1];
        SimpleCallback<Object> callback = new SimpleCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                result[0] = o;
            }

            @Override
            public void onError(ApiException ex) {
                result[0] = ex;
            }

            @Override
            public void onFinish() {
            }
        };
        http.getData(activity, 402, new Params()).compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<>(activity, callback));
        idleUntil("the version answer", () -> result[0] != null);
        // The message shows the unexpected result if the request failed.
        assertFalse(String.valueOf(result[0]), result[0] instanceof ApiException);

        // A key the server did not issue: it can neither decrypt nor verify the request.
        String issued = RSAKey.getInstance().key();
        // Only the public half of a fresh 1024-bit pair is used, Base64-encoding its X.509 bytes,
        // so it has the form of an issued key but no matching server key.
        java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        RSAKey.getInstance().setKey(java.util.Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded()));
        // Cleared so that idleUntil waits for the second answer and not the first one.
        result[0] = null;
        http.getData(activity, 402, new Params()).compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<>(activity, callback));
        idleUntil("the refusal", () -> result[0] != null);
        // The refusal must arrive as an ApiException carrying code "100008"; a success would fail
        // here with a ClassCastException.
        assertEquals("100008", ((ApiException) result[0]).getCode());
        // The app dropped the foreign key and fetched a new one.
        assertFalse(RSAKey.getInstance().key().isEmpty());
        // The key must be a new one, not the key issued before the swap.
        assertNotEquals(issued, RSAKey.getInstance().key());
    }
}
