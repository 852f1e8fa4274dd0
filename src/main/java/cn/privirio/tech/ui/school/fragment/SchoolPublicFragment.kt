/*
 * Shows a vertical list of courses for one type string, loaded through SchoolCorePresenter.
 * initLazyLodeData stores the type from the "key" argument and calls getData, which asks the
 * presenter only when that type is set. Retry and pull-to-refresh reuse the same getData path. The
 * presenter answers through getSchoolCoreSuccess, finishRefresh or showError. Tapping a row routes
 * to the special-project course screen with that row's id.
 */
package cn.privirio.tech.ui.school.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.privirio.tech.R
import cn.privirio.tech.adapter.school.PublicCourseAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.CourseBean
import cn.privirio.tech.entry.SchoolTypeCourse
import cn.privirio.tech.presenter.school.SchoolCorePresenter
import cn.privirio.tech.presenter.school.contract.ISchoolCoreContract
import cn.privirio.tech.ui.base.BaseFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_school_public.*

/**
 * ======================
 * 专栏课程
 * ======================
 */
@Layout(R.layout.fragment_school_public)
class SchoolPublicFragment:BaseFragment<SchoolCorePresenter>(),ISchoolCoreContract.View {

    // Null until initLazyLodeData reads the arguments; while it is null, getData sends nothing, so
    // retry and refresh do nothing.
    private var mType:String ?= null
    // Built on first use with no data; initView attaches it to the recycler before any listener
    // can fire.
    val adapter by lazy { PublicCourseAdapter(R.layout.item_public_course, null) }

    override fun initView() {
        val manager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler_view.layoutManager = manager
        recycler_view.adapter = adapter
    }

    override fun initListener() {

          mStatusView.setOnRetryClickListener { getData() }
          swipe_refresh_layout.setOnRefreshListener { getData() }
          adapter.setOnItemClickListener { adapter, view, position ->
              val itemBean = adapter.data[position] as CourseBean
              ARouter.getInstance()
                      .build("/school/special_project_course")
                      .withString("id", itemBean.id)
                      .navigation()
          }
    }

    override fun initLazyLodeData() {
        //从arguments获取参数
         mType = arguments?.getString("key")

        getData()
    }

    private fun getData() {
          mType?.apply {
              // Inside apply, `this` is the non-null type string.
              mPresenter.getSchoolCoreData(this)
          }
    }

    //获取成功了
    override fun getSchoolCoreSuccess(response: Any) {
        val gson = Gson()
        // The response is typed Any, so it is written back to JSON and parsed again to get a
        // SchoolTypeCourse.
        val bean=gson.fromJson(gson.toJson(response),SchoolTypeCourse::class.java)
        // A count of zero shows the empty status without calling setNewData, so rows from an
        // earlier load stay in the adapter.
        if(bean.course_list.count>0)
        {
            adapter.setNewData(bean.course_list.list)
        }
        else
        {
            mStatusView.showEmpty()
        }
    }

    override fun finishRefresh() {
          if (swipe_refresh_layout.isRefreshing) {
              // Runs only while refreshing, so negating true turns the spinner off.
              swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
          }
    }

    override fun showError() {
        // On error this only stops the refresh spinner; no error status is shown here.
        finishRefresh()
    }
}
