/*
 * Robolectric tests for the main screen and its four bottom tabs. mainScreen creates a fresh
 * account with one baby through LoginTest's helpers, then restarts the app so the splash routes to
 * MainActivity. The other helpers read the screen: shown gives the visible fragment, tab switches
 * the bottom bar and checks which fragment appeared, clickable waits for a text and climbs to the
 * view that takes the click, and pullToRefresh fires a SwipeRefreshLayout's listener. Server data
 * lives in TestApp.server.content, and tests that change it restore it in finally, since later
 * tests read the same objects. MineTest builds on these helpers.
 */
package cn.privirio.tech;

import static cn.privirio.tech.AppFlow.click;
import static cn.privirio.tech.AppFlow.dialog;
import static cn.privirio.tech.AppFlow.follow;
import static cn.privirio.tech.AppFlow.idleFor;
import static cn.privirio.tech.AppFlow.idleUntil;
import static cn.privirio.tech.AppFlow.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.privirio.tech.global.Constant;
import cn.privirio.tech.ui.login.BabyInfoActivity;
import cn.privirio.tech.ui.main.MainActivity;
import cn.privirio.tech.ui.main.WebActivity;
import cn.privirio.tech.ui.main.fragment.HomeFragment;
import cn.privirio.tech.ui.main.fragment.KitchenTabFragment;
import cn.privirio.tech.ui.main.fragment.MineFragment;
import cn.privirio.tech.ui.main.fragment.SchoolFragment;
import cn.privirio.tech.ui.mine.ProtocolActivity;
import cn.privirio.tech.ui.school.MusicClassActivity;
import cn.privirio.tech.ui.school.fragment.SchoolCommonFragment;
import cn.privirio.tech.ui.school.fragment.SchoolCoreFragment;
import cn.privirio.tech.util.JavaScriptInterface;
import cn.privirio.tech.util.SPUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
// A tall screen, so the feeds bind every row.
@Config(qualifiers = "w400dp-h2400dp")
public class MainTest {

    /**
     * Counts the accounts that mainScreen creates. It is incremented before use, so the first call
     * formats 1 as 0001 and appends it to the seven-digit prefix, giving an eleven-digit phone.
     */
    private static int accounts;

    /** A new account with one baby, then a new start: the splash routes the logged-in device here. */
    static MainActivity mainScreen() {
        // Granted first, because a denied storage permission closes the main screen, as
        // refusingTheStoragePermissionClosesTheMainScreen shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BabyInfoActivity baby = AppFlow.launch(BabyInfoActivity.class, LoginTest.logInByPhone("1390000" + String.format("%04d", ++accounts)));
        ((EditText) baby.findViewById(R.id.baby_nick_et)).setText("小米");
        // The baby is saved with only a nickname; mineShowsTheAccountAndOpensTheAgentPage later
        // expects 男宝 for it.
        click(baby.findViewById(R.id.submit_bt));
        // Takes the main-screen intent that the submit started, so the follow after the new start
        // gets the intent started by the splash routing.
        nextStarted();
        StartTest.start();
        return follow(MainActivity.class);
    }

