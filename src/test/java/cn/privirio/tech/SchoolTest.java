/*
 * Robolectric tests that drive the course screens of the app against a stub server: each test
 * opens the main screen, taps through to a course activity, follows each activity the app starts,
 * and checks intent extras, toasts, dialog contents and the server's account records. Small
 * helpers find views by id, wait for a toast or dialog view, and wait for the school tab's pager
 * to load. Several tests change global state (the stub server's content and accounts, the IO
 * scheduler hook, the game flag, the billing hook). Where the test itself resets a change, it does
 * so in a finally block so that later tests start from the usual values.
 */
package cn.privirio.tech;

import static cn.privirio.tech.AppFlow.click;
import static cn.privirio.tech.AppFlow.dialog;
import static cn.privirio.tech.AppFlow.follow;
import static cn.privirio.tech.AppFlow.idleFor;
import static cn.privirio.tech.AppFlow.idleUntil;
import static cn.privirio.tech.AppFlow.nextStarted;
import static cn.privirio.tech.AppFlow.toast;
import static cn.privirio.tech.MainTest.clickable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import cn.privirio.tech.application.App;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.entry.TestCourseInfoModel;
import cn.privirio.tech.ui.main.MainActivity;
import cn.privirio.tech.ui.main.fragment.HomeFragment;
import cn.privirio.tech.ui.main.fragment.SchoolFragment;
import cn.privirio.tech.ui.school.ArticleActivity;
import cn.privirio.tech.ui.school.CoreCourseActivity;
import cn.privirio.tech.ui.school.CoreCourseCalendarActivity;
import cn.privirio.tech.ui.school.CoreCourseChoiceActivity;
import cn.privirio.tech.ui.school.DailyCoreCourseActivity;
import cn.privirio.tech.ui.school.ExperienceCourseDetailActivity;
import cn.privirio.tech.widget.calendar.MonthPagerEx;
import cn.privirio.tech.ui.school.ExperienceCourseActivity;
import cn.privirio.tech.ui.school.MusicClassActivity;
import cn.privirio.tech.ui.school.MusicClassTextActivity;
import cn.privirio.tech.ui.school.RecommendCourseActivity;
import cn.privirio.tech.ui.school.SpecialProjectCourseActivity;
import cn.privirio.tech.ui.school.VideoClassActivity;
import cn.privirio.tech.player.video.LemCoverVideo;
import cn.privirio.tech.player.video.VerticalCoverVideo;
import cn.privirio.tech.ui.agent.PosterActivity;
import cn.privirio.tech.ui.mine.ConfirmOrderActivity;
import cn.privirio.tech.ui.mine.PayResultActivity;
import cn.privirio.tech.ui.main.fragment.KitchenTabFragment;
import cn.privirio.tech.ui.school.VerticalVideoActivity;
import cn.privirio.tech.util.SPUtils;
import cn.privirio.tech.widget.GoodShineButton;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzx.starrysky.manager.MusicManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.time.LocalDate;

import stubserver.StubServer;

