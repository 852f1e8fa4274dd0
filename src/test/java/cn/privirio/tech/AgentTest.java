/*
 * Robolectric tests of the agent screens, each starting from a new account's agent web page
 * reached through the mine tab and checking those screens against the StubServer account.
 * agentPage opens that page and also stores the account's shown name in a static field, which the
 * poster checks compare against, so each test calls it before anything else. Screens the page
 * would open through JavaScript are opened by calling the bridge object directly, and follow
 * returns the activity that was started. Toasts, the clipboard and started intents are read back
 * to check what each form did.
 */
package cn.privirio.tech;

import static cn.privirio.tech.AppFlow.click;
import static cn.privirio.tech.AppFlow.follow;
import static cn.privirio.tech.AppFlow.idleUntil;
import static cn.privirio.tech.AppFlow.toast;
import static cn.privirio.tech.LoginTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.application.App;
import cn.privirio.tech.ui.agent.AddBankCardActivity;
import cn.privirio.tech.ui.agent.AlipayWithdrawActivity;
import cn.privirio.tech.ui.agent.ApplyForWithdrawActivity;
import cn.privirio.tech.ui.agent.BusinessCooperationActivity;
import cn.privirio.tech.ui.agent.EndorsementActivity;
import cn.privirio.tech.ui.agent.InvitationToJoinActivity;
import cn.privirio.tech.ui.agent.InviteCodeActivity;
import cn.privirio.tech.ui.agent.MyAccountActivity;
import cn.privirio.tech.ui.agent.MyCustomerActivity;
import cn.privirio.tech.ui.agent.PosterActivity;
import cn.privirio.tech.ui.agent.QuotaDetailActivity;
import cn.privirio.tech.ui.agent.SelBankCardActivity;
import cn.privirio.tech.ui.agent.WithdrawRecordActivity;
import cn.privirio.tech.ui.agent.WithdrawResultActivity;
import cn.privirio.tech.ui.main.MainActivity;
import cn.privirio.tech.ui.main.WebActivity;
import cn.privirio.tech.ui.main.fragment.MineFragment;
import cn.privirio.tech.ui.mine.BindPhoneActivity;
import cn.privirio.tech.ui.mine.RealNameVerifiedActivity;
import cn.privirio.tech.util.JavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Every test gets the same 400 by 800 dp screen, so layouts do not depend on the default device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class AgentTest {

    /** The account's name as the mine tab shows it. */
    static String name;

    /** A new account's agent page: Mine → 代理人, once the mine tab has the account's info. */
    static WebActivity agentPage() {
        MainActivity main = MainTest.mainScreen();
        MineFragment mine = MainTest.tab(main, R.id.menu_account, MineFragment.class);
        // The name is read only after the invite code is known, that is, after the account info
        // has loaded.
        idleUntil("my info", () -> App.getInstance().getInviteCode() != null);
        name = ((TextView) mine.requireView().findViewById(R.id.txt_name)).getText().toString();
        click(MainTest.clickable(mine.requireView(), "代理人"));
        return follow(WebActivity.class);
    }

    /** The page opens a screen through its JavaScript bridge. */
    static <A extends android.app.Activity> A open(WebActivity web, String uri, Class<A> type) {
        // The page's own JavaScript calls openPageWithUri on the object registered as appNative;
        // calling it from here opens the same screens without running the page.
        WebView page = web.findViewById(R.id.webView);
        ((JavaScriptInterface) shadowOf(page).getJavascriptInterface("appNative")).openPageWithUri(uri);
        return follow(type);
    }

    static StubServer.Account account() {
        // The StubServer keeps one record per device, keyed by the app's UUID; its account is the
        // one these screens read and change.
        return TestApp.server.devices.get(App.getInstance().getUUID()).account;
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void inviteCodeShowsTheStepsCopiesTheCodeAndOpensTheInvitePoster() {
        WebActivity web = agentPage();
        click(MainTest.clickable(web.getWindow().getDecorView(), "邀请码"));
        InviteCodeActivity invite = follow(InviteCodeActivity.class);
        String code = text(invite, R.id.invite_code_tv);
        // The code must also be non-empty, so an empty field cannot pass by matching an empty
        // code.
        assertTrue(code, !code.isEmpty() && code.equals(App.getInstance().getInviteCode()));
        RecyclerView steps = invite.findViewById(R.id.recycler_view);
        assertEquals(5, steps.getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) invite.findViewById(R.id.recycler_view2)).getAdapter().getItemCount());
        // Position 1 is the second step, whose number label reads 2.
        View second = steps.getLayoutManager().findViewByPosition(1);
        assertEquals("2", ((TextView) second.findViewById(R.id.num_tv)).getText().toString());
        assertEquals("复制你的邀请码", ((TextView) second.findViewById(R.id.content_tv)).getText().toString());

        click(invite.findViewById(R.id.copy_bt));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the shown code on the clipboard.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        click(invite.findViewById(R.id.poster_bt));
        PosterActivity poster = follow(PosterActivity.class);
        // The invite screen asks for poster type 4.
        assertEquals(4, poster.getIntent().getIntExtra("type", -1));
        // A non-empty name is required so an empty name cannot match a nick that has not loaded
        // yet.
        idleUntil("the poster data", () -> !name.isEmpty() && text(poster, R.id.nick_tv).equals(name));
    }

    @Test
    public void postersShowTheAccountsDataByTypeAndAreSaved() {
        WebActivity web = agentPage();
        click(open(web, "/agent/endorsement", EndorsementActivity.class).findViewById(R.id.image_iv));
        PosterActivity endorsement = follow(PosterActivity.class);
        idleUntil("the poster data", () -> text(endorsement, R.id.nick_tv).equals(name));
        TextView nick = endorsement.findViewById(R.id.nick_tv);
        // On this poster the nick uses font_color1 and the photo is visible.
        assertEquals(endorsement.getColor(R.color.font_color1), nick.getCurrentTextColor());
        assertEquals(View.VISIBLE, endorsement.findViewById(R.id.photo_iv).getVisibility());
        idleUntil("the invite QR", () -> ((ImageView) endorsement.findViewById(R.id.qr_code_iv)).getDrawable() != null);
        // The two share buttons are only clicked; the test passes as long as they do not throw.
        click(endorsement.findViewById(R.id.wechat_iv));
        click(endorsement.findViewById(R.id.wechat_moments_iv));
        click(endorsement.findViewById(R.id.save_iv));
        assertEquals("保存成功", toast());

        click(open(web, "/agent/invitation_to_join", InvitationToJoinActivity.class).findViewById(R.id.image_iv));
        PosterActivity brokerage = follow(PosterActivity.class);
        // The award comes from the server's account, shown with two decimals after a full-width
        // yen sign.
        idleUntil("the award", () -> text(brokerage, R.id.amount_tv).equals("￥ 50.00"));

        // Type 3 (recipes and videos) shows the app's download QR and no account data.
        PosterActivity download = open(web, "/agent/poster?type=3", PosterActivity.class);
        idleUntil("the download QR", () -> ((ImageView) download.findViewById(R.id.qr_code_iv)).getDrawable() != null);
        // The nick stays empty, showing that this type fills in no account data.
        assertEquals("", text(download, R.id.nick_tv));
        // A type the app doesn't map goes without one, and the server refuses it.
        open(web, "/agent/poster?type=5", PosterActivity.class);
        waitForToast("海报类型错误");
    }

    /**
     * setText replaces the field's text, so each amount in the loop below is checked on its own.
     */
    static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void withdrawingToAlipayChecksTheFormInOrderAndLowersTheBalance() {
        WebActivity web = agentPage();
        AlipayWithdrawActivity withdraw = open(web, "/agent/recharge", AlipayWithdrawActivity.class);
        // The account starts with 128.50 available to withdraw.
        idleUntil("the balance", () -> text(withdraw, R.id.balance_tv).equals("账户可以提现余额128.50元"));
        View submit = withdraw.findViewById(R.id.submit_bt);
        click(submit);
        waitForToast("请先实名认证");
        // Submitting without a verified name starts the verification screen; nextStarted reads the
        // intent the app launched.
        assertEquals(RealNameVerifiedActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
        // As that screen does once the server accepts the details.
        App.getInstance().setReal_verified("Y");
        // Once verified, the form checks that all fields are filled before it looks at the amount.
        click(submit);
        waitForToast("请填写完提现信息后再提交");
        type(withdraw, R.id.account_et, "pay@example.org");
        type(withdraw, R.id.name_et, "张三");
        type(withdraw, R.id.password_et, "123456");
        // Each pair is an amount and the toast it must raise: a lone dot is not a number, 128.51
        // is one cent over the balance, 0.99 is under the 1 yuan minimum, and 10.005 has three
        // decimals.
        String[][] amounts = {{".", "请输入正确的金额"}, {"128.51", "输入金额大于可提现金额"}, {"0.99", "提现金额需大于等于1元"},
                {"10.005", "请输入正确的金额"}};
        for (String[] amount : amounts) {
            type(withdraw, R.id.amount_et, amount[0]);
            click(submit);
            waitForToast(amount[1]);
        }
        // The all-amount link copies the balance into the field with two decimals.
        click(withdraw.findViewById(R.id.all_amount_tv));
        assertEquals("128.50", text(withdraw, R.id.amount_et));
        type(withdraw, R.id.amount_et, "28.5");
        click(submit);
        // The result screen shows the amount as typed, 28.5, without padding it to two decimals.
        assertEquals("￥ 28.5", text(follow(WithdrawResultActivity.class), R.id.amount_tv));

        AlipayWithdrawActivity again = open(web, "/agent/recharge", AlipayWithdrawActivity.class);
        // 128.50 less 28.5 leaves 100.00, which shows the server lowered the balance.
        idleUntil("the new balance", () -> text(again, R.id.balance_tv).equals("账户可以提现余额100.00元"));
        // The account and name fields come back filled with the values used before.
        assertEquals("pay@example.org", text(again, R.id.account_et));
        assertEquals("张三", text(again, R.id.name_et));
    }

    @Test
    public void cooperationNeedsABoundPhoneAndANameAndTheServerKeepsTheRequest() throws Exception {
        WebActivity web = agentPage();
        BusinessCooperationActivity form = open(web, "/agent/cooperation", BusinessCooperationActivity.class);
        // Waits until the screen has loaded the bind status, so the phone field holds the bound
        // number.
        idleUntil("the bind status", () -> text(form, R.id.phone_title).equals("已绑定手机号"));
        String mobile = text(form, R.id.phone_tv);
        click(form.findViewById(R.id.submit_bt));
        waitForToast("请输入姓名");
        type(form, R.id.name_et, "李四");
        click(form.findViewById(R.id.submit_bt));
        waitForToast("申请成功");
        // A successful request closes the form.
        assertTrue(form.isFinishing());
        // The server keeps the request with the typed name and the bound phone number.
        assertEquals(1, account().cooperations.size());
        assertEquals("李四", account().cooperations.get(0).get("name"));
        assertEquals(mobile, account().cooperations.get(0).get("mobile"));

        // An account without a phone (WeChat sign-in, bind skipped) is sent to bind one first.
        java.lang.reflect.Field phone = StubServer.Account.class.getDeclaredField("mobile");
        // The StubServer account's mobile field is set to null by reflection, so the account looks
        // as if no phone was bound.
        phone.setAccessible(true);
        phone.set(account(), null);
        BusinessCooperationActivity unbound = open(web, "/agent/cooperation", BusinessCooperationActivity.class);
        idleUntil("the bind status", () -> text(unbound, R.id.phone_title).equals("尚未绑定手机号，请先去绑定哦~"));
        type(unbound, R.id.name_et, "李四");
        click(unbound.findViewById(R.id.submit_bt));
        waitForToast("请先绑定手机号");
        // The app starts the phone binding screen.
        assertEquals(BindPhoneActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
        // The count is unchanged, so the refused form sent nothing to the server.
        assertEquals(1, account().cooperations.size());
    }

    @Test
    public void bankCardAndOldAgentScreensShowWhatTheirCodeShows() {
        WebActivity web = agentPage();
        ApplyForWithdrawActivity apply = open(web, "/agent/apply_for_withdraw", ApplyForWithdrawActivity.class);
        click(apply.findViewById(R.id.sel_card_layout));
        SelBankCardActivity cards = follow(SelBankCardActivity.class);
        RecyclerView.Adapter<?> list = ((RecyclerView) cards.findViewById(R.id.recycler_view)).getAdapter();
        // Eleven rows, the last two reporting view types 201 and 202.
        assertEquals(11, list.getItemCount());
        assertEquals(201, list.getItemViewType(9));
        assertEquals(202, list.getItemViewType(10));
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = cards.findViewById(R.id.swipe_refresh_layout);
        // Refreshing is switched on first, so the check below shows that the pull handler switched
        // it off again.
        refresh.setRefreshing(true);
        MainTest.pullToRefresh(refresh);
        assertTrue(!refresh.isRefreshing());

        click(apply.findViewById(R.id.add_card_layout));
        AddBankCardActivity add = follow(AddBankCardActivity.class);
        // Saving and deleting a card each end with their own toast.
        click(add.findViewById(R.id.save_bt));
        waitForToast("保存成功");
        click(add.findViewById(R.id.del_bt));
        waitForToast("删除成功");

        MainTest.clickable(open(web, "/agent/my_account", MyAccountActivity.class).getWindow().getDecorView(), "我的账户");
        MyCustomerActivity customers = open(web, "/agent/my_customer", MyCustomerActivity.class);
        // The customer list holds four entries.
        assertEquals(4, ((RecyclerView) customers.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // These two screens are only checked to open.
        open(web, "/agent/quota_detail", QuotaDetailActivity.class);
        open(web, "/agent/withdraw_record", WithdrawRecordActivity.class);
    }
}
