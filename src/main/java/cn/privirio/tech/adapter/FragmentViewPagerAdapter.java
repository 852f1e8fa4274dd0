/*
 * Feeds a ViewPager from two lists held by the caller: page i is fragments[i], and its tab title
 * is titles[i] when that index exists. The lists are stored as given, not copied, so changes made
 * by the caller show only after notifyDataSetChanged.
 */
package cn.privirio.tech.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, titles[i] naming page i (for TabLayout.setupWithViewPager).
 * BEHAVIOR_SET_USER_VISIBLE_HINT keeps setUserVisibleHint coming, which BaseFragment's lazy load
 * relies on.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    @SuppressWarnings("deprecation")
    public FragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages instead of throwing.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be null or shorter than the fragments. With 3 fragments and 2 titles, page 2
        // gets a null title.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }
}