    /**
     * Returns the first visible fragment in the manager's order, or null when none is visible.
     */
    static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    /**
     * The view showing this text inside root, or the nearest parent that takes clicks (the app
     * proxies every view's listener, so clickability tells which ones have their own).
     */
    static View clickable(View root, String text) {
        // Waits first, because feeds fill in after server replies. The search is then repeated
        // outside the lambda, since the lambda's own list cannot be handed back.
        idleUntil("\"" + text + "\" on screen", () -> {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            // The refresh listener is a private field, and no touch gesture runs here, so it is
            // read by reflection and called directly. This does not turn on the spinner. If the
            // field is missing, the reflection error becomes an AssertionError.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static <F extends Fragment> F tab(MainActivity main, int item, Class<F> type) {
        // The 100 ms idle lets the fragment transaction triggered by the selection run before the
        // visible fragment is read. On failure, the message names the fragment that was shown.
        main.bnview.setSelectedItemId(item);
        idleFor(100);
        Fragment shown = shown(main);
        assertTrue(String.valueOf(shown), type.isInstance(shown));
        return type.cast(shown);
    }

    @Test
    public void theBottomBarSwitchesTheFourTabs() {
        MainActivity main = mainScreen();
        assertTrue(shown(main) instanceof HomeFragment);
        tab(main, R.id.menu_community, KitchenTabFragment.class);
        tab(main, R.id.menu_school, SchoolFragment.class);
        tab(main, R.id.menu_account, MineFragment.class);
        // A rotation recreates the screen: the restored tabs are taken up again, not added twice.
        MainActivity turned = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().recreate().get();
        idleFor(100);
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        // The home feed's 厨房 cell switches to the kitchen tab.
        HomeFragment home = tab(main, R.id.menu_home, HomeFragment.class);
        // clickable climbs from the label to the feed cell that has the listener.
        click(clickable(home.requireView(), "厨房"));
        idleFor(100);
        assertTrue(shown(main) instanceof KitchenTabFragment);

        // Back on the main screen asks before leaving, as on the login choice.
        main.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出应用吗", ((TextView) ask.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusingTheStoragePermissionClosesTheMainScreen() {
        MainActivity main = mainScreen();
        // Denied only after mainScreen granted it, so the second launch asks again. The recorded
        // request is then answered with a denial by calling onRequestPermissionsResult directly.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity again = AppFlow.launch(MainActivity.class, main.getIntent());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(again).getLastRequestedPermission();
        again.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(again.isFinishing());
    }

    @Test
    public void homeFeedOpensItsItemsAndLocksASectionPastTheLimit() {
        MainActivity main = mainScreen();
        HomeFragment home = (HomeFragment) shown(main);
        click(clickable(home.requireView(), "宝宝夜醒频繁怎么办"));
        // A feed item opens MusicClassActivity.
        assertEquals(MusicClassActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The server's home object is changed in place, so the next reload reads game_is_over as
        // 1. The finally block puts 0 back for later tests that share it.
        JsonObject feed = TestApp.server.content.getAsJsonObject("home");
        feed.addProperty("game_is_over", 1);
        try {
            pullToRefresh(home.requireView().findViewById(R.id.swipe_refresh_layout));
            // Constant.GAME_IS_OVER is the app's copy of the flag, so its reaching 1 shows that
            // the reloaded feed was read.
            idleUntil("the reload", () -> Constant.GAME_IS_OVER == 1);
            click(clickable(home.requireView(), "躲猫猫：认识“消失”与“出现”"));
            // With the flag set, the locked item shows a dialog with the limit text instead of
            // opening the class, and no activity is queued.
            Dialog unlock = dialog();
            clickable(unlock.getWindow().getDecorView(), "您的试看已达上限");
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            feed.addProperty("game_is_over", 0);
        }
    }

    @Test
    public void kitchenVideosArePagedAndClassesShowTheirGrids() {
        MainActivity main = mainScreen();
        KitchenTabFragment kitchen = tab(main, R.id.menu_community, KitchenTabFragment.class);
        RecyclerView videos = kitchen.requireView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) videos.getAdapter();
        // The first page holds 20 videos. Scrolling to the last one loads more, and the total of
        // 23 means a second page of 3.
        idleUntil("the first page", () -> adapter.getData().size() == 20);
        videos.scrollToPosition(adapter.getItemCount() - 1);
        idleUntil("the next page", () -> adapter.getData().size() == 23);

        ViewPager pager = kitchen.requireView().findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // The name of the first cook type the server sends must appear on the pager's second page.
        String cook = TestApp.server.content.getAsJsonObject("kitchen").getAsJsonArray("cook_type_list")
                .get(0).getAsJsonObject().get("name").getAsString();
        clickable(pager, cook);
    }

    @Test
    public void schoolHasAPagePerServerTab() {
        MainActivity main = mainScreen();
        SchoolFragment school = tab(main, R.id.menu_school, SchoolFragment.class);
        ViewPager pager = school.requireView().findViewById(R.id.view_pager);
        // The pager may have no adapter until the tabs arrive, so null is checked before the count
        // is compared with the three server tabs.
        idleUntil("the tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The first page is the core fragment. The third page, at index 2, only gets its common
        // fragment once it is selected.
        assertTrue(school.getChildFragmentManager().getFragments().get(0) instanceof SchoolCoreFragment);
        clickable(pager, "核心课（体验版）");
        pager.setCurrentItem(2);
        idleFor(100);
        assertTrue(school.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SchoolCommonFragment));
        clickable(pager, "新生儿护理第一课");
    }

    @Test
    public void mineShowsTheAccountAndOpensTheAgentPage() {
        MainActivity main = mainScreen();
        MineFragment mine = tab(main, R.id.menu_account, MineFragment.class);
        // Waiting for 男宝 makes sure the account has loaded before the exact text is compared; the
        // three parts are joined by two tabs each.
        clickable(mine.requireView(), "男宝");
        TextView baby = mine.requireView().findViewById(R.id.txt_baby);
        assertEquals("小米\t\t男宝\t\t0", baby.getText().toString());

        click(clickable(mine.requireView(), "代理人"));
        WebActivity web = follow(WebActivity.class);
        WebView page = web.findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL points to the server's agent path with a query that carries a sign parameter,
        // and the User-Agent header carries this device's UUID.
        assertTrue(url, url.startsWith(TestApp.server.url() + "agent?") && url.contains("sign="));
        assertTrue(shadowOf(page).getLastAdditionalHttpHeaders().get("User-Agent").contains(cn.privirio.tech.application.App.getInstance().getUUID()));
        // A link to another site opens outside the app; the agent site's own pages load here.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.org/");
        // The outside link leaves as an intent whose data is that link, and the WebView's last
        // loaded URL does not change.
        assertEquals("https://example.org/", nextStarted().getDataString());
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, TestApp.server.url() + "agent/rules");
        assertEquals(TestApp.server.url() + "agent/rules", shadowOf(page).getLastLoadedUrl());
        clickable(web.getWindow().getDecorView(), "邀请码");

        // The bridge registered as appNative is taken from the shadow, and its methods are called
        // directly, as page script would call them. The share call only has to return without an
        // exception.
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(page).getJavascriptInterface("appNative");
        bridge.shareWithTitle("标题", "内容", "https://example.org/", "");
        // A path in the app's route form opens the protocol screen.
        bridge.openPageWithUri("/mine/protocol?type=privacy");
        assertEquals(ProtocolActivity.class.getName(), nextStarted().getComponent().getClassName());
        bridge.closeTheWeb();
        assertTrue(web.isFinishing());
    }

    @Test
    public void theMainScreenReadsTheCartAndOffersNewCouponsOnce() {
        MainActivity main = mainScreen();
        // The first start of the main screen shows the new-user coupon dialog.
        Dialog coupons = dialog();
        clickable(coupons.getWindow().getDecorView(), "新人专享券");
        // The cart reaches the shop_car preference after a server reply, so the test polls for it.
        idleUntil("the cart", () -> SPUtils.get(main, "shop_car", null) != null);
        coupons.dismiss();

        // Clears Robolectric's record of the first start's dialogs, so only the second launch's
        // dialogs are checked.
        ShadowDialog.reset();
        AppFlow.launch(MainActivity.class, main.getIntent());
        // Two seconds of idling give any delayed dialog time to show. Afterwards, only a
        // LoadDialog may still be showing.
        idleFor(2000);
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && !(d instanceof cn.privirio.tech.widget.LoadDialog)));
    }
}
