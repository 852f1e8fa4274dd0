/*
 * Robolectric tests that walk the home section of the app end to end. Each test opens the main
 * screen, taps real views with AppFlow.click, and waits on the main looper with idleUntil until
 * the server's data is shown. It then checks what the next screen or route received. Screens
 * started by intent are followed and built from that intent. ARouter paths with no registered
 * destination are caught by Lost and queued in LOST, which routed drains. mainScreen must run
 * before routed is used for such paths, because it installs Lost and empties the queue.
 */
package cn.privirio.tech;

import static cn.privirio.tech.AppFlow.click;
import static cn.privirio.tech.AppFlow.dialog;
import static cn.privirio.tech.AppFlow.follow;
import static cn.privirio.tech.AppFlow.idleUntil;
import static cn.privirio.tech.MainTest.clickable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.privirio.tech.application.App;
import cn.privirio.tech.ui.home.GoodsDetailActivity;
import cn.privirio.tech.ui.home.KitchenDetailActivity;
import cn.privirio.tech.ui.home.KitchenListActivity;
import cn.privirio.tech.ui.home.KitchenMainActivity;
import cn.privirio.tech.ui.home.KitchenTabActivity;
import cn.privirio.tech.ui.home.ManualActivity;
import cn.privirio.tech.ui.home.ParentChildGameActivity;
import cn.privirio.tech.ui.home.SearchActivity;
import cn.privirio.tech.ui.home.SearchResultActivity;
import cn.privirio.tech.ui.home.WechatCustomerActivity;
import cn.privirio.tech.ui.home.WikiDetailActivity;
import cn.privirio.tech.ui.home.WikiMainActivity;
import cn.privirio.tech.ui.main.MainActivity;
import cn.privirio.tech.ui.main.fragment.KitchenTabFragment;
import cn.privirio.tech.ui.school.SpecialProjectCourseActivity;
import cn.privirio.tech.ui.school.VerticalVideoActivity;
import cn.privirio.tech.util.SPUtils;
import cn.privirio.tech.widget.GoodShineButton;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The 2400dp-tall configuration lets feeds and lists lay out many rows at once, so clickable can
 * reach items that a phone-sized screen would only show after scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class HomeTest {

    /**
     * Waits until R.id.recycler_view has an adapter, since it may be attached after the activity
     * is set up. The cast assumes the list uses a BaseQuickAdapter; any other adapter fails the
     * test with a ClassCastException.
     */
    static BaseQuickAdapter<?, ?> list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        idleUntil("the list's adapter", () -> list.getAdapter() != null);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /**
     * Scrolling to the last item binds it, which is what makes the adapter ask for the next page.
     * The list must already have an adapter holding at least one item, or the position falls below
     * zero.
     */
    static void loadMore(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /**
     * ARouter may report a lost route on any thread, and routed polls from the test thread, hence
     * the concurrent queue. Because it is static, mainScreen clears it to drop postcards left by
     * earlier navigation.
     */
    private static final ConcurrentLinkedQueue<Postcard> LOST = new ConcurrentLinkedQueue<>();

    /** ARouter hands it each route that has no screen in the build (other issues' screens). */
    public static class Lost implements DegradeService {
        /**
         * Keeps the postcard instead of showing anything, so routed can check its path and extras.
         */
        @Override
        public void onLost(Context context, Postcard postcard) {
            LOST.add(postcard);
        }

        /**
         * Nothing to set up; ARouter calls this once when it creates the provider.
         */
        @Override
        public void init(Context context) {
        }
    }

    /**
     * Reads one of ARouter's static route tables by field name through reflection. The map
     * returned is the live one, so putting into it changes how ARouter resolves later navigation.
     * Any reflection failure becomes an AssertionError and fails the test.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> warehouse(String name) {
        try {
            java.lang.reflect.Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
            field.setAccessible(true);
            return (Map<String, RouteMeta>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's start (MainTest.mainScreen), with {@link Lost} handed to ARouter. */
    static MainActivity mainScreen() {
        MainActivity main = MainTest.mainScreen();
        // Lost is registered as a provider at the path "/test/lost". The providersIndex entry,
        // keyed by DegradeService's class name, is where ARouter looks up its degrade service. The
        // routes entry lets that service be built from its path.
        RouteMeta lost = RouteMeta.build(RouteType.PROVIDER, Lost.class, "/test/lost", "test", null, -1, Integer.MIN_VALUE);
        warehouse("providersIndex").put(DegradeService.class.getName(), lost);
        warehouse("routes").put("/test/lost", lost);
        // Cleared last, so only postcards lost after this call reach routed.
        LOST.clear();
        return main;
    }

    /**
     * The extras of the app's next step to path: the started screen's intent, or, for a screen
     * not in this build, what ARouter was asked for.
     */
    static Bundle routed(String path) {
        // The one-slot array carries what the lambda polled back out of it. The lost queue is
        // polled first, and the || stops there when it yields, so each round takes at most one
        // item.
        Object[] next = new Object[1];
        idleUntil("a route to " + path, () -> (next[0] = LOST.poll()) != null
                || (next[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // A Postcard means ARouter found no destination for the path, so the path and extras are
        // read from it directly.
        if (next[0] instanceof Postcard) {
            assertEquals(path, ((Postcard) next[0]).getPath());
            return ((Postcard) next[0]).getExtras();
        }
        Intent started = (Intent) next[0];
        // Otherwise an activity was started, and its class must be the destination registered for
        // the path. A path missing from routes gives null here and fails the test.
        assertEquals(warehouse("routes").get(path).getDestination().getName(), started.getComponent().getClassName());
        return started.getExtras();
    }

    /** Taps the "更多" of a home feed section. */
    static void more(MainActivity main, String section) {
        // The 更多 button is looked up in the parent of the first view showing the section title.
        // This relies on the title and its item_txt_more sharing one parent layout.
        View feed = MainTest.shown(main).requireView();
        clickable(feed, section);
        ArrayList<View> found = new ArrayList<>();
        feed.findViewsWithText(found, section, View.FIND_VIEWS_WITH_TEXT);
        click(((View) found.get(0).getParent()).findViewById(R.id.item_txt_more));
    }

    /** Waits until the server's answer has been shown, as a toast. */
    static void toasted(String text) {
        // Only the latest toast is compared, so a later toast with other text hides an earlier
        // match.
        idleUntil("the toast " + text, () -> text.equals(AppFlow.toast()));
    }

    @Test
    public void wikiListsByTypeAndAgeAndItsArticleKeepsLikesAndCollections() {
        // MainTest.mainScreen is used directly, not mainScreen, so Lost is not installed; every
        // step here starts a real screen.
        MainActivity main = MainTest.mainScreen();
        click(clickable(MainTest.shown(main).requireView(), "百科"));
        WikiMainActivity wiki = follow(WikiMainActivity.class);
        TabLayout tabs = wiki.findViewById(R.id.tab_layout);
        BaseQuickAdapter<?, ?> articles = list(wiki);
        // 0-1岁 has three types; its first, 健康, holds 21 articles: one page of 20, then one more.
        idleUntil("the first page", () -> articles.getData().size() == 20);
        assertEquals(3, tabs.getTabCount());
        loadMore(wiki);
        idleUntil("the next page", () -> articles.getData().size() == 21);

        // Picking 1-2岁 in the age dialog reloads both the tabs (four types) and the list (one
        // article).
        click(wiki.findViewById(R.id.layout_age));
        click(clickable(dialog().getWindow().getDecorView(), "1-2岁"));
        idleUntil("the 1-2岁 list", () -> tabs.getTabCount() == 4 && articles.getData().size() == 1);
        assertEquals("1-2岁", ((TextView) wiki.findViewById(R.id.txt_age)).getText().toString());

        click(clickable(wiki.findViewById(R.id.recycler_view), "幼儿反复咳嗽要查过敏吗"));
        WikiDetailActivity detail = follow(WikiDetailActivity.class);
        GoodShineButton like = detail.findViewById(R.id.shine_btn_like);
        GoodShineButton collect = detail.findViewById(R.id.shine_btn_heart);
        // The article counts as loaded once the like count reads 41. The like below raises it to
        // 42 on the next open, and the unlike drops it back.
        idleUntil("the article", () -> "41".contentEquals(like.getText()));
        click(like);
        toasted("点赞+1");
        click(collect);
        toasted("收藏成功");

        // The next open shows them from the server, counted.
        WikiDetailActivity again = AppFlow.launch(WikiDetailActivity.class, detail.getIntent());
        GoodShineButton liked = again.findViewById(R.id.shine_btn_like);
        idleUntil("the article again", () -> "42".contentEquals(liked.getText()));
        assertTrue(liked.isChecked());
        assertTrue(((GoodShineButton) again.findViewById(R.id.shine_btn_heart)).isChecked());
        assertEquals("13", ((GoodShineButton) again.findViewById(R.id.shine_btn_heart)).getText().toString());
        click(liked);
        toasted("取消点赞");
        GoodShineButton third = AppFlow.launch(WikiDetailActivity.class, detail.getIntent()).findViewById(R.id.shine_btn_like);
        idleUntil("the article once more", () -> "41".contentEquals(third.getText()));
        assertFalse(third.isChecked());
    }

    @Test
    public void recipesOfAClassListArticlesAndVideosAndARecipeKeepsLikesAndCollections() {
        MainActivity main = mainScreen();
        // The pager's second page holds the class 米粉米糊.
        KitchenTabFragment kitchen = MainTest.tab(main, R.id.menu_community, KitchenTabFragment.class);
        ViewPager pager = kitchen.requireView().findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        click(clickable(pager, "米粉米糊"));
        KitchenTabActivity tab = follow(KitchenTabActivity.class);
        assertEquals("米粉米糊", tab.mToolbar.getTitle().toString());
        ViewPager pages = tab.findViewById(R.id.viewpager);
        // The class screen's second page lists videos. A video goes to /school/vertical_video with
        // its id and the type "cook_video".
        pages.setCurrentItem(1);
        click(clickable(pages, "蛋黄米糊"));
        Bundle video = routed("/school/vertical_video");
        assertEquals("5008", video.getString("id"));
        assertEquals("cook_video", video.getString("type"));
        pages.setCurrentItem(0);
        click(clickable(pages, "宝宝第一口辅食吃什么"));
        KitchenDetailActivity detail = follow(KitchenDetailActivity.class);
        GoodShineButton like = detail.findViewById(R.id.shine_btn_like);
        // Only a non-empty like count is waited for, since this recipe's numbers are not checked.
        idleUntil("the recipe", () -> like.getText().length() > 0);
        click(like);
        toasted("点赞+1");
        click(detail.findViewById(R.id.shine_btn_heart));
        toasted("收藏成功");
        click(detail.findViewById(R.id.img_share));
        // Sharing goes to /agent/poster, and the poster type for a recipe is 3.
        assertEquals(3, routed("/agent/poster").getInt("type"));
        KitchenDetailActivity again = AppFlow.launch(KitchenDetailActivity.class, detail.getIntent());
        idleUntil("the recipe again", () -> ((GoodShineButton) again.findViewById(R.id.shine_btn_heart)).isChecked());
        assertTrue(((GoodShineButton) again.findViewById(R.id.shine_btn_like)).isChecked());
    }

    @Test
    public void theKitchenMainAndListScreensShowTheSameData() {
        MainTest.mainScreen();
        // Navigating by path, with no tap, checks that the route itself reaches the screen.
        ARouter.getInstance().build("/home/kitchen_main").navigation();
        KitchenMainActivity kitchen = follow(KitchenMainActivity.class);
        click(clickable(kitchen.findViewById(R.id.recycler_view), "补铁"));
        // nextStarted is used instead of follow, so only the tab screen's intent is checked and it
        // is not launched.
        Intent tab = AppFlow.nextStarted();
        assertEquals(KitchenTabActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("function_type", tab.getStringExtra("type"));
        assertEquals("iron", tab.getStringExtra("key"));

        ARouter.getInstance().build("/home/kitchen_list").withString("type", "cook_type").withString("key", "rice_paste")
                .withString("title", "米粉米糊").navigation();
        KitchenListActivity list = follow(KitchenListActivity.class);
        BaseQuickAdapter<?, ?> recipes = list(list);
        idleUntil("the recipes", () -> recipes.getData().size() == 4);
        click(clickable(list.findViewById(R.id.recycler_view), "高铁米粉糊"));
        assertEquals("5001", follow(KitchenDetailActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void handcraftVideosOpenAsShortVideos() {
        MainActivity main = mainScreen();
        more(main, "益智手工");
        ManualActivity manual = follow(ManualActivity.class);
        BaseQuickAdapter<?, ?> videos = list(manual);
        idleUntil("the videos", () -> videos.getData().size() == 6);
        click(clickable(manual.findViewById(R.id.recycler_view), "蛋托毛毛虫"));
        Bundle video = routed("/school/vertical_video");
        assertEquals("3004", video.getString("id"));
        assertEquals("tik", video.getString("type"));
        // Launching the player from just the routed extras checks that the id and type are enough
        // for it to load the video.
        VerticalVideoActivity player = AppFlow.launch(VerticalVideoActivity.class, new Intent().putExtras(video));
        TextView title = player.findViewById(R.id.video_title_tv);
        idleUntil("the video (507)", () -> "蛋托毛毛虫".contentEquals(title.getText()));
    }

    @Test
    public void buyingGoodsAsksTheBirthForACourseThenTheOptionAndCount() {
        MainActivity main = mainScreen();
        click(clickable(MainTest.shown(main).requireView(), "早教盒子·感统启蒙教具"));
        GoodsDetailActivity goods = follow(GoodsDetailActivity.class);
        idleUntil("the goods", () -> "早教盒子·感统启蒙教具".contentEquals(String.valueOf(goods.mToolbar.getTitle())));
        click(goods.findViewById(R.id.buy_tv));
        // This goods item asks for the baby's birth before the options; the day shown is kept to
        // compare with the order.
        Dialog birth = dialog();
        String day = ((TextView) birth.findViewById(R.id.birth_tv)).getText().toString();
        click(birth.findViewById(R.id.dialog_txt_submit));
        Dialog options = dialog();
        click(clickable(options.findViewById(R.id.content_rc), "1-2岁"));
        click(clickable(options.findViewById(R.id.add_sub_view), "+"));
        // 1-2岁 costs 199.00, and "+" raises the count from 1 to 2, so the amount shows 2 × 199.00
        // = ￥398.00.
        assertEquals("￥398.00", ((TextView) options.findViewById(R.id.amount_tv)).getText().toString());
        click(options.findViewById(R.id.confirm_bt));

        // The order screen gets the goods as a JSON array. Its item keeps the unit amount 199.00
        // and the count 2 separately, with the chosen option as remark.
        Bundle order = routed("/mine/confirm_detail");
        JsonObject item = JsonParser.parseString(order.getString("goods")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("2002", item.get("course_id").getAsString());
        assertEquals("y1", item.get("charge_type").getAsString());
        assertEquals(2, item.get("buy_num").getAsInt());
        assertEquals("199.00", item.get("amount").getAsString());
        assertEquals("1-2岁", item.get("remark").getAsString());
        assertEquals(App.getInstance().getBabyId(), order.getString("baby_id"));
        assertEquals(App.getInstance().getBabyId(), item.get("baby_id").getAsString());
        assertEquals(day, order.getString("birth"));
        assertEquals("goods", order.getString("type"));
        assertEquals(1, order.getInt("is_have_tool"));

        // Other goods go straight to the options.
        GoodsDetailActivity spoon = AppFlow.launch(GoodsDetailActivity.class,
                new Intent().putExtra("id", "2001").putExtra("name", "小米"));
        idleUntil("the spoon", () -> "婴儿硅胶软勺套装".contentEquals(String.valueOf(spoon.mToolbar.getTitle())));
        click(spoon.findViewById(R.id.buy_tv));
        click(dialog().findViewById(R.id.confirm_bt));
        Bundle spoons = routed("/mine/confirm_detail");
        assertEquals("", spoons.getString("birth"));
        assertTrue(spoons.getString("goods").contains("\"charge_type\":\"blue\""));
    }

    /** The result list of the search result tab shown. */
    static BaseQuickAdapter<?, ?> results(SearchResultActivity screen) {
        // The fragment at the pager's current index is taken as the shown tab, which assumes the
        // fragment manager holds the tabs in pager order. The page's view must already exist.
        ViewPager pager = screen.findViewById(R.id.view_pager);
        View page = screen.getSupportFragmentManager().getFragments().get(pager.getCurrentItem()).requireView();
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter();
    }

    static void search(EditText box, String text) {
        // IME_ACTION_DONE runs the search as the keyboard's done key would.
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void searchKeepsItsHistoryAndFindsWikiRecipesAndCoursesByKeyword() {
        MainActivity main = mainScreen();
        // The course 6203 is sent with the current baby's id before searching. The course tab
        // later lists it as 已领取 and opens it.
        MineTest.send(316, "course_id", "6203", "baby_id", App.getInstance().getBabyId());
        View feed = MainTest.shown(main).requireView();
        idleUntil("the search bar", () -> feed.findViewById(R.id.item_txt_search) != null);
        click(feed.findViewById(R.id.item_txt_search));
        SearchActivity search = follow(SearchActivity.class);
        // 米糊 must be listed on the search screen before any search is made.
        clickable(search.findViewById(R.id.recycler_view), "米糊");
        search(search.findViewById(R.id.item_edit_search), "宝宝");
        SearchResultActivity found = follow(SearchResultActivity.class);

        // 22 articles hold the word: a page of 20, then 2 more, each with the word marked.
        idleUntil("the first page", () -> results(found).getData().size() == 20);
        ArrayList<View> titles = new ArrayList<>();
        // The first foreground-colour span in the title must cover exactly the searched word.
        clickable(found.findViewById(R.id.view_pager), "宝宝发烧到多少度需要就医").findViewsWithText(titles, "宝宝发烧到多少度需要就医", View.FIND_VIEWS_WITH_TEXT);
        CharSequence text = ((TextView) titles.get(0)).getText();
        ForegroundColorSpan[] marks = ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals("宝宝", text.subSequence(((Spanned) text).getSpanStart(marks[0]), ((Spanned) text).getSpanEnd(marks[0])).toString());
        loadMore(found);
        idleUntil("the next page", () -> results(found).getData().size() == 22);
        // A new word starts again from the first page.
        search(found.findViewById(R.id.edit_search), "辅食");
        idleUntil("the new word's articles", () -> results(found).getData().size() == 2);
        ViewPager pager = found.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        idleUntil("its recipes", () -> results(found).getData().size() == 2);
        search(found.findViewById(R.id.edit_search), "发烧");
        // 发烧 has no recipes, so the recipe tab empties rather than keeping 辅食's two.
        idleUntil("no recipe for 发烧", () -> results(found).getData().isEmpty());
        pager.setCurrentItem(2);
        clickable(pager, "已领取");
        click(clickable(pager, "科学应对宝宝发烧"));
        assertEquals("6203", MineTest.started(SpecialProjectCourseActivity.class).getStringExtra("id"));

        // History: newest first, no repeats, and it can be cleared.
        SearchActivity again = AppFlow.launch(SearchActivity.class, search.getIntent());
        click(clickable(again.findViewById(R.id.recycler_view), "发烧"));
        assertEquals("发烧", routed("/home/search_result").getString("tag"));
        click(clickable(again.findViewById(R.id.recycler_view), "宝宝"));
        routed("/home/search_result");
        // The history is stored as a JSON array under "search" in SPUtils. The delete button sets
        // it to the empty string.
        assertEquals("[\"发烧\",\"宝宝\"]", SPUtils.get(again, "search", ""));
        click(again.findViewById(R.id.item_img_delete));
        assertEquals("", SPUtils.get(again, "search", ""));
    }

    @Test
    public void theWechatServiceShowsItsAdviserAndSavesTheCodeToPictures() {
        MainActivity main = mainScreen();
        View feed = MainTest.shown(main).requireView();
        idleUntil("the banner's shortcuts", () -> feed.findViewById(R.id.item_txt_note) != null);
        click(feed.findViewById(R.id.item_txt_note));
        WechatCustomerActivity service = follow(WechatCustomerActivity.class);
        idleUntil("the adviser", () -> "小芽老师".contentEquals(((TextView) service.findViewById(R.id.name_tv)).getText()));
        assertEquals("xiaoya_kefu", ((TextView) service.findViewById(R.id.wx_name_tv)).getText().toString());
        idleUntil("the code", () -> ((ImageView) service.findViewById(R.id.qr_code_iv)).getDrawable() != null);
        ShadowContentResolver pictures = shadowOf(service.getContentResolver());
        // With these ids, the image insert made by saving gets a URI ending in /1, where the
        // registered stream collects the bytes the app writes.
        pictures.setNextDatabaseIdForInserts(0);
        java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
        pictures.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), file);
        click(service.findViewById(R.id.save_bt));
        toasted("保存成功");
        assertTrue(file.size() > 0);
    }

    @Test
    public void parentChildGamesPageOpenByTypeAndLockTheLastAndPastTheTrial() {
        MainActivity main = mainScreen();
        View feed = MainTest.shown(main).requireView();
        ArrayList<View> banner = new ArrayList<>();
        idleUntil("the games banner", () -> {
            // The banner is found by content description, since it shows an image rather than
            // text; the list is refilled each round until it matches.
            feed.findViewsWithText(banner, "亲子互动：在家也能玩的早教游戏", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !banner.isEmpty();
        });
        click(banner.get(0));
        ParentChildGameActivity games = follow(ParentChildGameActivity.class);
        BaseQuickAdapter<?, ?> list = list(games);
        idleUntil("the first page", () -> list.getData().size() == 20);
        loadMore(games);
        idleUntil("the next page", () -> list.getData().size() == 22);

        // The last one is for buyers only.
        RecyclerView rows = games.findViewById(R.id.recycler_view);
        // The last of 22 games is locked, so tapping it shows a dialog offering more lessons
        // instead of opening.
        rows.scrollToPosition(list.getItemCount() - 1);
        click(clickable(rows, "小司机开汽车"));
        clickable(dialog().getWindow().getDecorView(), "获取更多亲子互动课");
        // Row 11 is an open game and starts ArticleActivity; the rows at the top route by their
        // section's kind, article or music.
        rows.scrollToPosition(11);
        click(clickable(rows, "袜子配对"));
        TextView lesson = follow(cn.privirio.tech.ui.school.ArticleActivity.class).findViewById(R.id.article_title_tv);
        idleUntil("the game's lesson", () -> "袜子配对".contentEquals(lesson.getText()));
        rows.scrollToPosition(0);
        click(clickable(rows, "躲猫猫：认识“消失”与“出现”"));
        assertEquals("8001", routed("/school/article_class").getString("section_id"));
        click(clickable(rows, "小手拍拍：节奏儿歌"));
        assertEquals("8002", routed("/school/music_class").getString("section_id"));
        // Tapping a game's tag searches for it.
        click(clickable(rows, "认知"));
        assertEquals("认知", routed("/home/search_result").getString("tag"));

        JsonObject home = TestApp.server.content.getAsJsonObject("home");
        // game_is_over set to 1 makes the reloaded list stop at the trial limit, so an open game
        // shows the unlock dialog. The finally block restores 0, because the server's content is
        // shared with other tests.
        home.addProperty("game_is_over", 1);
        try {
            MainTest.pullToRefresh(games.findViewById(R.id.swipe_refresh_layout));
            idleUntil("the reload", () -> list.getData().size() == 20);
            click(clickable(rows, "毛巾拔河"));
            View unlock = dialog().getWindow().getDecorView();
            clickable(unlock, "您的试看已达上限");
            clickable(unlock, "您已观看10节互动课");
        } finally {
            home.addProperty("game_is_over", 0);
        }
        // With the core course bought (315 answers it), the last one opens.
        SchoolTest.account().courses.put(App.getInstance().getBabyId(), java.util.Set.of("6000"));
        // The pull to refresh reset the list to 20, so the second page is loaded again before the
        // last game can be reached.
        loadMore(games);
        idleUntil("the next page", () -> list.getData().size() == 22);
        rows.scrollToPosition(list.getItemCount() - 1);
        click(clickable(rows, "小司机开汽车"));
        assertEquals("8022", routed("/school/article_class").getString("section_id"));
    }
}
