package cn.privirio.tech;

import static cn.privirio.tech.AppFlow.click;
import static cn.privirio.tech.AppFlow.dialog;
import static cn.privirio.tech.AppFlow.follow;
import static cn.privirio.tech.AppFlow.idleUntil;
import static cn.privirio.tech.MainTest.clickable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.ui.home.WikiDetailActivity;
import cn.privirio.tech.ui.home.WikiMainActivity;
import cn.privirio.tech.ui.main.MainActivity;
import cn.privirio.tech.widget.GoodShineButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class HomeTest {

    static BaseQuickAdapter<?, ?> list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        idleUntil("the list's adapter", () -> list.getAdapter() != null);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    static void loadMore(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /** Waits until the server's answer has been shown, as a toast. */
    static void toasted(String text) {
        idleUntil("the toast " + text, () -> text.equals(AppFlow.toast()));
    }

    @Test
    public void wikiListsByTypeAndAgeAndItsArticleKeepsLikesAndCollections() {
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

        click(wiki.findViewById(R.id.layout_age));
        click(clickable(dialog().getWindow().getDecorView(), "1-2岁"));
        idleUntil("the 1-2岁 list", () -> tabs.getTabCount() == 4 && articles.getData().size() == 1);
        assertEquals("1-2岁", ((TextView) wiki.findViewById(R.id.txt_age)).getText().toString());

        click(clickable(wiki.findViewById(R.id.recycler_view), "幼儿反复咳嗽要查过敏吗"));
        WikiDetailActivity detail = follow(WikiDetailActivity.class);
        GoodShineButton like = detail.findViewById(R.id.shine_btn_like);
        GoodShineButton collect = detail.findViewById(R.id.shine_btn_heart);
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
}
