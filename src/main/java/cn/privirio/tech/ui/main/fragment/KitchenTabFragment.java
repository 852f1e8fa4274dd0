/*
 * Builds a two-page tab pager. The first page is a KitchenListFragment given arguments for video
 * media opened from the main tab, and the second is a KitchenMainFragment. Pages are added to the
 * adapter and tabs to the TabLayout in the same order, and the TabLayout is then tied to the
 * ViewPager.
 */
package cn.privirio.tech.ui.main.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.MyPagerAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.ui.base.BaseFragment;
import cn.privirio.tech.ui.home.fragment.KitchenListFragment;
import cn.privirio.tech.ui.home.fragment.KitchenMainFragment;
import cn.privirio.tech.util.CommonUtil;

import com.google.android.material.tabs.TabLayout;

@Layout(R.layout.fragment_kitchen_tab)
public class KitchenTabFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private MyPagerAdapter adapter;

    @Override
    protected void initView() {

        // Top padding equal to the status bar height keeps the tabs clear of the status bar area.
        tabLayout.setPadding(0, CommonUtil.getStatusBarHeight(), 0, 0);
        initViewPager();
    }

    @Override
    protected void initListener() {

    }

    public void initData() {

    }

    private void initViewPager() {
        // The child fragment manager ties the pages' lifecycle to this fragment.
        adapter = new MyPagerAdapter(getChildFragmentManager());
        KitchenListFragment fragment = new KitchenListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "");
        bundle.putString("key", "");
        // "vedio" is the value as the list fragment receives it; type and key are empty strings
        // and from is "tabMain".
        bundle.putString("media_types", "vedio");
        bundle.putString("from", "tabMain");
        fragment.setArguments(bundle);
        adapter.add(fragment, "视频教程");
        tabLayout.addTab(tabLayout.newTab().setText("视频教程"));
        KitchenMainFragment mainFragment = new KitchenMainFragment();
        adapter.add(mainFragment, "辅食分类");
        tabLayout.addTab(tabLayout.newTab().setText("辅食分类"));
        viewpager.setAdapter(adapter);
        // setupWithViewPager repopulates the tabs from the adapter's pages, so tab order follows
        // the adapter.add order.
        tabLayout.setupWithViewPager(viewpager);
        // Opens on the first page without a scroll animation.
        viewpager.setCurrentItem(0, false);

    }

    @Override
    public void showError() {

    }

    @Override
    public void initLazyLodeData() {

    }

    @Override
    public void finishRefresh() {

    }
}
