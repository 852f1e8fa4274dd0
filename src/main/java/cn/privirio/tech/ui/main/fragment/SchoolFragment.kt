/*
 * Fetches a tab list from the presenter and builds a ViewPager of child fragments, one page per
 * entry, with a TabLayout bound to it. A fetch happens in initView and again each time the
 * fragment is shown. getTabDataSuccess converts the untyped response to SchoolTab and rebuilds the
 * whole pager. Entries of type "core" get a SchoolCoreFragment and all others a
 * SchoolCommonFragment. Each page receives its entry's key under "key" in its arguments.
 */
package cn.privirio.tech.ui.main.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.privirio.tech.R
import cn.privirio.tech.adapter.FragmentViewPagerAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.SchoolTab
import cn.privirio.tech.presenter.school.SchoolPresenter
import cn.privirio.tech.presenter.school.contract.ISchoolContract
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.ui.school.fragment.SchoolCommonFragment
import cn.privirio.tech.ui.school.fragment.SchoolCoreFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_school2.*

private const val SCHOOL_FRAGMENT_PATH = "/main/school"

/**
 * 首页-宝妈学堂
 */
@Layout(R.layout.fragment_school2)
@Route(path = SCHOOL_FRAGMENT_PATH)
class SchoolFragment : BaseFragment<SchoolPresenter>(), ISchoolContract.View {

    /**
     * The tab list is requested once the view is set up; the pager stays empty until the success
     * callback runs.
     */
    override fun initView() {
        initData()
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {
        }
    }


    /**
     * Each time the fragment goes from hidden to shown, the tabs are fetched again and the pager
     * is rebuilt with new page instances.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initData()
        }
    }

    override fun initLazyLodeData() {
    }

    private fun initData() {
        mPresenter.getTabData()
    }

    var mSchoolTab: SchoolTab? = null
    override fun getTabDataSuccess(response: Any) {
        val gson = Gson()
        // The untyped response is turned into SchoolTab by converting it to JSON and parsing it
        // back.
        val json = gson.toJson(response)
        val schoolTab = gson.fromJson<SchoolTab>(json, SchoolTab::class.java)
        mSchoolTab = schoolTab
        initFragments(schoolTab)
    }

    private fun initFragments(data: SchoolTab) {
        val types = data.class_type_list
        val fragments = arrayListOf<Fragment>()
        val titles = arrayListOf<String>()
        // fragments and titles are appended in the same order, so index i of each belongs to the
        // same entry.
        for (i in types.indices) {
            when (types[i].type) {
                "core" -> {
                    val schoolCoreFragment = SchoolCoreFragment()
                    val bundle = Bundle()
                    bundle.putString("key", types[i].key)
                    schoolCoreFragment.arguments = bundle
                    fragments.add(schoolCoreFragment)
                    titles.add(types[i].name)
                }
                else -> {
                    val schoolCommonFragment = SchoolCommonFragment()
                    val bundle = Bundle()
                    bundle.putString("key", types[i].key)
                    schoolCommonFragment.arguments = bundle
                    fragments.add(schoolCommonFragment)
                    titles.add(types[i].name)
                }
            }
        }
        // childFragmentManager is used because the pages are nested inside this fragment.
        view_pager.adapter =
            FragmentViewPagerAdapter(
                childFragmentManager,
                fragments,
                titles
            )
        // setupWithViewPager makes one tab per page and labels it with the adapter's page title.
        tab_layout.setupWithViewPager(view_pager)
    }

    override fun showError() {
    }

    override fun finishRefresh() {
    }

}