/**
 * Runs under Robolectric on a narrow, very tall screen of 400 by 2400 dp, so long pages and lists
 * lay out more of their content at once than on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class SchoolTest {

    /** The server's account of the device the app runs on. */
    static StubServer.Account account() {
        // Finds the stub server's device entry by the app's UUID and returns that entry's account
        // object. Tests change this object in place, for example its babies and courses, to set up
        // what the server answers. An unregistered UUID gives a null entry, and reading its
        // account then throws.
        return TestApp.server.devices.get(App.getInstance().getUUID()).account;
    }

    /**
     * Takes the next activity intent the app started and fails unless its component class name is
     * the expected class. It returns the intent so the caller can read its extras.
     */
    static Intent started(Class<?> expected) {
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Collects the root and every descendant whose id matches, in depth-first pre-order, so get(0)
     * is the first match in layout order. With View.NO_ID it returns every view that has no id,
     * which tapDay relies on.
     */
    static List<View> withId(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            // Recurses into each child in index order, so the children's matches follow the parent
            // in the list.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(withId(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** Waits for this toast (old main screens of earlier tests may toast after it). */
    static void toasted(String text) {
        // showedToast matches any toast shown with this text, not only the latest one, so a later
        // toast from another screen does not hide the one the test waits for.
        idleUntil("the toast " + text, () -> org.robolectric.shadows.ShadowToast.showedToast(text));
    }

    /** The view with this id in a showing dialog (the main screen's coupon offer may show too). */
    static View inDialog(int id) {
        // A one-element array lets the lambda record the view it found, because a lambda can only
        // capture effectively final locals.
        View[] found = new View[1];
        // anyMatch stops at the first showing dialog that contains the id. The assignment inside
        // it may store null for dialogs checked earlier, but the last value written is the hit.
        idleUntil("a dialog with " + id, () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && (found[0] = d.findViewById(id)) != null));
        return found[0];
    }

    /** The school tab's first page (the core tab), once its cards show. */
    static View coreTab(MainActivity main) {
        SchoolFragment school = MainTest.tab(main, R.id.menu_school, SchoolFragment.class);
        ViewPager pager = school.requireView().findViewById(R.id.view_pager);
        // The pager's adapter arrives only after the school data loads, so the test waits for it
        // to exist and hold three pages before using any page.
        idleUntil("the tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The first child fragment is taken as the core page; this depends on the order of the
        // fragments in the child manager.
        View core = school.getChildFragmentManager().getFragments().get(0).requireView();
        // The returned view is not used; the call only checks that the core card's text is present
        // before the tab is handed back.
        clickable(core, "核心课（体验版）");
        return core;
    }

    @Test
    public void schoolTabLinksOpenTheCoursesAndSwitchTabs() {
        MainActivity main = MainTest.mainScreen();
        View core = coreTab(main);
        ViewPager pager = MainTest.tab(main, R.id.menu_school, SchoolFragment.class).requireView().findViewById(R.id.view_pager);
        // The card images are found in layout order, so index 0 is the first card and index 1 is
        // the second.
        List<View> cards = withId(core, R.id.item_img);
        click(cards.get(0));
        started(CoreCourseActivity.class);
        click(cards.get(1));
        // The second card passes its course as a parcelable "data" extra, and the test checks that
        // course's id.
        TestCourseInfoModel trial = started(ExperienceCourseActivity.class).getParcelableExtra("data");
        assertEquals("6001", trial.getId());
        click(clickable(core, "0-1岁语言启蒙"));
        assertEquals("6101", started(SpecialProjectCourseActivity.class).getStringExtra("id"));

        // The "more" of a course type switches to its tab; that tab's items open their course.
        View more = null;
        // Finds the section title with the matching text and takes the more button from the same
        // parent. If several titles match, the last one wins; if none match, more stays null and
        // the click fails.
        for (View title : withId(core, R.id.item_txt_title)) {
            if ("育儿公开课".contentEquals(((TextView) title).getText())) more = ((View) title.getParent()).findViewById(R.id.item_txt_more);
        }
        click(more);
        // Index 2 is the third of the pager's three pages.
        assertEquals(2, pager.getCurrentItem());
        // Idles briefly so the page the pager switched to can lay out before the test searches it
        // for the item.
        idleFor(100);
        click(clickable(pager, "读懂宝宝的哭声"));
        assertEquals("6202", started(SpecialProjectCourseActivity.class).getStringExtra("id"));
    }

    @Test
    public void anArticleIsCollectedAndReadToTheEndForTheDaysClockIn() {
        MainActivity main = MainTest.mainScreen();
        // The shown fragment is the home fragment when the main screen first opens.
        HomeFragment home = (HomeFragment) MainTest.shown(main);
        click(clickable(home.requireView(), "大运动发展：帮宝宝学会翻身"));
        ArticleActivity article = follow(ArticleActivity.class);
        TextView title = article.findViewById(R.id.article_title_tv);
        // The title stays empty until the article loads, so waiting for any text avoids asserting
        // too early.
        idleUntil("the article", () -> title.getText().length() > 0);
        assertEquals("大运动发展：帮宝宝学会翻身", title.getText().toString());

        GoodShineButton heart = article.findViewById(R.id.heart_button);
        assertFalse(heart.isChecked());
        click(heart);
        // Collecting goes through the server, so the checked state is awaited rather than asserted
        // straight after the tap.
        idleUntil("the collect", heart::isChecked);
        // Opened again, the server says it is collected; the second tap takes it back.
        article = AppFlow.launch(ArticleActivity.class, article.getIntent());
        GoodShineButton again = article.findViewById(R.id.heart_button);
        idleUntil("the collected lesson", again::isChecked);
        click(again);
        idleUntil("the cancel", () -> !again.isChecked());
        click(article.mToolbar.findViewWithTag("toolbar_right_icon"));

        // The course card opens the lesson's course.
        click(article.findViewById(R.id.course_intro_ll));
        // Only the component is checked here; the extras of the course intent are not read.
        started(CoreCourseActivity.class);

        // Read to the end (the page fits the tall screen): one lesson makes the day's clock-in here.
        JsonObject punch = TestApp.server.content.getAsJsonObject("punch");
        punch.addProperty("need_num", 1);
        try {
            WebView page = article.findViewById(R.id.article_desc_tv);
            // Robolectric's WebView loads no page, so the test calls the registered client's
            // onPageFinished directly to signal that the page has loaded.
            shadowOf(page).getWebViewClient().onPageFinished(page, null);
            click(inDialog(R.id.dialog_txt_clock_in));
            // The server takes the clock-in only once the lesson is learned today.
            toasted("打卡成功");
        } finally {
            // Puts the count back to 3 so later tests, which share this server content, are not
            // left with a count of 1.
            punch.addProperty("need_num", 3);
        }
    }

    @Test
    public void aVideoLessonPlaysToTheEndAndCountsAsLearned() {
        MainActivity main = MainTest.mainScreen();
        click(clickable(MainTest.shown(main).requireView(), "辅食添加的第一周"));
        VideoClassActivity video = follow(VideoClassActivity.class);
        TextView title = video.findViewById(R.id.video_title_tv);
        idleUntil("the lesson", () -> title.getText().length() > 0);
        assertEquals("辅食添加的第一周", title.getText().toString());
        LemCoverVideo player = video.findViewById(R.id.detail_player);
        // Playback starts only after the lesson loads, so the test waits for the player to reach
        // the playing state.
        idleUntil("playing", () -> player.getCurrentState() == LemCoverVideo.CURRENT_STATE_PLAYING);
        // Idling for the player manager's video duration lets playback run to the end, so the
        // percentage reaches 100.
        idleFor(GSYVideoManager.VIDEO_DURATION);
        assertEquals(100, player.getPercentage());
        toasted("再学习2节课就可以打卡啦");
    }

    @Test
    public void aKitchenVideoPlaysUprightWithItsLikeCollectAndPoster() {
        MainActivity main = MainTest.mainScreen();
        // The community tab of the bottom menu hosts the kitchen fragment that lists the videos.
        KitchenTabFragment kitchen = MainTest.tab(main, R.id.menu_community, KitchenTabFragment.class);
        click(clickable(kitchen.requireView(), "高铁米粉糊"));
        VerticalVideoActivity video = follow(VerticalVideoActivity.class);
        TextView title = video.findViewById(R.id.video_title_tv);
        // contentEquals compares the title's CharSequence without a toString, and keeps waiting
        // until the video's own title has loaded.
        idleUntil("the video", () -> "高铁米粉糊".contentEquals(title.getText()));
        VerticalCoverVideo player = video.findViewById(R.id.detail_player);
        idleUntil("playing", () -> player.getCurrentState() == VerticalCoverVideo.CURRENT_STATE_PLAYING);
        GoodShineButton like = video.findViewById(R.id.shine_btn_like);
        click(like);
        toasted("点赞成功");
        assertTrue(like.isChecked());
        click(video.findViewById(R.id.shine_btn_heart));
        toasted("收藏成功");
        click(video.findViewById(R.id.poster_btn));
        // The poster screen gets type 3 for this video; the default of 0 makes a missing extra
        // fail the check.
        assertEquals(3, started(PosterActivity.class).getIntExtra("type", 0));
        // Opened again, it shows both kept, with the counts up.
        click(clickable(kitchen.requireView(), "高铁米粉糊"));
        VerticalVideoActivity again = follow(VerticalVideoActivity.class);
        GoodShineButton liked = again.findViewById(R.id.shine_btn_like), kept = again.findViewById(R.id.shine_btn_heart);
        // The like count text appears only after the reload, which marks the moment both buttons
        // hold the server's state.
        idleUntil("the video again", () -> liked.getText().length() > 0);
        assertTrue(liked.isChecked() && kept.isChecked());
        // Joining the like and collect counts into one string lets a single assertion check both
        // counts after the like and the collect.
        assertEquals("21 6", liked.getText() + " " + kept.getText());
    }

    @Test
    public void anAudioLessonPlaysPausesSeeksAndKeepsItsBarOnOtherScreens() {
        MainActivity main = MainTest.mainScreen();
        click(clickable(MainTest.shown(main).requireView(), "宝宝夜醒频繁怎么办"));
        MusicClassActivity audio = follow(MusicClassActivity.class);
        // The music manager is a singleton, so its playing state outlives this activity and is
        // visible to the main screen.
        MusicManager player = MusicManager.getInstance();
        // Section 1002 is the lesson this item opens; the test waits until the manager reports it
        // as playing.
        idleUntil("playing", () -> player.isCurrMusicIsPlaying("1002"));
        click(audio.findViewById(R.id.play_iv));
        assertTrue(player.isCurrMusicIsPaused("1002"));
        click(audio.findViewById(R.id.play_iv));
        assertTrue(player.isCurrMusicIsPlaying("1002"));

        // The other screens show the playing lesson in a bar that opens it again.
        main.onWindowFocusChanged(true);
        click(main.getWindow().getDecorView().findViewById(R.id.permanent_view));
        // The bar reopens the lesson with its id in the section_id extra.
        assertEquals("1002", started(MusicClassActivity.class).getStringExtra("section_id"));

        click(audio.findViewById(R.id.text_iv));
        MusicClassTextActivity text = follow(MusicClassTextActivity.class);
        assertEquals("宝宝夜醒频繁怎么办", ((TextView) text.findViewById(R.id.music_title_tv)).getText().toString());

        // Let go of the seek bar 5 s before the end: the lesson completes 5 s later.
        SeekBar seek = audio.findViewById(R.id.seekbar);
        // Sets the bar 5000 below its maximum. setProgress does not call the touch callbacks, so
        // the next line calls onStopTrackingTouch directly to act as the release of the bar.
        seek.setProgress(seek.getMax() - 5000);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        // 5100 ms covers the 5000 ms left before the end, plus 100 ms of slack.
        idleFor(5100);
        toasted("再学习2节课就可以打卡啦");
    }

    /**
     * A screen of another area, not in this build: the route is sent to a bare activity, so the
     * test sees the intent with its extras.
     */
    static void expectRoute(String path) {
        try {
            // Reaches ARouter's Warehouse by reflection because its routes map has no public
            // setter. A reflection failure is turned into an AssertionError so the test fails
            // plainly.
            Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            @SuppressWarnings("unchecked")
            java.lang.reflect.Field field = warehouse.getDeclaredField("routes");
            field.setAccessible(true);
            Map<String, RouteMeta> routes = (Map<String, RouteMeta>) field.get(null);
            // Registers the path as an activity route to the bare Activity class. The group is the
            // second piece of the split: "/mine/confirm_detail" splits into "", "mine",
            // "confirm_detail", so the group is "mine". Priority and extra are both 0.
            routes.put(path, RouteMeta.build(RouteType.ACTIVITY, android.app.Activity.class, path, path.split("/")[1], 0, 0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static CoreCourseActivity coreCourse(MainActivity main) {
        View core = coreTab(main);
        // The core course is the first card on the core tab.
        click(withId(core, R.id.item_img).get(0));
        return follow(CoreCourseActivity.class);
    }

    @Test
    public void theCoreCourseAsksTheBirthdayThenThePlanAndGoesToTheOrder() {
        MainActivity main = MainTest.mainScreen();
        CoreCourseActivity core = coreCourse(main);
        TextView buy = core.findViewById(R.id.buy_tv);
        // The buy button shows this label only once the course state says it is not bought, so
        // waiting for it gives a known starting state.
        idleUntil("the course state", () -> "立即解锁课程".contentEquals(buy.getText()));
        click(core.findViewById(R.id.learn_tv));
        // The default of true makes the check fail if the isBuy extra is missing, as well as when
        // it is true.
        assertFalse(started(DailyCoreCourseActivity.class).getBooleanExtra("isBuy", true));

        // A birthday still to come is saved, but there is nothing to buy yet.
        String due = LocalDate.now().plusDays(30).toString();
        click(buy);
        ((TextView) inDialog(R.id.birth_tv)).setText(due);
        click(inDialog(R.id.dialog_txt_submit));
        toasted("亲亲，宝宝出生了来找我玩噢");
        // The server stores the due date even though no plan screen opens.
        assertEquals(due, account().babies.get(0).get("birthday"));

        // A birthday 100 days in the past leads on to the plan choice screen.
        String born = LocalDate.now().minusDays(100).toString();
        click(buy);
        ((TextView) inDialog(R.id.birth_tv)).setText(born);
        click(inDialog(R.id.dialog_txt_submit));
        CoreCourseChoiceActivity choice = follow(CoreCourseChoiceActivity.class);
        assertEquals(born, account().babies.get(0).get("birthday"));
        // The decor view holds the whole choice screen, and it is kept so plans can be tapped
        // again after the first order screen closes.
        View plans = choice.getWindow().getDecorView();
        // Confirming before any plan is picked only shows the toast and starts nothing.
        click(choice.findViewById(R.id.confirm_tv));
        assertEquals("请选择课程", toast());
        click(clickable(plans, "一年课程"));
        click(clickable(plans, "每月早教盒子"));
        click(choice.findViewById(R.id.confirm_tv));
        ConfirmOrderActivity year = follow(ConfirmOrderActivity.class);
        // The order screen shows the amount for the year plan together with the monthly box.
        assertEquals("￥564.00", ((TextView) year.findViewById(R.id.goods_amount_tv)).getText().toString());
        // The tool flag extra is 1 for this choice; the default of 0 makes a missing extra fail.
        assertEquals(1, year.getIntent().getIntExtra("is_have_tool", 0));
        assertEquals(choice.getIntent().getStringExtra("birth"), year.getIntent().getStringExtra("birth"));
        // The goods extra is a JSON array, and its first item carries the baby id, which must
        // match the server's baby.
        JsonObject goods = JsonParser.parseString(year.getIntent().getStringExtra("goods")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(account().babies.get(0).get("id"), goods.get("baby_id").getAsString());
        // Closing the order screen returns the test to the choice screen for the second plan.
        year.finish();

        // A plan with its first tool (no box), ordered and paid: the course is bought for the baby.
        click(clickable(plans, "三个月课程"));
        click(choice.findViewById(R.id.confirm_tv));
        ConfirmOrderActivity quarter = follow(ConfirmOrderActivity.class);
        assertEquals("￥99.00", ((TextView) quarter.findViewById(R.id.goods_amount_tv)).getText().toString());
        // Installs a payment hook that reports the payment as paid. The finally block sets it back
        // to null so other tests do not pay by accident.
        ShopTest.billing(new ShopTest.PaidJPay());
        try {
            click(quarter.findViewById(R.id.order_orange_bt));
            ShopTest.payWith("微信");
            follow(PayResultActivity.class);
        } finally {
            ShopTest.billing(null);
        }
        // Reopening the course with its first intent reloads the course state after the purchase.
        TextView renew = AppFlow.launch(CoreCourseActivity.class, core.getIntent()).findViewById(R.id.buy_tv);
        // Both the label and its visibility are awaited, because the button must show the renew
        // label and also be on screen.
        idleUntil("the bought state", () -> "立即续费".contentEquals(renew.getText()) && renew.isShown());
    }

    @Test
    public void aBoughtCoreCourseGoesStraightToThePlansAndNoBabyClosesIt() {
        MainActivity main = MainTest.mainScreen();
        StubServer.Account account = account();
        // The account's courses map is keyed by baby id and holds a set of course ids; giving the
        // first baby course 6000 marks it as bought on the server.
        account.courses.put(account.babies.get(0).get("id"), Set.of("6000"));
        // The home feed (404) tells the app the core course is bought.
        MainTest.pullToRefresh(MainTest.shown(main).requireView().findViewById(R.id.swipe_refresh_layout));
        // The app records the bought flag as "Y" once the home feed has been reloaded.
        idleUntil("the home feed", () -> "Y".equals(App.getInstance().getIs_buyed()));
        CoreCourseActivity core = coreCourse(main);
        TextView buy = core.findViewById(R.id.buy_tv);
        idleUntil("the bought state", () -> "立即续费".contentEquals(buy.getText()));
        assertTrue(buy.isShown());
        click(core.findViewById(R.id.go_learn_tv));
        // The default of false makes the check fail if the isBuy extra is missing.
        assertTrue(started(DailyCoreCourseActivity.class).getBooleanExtra("isBuy", false));
        click(buy);
        started(CoreCourseChoiceActivity.class);

        // With no babies left on the server, reopening the course closes the screen and shows the
        // toast.
        account.babies.clear();
        CoreCourseActivity none = AppFlow.launch(CoreCourseActivity.class, core.getIntent());
        idleUntil("the close", none::isFinishing);
        assertEquals("请先添加一个宝宝", toast());
    }

    /** Taps a day in the calendar page that shows its month. */
    static void tapDay(View calendar, LocalDate day) {
        // Scans every view without an id for a calendar page whose seed month equals the day's
        // month. getMonth and getMonthValue are both compared on a 1 to 12 scale here.
        for (View page : withId(calendar, View.NO_ID)) {
            if (page instanceof com.ldf.calendar.view.Calendar
                    && ((com.ldf.calendar.view.Calendar) page).getSeedDate().getMonth() == day.getMonthValue()) {
                // The cell index is the day of the month minus 1, plus the weekday of the month's
                // first day modulo 7, which puts Sunday at 0. For example, if the 1st is a
                // Wednesday (value 3), day 10 is at index 9 + 3 = 12.
                click(((ViewGroup) page).getChildAt(day.getDayOfMonth() - 1 + day.withDayOfMonth(1).getDayOfWeek().getValue() % 7));
                return;
            }
        }
        // Reached only when no loaded calendar page shows that month.
        throw new AssertionError("no page for " + day);
    }

    @Test
    public void theDailyCourseShowsTheDaysSoFarAndItsCalendarPicksADay() {
        MainActivity main = MainTest.mainScreen();
        // The course began three days ago: four days are open, one still locked.
        account().babies.get(0).put("add_time", LocalDate.now().minusDays(3) + " 08:00:00");
        CoreCourseActivity core = coreCourse(main);
        // The learn button shows the free trial label once the course state has loaded.
        idleUntil("the course state", () -> "免费试听".contentEquals(((TextView) core.findViewById(R.id.learn_tv)).getText()));
        click(core.findViewById(R.id.learn_tv));
        // 324 answers after the pager's first layout, as over a phone network.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(run -> io.scheduleDirect(run, 400, TimeUnit.MILLISECONDS)));
        DailyCoreCourseActivity daily = follow(DailyCoreCourseActivity.class);
        ViewPager days = daily.findViewById(R.id.viewpager);
        try {
            // Four pages, one for each open day.
            idleUntil("the days", () -> days.getAdapter() != null && days.getAdapter().getCount() == 4);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The pager opens on index 3, the last open day, which is today.
        assertEquals(3, days.getCurrentItem());
        TabLayout tabs = daily.findViewById(R.id.tablayout);
        click(tabs.getTabAt(2).view);
        click(clickable(days, "抓握游戏（第3天）"));
        assertEquals("1021", started(ArticleActivity.class).getStringExtra("section_id"));
        click(tabs.getTabAt(1).view);
        clickable(days, "爬行准备（第2天）");
        click(tabs.getTabAt(0).view);
        clickable(days, "大运动发展：帮宝宝学会翻身");

        // The toolbar's right icon opens the course calendar.
        click(daily.mToolbar.findViewWithTag("toolbar_right_icon"));
        CoreCourseCalendarActivity calendar = follow(CoreCourseCalendarActivity.class);
        TextView total = calendar.findViewById(R.id.total_days_tv);
        // The total days text shows 5 once the month has loaded.
        idleUntil("the month", () -> "5".contentEquals(total.getText()));
        MonthPagerEx month = calendar.findViewById(R.id.calendar_view);
        int shown = month.getCurrentPosition();
        // Going forward a month and then back must land on the same pager position.
        click(calendar.findViewById(R.id.after_iv));
        click(calendar.findViewById(R.id.before_iv));
        assertEquals(shown, month.getCurrentPosition());
        // The month title starts the month again, with one page listener still.
        click(calendar.findViewById(R.id.current_month_tv));
        click(calendar.findViewById(R.id.current_month_tv));
        idleUntil("the month again", () -> "5".contentEquals(total.getText()));
        assertEquals(1, pageListeners(month));

        // Tomorrow is locked, so tapping it only gives a toast.
        tapDay(month, LocalDate.now().plusDays(1));
        assertEquals("每日00:00点解锁当天课程", toast());
        // Yesterday is open. Tapping it closes the calendar and selects its page: with the start
        // three days back at index 0, yesterday is index 2.
        tapDay(month, LocalDate.now().minusDays(1));
        assertTrue(calendar.isFinishing());
        idleUntil("the third day", () -> days.getCurrentItem() == 2);
    }

    static int pageListeners(ViewPager pager) {
        try {
            // ViewPager keeps its listeners in a private list, so reflection is the only way to
            // count them.
            java.lang.reflect.Field listeners = ViewPager.class.getDeclaredField("mOnPageChangeListeners");
            listeners.setAccessible(true);
            return ((List<?>) listeners.get(pager)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theTrialCourseIsClaimedBeforeItsDaysOpen() {
        MainActivity main = MainTest.mainScreen();
        View core = coreTab(main);
        // The trial course is the second card on the core tab.
        click(withId(core, R.id.item_img).get(1));
        ExperienceCourseActivity trial = follow(ExperienceCourseActivity.class);
        View list = trial.findViewById(R.id.recycler_view);
        click(clickable(list, "Day1"));
        follow(ExperienceCourseDetailActivity.class);
        // The day's details open, but a toast says the trial must be claimed first.
        toasted("领取后才能学习");

        click(trial.findViewById(R.id.claim_tv));
        toasted("领取成功");
        // Once claimed, the claim button is hidden on the same screen without a reload.
        assertEquals(View.GONE, trial.findViewById(R.id.claim_tv).getVisibility());
        // The school tab (303) knows it is claimed: opened again, the trial offers no claim.
        click(withId(coreTab(AppFlow.launch(MainActivity.class, main.getIntent())), R.id.item_img).get(1));
        assertEquals(View.GONE, follow(ExperienceCourseActivity.class).findViewById(R.id.claim_tv).getVisibility());
        click(clickable(list, "Day1"));
        ExperienceCourseDetailActivity day = follow(ExperienceCourseDetailActivity.class);
        click(clickable(day.findViewById(R.id.recycler_view), "体验课第1天·抓握游戏"));
        // The day's lesson opens the audio screen with its section id.
        assertEquals("3110", started(MusicClassActivity.class).getStringExtra("section_id"));
        click(clickable(day.findViewById(R.id.recycler_view), "了解核心课"));
        started(CoreCourseActivity.class);
    }

    static SpecialProjectCourseActivity specialCourse(MainActivity main, String name) {
        // Opens the course whose card on the core tab shows this name.
        click(clickable(coreTab(main), name));
        return follow(SpecialProjectCourseActivity.class);
    }

    @Test
    public void aPaidSpecialCourseShowsItsPagedCatalogueTriesALessonAndGoesToTheOrder() {
        MainActivity main = MainTest.mainScreen();
        SpecialProjectCourseActivity course = specialCourse(main, "0-1岁语言启蒙");
        TextView title = course.findViewById(R.id.course_title_tv);
        idleUntil("the course", () -> "0-1岁语言启蒙".contentEquals(title.getText()));
        // The bottom bar with buy and cart actions is visible while the course is not bought.
        assertEquals(View.VISIBLE, course.findViewById(R.id.bottom_layout).getVisibility());

        ViewPager tabs = course.findViewById(R.id.viewpager);
        // Page 1 of the course pager holds the catalogue; the idle lets it lay out.
        tabs.setCurrentItem(1);
        idleFor(100);
        // Of the lists with this id inside the pager, the first one that already has an adapter is
        // taken as the catalogue.
        RecyclerView catalogue = withId(tabs, R.id.recycler_view).stream().map(RecyclerView.class::cast)
                .filter(v -> v.getAdapter() != null).findFirst().get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) catalogue.getAdapter();
        // Scrolling near the end of the list loads the next page of rows; the test then waits for
        // the data to reach 22 rows.
        catalogue.scrollToPosition(19);
        idleUntil("the second page", () -> rows.getData().size() == 22);
        click(clickable(catalogue, "第2课"));
        assertEquals("请先购买课程", toast());
        click(clickable(catalogue, "第1课"));
        Intent tried = started(ArticleActivity.class);
        assertEquals("2101", tried.getStringExtra("section_id"));
        // The first lesson can be opened before buying, and it is marked with the isFree extra.
        assertTrue(tried.getBooleanExtra("isFree", false));
        // The try button opens the same free lesson, 2101.
        click(course.findViewById(R.id.txt_try_see));
        assertEquals("2101", started(ArticleActivity.class).getStringExtra("section_id"));

        click(course.findViewById(R.id.txt_add_shop_card));
        toasted("加入购物车成功");
        // String.valueOf turns the stored cart value into text, so the check only needs the course
        // id to appear in it.
        assertTrue(String.valueOf(SPUtils.get(course, "shop_car", "")).contains("6101"));

        // Registers the order route before tapping buy, so ARouter starts the bare activity and
        // the test can read its extras.
        expectRoute("/mine/confirm_detail");
        click(course.findViewById(R.id.txt_buy));
        Intent order = started(android.app.Activity.class);
        JsonObject goods = JsonParser.parseString(order.getStringExtra("goods")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("6101", goods.get("course_id").getAsString());
        // The goods item carries the course id and an amount of 99.
        assertEquals("99", goods.get("amount").getAsString());
    }

    @Test
    public void aFreeSpecialCourseIsClaimedThenKeepsTheLastLessonAndItsPercentage() {
        MainActivity main = MainTest.mainScreen();
        SpecialProjectCourseActivity course = specialCourse(main, "绘本共读入门");
        View bottom = course.findViewById(R.id.bottom_layout);
        // The bottom bar's showing marks the moment the course has loaded.
        idleUntil("the course", () -> bottom.getVisibility() == View.VISIBLE);
        ViewPager tabs = course.findViewById(R.id.viewpager);
        tabs.setCurrentItem(1);
        idleFor(100);
        click(clickable(tabs, "第2课"));
        assertEquals("领取后才能学习", toast());

        // On this free course the buy button claims it instead of ordering.
        click(course.findViewById(R.id.txt_buy));
        toasted("领取成功");
        idleUntil("the bought state", () -> bottom.getVisibility() == View.GONE);
        View school = coreTab(main);
        // Pulling to refresh the school tab reloads it, so the claimed label can appear.
        MainTest.pullToRefresh(school.findViewById(R.id.swipe_refresh_layout));
        idleUntil("claimed on the school tab", () -> MineTest.hasText(school, "已领取"));
        tabs.setCurrentItem(1);
        idleFor(100);
        click(clickable(tabs, "第1课"));
        ArticleActivity lesson = follow(ArticleActivity.class);
        // The lesson is closed only after its title loads, so the visit has been made before the
        // course is reopened.
        idleUntil("the lesson", () -> ((TextView) lesson.findViewById(R.id.article_title_tv)).getText().length() > 0);
        lesson.finish();

        // Reopening the course with its first intent shows the saved progress.
        SpecialProjectCourseActivity again = AppFlow.launch(SpecialProjectCourseActivity.class, course.getIntent());
        ViewPager pages = again.findViewById(R.id.viewpager);
        idleUntil("the course", () -> pages.getAdapter() != null);
        pages.setCurrentItem(1);
        idleFor(100);
        View first = clickable(pages, "第1课");
        // The first lesson row shows 100 percent learned, and its last-learned marker is visible.
        clickable(first, "已学 100%");
        assertEquals(View.VISIBLE, first.findViewById(R.id.last_learn_tv).getVisibility());
    }

    @Test
    public void recommendedLessonsLockPastTheSeventh() {
        MainActivity main = MainTest.mainScreen();
        View home = MainTest.shown(main).requireView();
        View row = clickable(home, "大运动发展：帮宝宝学会翻身");
        while (row.findViewById(R.id.more_view) == null) row = (View) row.getParent();
        click(row.findViewById(R.id.more_view));
        RecommendCourseActivity daily = follow(RecommendCourseActivity.class);
        View list = daily.findViewById(R.id.recycler_view);
        click(clickable(list, "大运动发展：帮宝宝学会翻身"));
        assertEquals("1001", started(ArticleActivity.class).getStringExtra("section_id"));
        // Day 8 is past the open days, so tapping it only gives a toast.
        click(clickable(list, "第8天"));
        assertEquals("次日00:00解锁该课程", toast());

        // The games: past the seventh, not bought, the unlock dialog leads to the core course.
        click(clickable(home, "互动"));
        RecommendCourseActivity games = follow(RecommendCourseActivity.class);
        click(clickable(games.findViewById(R.id.recycler_view), "亲子游戏8"));
        click(inDialog(R.id.dialog_txt_submit));
        started(CoreCourseActivity.class);
        // Sets the static game flag to 1 so the next game shows the limit dialog. The finally
        // block sets it back to 0 so later tests do not see the limit.
        Constant.GAME_IS_OVER = 1;
        try {
            click(clickable(games.findViewById(R.id.recycler_view), "亲子游戏1"));
            clickable(dialog().getWindow().getDecorView(), "您的试看已达上限");
        } finally {
            Constant.GAME_IS_OVER = 0;
        }
    }
}
