/*
 * Shows the catalogue page of the course detail pager as a vertical RecyclerView. The list is
 * backed by a CourseAdapter using the item_list layout. The adapter starts with null data, and
 * nothing here loads items into it. The lazy load, retry, error and refresh hooks are all empty.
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

import kotlinx.android.synthetic.main.fragment_course_list.view.*

@Deprecated("准备删除")
@Layout(R.layout.fragment_course_list)
@Route(path = "/school/course_list")
class CourseListFragment : BaseFragment<BasePresenter<BaseLoadView>>() {
    override fun initLazyLodeData() {

    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {

        }
    }
    // Created lazily the first time initView reads it.
    val adapter by lazy { CourseAdapter(R.layout.item_list,null) }

    override fun initView() {

        var linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // requireView throws when no view exists, so this depends on being called after view
        // creation.
        requireView().recycler_view.layoutManager = linearLayoutManager
        requireView().recycler_view.adapter = adapter
    }

    override fun showError() {

    }

    override fun finishRefresh() {

    }
}
