/*
 * Shows the school core tab as one vlayout RecyclerView made of stacked sections: a core course, a
 * trial core course, then one block per course category, each led by a title row. Lazy loading
 * reads the "key" argument and asks the presenter for data, and the success callback rebuilds
 * every section from scratch. Retry, swipe-to-refresh and an RxBus REFRESH event all clear the
 * list and fetch again. Each section sets a recycle limit on a shared view pool, and title clicks
 * switch the parent SchoolFragment's pager.
 */
package cn.privirio.tech.ui.school.fragment

import androidx.recyclerview.widget.RecyclerView
import cn.privirio.tech.R
import cn.privirio.tech.adapter.home.vlayout.CoreCourseAdapter
import cn.privirio.tech.adapter.home.vlayout.HotCourseAdapter
import cn.privirio.tech.adapter.home.vlayout.TitleAdapter
import cn.privirio.tech.adapter.school.vlayout.SchoolPublicAdapter
import cn.privirio.tech.adapter.school.vlayout.TestCoreCourseAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.CoreCourseBean
import cn.privirio.tech.entry.CourseBean
import cn.privirio.tech.entry.CourseTypeBean
import cn.privirio.tech.entry.SchoolCore
import cn.privirio.tech.entry.TestCourseInfoModel
import cn.privirio.tech.global.Constant
import cn.privirio.tech.presenter.school.SchoolCorePresenter
import cn.privirio.tech.presenter.school.contract.ISchoolCoreContract
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.ui.main.fragment.SchoolFragment
import cn.privirio.tech.util.rx.RxBus
import cn.privirio.tech.util.rx.event.CommonEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_school.*
import kotlinx.android.synthetic.main.fragment_school_core.*
import java.util.ArrayList
import java.util.LinkedList

@Layout(R.layout.fragment_school_core)
class SchoolCoreFragment : BaseFragment<SchoolCorePresenter>(), ISchoolCoreContract.View {

    /**
     * Category key from the fragment arguments; while it is null, getData sends no request.
     */
    private var mType: String? = null

    /**
     * View-type counter; it is pre-incremented before each use, so the first limit goes to type 1.
     */
    private var itemType = 0

    /**
     * Created in initView; every setMaxRecycledViews call targets this pool, so initView must run
     * before any data arrives.
     */
    private var viewPool: RecyclerView.RecycledViewPool? = null

    //扩展布局管理器
    private val layoutManager: VirtualLayoutManager by lazy {
        VirtualLayoutManager(context)
    }
    //作为VLayout的适配器
    private var delegateAdapter: DelegateAdapter? = null
    //存放adapter的集合
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null

    private var mSchoolCore: SchoolCore? = null

    override fun initView() {
        layoutManager.setRecycleOffset(300)
        recycler_view.layoutManager = layoutManager
        viewPool = RecyclerView.RecycledViewPool()
        recycler_view.setRecycledViewPool(viewPool)
        // Passing false means the sub-adapters are not assumed to share item types.
        delegateAdapter = DelegateAdapter(layoutManager, false)
        recycler_view.adapter = delegateAdapter
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {
            refreshData()
        }
        swipe_refresh_layout.setOnRefreshListener {
            refreshData()
        }
        addSubscribe(RxBus.getInstance().toObservable(CommonEvent::class.java)
            .subscribe {event ->
                if (event.tag == Constant.REFRESH ){
                    refreshData()
                }
            })
    }

    override fun initLazyLodeData() {
        // Missing arguments leave mType null, so nothing loads.
        mType = arguments?.getString("key")
        getData()
    }

    private fun refreshData() {
        // Removes the old sections first, so stale content is not shown while the new request
        // runs.
        delegateAdapter?.clear()
        delegateAdapter?.notifyDataSetChanged()
        getData()
    }

    private fun getData() {
        mType?.let {
            mPresenter.getSchoolCoreData(it)
        }
    }

    override fun getSchoolCoreSuccess(response: Any) {
        // 通过 Gson 将响应数据转换为 SchoolCore
        val gson = Gson()
        // Round-trips through JSON because the presenter hands back an untyped object; SchoolCore
        // fields must match the JSON names or they stay unset.
        val jsonStr = gson.toJson(response);
        val result = gson.fromJson(jsonStr,SchoolCore::class.java)
        mSchoolCore = result
        setVLayoutAdapter(result)
    }

    private fun setVLayoutAdapter(schoolCore:SchoolCore){
        // Each pool limit below takes the next view type, so the counter starts from 0 on each
        // rebuild.
        itemType = 0
        // Reuses the existing list so the delegate's reference stays the same across rebuilds.
        if (adapters != null) {
            adapters?.clear()
        } else {
            adapters = LinkedList()
        }
        initLayout(schoolCore)
        // Replaces all sub-adapters at once with the freshly built list.
        delegateAdapter?.setAdapters(adapters)
    }

