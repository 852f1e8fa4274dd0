/*
 * Shows the user's saved items as three swipeable tabs for course, wiki and kitchen content, each
 * held by its own fragment. initView makes the toolbar visible, titles it and builds the pager
 * with its tab strip. The activity itself fetches no data, and its retry listener does nothing.
 */
package cn.privirio.tech.ui.mine

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.privirio.tech.R
import cn.privirio.tech.adapter.FragmentViewPagerAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.BasePresenter
import cn.privirio.tech.ui.mine.fragment.CollectCourseFragment
import cn.privirio.tech.ui.mine.fragment.CollectKitchenTabFragment
import cn.privirio.tech.ui.mine.fragment.CollectWikiFragment
import cn.privirio.tech.util.ToolbarUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout

/**
 * @Description: 我的收藏页面
 */
@Layout(R.layout.activity_my_collect)
@Route(path = "/mine/my_collect")
class MyCollectActivity : BaseActivity<BasePresenter<BaseLoadView>>() {

    /**
     * Tab titles by position: index i must name the fragment added i-th in initFragments.
     */
    private val mTabs = arrayOf("课程", "百科", "辅食")

    override fun initView() {
        mToolbar.visibility= View.VISIBLE
        ToolbarUtil.getInstance(mToolbar, this).setTitle("我的收藏").build()
        initFragments()
    }

    private fun initFragments(){
        val fragment1=CollectCourseFragment()
        val fragment2=CollectWikiFragment()
        val fragment3=CollectKitchenTabFragment()
        val fragmentList= ArrayList<Fragment>()
        fragmentList.add(fragment1)
        fragmentList.add(fragment2)
        fragmentList.add(fragment3)
        // The fragment list and the titles are passed together in matching order, so adding a tab
        // means adding to both here and to mTabs.
        findViewById<ViewPager>(R.id.view_pager).adapter=FragmentViewPagerAdapter(supportFragmentManager,fragmentList,mTabs.toList())
        // This must come after the adapter is set, since TabLayout builds its tabs from the
        // pager's current adapter and then follows page changes.
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))
    }

    override fun initData() {
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {  }
    }

    override fun showError() {
    }

    override fun finishRefresh() {
    }
}
