/*
 * Hosts two KitchenListFragment pages in a ViewPager linked to a TabLayout. The routed title goes
 * to the toolbar, and the routed type and key are passed to both pages. The pages differ only in
 * their media_types argument. Nothing is loaded here, because each fragment receives its filters
 * through its arguments.
 */
package cn.privirio.tech.ui.home;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.MyPagerAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.ui.home.fragment.KitchenListFragment;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;

@Layout(R.layout.activity_kitchen_tab)
@Route(path = "/home/kitchen_tab")
public class KitchenTabActivity extends BaseActivity {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private MyPagerAdapter adapter;
    /**
     * Two separate fragment instances are used, one per tab, each given its own arguments.
     */
    private KitchenListFragment article_fm, video_fm;
    /**
     * The injector overwrites these defaults with the intent extras; a missing extra keeps its
     * default.
     */
    @Autowired(name = "title")
    String title = "辅食列表";
    @Autowired(name = "type")
    String type = "";
    @Autowired(name = "key")
    String key = "";

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle(title).build();
        initViewPager();
    }

    @Override
    protected void initListener() {
        // The retry listener is installed but does nothing.
        mStatusView.setOnRetryClickListener(view -> {

        });
    }

    @Override
    protected void initData() {

    }

    private void initViewPager() {
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        article_fm = new KitchenListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("key", key);
        bundle.putString("media_types", "article");
        article_fm.setArguments(bundle);

        video_fm = new KitchenListFragment();
        // A fresh Bundle is used so that the second fragment's media_types does not overwrite the
        // first one's.
        bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("key", key);
        bundle.putString("media_types", "vedio");
        video_fm.setArguments(bundle);

        // The order of add calls fixes the page indices: the article list is page 0 and the video
        // list is page 1.
        adapter.add(article_fm, "幼米食谱");
        tabLayout.addTab(tabLayout.newTab().setText("幼米食谱"));

        adapter.add(video_fm, "视频教程");
        tabLayout.addTab(tabLayout.newTab().setText("视频教程"));

        viewpager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tab strip from the adapter's pages, so the tabs shown
        // come from the adapter's entries rather than from the addTab calls above.
        tabLayout.setupWithViewPager(viewpager);
        // Passing false selects the first page without a scroll animation.
        viewpager.setCurrentItem(0, false);
    }
}
