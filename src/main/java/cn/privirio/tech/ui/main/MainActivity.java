/*
 * Hosts the main screen: a bottom navigation bar switches between tab fragments kept in one
 * container, and an event bus relays progress, completion, check-in, tab-switch and refresh
 * requests to the presenter. initView looks up fragments the fragment manager has already restored
 * by tag and then shows the home tab. initListener wires tab selection and the bus subscription.
 * initData asks the presenter for the cart and new gifts, and the presenter answers through the
 * view callbacks at the end of the class. A tab's fragment is created on its first selection and
 * is afterwards only hidden and shown, so it keeps its state while another tab is visible.
 */
package cn.privirio.tech.ui.main;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.common.DialogManager;
import cn.privirio.tech.entry.DialogGiftModel;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.presenter.main.MainPresenter;
import cn.privirio.tech.presenter.main.contract.IMainContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.ui.main.fragment.CommunityFragment;
import cn.privirio.tech.ui.main.fragment.HomeFragment;
import cn.privirio.tech.ui.main.fragment.KitchenTabFragment;
import cn.privirio.tech.ui.main.fragment.MineFragment;
import cn.privirio.tech.ui.main.fragment.SchoolFragment;
import cn.privirio.tech.ui.main.fragment.WikiMainFragment;
import cn.privirio.tech.util.UtilActivity;
import cn.privirio.tech.util.rx.RxBus;
import cn.privirio.tech.util.rx.RxPermissionsUtil;
import cn.privirio.tech.util.rx.event.CommonEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.bottomnavigation.BottomNavigationView;

@Layout(R.layout.activity_main)
@Route(path = "/main/main")
public class MainActivity extends BaseActivity<MainPresenter> implements IMainContract.View {
    /**
     * Filled in by MainActivity_ViewBinding from the layout and set back to null by its unbind.
     */
    @BindView(R.id.bnview)
    public BottomNavigationView bnview;

    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;

    FragmentManager fragmentManager;
    /**
     * Cached tab fragments. Each stays null until its tab is first shown, or until a fragment with
     * the matching tag is found after recreation, and showFragment treats null as "not yet added".
     */
    private Fragment homeFragment;
    private Fragment schoolFragment;  //学院
    private Fragment communityFragment;
    private Fragment accountFragment;
    private Fragment wikiMianFragment;
    private Fragment kitchenTabFragment;  //厨房

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    protected void initView() {
        GONE(mToolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks for storage write permission at runtime on Android 6.0 and later; a refusal
            // closes this activity, while a grant does nothing further.
            RxPermissionsUtil.getPermissions(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new RxPermissionsUtil.PermissionsCallback() {
                @Override
                public void Succ() {
                }

                @Override
                public void Fail() {
                    MainActivity.this.finish();
                }
            });
        }

        // Passing null removes the tint, so the menu icons keep the colors of their own drawables.
        bnview.setItemIconTintList(null);
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores fragments added earlier. Looking them up
        // by the same tags that showFragment uses keeps a second copy from being added on top of a
        // restored one.
        homeFragment = fragmentManager.findFragmentByTag("home");
        kitchenTabFragment = fragmentManager.findFragmentByTag("kitchenTab");
        schoolFragment = fragmentManager.findFragmentByTag("school");
        accountFragment = fragmentManager.findFragmentByTag("account");
        showFragment(R.id.menu_home);
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(v -> {

        });


        // Returning true marks the tapped item as selected, so the bar highlights it.
        bnview.setOnNavigationItemSelectedListener(item -> {
            showFragment(item.getItemId());
            return true;
        });
        // Every CommonEvent posted on the bus arrives here: the tag picks the action and the args
        // bundle carries its values. A REFRESH posted by saveMediaPercentageSucc or
        // completeLearningSucc comes back through this subscriber and calls initData again.
        addSubscribe(RxBus.getInstance().toObservable(CommonEvent.class).subscribe(commonEvent -> {
            Bundle bundle = commonEvent.getArgs();
            if (commonEvent.getTag() == Constant.UPDATE_PERCENTAGE) {//保存媒体进度

                mPresenter.saveMediaPercentage(bundle.getString("percentage"), bundle.getString("id"));
            } else if (commonEvent.getTag() == Constant.COMPLETE_LEARNED) {//学习完成

                mPresenter.completeLearning(bundle.getString("id"));
            } else if (commonEvent.getTag() == Constant.PUNCH) {//打卡

                mPresenter.punch();
            } else if (commonEvent.getTag() == Constant.SWITCH_TAB) {//切换tab页

                // The bundle's id is a menu item id such as R.id.menu_school; setting it fires the
                // selection listener above, which shows the matching fragment.
                bnview.setSelectedItemId(bundle.getInt("id"));
            } else if (commonEvent.getTag() == Constant.REFRESH) {//刷新

                initData();
            }
        }));
        boolean isNight = mIsNight;
    }

