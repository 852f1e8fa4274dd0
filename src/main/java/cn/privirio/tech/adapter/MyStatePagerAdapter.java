package cn.privirio.tech.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages filled one by one with add(fragment, title) before the adapter is set on the ViewPager.
 * BEHAVIOR_SET_USER_VISIBLE_HINT keeps setUserVisibleHint coming, which BaseFragment's lazy load
 * relies on.
 */
public class MyStatePagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private final FragmentManager mFragmentManager;

    @SuppressWarnings("deprecation")
    public MyStatePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragmentManager = fm;
    }

    public void add(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * A dropped page's fragment is destroyed (BaseFragment detaches its presenter then), so the page
     * gets a new fragment of the same class and arguments for when it is made again.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        Fragment dropped = mFragments.get(position);
        Fragment fresh = mFragmentManager.getFragmentFactory().instantiate(dropped.getClass().getClassLoader(), dropped.getClass().getName());
        fresh.setArguments(dropped.getArguments());
        mFragments.set(position, fresh);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
