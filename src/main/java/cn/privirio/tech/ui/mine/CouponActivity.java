/*
 * Shows the user's coupons in four tabs, each a CouponFragment given a different status argument:
 * none, binding, used or expire. initView builds the fragments and registers them with tab titles
 * in MyPagerAdapter. It then links the TabLayout to the ViewPager and opens the first tab. The
 * remaining lifecycle and status hooks do nothing here.
 */
package cn.privirio.tech.ui.mine;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.MyPagerAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.ui.mine.fragment.CouponFragment;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;

@Layout(R.layout.activity_coupon)
@Route(path = "/mine/coupon")
public class CouponActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private MyPagerAdapter adapter;
    private CouponFragment all_fm;
    private CouponFragment unuse_fm;
    private CouponFragment use_fm;
    private CouponFragment expired_fm;

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar,this).setTitle("优惠券").build();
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

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }

    /**
     * setupWithViewPager repopulates the tabs from the adapter after the hand-added ones, so the
     * order of the add calls sets the tab order.
     */
    private void initViewPager(){
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        all_fm = new CouponFragment();
        Bundle bundle=new Bundle();
        // The first status is stored with putString and the rest with putSerializable. Each stores
        // a String under status, so a getString read returns it in every case.
        bundle.putString("status","none");
        all_fm.setArguments(bundle);
        unuse_fm = new CouponFragment();
        Bundle bundle2=new Bundle();
        bundle2.putSerializable("status","binding");
        unuse_fm.setArguments(bundle2);
        use_fm = new CouponFragment();
        Bundle bundle3=new Bundle();
        bundle3.putSerializable("status","used");
        use_fm.setArguments(bundle3);
        expired_fm = new CouponFragment();
        Bundle bundle4=new Bundle();
        bundle4.putSerializable("status","expire");
        expired_fm.setArguments(bundle4);
        adapter.add(all_fm,"全部");
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        adapter.add(unuse_fm,"未使用");
        tabLayout.addTab(tabLayout.newTab().setText("未使用"));
        adapter.add(use_fm,"已使用");
        tabLayout.addTab(tabLayout.newTab().setText("已使用"));
        adapter.add(expired_fm,"已过期");
        tabLayout.addTab(tabLayout.newTab().setText("已过期"));
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // Passing false selects the first page without a scroll animation.
        viewpager.setCurrentItem(0,false);
    }
}
