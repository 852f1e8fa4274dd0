/*
 * Shows search results for one tag in three tabbed fragments and lets the user search again from
 * the same screen. initView puts the routed tag in the search box and builds the fragments, each
 * given that tag in its arguments, behind a view pager linked to the tab layout. Pressing the
 * keyboard's done key or switching tabs writes the box's current text into every fragment's
 * arguments, then asks only the selected fragment to reload through setNewTagData. initFragments
 * must run before setArgs, since setArgs reads the lateinit fragment fields.
 */
package cn.privirio.tech.ui.home

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.privirio.tech.R
import cn.privirio.tech.adapter.FragmentViewPagerAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.BasePresenter
import cn.privirio.tech.ui.home.fragment.CurriculumFragment
import cn.privirio.tech.ui.home.fragment.EncyclopediaFragment
import cn.privirio.tech.ui.home.fragment.KitchenFragment
import cn.privirio.tech.ui.home.fragment.PostBarFragment
import cn.privirio.tech.ui.home.fragment.UserFragment
import cn.privirio.tech.util.CommonUtil

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_search_result.*

@Layout(R.layout.activity_search_result)
@Route(path = "/home/search_result")
class SearchResultActivity : BaseActivity<BasePresenter<BaseLoadView>>() {

    private var postBarFragment: PostBarFragment? = null
    private var userFragment: UserFragment? = null
    private lateinit var encyclopediaFragment: EncyclopediaFragment
    private lateinit var kitchenFragment: KitchenFragment
    private lateinit var curriculumFragment: CurriculumFragment

    // Set by the injector class below from the intent's "tag" extra, keeping its current value
    // when that extra is missing.
    @Autowired(name = "tag")
    @JvmField
    var tag: String = ""

    // Tab titles; index i here must match index i in fragments, since both lists go to the adapter
    // together.
    private val mTabs = arrayOf("百科", "厨房", "课程")

    private val fragments = ArrayList<androidx.fragment.app.Fragment>()

    override fun initView() {
        mToolbar.visibility = View.GONE
        // Pads the top by the status bar height so the content starts below the status bar.
        parent_layout.setPadding(0, CommonUtil.getStatusBarHeight(), 0, 0)
        edit_search.setText(tag)

        initFragments()
    }

    private fun initFragments() {
        encyclopediaFragment = EncyclopediaFragment()
        kitchenFragment = KitchenFragment()
        curriculumFragment = CurriculumFragment()

        // Arguments are set before the fragments reach the adapter, so the tag is already in place
        // when the pager adds them.
        setArgs(tag)

        fragments.add(encyclopediaFragment)
        fragments.add(kitchenFragment)
        fragments.add(curriculumFragment)

        // Tabs are built from this adapter, so a tab's position is also its index in fragments.
        view_pager.adapter = FragmentViewPagerAdapter(supportFragmentManager, fragments, mTabs.toList())
        tab_layout.setupWithViewPager(view_pager)
    }

    override fun showError() {
    }

    override fun finishRefresh() {
    }

    override fun initData() {
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {
        }
        // Without horizontal scrolling and with unlimited lines, a long query wraps onto new lines
        // instead of scrolling sideways.
        edit_search.isHorizontallyScrolling = false
        edit_search.maxLines = Integer.MAX_VALUE
        edit_search.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) { //键盘上的完成键，按新输入重新搜索
                // The arguments must be updated first, or the reloaded fragment would still see
                // the old tag.
                setArgs(edit_search.text.toString())
                setNewTag()
                return@OnEditorActionListener true
            }
            false
        })
        txt_cancel.setOnClickListener {
            finish()
        }
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                setArgs(edit_search.text.toString())
                // Only the newly selected page reloads; the other pages hold the new tag in their
                // arguments until they are selected.
                val fragment = fragments[tab.position]
                when (fragment) {
                    is EncyclopediaFragment -> {
                        encyclopediaFragment.setNewTagData()
                    }
                    is KitchenFragment -> {
                        kitchenFragment.setNewTagData()
                    }
                    is CurriculumFragment -> {
                        curriculumFragment.setNewTagData()
                    }
                }
            }

        })
    }

    // One Bundle is shared by all three fragments, so they all carry the same tag.
    private fun setArgs(tag: String) {
        val bundle = Bundle()
        bundle.putString("tag", tag)
        encyclopediaFragment.arguments = bundle
        kitchenFragment.arguments = bundle
        curriculumFragment.arguments = bundle
    }

    private fun setNewTag() {
        // Reloads only the visible page; the other pages pick up the new text when their tab is
        // selected.
        val fragment = fragments[tab_layout.selectedTabPosition]
        when (fragment) {
            is EncyclopediaFragment -> {
                encyclopediaFragment.setNewTagData()
            }
            is KitchenFragment -> {
                kitchenFragment.setNewTagData()
            }
            is CurriculumFragment -> {
                curriculumFragment.setNewTagData()
            }
        }
    }
}
