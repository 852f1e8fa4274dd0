/*
 * Loads one category of courses, chosen by the "key" argument, into a vertical list. On lazy load
 * it reads the key and calls getData, which asks SchoolCorePresenter for that category. The
 * presenter answers through getSchoolCoreSuccess, which fills the adapter, or through showError,
 * which stops the refresh spinner. A status-view retry, a pull-to-refresh or an RxBus CommonEvent
 * tagged REFRESH repeats the same request. Tapping a course opens the special project route with
 * its id.
 */
package cn.privirio.tech.ui.school.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.privirio.tech.R
import cn.privirio.tech.adapter.home.CourseAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.CourseBean
import cn.privirio.tech.entry.SchoolTypeCourse
import cn.privirio.tech.global.Constant
import cn.privirio.tech.presenter.school.SchoolCorePresenter
import cn.privirio.tech.presenter.school.contract.ISchoolCoreContract
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.util.rx.RxBus
import cn.privirio.tech.util.rx.event.CommonEvent

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_school_common.view.*

/**
 * 通用fragment 把页面跟数据抽离出来，根据不同的接口不同的数据显示不同的页面
 */
@Layout(R.layout.fragment_school_common)
class SchoolCommonFragment : BaseFragment<SchoolCorePresenter>(), ISchoolCoreContract.View {
    // Category key. It stays null until initLazyLodeData runs, and getData sends nothing while it
    // is null.
    private var mType: String? = null
    val adapter by lazy { CourseAdapter(R.layout.item_curriculum, null) }
    override fun initLazyLodeData() {
        mType = arguments?.getString("key")
        getData()
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {
            getData()
        }
        requireView().swipe_refresh_layout.setOnRefreshListener {
            getData()
        }
        // The lambda's adapter parameter shadows the field. The item at position is cast to
        // CourseBean, so the list data must hold CourseBean items.
        adapter.setOnItemClickListener { adapter, view, position ->
            with(adapter.data[position] as CourseBean) {
                ARouter.getInstance().build("/school/special_project_course")
                    .withString("id", this.id).navigation()


            }
        }
        // Any CommonEvent whose tag equals Constant.REFRESH reloads this category. The
        // subscription is passed to addSubscribe.
        addSubscribe(RxBus.getInstance().toObservable(CommonEvent::class.java).subscribe {
            if (it.tag == Constant.REFRESH) {
                getData()
            }
        })
    }

    private fun getData() {
        // Sends no request without a key, e.g. before lazy load or when the argument is missing.
        mType?.let { mPresenter.getSchoolCoreData(it) }
    }


    override fun initView() {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().recycler_view.layoutManager = linearLayoutManager
        requireView().recycler_view.adapter = adapter

    }

    override fun showError() {
        finishRefresh()
    }

    override fun finishRefresh() {
        // Acts only while the spinner shows. isRefreshing is true inside the branch, so the
        // negation sets it to false.
        if (requireView().swipe_refresh_layout != null && requireView().swipe_refresh_layout.isRefreshing)
            requireView().swipe_refresh_layout.isRefreshing = !requireView().swipe_refresh_layout.isRefreshing
    }

    override fun getSchoolCoreSuccess(response: Any) {
        // The response is written to JSON and parsed back as SchoolTypeCourse. This turns whatever
        // object the presenter returns into the typed bean.
        val data = Gson().run {
            fromJson<SchoolTypeCourse>(
                toJson(response),
                SchoolTypeCourse::class.java
            )
        }
        // A count of 0 shows the empty status instead of calling setNewData, so the items already
        // in the list stay in the adapter.
        if (data.course_list.count > 0)
            adapter.setNewData(data.course_list.list)
        else mStatusView.showEmpty()
    }
}
