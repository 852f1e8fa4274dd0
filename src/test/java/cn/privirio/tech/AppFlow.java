package cn.privirio.tech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a device would: the main looper runs while requests go to the stand-in
 * server on other threads, and each started activity is launched from the intent the app sent.
 */
public final class AppFlow {

    private AppFlow() {
    }

    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // The clock moves on too, so delayed posts (the splash's 3 s) come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <A extends Activity> A launch(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        idleUntil("an activity start", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the next activity the app starts, checks its class and launches it. */
    public static <A extends Activity> A follow(Class<A> expected) {
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }

    /**
     * A user's tap: ButterKnife's debounce flag (static, re-armed by a post that a looper reset
     * drops) is re-armed first, and the app's own 500 ms click filter is waited out after.
     */
    public static void click(View view) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            assertTrue("click on " + view, view.performClick());
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(510);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The code the stand-in's SMS gateway sent to this phone (it prints each one). */
    public static String smsCode(String mobile) {
        String prefix = "SMS to " + mobile + ": ";
        String[] code = new String[1];
        idleUntil("an SMS to " + mobile, () -> {
            String out = SMS_OUT.toString();
            int at = out.lastIndexOf(prefix);
            if (at < 0) return false;
            code[0] = out.substring(at + prefix.length()).split("\\s")[0];
            return true;
        });
        return code[0];
    }

    private static final StringBuffer SMS_OUT = new StringBuffer();

    static {
        java.io.PrintStream console = System.out;
        System.setOut(new java.io.PrintStream(console, true) {
            @Override
            public void println(String line) {
                SMS_OUT.append(line).append('\n');
                console.println(line);
            }
        });
    }

    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The newest dialog still showing (loading dialogs come and go around it). */
    public static Dialog dialog() {
        Dialog[] showing = new Dialog[1];
        idleUntil("a dialog", () -> {
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && !(shown.get(i) instanceof cn.privirio.tech.widget.LoadDialog)) {
                    showing[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return showing[0];
    }
}
