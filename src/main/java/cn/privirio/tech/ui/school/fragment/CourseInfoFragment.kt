/*
 * Supplies the first page of the course detail pager as a fragment with no behaviour. Lazy load,
 * view setup, error and refresh hooks do nothing, and a retry click on the status view has no
 * effect.
 */
package cn.privirio.tech.ui.school.fragment

import cn.privirio.tech.R
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.BasePresenter

import com.alibaba.android.arouter.facade.annotation.Route

@Deprecated("准备删除")
@Layout(R.layout.fragment_course_info)
@Route(path = "/school/course_info")
class CourseInfoFragment : BaseFragment<BasePresenter<BaseLoadView>>() {

    override fun initLazyLodeData() {

    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {

        }
    }

    override fun initView() {

    }

    override fun showError() {

    }

    override fun finishRefresh() {

    }
}
