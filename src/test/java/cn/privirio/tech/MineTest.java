/*
 * Robolectric tests for the account area behind the main screen's Mine tab. Each test starts from
 * MainTest.mainScreen or a LoginTest login and drives the screens through their views. The helpers
 * sit on top of MainTest's. mine opens the tab and waits for the account to show. open taps an
 * entry and follows the screen it opens. refresh pulls a screen's list, and hasText checks for a
 * text without waiting. send pushes one action through the app's own HttpImpl to set up server
 * state, and account reads the logged-in account from TestApp.server so tests can seed or check
 * what the server keeps. Tests that enlarge shared server content trim it back in finally.
 */
package cn.privirio.tech;

import static cn.privirio.tech.AppFlow.click;
import static cn.privirio.tech.AppFlow.dialog;
import static cn.privirio.tech.AppFlow.follow;
import static cn.privirio.tech.AppFlow.idleUntil;
import static cn.privirio.tech.AppFlow.nextStarted;
import static cn.privirio.tech.AppFlow.smsCode;
import static cn.privirio.tech.AppFlow.toast;
import static cn.privirio.tech.LoginTest.waitForToast;
import static cn.privirio.tech.MainTest.clickable;
import static cn.privirio.tech.MainTest.pullToRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.privirio.tech.api.HttpImpl;
import cn.privirio.tech.application.App;
import cn.privirio.tech.net.core.BaseResponse;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.home.KitchenDetailActivity;
import cn.privirio.tech.ui.home.WikiDetailActivity;
import cn.privirio.tech.ui.login.BabyInfoActivity;
import cn.privirio.tech.ui.login.LoginActivity;
import cn.privirio.tech.ui.main.MainActivity;
import cn.privirio.tech.ui.main.fragment.MineFragment;
import cn.privirio.tech.ui.login.LoginMethodActivity;
import cn.privirio.tech.ui.main.WebActivity;
import cn.privirio.tech.ui.mine.AboutActivity;
import cn.privirio.tech.ui.mine.AddressSelectActivity;
import cn.privirio.tech.ui.school.SpecialProjectCourseActivity;
import cn.privirio.tech.ui.school.VerticalVideoActivity;
import cn.privirio.tech.ui.mine.AllPunchLogActivity;
import cn.privirio.tech.ui.mine.BabyInfoListActivity;
import cn.privirio.tech.ui.mine.ClockInAllLogsActivity;
import cn.privirio.tech.ui.mine.ClockInLogActivity;
import cn.privirio.tech.ui.mine.CouponActivity;
import cn.privirio.tech.ui.mine.FeedBackActivity;
import cn.privirio.tech.ui.mine.GrowRecordActivity;
import cn.privirio.tech.ui.mine.MyCollectActivity;
import cn.privirio.tech.ui.mine.MyCourseActivity;
import cn.privirio.tech.ui.mine.ProtocolActivity;
import cn.privirio.tech.ui.mine.PunchCalendarActivity;
import cn.privirio.tech.ui.mine.PunchLogActivity;
import cn.privirio.tech.util.encryption.RSAKey;
import cn.privirio.tech.ui.mine.BindAccountActivity;
import cn.privirio.tech.ui.mine.BindPhoneActivity;
import cn.privirio.tech.ui.mine.ChangeUsernameActivity;
import cn.privirio.tech.ui.mine.PersonalInfoActivity;
import cn.privirio.tech.ui.mine.RealNameVerifiedActivity;
import cn.privirio.tech.ui.mine.SettingActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class MineTest {

    static MineFragment mine(MainActivity main) {
        MineFragment mine = MainTest.tab(main, R.id.menu_account, MineFragment.class);
        TextView baby = mine.requireView().findViewById(R.id.txt_baby);
        // An empty txt_baby means the account reply has not been shown yet, so callers get the tab
        // with its data in place.
        idleUntil("the account", () -> baby.getText().length() > 0);
        return mine;
    }

    /** Taps the Mine tab's entry with this text (or this view id) and follows the screen it opens. */
    static <A extends Activity> A open(MineFragment mine, String entry, Class<A> screen) {
        // clickable waits for the entry's text and climbs to the row that has the listener.
        click(clickable(mine.requireView(), entry));
        return follow(screen);
    }

    static View screen(Activity activity) {
        // The decor view spans the activity's window, so text searches through it find anything on
        // that screen. Dialogs have windows of their own and are searched through dialog().
        return activity.getWindow().getDecorView();
    }

    static RecyclerView list(Activity activity) {
        // Returns null when the screen has no view with the recycler_view id.
        return activity.findViewById(R.id.recycler_view);
    }

    static void refresh(Activity activity) {
        // Expects a swipe_refresh_layout on the screen; its listener is called as a pull would
        // call it.
        pullToRefresh(activity.findViewById(R.id.swipe_refresh_layout));
    }

    /** Sends one action through the app's own HTTP layer, as the screens of other areas do. */
    static void send(int action, String... params) {
        // params are read as key and value pairs: send(310, "section_id", "1001") appends one
        // pair. An odd count would read past the end of the array and throw.
        Params p = new Params();
        for (int i = 0; i < params.length; i += 2) p.append(params[i], params[i + 1]);
        // blockingFirst waits for the reply on the calling thread, so the server state is in place
        // before the test goes on. e must be 0, and the server's message is the failure text.
        BaseResponse<Object> answer = HttpImpl.getInstance().getData(RuntimeEnvironment.getApplication(), action, p).blockingFirst();
        assertEquals(answer.getMsg(), 0, answer.getE());
    }

    /** The screen the app started last, of this class (not launched). */
    static Intent started(Class<? extends Activity> screen) {
        // Only the intent is checked; the screen is never created, which suits screens the test
        // does not drive.
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The logged-in account on the stand-in server. */
    static stubserver.StubServer.Account account() {
        // Looked up by the device UUID; it is null after a logout, as the settings test asserts.
        return TestApp.server.devices.get(App.getInstance().getUUID()).account;
    }

    @Test
    public void profileChangesTheAvatarAndTheNickname() {
        MineFragment mine = mine(MainTest.mainScreen());
        // The avatar in the Mine tab opens the profile screen.
        click(mine.requireView().findViewById(R.id.img_head));
        PersonalInfoActivity profile = follow(PersonalInfoActivity.class);
        // The nickname is read from the Mine tab so the profile and the rename field can be
        // checked against it.
        String name = ((TextView) mine.requireView().findViewById(R.id.txt_name)).getText().toString();
        clickable(screen(profile), name);
        clickable(screen(profile), "0");

        // The avatar is picked as in the baby flow: the gallery's result is handed back by hand,
        // and the upload ends with a toast.
        click(profile.findViewById(R.id.img_head));
        ImageGridActivity gallery = follow(ImageGridActivity.class);
        shadowOf(profile).receiveResult(new Intent(profile, ImageGridActivity.class),
                shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        waitForToast("更新成功");

        // An empty nickname closes the screen without sending it.
        click(clickable(screen(profile), "用户昵称"));
        ChangeUsernameActivity change = follow(ChangeUsernameActivity.class);
        EditText edit = change.findViewById(R.id.edit_text);
        // The rename field starts with the current nickname.
        assertEquals(name, edit.getText().toString());
        edit.setText("");
        click(clickable(screen(change), "完成"));
        assertTrue(change.isFinishing());

        click(clickable(screen(profile), "用户昵称"));
        change = follow(ChangeUsernameActivity.class);
        ((EditText) change.findViewById(R.id.edit_text)).setText("小米妈妈");
        click(clickable(screen(change), "完成"));
        // A separate variable, because change was reassigned and a lambda can only capture an
        // effectively final local.
        ChangeUsernameActivity sent = change;
        idleUntil("the new nickname", sent::isFinishing);
        // The profile is refreshed so it reads the name back from the server.
        refresh(profile);
        clickable(screen(profile), "小米妈妈");
    }

    @Test
    public void babyListEditsABabyAndShowsTheChange() {
        MineFragment mine = mine(MainTest.mainScreen());
        BabyInfoListActivity babies = open(mine, "宝宝信息", BabyInfoListActivity.class);
        // The baby added by mainScreen is listed by its nickname, and tapping it opens the edit
        // form.
        click(clickable(screen(babies), "小米"));
        BabyInfoActivity edit = follow(BabyInfoActivity.class);
        ((EditText) edit.findViewById(R.id.baby_nick_et)).setText("小米粒");
        click(edit.findViewById(R.id.submit_bt));
        waitForToast("修改成功");
        // The refresh reloads the list from the server so the new nickname shows.
        refresh(babies);
        clickable(screen(babies), "小米粒");
        // With a baby present, the add footer is either absent from the layout or hidden.
        assertTrue(screen(babies).findViewById(R.id.txt_add_baby) == null || !screen(babies).findViewById(R.id.txt_add_baby).isShown());
    }

    @Test
    public void anEmptyBabyListOffersToAddOne() {
        // A fresh phone with no baby. Its route intent is ignored, and the list is opened by its
        // route path instead.
        LoginTest.logInByPhone("13900010001");
        ARouter.getInstance().build("/mine/baby_info_list").navigation();
        BabyInfoListActivity babies = follow(BabyInfoListActivity.class);
        // The footer appears once the empty list has loaded, so the test waits for the view to
        // exist.
        idleUntil("the add footer", () -> babies.findViewById(R.id.txt_add_baby) != null);
        click(babies.findViewById(R.id.txt_add_baby));
        BabyInfoActivity add = follow(BabyInfoActivity.class);
        ((EditText) add.findViewById(R.id.baby_nick_et)).setText("豆豆");
        click(add.findViewById(R.id.submit_bt));
        waitForToast("添加宝宝成功");
        refresh(babies);
        clickable(screen(babies), "豆豆");
    }

    @Test
    public void bindAccountBindsWeChat() {
        MineFragment mine = mine(MainTest.mainScreen());
        BindAccountActivity bind = open(mine, "账号绑定", BindAccountActivity.class);
        // For an account that logged in by phone, row 0's bind button is gone; row 1 is the one
        // bound here.
        idleUntil("the binding state", () -> list(bind).getChildAt(0).findViewById(R.id.item_txt_bind).getVisibility() == View.GONE);
        click(list(bind).getChildAt(1).findViewById(R.id.item_txt_bind));
        // The bind is done once row 1 shows the account name that the server returns.
        idleUntil("the WeChat name", () -> "测试用户".equals(((TextView) list(bind).getChildAt(1).findViewById(R.id.item_txt_content)).getText().toString()));
        assertEquals(View.GONE, list(bind).getChildAt(1).findViewById(R.id.item_txt_bind).getVisibility());
    }

    @Test
    public void aWeChatAccountBindsAPhone() {
        // Granted as mainScreen grants it, because this test reaches MainActivity by its own path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(LoginTest.loginMethod().findViewById(R.id.wechat_login_bt));
        LoginActivity skip = follow(LoginActivity.class);
        // Skipping the bind leaves an account without a phone.
        click(clickable(screen(skip), "跳过"));
        BabyInfoActivity baby = follow(BabyInfoActivity.class);
        ((EditText) baby.findViewById(R.id.baby_nick_et)).setText("小米");
        click(baby.findViewById(R.id.submit_bt));
        // Submitting the baby here opens MainActivity directly, which is followed without a new
        // start.
        MainActivity main = follow(MainActivity.class);
        BindAccountActivity bind = open(mine(main), "账号绑定", BindAccountActivity.class);
        // Without a phone, row 0 offers its bind button, which opens BindPhoneActivity.
        idleUntil("the binding state", () -> list(bind).getChildAt(0).findViewById(R.id.item_txt_bind).getVisibility() == View.VISIBLE);
        click(list(bind).getChildAt(0).findViewById(R.id.item_txt_bind));
        BindPhoneActivity phone = follow(BindPhoneActivity.class);

        TextView getCode = phone.findViewById(R.id.sms_code_tv);
        click(getCode);
        assertEquals("请输入手机号", toast());
        ((EditText) phone.findViewById(R.id.phone_et)).setText("13900010002");
        click(getCode);
        String code = smsCode("13900010002");
        idleUntil("the countdown", () -> getCode.getText().toString().matches("\\d+s.*"));

        // No code: the server refuses it.
        click(phone.findViewById(R.id.login_bt));
        // The bind asks for confirmation before it goes on. The server's refusal keeps the screen
        // open.
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("验证码错误");
        assertFalse(phone.isFinishing());

        ((EditText) phone.findViewById(R.id.sms_et)).setText(code);
        click(phone.findViewById(R.id.login_bt));
        // With the right code, the confirmed bind finishes the screen, and a refresh of the
        // binding list shows the number.
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil("the bound phone", phone::isFinishing);
        refresh(bind);
        clickable(screen(bind), "13900010002");
    }

    @Test
    public void realNameVerificationShowsInSettings() {
        MainActivity main = MainTest.mainScreen();
        click(mine(main).requireView().findViewById(R.id.img_setting));
        SettingActivity settings = follow(SettingActivity.class);
        click(clickable(screen(settings), "实名认证"));
        RealNameVerifiedActivity verify = follow(RealNameVerifiedActivity.class);
        click(verify.findViewById(R.id.submit_bt));
        // Empty fields are refused with a toast.
        assertEquals("请填写完信息", toast());
        ((EditText) verify.findViewById(R.id.name_et)).setText("张三");
        ((EditText) verify.findViewById(R.id.id_card_et)).setText("12345");
        click(verify.findViewById(R.id.submit_bt));
        // A number that is too short is refused with the format toast.
        waitForToast("身份证号格式不正确");
        ((EditText) verify.findViewById(R.id.id_card_et)).setText("11010119900307123X");
        // A full-length number ending in X is accepted, and the submission finishes the screen.
        click(verify.findViewById(R.id.submit_bt));
        waitForToast("提交成功");
        assertTrue(verify.isFinishing());
        // Settings, shown again, carries the verified label.
        clickable(screen(settings), "已认证");

        // The server keeps it: the mine tab reads it back on a new start.
        App.getInstance().setReal_verified("N");
        // Only the local value was reset, so the Mine tab in a newly launched main screen has to
        // read it back.
        mine(AppFlow.launch(MainActivity.class, main.getIntent()));
        assertEquals("Y", App.getInstance().getReal_verified());
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogOutEndsTheLogin() {
        MainActivity main = MainTest.mainScreen();
        click(mine(main).requireView().findViewById(R.id.img_setting));
        SettingActivity settings = follow(SettingActivity.class);
        // Each row is checked for the screen it opens. The address screen is checked by its intent
        // only.
        click(clickable(screen(settings), "编辑资料"));
        follow(PersonalInfoActivity.class);
        click(clickable(screen(settings), "我的收货地址"));
        started(AddressSelectActivity.class);
        click(clickable(screen(settings), "关于我们"));
        follow(AboutActivity.class);

        // Logging out opens the login choice and removes the device's account on the server.
        click(clickable(screen(settings), "退出登录"));
        follow(LoginMethodActivity.class);
        assertNull(account());
        // The next start asks for a new key, which says the device is logged out.
        App.getInstance().setLogin(true);
        RSAKey.getInstance().clear();
        HttpImpl.getInstance().clearHttp();
        assertFalse(App.getInstance().isLogin());
        // A new start then routes to the login choice.
        StartTest.start();
        follow(LoginMethodActivity.class);
    }

    @Test
    public void aboutShowsTheVersionTheProtocolsAndTheHiddenRows() throws Exception {
        MainActivity main = MainTest.mainScreen();
        click(mine(main).requireView().findViewById(R.id.img_setting));
        click(clickable(screen(follow(SettingActivity.class)), "关于我们"));
        AboutActivity about = follow(AboutActivity.class);
        // The version text comes from the server's about content.
        clickable(screen(about), TestApp.server.content.getAsJsonObject("about").get("version").getAsString());

        click(clickable(screen(about), "隐私政策"));
        ProtocolActivity privacy = follow(ProtocolActivity.class);
        // The privacy page is loaded into the WebView later, so the test waits for it.
        idleUntil("the policy", () -> shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("隐私政策"));
        click(clickable(screen(about), "用户协议"));
        // The user agreement opens ProtocolActivity with no type extra.
        assertNull(follow(ProtocolActivity.class).getIntent().getStringExtra("type"));

        // Eight taps on the logo, each past the app's 500 ms click filter, show the hidden rows.
        // Animators are off (a developer option): here a banner's 2 s fade would move the clock 2 s.
        android.animation.ValueAnimator.setDurationScale(0);
        // Taps 510 ms apart are just over the 500 ms filter, so each one counts; the eight taps
        // take 8 × 510 = 4080 ms of the clock.
        for (int i = 0; i < 8; i++) {
            click(about.findViewById(R.id.img_logo));
            AppFlow.idleFor(510);
        }
        // Once unlocked, the hidden rows show these labels.
        clickable(screen(about), "夜间模式");
        click(clickable(screen(about), "版权信息"));
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/copyright.html", web.getStringExtra("url"));
        try (java.io.InputStream page = about.getAssets().open("copyright.html")) {
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("版权信息"));
        }
    }

    @Test
    public void feedbackChecksBothFieldsAndTheServerKeepsIt() {
        FeedBackActivity feedback = open(mine(MainTest.mainScreen()), "用户反馈", FeedBackActivity.class);
        EditText content = feedback.findViewById(R.id.edit_feedback_content);
        EditText contact = feedback.findViewById(R.id.edit_feedback_contact);
        // The content is checked first, then the contact, each with its own toast.
        click(clickable(screen(feedback), "提交"));
        assertEquals("请先输入您要反馈的问题或建议", toast());
        content.setText("课程能加字幕吗");
        click(clickable(screen(feedback), "提交"));
        assertEquals("请先输入您的联系方式", toast());
        contact.setText("13900000000");
        click(clickable(screen(feedback), "提交"));
        waitForToast("谢谢您的反馈");
        // Success clears both fields, and the server keeps the message as the first entry of the
        // account's feedback list.
        assertEquals("", content.getText().toString());
        assertEquals("", contact.getText().toString());
        assertEquals("课程能加字幕吗", account().feedback.get(0).get("msg"));
    }

    @Test
    public void punchCalendarMarksTheClockedInDaysWithinTheBabysMonths() {
        MainActivity main = MainTest.mainScreen();
        // Three lessons today and the clock-in, as the lesson screens send them.
        for (String lesson : new String[]{"1001", "1002", "1003"}) send(310, "section_id", lesson);
        send(120);
        // The baby was added last month.
        java.time.LocalDate lastMonth = java.time.LocalDate.now().minusMonths(1);
        // The first baby's add_time on the server sets the earliest month the calendar's arrows
        // can reach.
        account().babies.get(0).put("add_time", lastMonth + " 10:00:00");
        PunchCalendarActivity calendar = open(mine(main), "打卡日历", PunchCalendarActivity.class);
        TextView days = calendar.findViewById(R.id.punch_head_days_tv);
        // One day clocked in: the header shows 1天, and the calendar library's mark data holds 1
        // under today's date.
        idleUntil("the punch days", () -> "1天".equals(days.getText().toString()));
        assertEquals("1", com.ldf.calendar.Utils.loadMarkData().get(java.time.LocalDate.now().toString()));
        ImageView after = calendar.findViewById(R.id.after_iv);
        // The right arrow is gray because the current month is the last one.
        assertEquals(R.drawable.ic_calendar_right_gray, shadowOf(after.getDrawable()).getCreatedFromResId());

        click(calendar.findViewById(R.id.before_iv));
        TextView month = calendar.findViewById(R.id.current_day_tv);
        // The header reads year, 年, two-digit month, 月; for example, a month of 3 is written 03.
        String shown = lastMonth.getYear() + "年" + String.format("%02d", lastMonth.getMonthValue()) + "月";
        // Going back makes the right arrow active. Last month has no marks, and its left arrow is
        // gray because it is the first month.
        idleUntil("last month", () -> shown.equals(month.getText().toString())
                && shadowOf(after.getDrawable()).getCreatedFromResId() == R.drawable.ic_calendar_right);
        assertTrue(com.ldf.calendar.Utils.loadMarkData().isEmpty());
        assertEquals(R.drawable.ic_calendar_left_gray,
                shadowOf(((ImageView) calendar.findViewById(R.id.before_iv)).getDrawable()).getCreatedFromResId());
        // The first month is the bound: another tap stays.
        click(calendar.findViewById(R.id.before_iv));
        // A tap on the gray arrow leaves the header unchanged.
        assertEquals(shown, month.getText().toString());

        // The month picker goes back to this month.
        click(calendar.findViewById(R.id.current_month_iv));
        // The month picker is a dialog of NumberPicker wheels, collected in tree order.
        android.app.Dialog picker = dialog();
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        java.time.LocalDate today = java.time.LocalDate.now();
        // NumberPicker.setValue does not notify its listener, so the listeners are called
        // directly. The first wheel gets the year and the second gets the month counted from 0, so
        // a month of 3 is passed as 2.
        shadowOf(wheels.get(0)).getOnValueChangeListener().onValueChange(wheels.get(0), 0, today.getYear());
        shadowOf(wheels.get(1)).getOnValueChangeListener().onValueChange(wheels.get(1), 0, today.getMonthValue() - 1);
        // Finishing applies the picked month, and the header and today's mark return.
        click(picker.findViewById(R.id.finish_bt));
        String now = today.getYear() + "年" + String.format("%02d", today.getMonthValue()) + "月";
        idleUntil("this month", () -> now.equals(month.getText().toString())
                && "1".equals(com.ldf.calendar.Utils.loadMarkData().get(today.toString())));
    }

    /**
     * Depth-first, parent before children, so the wheels are listed in layout order. Views that
     * are neither a NumberPicker nor a ViewGroup add nothing.
     */
    static void collectWheels(View view, java.util.List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) wheels.add((NumberPicker) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectWheels(((android.view.ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    @Test
    public void punchCalendarWithoutABabyOpens() {
        MainTest.mainScreen();
        // An empty addTime, and then no addTime extra at all, must both open the calendar with 0天.
        ARouter.getInstance().build("/mine/punch_calendar").withString("addTime", "").navigation();
        PunchCalendarActivity empty = follow(PunchCalendarActivity.class);
        idleUntil("the punch days", () -> "0天".equals(((TextView) empty.findViewById(R.id.punch_head_days_tv)).getText().toString()));
        ARouter.getInstance().build("/mine/punch_calendar").navigation();
        PunchCalendarActivity none = follow(PunchCalendarActivity.class);
        idleUntil("the punch days", () -> "0天".equals(((TextView) none.findViewById(R.id.punch_head_days_tv)).getText().toString()));
    }

    @Test
    public void myCoursesListTheAccountsCoursesAndOpenThem() {
        MainActivity main = MainTest.mainScreen();
        // A paid course (billing here answers unpaid, so the test stores it as a paid order would)
        // and a free one claimed as the special course page claims it.
        account().myCourses.add(java.util.Map.of("course_id", "6101", "type", "special", "dateline", "2026-12-01"));
        send(316, "course_id", "6103", "baby_id", account().babies.get(0).get("id"));
        send(316, "course_id", "6001", "baby_id", account().babies.get(0).get("id"));
        MyCourseActivity courses = open(mine(main), "我的课程", MyCourseActivity.class);
        // The stored course and the two claimed ones must all be listed by their titles.
        clickable(screen(courses), "绘本共读入门");
        clickable(screen(courses), "核心课（体验版）");
        click(clickable(screen(courses), "0-1岁语言启蒙"));
        // Tapping the stored course starts the special course page with its id as the id extra,
        // checked by intent only.
        assertEquals("6101", started(SpecialProjectCourseActivity.class).getStringExtra("id"));
    }

    @Test
    public void myCollectionsListWhatWasCollectedAndUncollect() {
        MainActivity main = MainTest.mainScreen();
        // Collected on the article and recipe pages.
        WikiDetailActivity article = AppFlow.launch(WikiDetailActivity.class, new Intent(main, WikiDetailActivity.class).putExtra("id", "4001"));
        idleUntil("the article", () -> ((TextView) article.findViewById(R.id.shine_btn_like)).getText().length() > 0);
        click(article.findViewById(R.id.shine_btn_heart));
        waitForToast("收藏成功");
        KitchenDetailActivity recipe = AppFlow.launch(KitchenDetailActivity.class, new Intent(main, KitchenDetailActivity.class).putExtra("id", "5001"));
        idleUntil("the recipe", () -> ((TextView) recipe.findViewById(R.id.shine_btn_like)).getText().length() > 0);
        // Reset so the second wait needs a new collect toast rather than the article's.
        org.robolectric.shadows.ShadowToast.reset();
        click(recipe.findViewById(R.id.shine_btn_heart));
        waitForToast("收藏成功");
        MyCollectActivity collect = open(mine(main), "我的收藏", MyCollectActivity.class);
        ViewPager pager = collect.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        // Page 1 lists the collected article, and its row's heart uncollects it.
        View wiki = clickable(pager, "宝宝发烧到多少度需要就医");
        click(wiki.findViewById(R.id.item_shine_btn));
        waitForToast("取消收藏");
        // Climbs from the row to the enclosing SwipeRefreshLayout. The row must have one as an
        // ancestor, or the climb reaches a parent that is not a View and the cast fails.
        View refresh = wiki;
        while (!(refresh instanceof SwipeRefreshLayout)) refresh = (View) refresh.getParent();
        pullToRefresh((SwipeRefreshLayout) refresh);
        // hasText does not wait, so the poll ends once the refreshed list no longer shows the
        // title.
        idleUntil("the list without it", () -> !hasText(pager, "宝宝发烧到多少度需要就医"));

        pager.setCurrentItem(2);
        // Page 2 lists the recipe, and tapping it starts VerticalVideoActivity with the recipe's
        // id.
        click(clickable(pager, "高铁米粉糊"));
        Intent video = started(VerticalVideoActivity.class);
        assertEquals("5001", video.getStringExtra("id"));
    }

    @Test
    public void couponsAreListedByStatusAndLoadMore() {
        // The coupon list is shared server content. Its size is saved so that finally removes
        // exactly the added copies.
        JsonArray coupons = TestApp.server.content.getAsJsonArray("coupons");
        int given = coupons.size();
        try {
            // Adds 23 copies of the first coupon, with ids 7900 to 7922, enough to span more than
            // one page.
            for (int i = 0; i < 23; i++) {
                JsonObject coupon = coupons.get(0).getAsJsonObject().deepCopy();
                coupon.addProperty("id", "79" + String.format("%02d", i));
                // Only the first copy gets a different end_time, which the fourth tab's range text
                // is later matched against.
                if (i == 0) coupon.addProperty("end_time", "2026-01-31");
                coupons.add(coupon);
            }
            MainActivity main = MainTest.mainScreen();
            CouponActivity coupon = open(mine(main), "优惠券", CouponActivity.class);
            ViewPager pager = coupon.findViewById(R.id.viewpager);
            RecyclerView all = pager.findViewById(R.id.recycler_view);
            idleUntil("the first page", () -> all.getAdapter() != null && all.getAdapter().getItemCount() >= 20);
            // A large scroll reaches the end of the list, which triggers loading the next page.
            all.scrollBy(0, 100000);
            idleUntil("the next page", () -> all.getAdapter().getItemCount() >= 25);
            pager.setCurrentItem(3);
            idleUntil("the expired coupon", () -> hasText(pager, "2026-12-01～2026-01-31"));
        } finally {
            while (coupons.size() > given) coupons.remove(coupons.size() - 1);
        }
    }

    /**
     * The same substring search that clickable uses, but without waiting, so it can sit inside
     * idleUntil conditions.
     */
    static boolean hasText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void theDeprecatedLogScreensOpen() {
        MainTest.mainScreen();
        ARouter.getInstance().build("/mine/grow_record").navigation();
        // The growth record screen shows its empty-state text.
        clickable(screen(follow(GrowRecordActivity.class)), "还没有成长记录");
        ARouter.getInstance().build("/mine/clock_in_log").navigation();
        click(follow(ClockInLogActivity.class).findViewById(R.id.txt_all_log));
        ClockInAllLogsActivity allLogs = follow(ClockInAllLogsActivity.class);
        // The full clock-in log lists 5 rows.
        assertEquals(5, list(allLogs).getAdapter().getItemCount());
        // Pulling to refresh refills the rows and stops the spinner.
        SwipeRefreshLayout pull = allLogs.findViewById(R.id.swipe_refresh_layout);
        // The spinner is turned on by hand because pullToRefresh only calls the listener. It being
        // off afterwards shows that the screen stops it.
        pull.setRefreshing(true);
        MainTest.pullToRefresh(pull);
        assertFalse(pull.isRefreshing());
        ARouter.getInstance().build("/mine/punch_log").navigation();
        click(follow(PunchLogActivity.class).findViewById(R.id.all_log_bt));
        // The full punch log lists 10 rows.
        assertEquals(10, list(follow(AllPunchLogActivity.class)).getAdapter().getItemCount());
    }
}
