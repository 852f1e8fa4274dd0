/*
 * Shows the interaction page of the course detail pager as a vertical RecyclerView. The list is
 * backed by a CourseAdapter using the interact item layout. The adapter is created with null data,
 * and no method here adds items to it. The lazy load, error and refresh hooks do nothing.
 */
package cn.privirio.tech.ui.school.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.privirio.tech.R
import cn.privirio.tech.adapter.home.CourseAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.BasePresenter

import com.alibaba.android.arouter.facade.annotation.Route

import kotlinx.android.synthetic.main.fragment_course_interact.view.*

@Deprecated("准备删除")
@Route(path = "/school/course_interact")
@Layout(R.layout.fragment_course_interact)
class CourseInteractFragment : BaseFragment<BasePresenter<BaseLoadView>>() {

    override fun initLazyLodeData() {

    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {

        }
    }

    // Built lazily, on first access in initView rather than when the fragment is constructed.
    val adapter by lazy { CourseAdapter(R.layout.item_course_interact,null) }

    override fun initView() {

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // requireView throws if the fragment has no view yet, so this must run only after the view
        // is created.
        requireView().recycler_view.layoutManager = linearLayoutManager
        requireView().recycler_view.adapter = adapter
    }

    override fun showError() {

    }

    override fun finishRefresh() {

    }
}
