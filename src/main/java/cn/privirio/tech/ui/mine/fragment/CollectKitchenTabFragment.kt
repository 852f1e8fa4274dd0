/*
 * Hosts two CollectKitchenFragment pages in a ViewPager linked to a TabLayout, one created with
 * type "cook" and one with "cook_video". The tab labels come from mTabs in list order. The
 * fragment loads no data itself, so its load, error and refresh hooks are empty.
 */
package cn.privirio.tech.ui.mine.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import cn.privirio.tech.R
import cn.privirio.tech.adapter.FragmentViewPagerAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.BasePresenter

import kotlinx.android.synthetic.main.fragment_collect_kitchen_tab.view.*

@Layout(R.layout.fragment_collect_kitchen_tab)
class CollectKitchenTabFragment :BaseFragment<BasePresenter<BaseLoadView>>(){
    // The first label goes with the "cook" page and the second with the "cook_video" page, so this
    // order must match the fragments list.
    private val mTabs = arrayOf("幼米食谱","视频教程")

    override fun initView() {
        initFragments()
    }

    override fun initLazyLodeData() {
    }

    override fun initListener() {
        // The retry listener does nothing, because this fragment has nothing of its own to reload.
        mStatusView.setOnRetryClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
            }
        })

    }

    override fun showError() {

    }

    override fun finishRefresh() {

    }
    // Each child gets its own Bundle, which is what its initView reads for the type.
    private fun initFragments() {
        val fragment1 = CollectKitchenFragment()
        val fragment2 = CollectKitchenFragment()

        val bundle1 = Bundle()
        bundle1.putString("type", "cook")
        fragment1.setArguments(bundle1)

        val bundle2 = Bundle()
        bundle2.putString("type", "cook_video")
        fragment2.setArguments(bundle2)

        val fragments = ArrayList<Fragment>()
        fragments.add(fragment1)
        fragments.add(fragment2)


        // childFragmentManager is used because the pages are nested inside this fragment.
        requireView().view_pager.adapter = FragmentViewPagerAdapter(childFragmentManager,
            fragments, mTabs.toList())
        // Links the tabs to the pager, so tapping a tab switches the page and swiping updates the
        // selected tab.
        requireView().tab_layout.setupWithViewPager(requireView().view_pager)
    }



}