    private fun initLayout(schoolCore: SchoolCore) {
        // Call order fixes the screen order. Limits are set for types 1 and 2 (core title and
        // course), then 3 and 4 (trial), then two more per non-empty category.
        initCoreCourse(schoolCore.core_course_list)
        intitTestCoreCourse(schoolCore.test_course_info)
        initOtherCourse(schoolCore.course_list)
    }

    private fun initOtherCourse(courseList: List<CourseTypeBean>) {
        for (i in 0 until courseList.size){
            if ("public" == courseList[i].type){
                initCommonCourse(courseList[i])
            }else{
                initCommonCourse(courseList[i])
            }
        }
    }

    /**
     * Wraps the single bean in a one-item list because the adapter takes a list.
     */
    private fun initCoreCourse(coreCourse: CoreCourseBean){
        initItemTitle("核心课","core",false)
        val list : MutableList<CoreCourseBean> = ArrayList()
        list.add(coreCourse)
        adapters?.add(CoreCourseAdapter(context, LinearLayoutHelper(),list).apply {
            setOnItemClickListener(object :CoreCourseAdapter.ItemClickListener{
                override fun onItemClick(position: Int) {
                    ARouter.getInstance().build("/core/coreDetail").navigation()
                }
            })
        })
        viewPool?.setMaxRecycledViews(++itemType,1)
    }

    private fun intitTestCoreCourse(testCourse: TestCourseInfoModel){
        initItemTitle("核心课（体验版）","core_test",false)
        val list = ArrayList<TestCourseInfoModel>()
        list.add(testCourse)
        adapters?.add(TestCoreCourseAdapter(context, LinearLayoutHelper(),list).apply {
            setOnItemClickListener(object :TestCoreCourseAdapter.ItemClickListener{
                override fun onItemClick(position: Int) {
                    // The list holds one element, so only position 0 resolves.
                    val model = list.get(position)
                    ARouter.getInstance().build("/school/experience_course")
                        .withParcelable("data",model).navigation()
                }
            })
        })
        viewPool?.setMaxRecycledViews(++itemType,1)
    }

    private fun initPublicCourse(courseTypeBean: CourseTypeBean){
        initItemTitle(courseTypeBean.name,courseTypeBean.type,true)
            adapters?.add(SchoolPublicAdapter(R.layout.item_public_course, courseTypeBean.data.toMutableList(), LinearLayoutHelper()))
            viewPool?.setMaxRecycledViews(++itemType,courseTypeBean.data.size)
    }

    private fun initCommonCourse(courseTypeBean: CourseTypeBean){
        // Empty categories add neither a title nor a list, and itemType does not advance for them.
        if (courseTypeBean.data.isNotEmpty()) {
            initItemTitle(courseTypeBean.name,courseTypeBean.type,true)
            adapters?.add(HotCourseAdapter(context, LinearLayoutHelper(), courseTypeBean.data).apply {
                setOnItemClickListener(object :HotCourseAdapter.ItemClickListener{
                    override fun onItemClick(position: Int) {
                        // The cast throws ClassCastException if a data entry is not a CourseBean.
                        ARouter.getInstance().build("/school/special_project_course").withString("id",(courseTypeBean.data[position] as CourseBean).id).navigation()
                    }
                })
            })
            // The limit equals the category size, so the pool can keep one view per course.
            viewPool?.setMaxRecycledViews(++itemType,courseTypeBean.data.size)
        }
    }

    private fun initItemTitle(title:String,type:String,visibility:Boolean){
        // Raises the counter before the title adapter is added, so each title takes the type just
        // ahead of its section.
        viewPool?.setMaxRecycledViews(++itemType,1)
        adapters?.add(TitleAdapter(context, SingleLayoutHelper(),title,visibility).apply {
            setOnItemClickListener(object :TitleAdapter.ItemClickListener{
                override fun onItemClick(typeName: String, position: Int) {
                    // The cast throws if this fragment is not hosted inside a SchoolFragment.
                    val fragment = parentFragment as SchoolFragment
                    fragment.mSchoolTab?.let {
                        // The loop has no break, so if several tab names match, the last match
                        // decides the page. If mSchoolTab is null, nothing happens.
                        for (i in 0 until  it.class_type_list.size){
                            if (typeName == it.class_type_list.get(i).name){
                                val pager = fragment.view_pager
                                pager.currentItem = i
                            }
                        }
                    }
                }
            })
        })
    }


    override fun showError() {
        finishRefresh()
    }

    override fun finishRefresh() {
        // The synthetic view is null once the view is destroyed, so late callbacks do nothing.
        swipe_refresh_layout?.let {
            if (swipe_refresh_layout.isRefreshing){
                // Runs only while refreshing, so it always sets isRefreshing to false.
                swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
            }
        }
    }
}
