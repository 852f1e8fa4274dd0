/*
 * Hosts two collection lists, the core list and the single list, as swipeable tabs, pairing each
 * fragment with the title at the same index in mTabs. It loads no data itself: its load, error and
 * refresh hooks are empty.
 */
package cn.privirio.tech.ui.mine.fragment

import androidx.fragment.app.Fragment

import cn.privirio.tech.R
import cn.privirio.tech.adapter.FragmentViewPagerAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.BasePresenter

import kotlinx.android.synthetic.main.fragment_collect_course.*

@Layout(R.layout.fragment_collect_course)
class CollectCourseFragment : BaseFragment<BasePresenter<BaseLoadView>>() {

    // Order must match the fragment list built in initFragments.
    private val mTabs = arrayOf("核心课", "专项课")

    override fun initLazyLodeData() {
    }

    override fun initView() {
        initFragments()
    }

    private fun initFragments() {

        val CollectCore = CollectCoreFragment()
        val CollectCoreSingle = CollectSingleFragment()
        val CollectFragments: MutableList<Fragment> = ArrayList()
        CollectFragments.add(CollectCore)
        CollectFragments.add(CollectCoreSingle)
        // The child fragment manager is used because the pages are nested inside this fragment.
        view_pager.adapter = FragmentViewPagerAdapter(childFragmentManager, CollectFragments, mTabs.toList())
        tab_layout.setupWithViewPager(view_pager)
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {

        }
    }

    override fun showError() {
    }

    override fun finishRefresh() {
    }

}
