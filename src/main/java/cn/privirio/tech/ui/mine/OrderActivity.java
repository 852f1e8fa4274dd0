/*
 * Order list screen with one tab per order status. initData asks the presenter for the status
 * list, and getOrdersSuccess builds the pages from it. For each StatusModel an OrderListFragment
 * is created with the status key under "type" in its arguments, and it is added to the pager with
 * the status name as its title. The TabLayout is then tied to the ViewPager and the first page is
 * selected.
 */
package cn.privirio.tech.ui.mine;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.MyPagerAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.StatusModel;
import cn.privirio.tech.presenter.mine.OrderPresenter;
import cn.privirio.tech.presenter.mine.contract.IOrderContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.ui.mine.fragment.OrderListFragment;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

@Layout(R.layout.activity_order)
@Route(path = "/mine/order")
public class OrderActivity extends BaseActivity<OrderPresenter> implements IOrderContract.View {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("我的订单")
                .build();
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(v -> {

        });
    }

    @Override
    protected void initData() {
        mPresenter.getOrders();
    }

    private void initViewPager(List<StatusModel> statusModels) {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        // An empty status list leaves the pager empty and adds no tabs.
        for (int i = 0; i < statusModels.size(); i++) {
            OrderListFragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", statusModels.get(i).getKey());
            fragment.setArguments(bundle);
            adapter.add(fragment, statusModels.get(i).getName());
            // setupWithViewPager below repopulates the tabs from the adapter's titles, so the
            // pager's page titles are what end up shown.
            tabLayout.addTab(tabLayout.newTab().setText(statusModels.get(i).getName()));
        }
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // Passing false selects the first page without the scroll animation.
        viewpager.setCurrentItem(0, false);
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void getOrdersSuccess(List<StatusModel> statusModels) {
        initViewPager(statusModels);
    }
}
