/*
 * Shows teaching-aid orders in two tabs, each a TeachingAidOrderFragment told by its "type"
 * argument which list to load: "N" for the first tab and "Y" for the second. initView sets the
 * toolbar title and builds the pager; the pager opens on position, which ARouter injects from the
 * "position" extra.
 */
package cn.privirio.tech.ui.mine;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.MyPagerAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.ui.mine.fragment.TeachingAidOrderFragment;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;

@Layout(R.layout.activity_teaching_aid_order)
@Route(path = "/mine/teaching_aid")
public class TeachingAidOrderActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private TeachingAidOrderFragment pendingFm, shippedFm;

    private MyPagerAdapter adapter;

    /**
     * Selects the starting tab: 0 opens the first page and 1 the second; ViewPager clamps other
     * values into that range.
     */
    @Autowired(name = "position")
    int position;

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("教具订单").build();
        initViewPager();
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {

        });
    }

    @Override
    protected void initData() {

    }

    private void initViewPager() {
        adapter = new MyPagerAdapter(getSupportFragmentManager());

        //待发货
        pendingFm = new TeachingAidOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "N");
        pendingFm.setArguments(bundle);

        //已发货
        shippedFm = new TeachingAidOrderFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "Y");
        shippedFm.setArguments(bundle1);


        // The order of the adapter.add calls fixes the tab indices that position refers to: 0 for
        // the "N" fragment and 1 for the "Y" fragment.
        adapter.add(pendingFm, "待发货");
        tabLayout.addTab(tabLayout.newTab().setText("待发货"));
        adapter.add(shippedFm, "已发货");
        tabLayout.addTab(tabLayout.newTab().setText("已发货"));
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // This must follow setAdapter; passing false jumps straight to the page without a scroll
        // animation.
        viewpager.setCurrentItem(position, false);
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }
}