    /**
     * 设置首页菜单标题，点击首页菜单时回到顶部并刷新
     *
     * @param isNight
     */
    public void resetToDefaultIcon(boolean isNight) {
        MenuItem menuItem = bnview.getMenu().findItem(R.id.menu_home);
        if (isNight) {
            menuItem.setTitle("首页");
        } else {
            menuItem.setTitle("首页");
        }
        // Clicking the home item while the home tab is already visible scrolls its list to the top
        // and reloads its data. Returning false lets the navigation view go on with its normal
        // selection handling.
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (homeFragment != null) {
                    if (homeFragment.isVisible()) {

                        if (homeFragment instanceof HomeFragment) {

                            ((HomeFragment) homeFragment).getRecyclerView().scrollToPosition(0);

                            ((HomeFragment) homeFragment).initData();
                        }
                    }
                }
                return false;
            }
        });
    }


    @Override
    protected void initData() {
        mPresenter.refreshShopCar();
        mPresenter.getNewGifts();
    }

    /**
     * 显示具体的页面
     *
     * @param currentItem
     */
    private void showFragment(int currentItem) {
        // Hiding everything first leaves at most one tab fragment visible after the commit. For
        // example, going from home to school hides home and then either shows the existing school
        // fragment or adds a new one tagged "school". An id that matches no case leaves every tab
        // hidden. commitAllowingStateLoss lets the switch run even after state has been saved, but
        // a change made then may not be restored.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //先将对所有的Fragment进行隐藏
        hideFragments(transaction);
        switch (currentItem) {
            case R.id.menu_home:
                if (null != homeFragment) {
                    transaction.show(homeFragment);
                } else {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fragment, homeFragment, "home");
                }

                break;
            // The community menu item is backed by KitchenTabFragment, stored under the
            // "kitchenTab" tag.
            case R.id.menu_community:
                if (null != kitchenTabFragment) {
                    transaction.show(kitchenTabFragment);
                } else {
                    kitchenTabFragment = new KitchenTabFragment();
                    transaction.add(R.id.fragment, kitchenTabFragment, "kitchenTab");
                }

                break;
            case R.id.menu_school:
                if (null != schoolFragment) {
                    transaction.show(schoolFragment);
                } else {
                    schoolFragment = new SchoolFragment();
                    transaction.add(R.id.fragment, schoolFragment, "school");
                }
                break;
            case R.id.menu_account:
                if (null != accountFragment) {
                    transaction.show(accountFragment);
                } else {
                    accountFragment = new MineFragment();
                    transaction.add(R.id.fragment, accountFragment, "account");
                }
                break;


        }
        // 提交事务
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有碎片
     *
     * @param transaction
     */
    public void hideFragments(FragmentTransaction transaction) {
        // Only fragments that exist are hidden, since a null one was never added to the
        // transaction's manager.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (null != schoolFragment) {
            transaction.hide(schoolFragment);
        }
        if (null != communityFragment) {
            transaction.hide(communityFragment);
        }
        if (null != accountFragment) {
            transaction.hide(accountFragment);
        }
        if (null != wikiMianFragment) {
            transaction.hide(wikiMianFragment);
        }
        if (null != kitchenTabFragment) {
            transaction.hide(kitchenTabFragment);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to an earlier screen here; it asks for confirmation. Confirming
        // calls UtilActivity.finishAll, and cancelling only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("确定要退出应用吗")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    UtilActivity.finishAll();
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // On returning from another activity, only the first visible fragment in this chain is
        // refreshed. Home, account, wiki and kitchen reload their data, while school and community
        // receive onHiddenChanged(true).
        if (homeFragment != null && homeFragment.isVisible()) {
            if (homeFragment instanceof HomeFragment) {
                ((HomeFragment) homeFragment).initData();
            }
        } else if (schoolFragment != null && schoolFragment.isVisible()) {
            if (schoolFragment instanceof SchoolFragment) {
                ((SchoolFragment) schoolFragment).onHiddenChanged(true);
            }
        } else if (communityFragment != null && communityFragment.isVisible()) {
            if (communityFragment instanceof CommunityFragment) {
                ((CommunityFragment) communityFragment).onHiddenChanged(true);
            }
        } else if (accountFragment != null && accountFragment.isVisible()) {
            if (accountFragment instanceof MineFragment) {
                ((MineFragment) accountFragment).initData();
            }
        } else if (wikiMianFragment != null && wikiMianFragment.isVisible()) {
            if (wikiMianFragment instanceof WikiMainFragment) {
                ((WikiMainFragment) wikiMianFragment).initData();
            }
        } else if (kitchenTabFragment != null && kitchenTabFragment.isVisible()) {
            if (kitchenTabFragment instanceof KitchenTabFragment) {
                ((KitchenTabFragment) kitchenTabFragment).initData();
            }


        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {

        // Reads back the "night" flag written in onSaveInstanceState, and does so before
        // super.onCreate runs.
        if (bundle != null) {
            mIsNight = bundle.getBoolean("night");
        }

        super.onCreate(bundle);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The flag is stored under "night", the key that onCreate reads on recreation.
        super.onSaveInstanceState(outState);
        mIsNight = true;
        outState.putBoolean("night", mIsNight);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // After restoration the bar is set back to the home item, which shows the home fragment
        // through the selection listener.
        bnview.setSelectedItemId(R.id.menu_home);
    }


    @Override
    public void saveMediaPercentageSucc() {

        // The REFRESH event reaches this activity's own bus subscriber, which reloads the cart and
        // gifts, and it also reaches every other CommonEvent subscriber.
        RxBus.getInstance().post(new CommonEvent(Constant.REFRESH));

    }

    @Override
    public void completeLearningSucc() {

        RxBus.getInstance().post(new CommonEvent(Constant.REFRESH));
    }

    @Override
    public void getNewGiftsSucc(DialogGiftModel data) {
        // A dialog appears only when the model and a non-empty gift list are both present; null or
        // empty data shows nothing.
        if (data != null && data.getGift() != null && !data.getGift().isEmpty()) {

            DialogManager dialogManager = new DialogManager(context);
            dialogManager.showNewCoupon(data.getGift());
        }
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }
}
