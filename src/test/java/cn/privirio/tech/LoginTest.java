/*
 * Robolectric tests that drive the login screens through their views, against the server in
 * TestApp.server, and check where each flow routes. The static helpers build on each other.
 * loginMethod starts the app and gets past the consent dialog. phoneLogin opens the phone form.
 * logInByPhone fills in a phone and its SMS code and returns the intent the app started next,
 * without launching it. MainTest and MineTest reuse these helpers to reach a logged-in state.
 * Server replies and toasts arrive later, so the tests poll with idleUntil rather than asserting
 * at once. MineTest also imports waitForToast.
 */
package cn.privirio.tech;

import static cn.privirio.tech.AppFlow.click;
import static cn.privirio.tech.AppFlow.dialog;
import static cn.privirio.tech.AppFlow.follow;
import static cn.privirio.tech.AppFlow.idleUntil;
import static cn.privirio.tech.AppFlow.nextStarted;
import static cn.privirio.tech.AppFlow.smsCode;
import static cn.privirio.tech.AppFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.privirio.tech.api.HttpImpl;
import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.BabyBean;
import cn.privirio.tech.ui.login.BabyInfoActivity;
import cn.privirio.tech.ui.login.LoginActivity;
import cn.privirio.tech.ui.login.LoginMethodActivity;
import cn.privirio.tech.ui.main.MainActivity;
import cn.privirio.tech.ui.main.UnlockIPActivity;
import cn.privirio.tech.ui.mine.ProtocolActivity;
import cn.privirio.tech.util.SPUtils;
import cn.privirio.tech.util.encryption.RSAKey;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The protocol preference is read before the start, so the check reflects the state this start
     * begins with. When it is false, the test expects a consent dialog, and its confirm button has
     * to be pressed before the login choice screen can be followed.
     */
    static LoginMethodActivity loginMethod() {
        boolean consented = (Boolean) SPUtils.get(RuntimeEnvironment.getApplication(), "protocol", false);
        StartTest.start();
        if (!consented) click(dialog().findViewById(R.id.confirm_bt));
        return follow(LoginMethodActivity.class);
    }

    /**
     * Goes one screen past loginMethod: the login-or-register button opens LoginActivity as the
     * phone form.
     */
    static LoginActivity phoneLogin() {
        click(loginMethod().findViewById(R.id.login_or_register_bt));
        return follow(LoginActivity.class);
    }

    /** Phone and SMS code through LoginActivity; returns the screen it routes to. */
    static Intent logInByPhone(String mobile) {
        // The phone is filled in before the code request, and smsCode is read only after that
        // request; every test here keeps this order. The returned intent is left unlaunched so
        // callers decide how to open it, for instance AppFlow.launch on BabyInfoActivity.
        LoginActivity login = phoneLogin();
        ((EditText) login.findViewById(R.id.phone_et)).setText(mobile);
        click(login.findViewById(R.id.sms_code_tv));
        ((EditText) login.findViewById(R.id.sms_et)).setText(smsCode(mobile));
        click(login.findViewById(R.id.login_bt));
        return nextStarted();
    }

    /**
     * Polls rather than asserting once, because the toasts awaited here follow a server reply. An
     * earlier toast with the same text can satisfy the check, which is why the captcha test resets
     * ShadowToast between attempts.
     */
    static void waitForToast(String text) {
        idleUntil("toast " + text, () -> text.equals(toast()));
    }

    @Test
    public void phoneLoginWithoutBabyGoesToBabyInfo() {
        LoginActivity login = phoneLogin();
        TextView getCode = login.findViewById(R.id.sms_code_tv);
        click(getCode);
        // With no phone entered, the code button only shows a prompt toast, so toast() is read at
        // once with no wait.
        assertEquals("请输入手机号", toast());

        ((EditText) login.findViewById(R.id.phone_et)).setText("13800000001");
        click(getCode);
        String code = smsCode("13800000001");
        // The button text turning into a count, such as 59s, shows that the request went through;
        // the regex wants digits followed by s.
        idleUntil("the countdown", () -> getCode.getText().toString().matches("\\d+s.*"));

        // A wrong code: the server's message, and the screen stays.
        ((EditText) login.findViewById(R.id.sms_et)).setText(code.equals("111111") ? "222222" : "111111");
        click(login.findViewById(R.id.login_bt));
        waitForToast("验证码错误");
        // Robolectric's queue of started activities is still empty, so the failed login opened no
        // screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.sms_et)).setText(code);
        click(login.findViewById(R.id.login_bt));
        Intent next = nextStarted();
        // A phone whose account has no baby routes to BabyInfoActivity.
        assertEquals(BabyInfoActivity.class.getName(), next.getComponent().getClassName());

        // The server keeps the device logged in: a new key fetch says so.
        App.getInstance().setLogin(false);
        RSAKey.getInstance().clear();
        HttpImpl.getInstance().clearHttp();
        assertTrue(App.getInstance().isLogin());
    }

    @Test
    public void addingABabyWithAnAvatarThenLoggingInAgainGoesToMain() {
        // logInByPhone returns the route intent unlaunched; it is launched here so the baby form
        // can be driven.
        Intent next = logInByPhone("13800000002");
        BabyInfoActivity baby = AppFlow.launch(BabyInfoActivity.class, next);
        // Submitting without a nickname stops at a toast and routes nowhere.
        click(baby.findViewById(R.id.submit_bt));
        assertEquals("请输入宝宝昵称", toast());

        // The avatar comes from the gallery and is uploaded before the baby is saved.
        click(baby.findViewById(R.id.img_head));
        ImageGridActivity gallery = follow(ImageGridActivity.class);
        // Robolectric does not pass activity results between screens, so the gallery's result code
        // and intent are handed to the baby screen by hand, as onActivityResult would receive
        // them.
        shadowOf(baby).receiveResult(new Intent(baby, ImageGridActivity.class),
                shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        ((EditText) baby.findViewById(R.id.baby_nick_et)).setText("小米");
        baby.findViewById(R.id.female_rb).performClick();
        click(baby.findViewById(R.id.submit_bt));
        waitForToast("添加宝宝成功");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The server keeps the baby: the next login by the same phone goes to the main screen.
        App.getInstance().setLogin(false);
        Intent again = logInByPhone("13800000002");
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void weChatLoginBindsAPhoneThenAsksForABaby() {
        click(loginMethod().findViewById(R.id.wechat_login_bt));
        LoginActivity bind = follow(LoginActivity.class);
        // The wechat_login_bt button opens the same LoginActivity, and the title tells the
        // bind-phone form apart from the phone login.
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.login_title_tv)).getText().toString());

        ((EditText) bind.findViewById(R.id.phone_et)).setText("13800000003");
        click(bind.findViewById(R.id.sms_code_tv));
        ((EditText) bind.findViewById(R.id.sms_et)).setText(smsCode("13800000003"));
        click(bind.findViewById(R.id.login_bt));
        // Submitting asks for confirmation in an AlertDialog, and the flow goes on to the baby
        // screen only after its positive button.
        AlertDialog confirm = (AlertDialog) dialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(BabyInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void skippingTheBindStillRoutesByBabies() {
        click(loginMethod().findViewById(R.id.wechat_login_bt));
        LoginActivity bind = follow(LoginActivity.class);
        // findText fails the test if no view shows the skip label.
        click(findText(bind, "跳过"));
        // Skipping the bind still leads to BabyInfoActivity, because the account has no baby.
        assertEquals(BabyInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aLoginOnlyScreenWhileLoggedOutOpensTheLoginChoiceAndEndsTheNavigation() {
        loginMethod();
        // An AtomicBoolean, because the flag is set from the navigation callback and read in the
        // lambda passed to idleUntil, and a plain local captured by a lambda could not be changed.
        java.util.concurrent.atomic.AtomicBoolean interrupted = new java.util.concurrent.atomic.AtomicBoolean();
        // The route's screen needs a login. onArrival stays empty because only the interrupt is
        // checked.
        ARouter.getInstance().build("/school/music_class").withString("section_id", "7001")
                .navigation(RuntimeEnvironment.getApplication(), new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        interrupted.set(true);
                    }
                });
        // The login choice screen has to open, and only then is the callback's interrupt awaited.
        follow(LoginMethodActivity.class);
        idleUntil("the navigation interrupted", interrupted::get);
    }

    @Test
    public void userAgreementOpensFromLogin() {
        LoginActivity login = phoneLogin();
        click(login.findViewById(R.id.protocol_tv));
        ProtocolActivity protocol = follow(ProtocolActivity.class);
        // The agreement is loaded into the WebView later, so the test waits for
        // loadDataWithBaseURL to have been called.
        idleUntil("the agreement", () -> shadowOf((android.webkit.WebView) protocol.findViewById(R.id.webview))
                .getLastLoadDataWithBaseURL() != null);
        String html = shadowOf((android.webkit.WebView) protocol.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // The HTML must contain the user agreement title and not the privacy policy title. This
        // tells this link apart from the privacy page that the About screen opens.
        assertTrue(html, html.contains("用户协议"));
        assertFalse(html, html.contains("隐私政策"));
    }

    @Test
    public void aConfirmedBirthdayCannotBeChanged() {
        logInByPhone("13800000004");
        // The bean goes through the route with update set, so BabyInfoActivity opens as an edit
        // form with its fields filled in, as the nickname check shows.
        BabyBean born = new BabyBean("2024-05-01 00:00:00", "", "小豆", "M", "590", "9", "Y", "2024-05-02");
        ARouter.getInstance().build("/login/baby_info").withBoolean("update", true)
                .withObject("baby_info", born).navigation();
        BabyInfoActivity edit = follow(BabyInfoActivity.class);
        assertEquals("小豆", ((EditText) edit.findViewById(R.id.baby_nick_et)).getText().toString());
        // For this baby, tapping the day row gives a toast instead of a picker.
        click(edit.findViewById(R.id.sel_day_ll));
        assertEquals("无法修改生日", toast());
    }

    @Test
    public void editingABabyUpdatesItOnTheServer() {
        BabyInfoActivity add = AppFlow.launch(BabyInfoActivity.class, logInByPhone("13800000006"));
        ((EditText) add.findViewById(R.id.baby_nick_et)).setText("豆豆");
        // Choosing the pregnancy option relabels the date row before anything is saved.
        add.findViewById(R.id.pregnancy_rb).performClick();
        assertEquals("宝宝预产期", ((TextView) add.findViewById(R.id.baby_birth_tv)).getText().toString());
        click(add.findViewById(R.id.submit_bt));
        waitForToast("添加宝宝成功");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Reads the baby map straight from this device's account on the server. The same map is
        // checked after the edit, so the final assertion passes only if the server updates this
        // map in place.
        java.util.Map<String, String> stored = TestApp.server.devices.get(App.getInstance().getUUID()).account.babies.get(0);
        // Rebuilt from the stored values, so the edit form receives the server's own id and times.
        BabyBean due = new BabyBean(stored.get("birthday"), "", stored.get("name"), stored.get("sex"), "0",
                stored.get("id"), "N", stored.get("add_time"));
        ARouter.getInstance().build("/login/baby_info").withBoolean("update", true)
                .withObject("baby_info", due).navigation();
        BabyInfoActivity edit = follow(BabyInfoActivity.class);
        assertEquals("宝宝预产期", ((TextView) edit.findViewById(R.id.baby_birth_tv)).getText().toString());
        ((EditText) edit.findViewById(R.id.baby_nick_et)).setText("豆豆二号");
        click(edit.findViewById(R.id.submit_bt));
        waitForToast("修改成功");
        // An edit finishes the form, whereas an add starts the main screen.
        assertTrue(edit.isFinishing());
        assertEquals("豆豆二号", stored.get("name"));
    }

    @Test
    public void tooManyWrongCodesBlockTheDeviceUntilTheCaptchaIsSolved() {
        LoginActivity login = phoneLogin();
        ((EditText) login.findViewById(R.id.phone_et)).setText("13800000005");
        ((EditText) login.findViewById(R.id.sms_et)).setText("000000");
        // Four rejected attempts. ShadowToast is reset after each one, so the next waitForToast
        // cannot match the previous identical toast.
        for (int i = 0; i < 4; i++) {
            click(login.findViewById(R.id.login_bt));
            waitForToast("验证码错误");
            org.robolectric.shadows.ShadowToast.reset();
        }
        // The fifth attempt no longer shows the toast; it opens UnlockIPActivity instead.
        click(login.findViewById(R.id.login_bt));
        UnlockIPActivity unlock = follow(UnlockIPActivity.class);
        String uuid = App.getInstance().getUUID();
        // Either the server holds a captcha for this device or the picture view has a drawable;
        // either one means the captcha request has run.
        idleUntil("the captcha", () -> TestApp.server.devices.get(uuid).captcha != null
                || ((ImageView) unlock.findViewById(R.id.ip_code_iv)).getDrawable() != null);

        ((EditText) unlock.findViewById(R.id.code_et)).setText("x");
        // A wrong answer keeps the screen open and shows the error toast.
        click(unlock.findViewById(R.id.confirm_bt));
        waitForToast("验证码错误");
        assertFalse(unlock.isFinishing());

        // The next step reads the server's captcha text, so it must be present first.
        idleUntil("the captcha picture", () -> TestApp.server.devices.get(uuid).captcha != null);
        ((EditText) unlock.findViewById(R.id.code_et)).setText(TestApp.server.devices.get(uuid).captcha);
        click(unlock.findViewById(R.id.confirm_bt));
        idleUntil("the unlock", unlock::isFinishing);
    }

    @Test
    public void backOnTheLoginChoiceAsksBeforeLeaving() {
        LoginMethodActivity method = loginMethod();
        // Back on the login choice does not leave at once; it shows a confirmation dialog whose
        // positive button finishes the screen.
        method.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出应用吗", ((TextView) ask.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(method.isFinishing());
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT is a case-insensitive substring match, so a
     * longer label that contains the text also counts. The first match in tree order is returned.
     */
    static android.view.View findText(Activity activity, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no view shows " + text, found.isEmpty());
        return found.get(0);
    }
}
