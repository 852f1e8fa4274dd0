/*
 * Builds a three-tab course detail screen and tracks how far its app bar is collapsed. initView
 * hides the base toolbar and creates the info, list and interact fragments once. It passes them
 * with the three titles to a pager adapter and links the tab layout to the view pager. A listener
 * on the app bar then maps each vertical offset to expanded, collapsed or in-between, and stores
 * the result in state.
 */
package cn.privirio.tech.ui.school

import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment

import cn.privirio.tech.R
import cn.privirio.tech.adapter.FragmentViewPagerAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.BasePresenter
import cn.privirio.tech.ui.school.fragment.CourseInfoFragment
import cn.privirio.tech.ui.school.fragment.CourseInteractFragment
import cn.privirio.tech.ui.school.fragment.CourseListFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout

import kotlinx.android.synthetic.main.activity_core_course_detail.*

@Deprecated("准备删除")
@Route(path = "/school/core_course_detail")
@Layout(R.layout.activity_core_course_detail)
class CoreCourseDetailActivity : BaseActivity<BasePresenter<BaseLoadView>>() {

    // Kept in the same order as titles: info, list, interact. Index 0 pairs with the first label,
    // and so on.
    private var fragments: ArrayList<Fragment>? = null
    private var titles = arrayOf("介绍", "目录", "互动")
    private var myPagerAdapter: FragmentViewPagerAdapter? = null
    // Last app bar phase seen. It is null until the first offset callback arrives.
    private var state: CollapsingToolbarLayoutState? = null


    override fun initListener() {
        mStatusView.setOnRetryClickListener {

        }
    }

    // Three phases derived from the app bar offset in the listener set up in initView.
    enum class CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    override fun initData() {
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initView() {
        mToolbar.visibility = View.GONE

        // Fragments are only built when the list is null or empty, so a repeated initView keeps
        // the existing instances.
        if (fragments == null || fragments!!.size <= 0) {
            fragments = ArrayList()
            fragments?.add(CourseInfoFragment())
            fragments?.add(CourseListFragment())
            fragments?.add(CourseInteractFragment())
        }

        myPagerAdapter = FragmentViewPagerAdapter(supportFragmentManager, fragments, titles.toList())

        view_pager.adapter = myPagerAdapter

        // Tabs come from the adapter set just above, one tab per page.
        tab_layout.setupWithViewPager(view_pager)

        // Only X moves, since both Y values are zero. The view slides in from one full width of
        // itself to the right back to its normal place.
        val alphaAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        )

        alphaAnimation.duration = 500

        // The reverse slide, from the normal place out by one full width of the view to the right.
        val alphaAnimation2 = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        )
        alphaAnimation2.duration = 1000


        // The offset i is 0 when fully expanded and turns more negative as the bar scrolls up.
        // With totalScrollRange 300, i = -300 gives COLLAPSED and i = -120 gives INTERNEDIATE.
        appbar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            if (i == 0) {
                // Each branch compares before assigning, so state changes only when the phase
                // actually changes.
                if (state != CollapsingToolbarLayoutState.EXPANDED) {
                    state = CollapsingToolbarLayoutState.EXPANDED

                }
            } else if (Math.abs(i) >= appBarLayout.totalScrollRange) {
                if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                    state = CollapsingToolbarLayoutState.COLLAPSED

                }
            } else {
                if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    state = CollapsingToolbarLayoutState.INTERNEDIATE


                }
            }
        })
    }

    override fun showError() {
    }

    override fun finishRefresh() {
    }
}
