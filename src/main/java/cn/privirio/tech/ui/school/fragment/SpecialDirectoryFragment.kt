/*
 * Shows a column's catalogue as a paged list. The first page arrives as JSON under "data" in the
 * arguments and is shown by initLazyLodeData without a request. Later pages are fetched by
 * getData, either from load-more or from a REFRESH event on RxBus, which first resets the
 * presenter's count. loadMoreData uses the presenter's first-page state and a threshold of 20 rows
 * to choose between replacing and appending rows and to decide whether more pages may follow.
 * Tapping an unlocked row asks the presenter to record it as the last course; updateLastCourseSucc
 * then moves the marker and routes by row type.
 */
package cn.privirio.tech.ui.school.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import cn.privirio.tech.R
import cn.privirio.tech.adapter.school.SpecialDirectoryAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.SpecialCourseModel
import cn.privirio.tech.global.Constant
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.presenter.school.SpecialProjectCoursePresenter
import cn.privirio.tech.presenter.school.contract.ISpecialProjectCourseContract
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.util.rx.RxBus
import cn.privirio.tech.util.rx.event.CommonEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import kotlinx.android.synthetic.main.fragment_special_directory.*

/**
 * ======================
 * 专栏目录
 * ======================
 */
@Layout(R.layout.fragment_special_directory)
class SpecialDirectoryFragment : BaseFragment<SpecialProjectCoursePresenter>(), ISpecialProjectCourseContract.View {

    // On the JVM the setter is named setId. The value comes from the "id" argument and is the only
    // parameter getData sends.
    @set:JvmName("setId")
    var id_2: String? = null
    // Gson returns null when the "data" argument is missing, and initLazyLodeData then shows
    // nothing.
    private var catalogueBean: SpecialCourseModel.CatalogueBean? = null

    var isBuy:Boolean=false
    var isFree:Boolean=false
    val adapter by lazy { SpecialDirectoryAdapter(R.layout.item_special_directory, null) }

    override fun initView() {
        id_2 = arguments?.getString("id")
        // Unlike the line above, this requires an arguments bundle and throws without one.
        isBuy = arguments!!.getBoolean("isBuy")
        isFree = arguments!!.getBoolean("isFree")

        val gson = Gson()
        catalogueBean = gson.fromJson(arguments?.getString("data"), SpecialCourseModel.CatalogueBean::class.java)
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = adapter
        // The adapter receives the purchase state once here; a later change to isBuy is not passed
        // on.
        adapter.setIsBuy(isBuy)
    }

    override fun initListener() {

        mStatusView.setOnRetryClickListener { }

        adapter.setOnItemClickListener { adapter, view, position ->
            val itemBean = adapter.data[position] as SpecialCourseModel.CatalogueBean.ListBean
            // A row opens when the column is bought or the row's is_try is "Y". pos is saved first
            // so that updateLastCourseSucc can replace that row. Otherwise a message is chosen by
            // isFree and passed to T().
            if (isBuy||itemBean.is_try=="Y") {
                pos = position
                updateLastCourse(itemBean)
            }else{
                (if (isFree)"领取后才能学习" else "请先购买课程").T()
            }
        }
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            getData()
        }, recycler_view)

        addSubscribe(RxBus.getInstance().toObservable(CommonEvent::class.java)
                .subscribe { t: CommonEvent ->
                    when (t.tag) {
                        Constant.REFRESH -> {
                            // Resets the presenter's running count before reloading, because
                            // loadMoreData's first-page checks read presenter state.
                            mPresenter.resetCount()
                            getData()
                        }
                    }
                })

    }

    override fun initLazyLodeData() {
        // A null or empty first page leaves the list untouched and sets no empty view.
        catalogueBean?.list?.let {
            if (it.isNotEmpty()) {
                loadMoreData(it)
            }
        }
    }

    /**
     * 课程列表加载完成
     */
    override fun getCourseDataSucc(specialCourseModel: SpecialCourseModel) {
        // A null list ends load-more. An empty non-null list still goes through loadMoreData.
        if (specialCourseModel.catalogue.list != null) {
            loadMoreData(specialCourseModel.catalogue.list)
        } else {
            adapter.loadMoreEnd()
        }
    }


    //获取专栏课程
    private fun getData() {
        val map = Params()
        map.append("id", id_2)
        mPresenter.getCourseData(map)
    }

    // Index of the last unlocked row tapped. If a second tap comes before the presenter answers,
    // the later index is used.
    var pos = 0
    //课程状态更新
    private fun updateLastCourse(item: SpecialCourseModel.CatalogueBean.ListBean) {
        /**
         * 更新状态，刷新UI，跳转页面
         */
        mPresenter.updateLastCourse(item)
    }

    override fun updateLastCourseSucc(bean: SpecialCourseModel.CatalogueBean.ListBean) {
        adapter.data.let {
            // Clears is_last on every row, then marks only the returned bean with "1".
            for (i in 0 until adapter.data.size) {
                (it[i] as SpecialCourseModel.CatalogueBean.ListBean).is_last="0"
            }
            bean.is_last = "1"
            adapter.setData(pos,bean)
            adapter.notifyDataSetChanged()

            // An unknown type yields an empty route path.
            val activityPath:String = when (bean.type) {
                "vedio" -> "/school/video_class"

                "article" -> "/school/article_class"

                "radio" -> "/school/music_class"
                else -> ""
            }
            ARouter.getInstance()
                    .build(activityPath)
                    .withString("section_id", bean.id)
                    .withBoolean("isSpecial", true)
                    .withBoolean("isBuy", isBuy)
                    .withBoolean("isFree", !isBuy&&bean.is_try=="Y")
                    .navigation()
        }
    }

    private fun loadMoreData(list: MutableList<SpecialCourseModel.CatalogueBean.ListBean>) {

        // For example, a first page of 0 rows sets the empty view and ends load-more. A first page
        // of 12 replaces the rows and ends load-more. A first page of 20 replaces the rows, adds
        // 20 to currentCount and allows more. A later page of 7 is appended and ends load-more
        // without changing the count.
        if (mPresenter.isFirstPage() && list.isEmpty()) {
            // 如果是第一页、且没有数据
            adapter.setNewData(list)
            adapter.loadMoreEnd()
            adapter.setEmptyView(R.layout.view_empty_course, recycler_view)
            return
        }

        // currentCount grows only for pages of 20 or more rows; a short page ends the list
        // instead.
        if (mPresenter.isFirstPage() && list.size < 20) {
            //第1页 且 不到20条
            adapter.setNewData(list)
            adapter.loadMoreEnd()
        } else if (mPresenter.isFirstPage() && list.size >= 20) {
            //第1页 且 不少于20条
            adapter.setNewData(list)
            // 更新列表-总数
            mPresenter.currentCount = mPresenter.currentCount + list.size
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage() && list.size >= 20) {
            //非第1页 且 不少于20条
            adapter.addData(list)
            //更新列表-总数
            mPresenter.currentCount = mPresenter.currentCount + list.size
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage() && list.size < 20) {
            //非第1页 且 不到20条
            adapter.addData(list)
            adapter.loadMoreEnd()
        }
    }

    // The presenter callbacks from here on are not acted on by this screen.
    override fun showError() {
    }


    override fun finishRefresh() {

    }

    override fun getFreeCourseSucc() {

    }

    override fun submitOrderSucc(goods: String?, is_have_tool: Int) {

    }

    override fun addShopCarSucc() {

    }
}
