/*
 * Lists the user's courses in a paged RecyclerView and opens the matching course page on tap.
 * initData asks MyCoursePresenter for a page. The presenter answers through getMyCourseuccess,
 * which replaces or appends rows and opens or closes load-more, or through showError.
 * Pull-to-refresh and the status view's retry both reset the presenter's count before asking
 * again, while load-more asks again without a reset.
 */
package cn.privirio.tech.ui.mine

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.MyCourseAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.MyCourse
import cn.privirio.tech.entry.MyCourseList
import cn.privirio.tech.entry.TestCourseInfoModel
import cn.privirio.tech.presenter.mine.MyCoursePresenter
import cn.privirio.tech.presenter.mine.contract.IMyCourseContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.ToolbarUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson

/**
 * @Description: 我的课程页面
 */
@Layout(R.layout.activity_my_course)
@Route(path = "/mine/my_course")
class MyCourseActivity : BaseActivity<MyCoursePresenter>(), IMyCourseContract.View {

    override fun initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("我的课程").build()
        mToolbar.visibility= View.VISIBLE
        val layoutManger = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager=layoutManger
        findViewById<RecyclerView>(R.id.recycler_view).adapter=adapter
    }

    /**
     * Created on first use in initView and starts with no data.
     */
    private val adapter: MyCourseAdapter by lazy { MyCourseAdapter(R.layout.item_my_course, null) }

    override fun initData() {
        mPresenter.getMyCourseData()
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {
            mPresenter.resetCount()
            initData()
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            mPresenter.resetCount()
            initData()
        }
        adapter.setOnLoadMoreListener({
            initData()
        }, findViewById(R.id.recycler_view))
        // Routing depends on the item's type. Special courses get their id, test courses get a
        // TestCourseInfoModel of image and id, and any other type opens the core detail page with
        // no arguments.
        adapter.setOnItemClickListener { adapter, view, position ->
            val data= adapter.data[position] as MyCourse
            if(data.type=="special"){
                val postcard = ARouter.getInstance().build("/school/special_project_course")
               postcard.withString("id",data.course_id)
                        .navigation()
            }else if(data.type=="test"){
                val postcard = ARouter.getInstance().build("/school/experience_course")
                postcard.withParcelable("data",TestCourseInfoModel(data.course_image,data.course_id,"Y"))
                        .navigation()
            }else{
                ARouter.getInstance().build("/core/coreDetail").navigation()
            }
        }
    }

    override fun getMyCourseuccess(response: Any) {
        val gs= Gson()
        // The untyped response is written to JSON and read back as MyCourseList to give it a typed
        // shape.
        val myCourseList=gs.fromJson( gs.toJson( response),MyCourseList::class.java)
            // A page counts as full at 20 rows. A full page keeps load-more open and adds its size
            // to currentCount, while a short one ends load-more. For example, a first page of 20
            // sets the list and raises the count by 20, and a next page of 7 is appended and ends
            // loading without changing the count. An empty first page shows view_empty_course.
            if(mPresenter.isFirstPage && myCourseList.list.isNullOrEmpty()){
                adapter.setNewData(null)
                adapter.setEmptyView(R.layout.view_empty_course,findViewById<RecyclerView>(R.id.recycler_view))
            }else  if(mPresenter.isFirstPage && myCourseList.list.size<20){
                adapter.setNewData( myCourseList.list)
                adapter.loadMoreEnd()
            }else if(mPresenter.isFirstPage && myCourseList.list.size>=20){
                adapter.setNewData(myCourseList.list)
                mPresenter.currentCount= mPresenter.currentCount+myCourseList.list.size
                adapter.loadMoreComplete()
            }else if(!mPresenter.isFirstPage && myCourseList.list == null){
                adapter.loadMoreEnd()
            }else if(!mPresenter.isFirstPage && myCourseList.list.size>=20){
                adapter.addData(myCourseList.list)
                mPresenter.currentCount= mPresenter.currentCount+myCourseList.list.size
                adapter.loadMoreComplete()
            }else if(!mPresenter.isFirstPage && myCourseList.list.size<20){
                adapter.addData(myCourseList.list)
                adapter.loadMoreEnd()
            }
    }

    override fun showError() {
        // Load-more is marked failed only when it is enabled, and the swipe spinner is stopped in
        // either case.
        if (adapter.isLoadMoreEnable)
            adapter.loadMoreFail()
        finishRefresh()
    }

    override fun finishRefresh() {
        if(findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing)
            // Assigning the negation of a true value turns the spinner off, and the check above
            // means this only runs while refreshing.
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing=!findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing
    }
}
