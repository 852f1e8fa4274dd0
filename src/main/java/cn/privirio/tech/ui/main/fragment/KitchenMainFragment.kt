/*
 * Builds the kitchen home screen as one RecyclerView assembled from several vlayout sub-adapters.
 * initView wires a VirtualLayoutManager and a DelegateAdapter, then initData asks the presenter
 * for data. The presenter's success callback turns the response into KitchenData and rebuilds the
 * sub-adapter list in display order: a banner, then a title plus a grid for cook types, month ages
 * and functions. Retry and pull-to-refresh both clear the delegate adapter and load again, and
 * finishRefresh stops the refresh spinner.
 */
package cn.privirio.tech.ui.main.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.privirio.tech.R
import cn.privirio.tech.adapter.kitchen.vlayout.KitchenAgeAdapter
import cn.privirio.tech.adapter.kitchen.vlayout.KitchenBannerAdapter
import cn.privirio.tech.adapter.kitchen.vlayout.KitchenCookAdapter
import cn.privirio.tech.adapter.kitchen.vlayout.KitchenFunctionAdapter
import cn.privirio.tech.adapter.kitchen.vlayout.KitchenTitleAdapter
import cn.privirio.tech.adapter.vlayout.BaseDelegateAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.BannerBean
import cn.privirio.tech.entry.CookType
import cn.privirio.tech.entry.FunctionType
import cn.privirio.tech.entry.KitchenData
import cn.privirio.tech.entry.MonthType
import cn.privirio.tech.presenter.home.KitchenMainPresenter
import cn.privirio.tech.presenter.home.contract.IKitchenMainContract
import cn.privirio.tech.ui.base.BaseFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.google.gson.Gson
import java.util.ArrayList
import java.util.LinkedList

@Layout(R.layout.fragment_mian_kitchen)
@Route(path = "/main/main_kitchen")
class KitchenMainFragment : BaseFragment<KitchenMainPresenter>(), IKitchenMainContract.View {

    /**
     * Sub-adapters in display order, handed to delegateAdapter as a whole. It is cleared and
     * refilled on each load rather than replaced.
     */
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>?=null

    private var delegateAdapter: DelegateAdapter? = null

    /**
     * Lazy, so the context is first read in initView, when the fragment already has a view, rather
     * than at construction time.
     */
    private val layoutManager: VirtualLayoutManager by lazy {
        VirtualLayoutManager(context)
    }

    private var viewPool: RecyclerView.RecycledViewPool? = null

    /**
     * View type whose pool capacity is set to 20 in initView; it is reset to 0 before each
     * rebuild.
     */
    private var itemType: Int = 0

    override fun initLazyLodeData() {
    }

    override fun initView() {
        layoutManager.recycleOffset = 300 //RecyclerView 的缓存空间
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = layoutManager
        // Pool shared by all sub-adapters' views; views of type itemType keep up to 20 recycled
        // instances instead of the default 5.
        viewPool = RecyclerView.RecycledViewPool()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setRecycledViewPool(viewPool)
        viewPool?.setMaxRecycledViews(itemType, 20)
        // Passing false for consistent item types makes DelegateAdapter give each sub-adapter its
        // own view-type range, so equal viewType values from different sections do not collide.
        delegateAdapter = DelegateAdapter(layoutManager, false)
        val recyclerView2 = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView2.adapter = delegateAdapter
        // Loading starts only after the adapter is attached, so the success callback always has an
        // adapter to fill.
        initData()
    }

    override fun initListener() {
        // Retry after a failed load clears the shown sections before requesting again.
        mStatusView.setOnRetryClickListener(View.OnClickListener {
            delegateAdapter?.clear()
            initData()
        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            delegateAdapter?.clear()
            initData()
        }


    }

    /**
     * Clearing first removes stale sections while the request runs; a successful response later
     * fills them through setVLayoutAdapter.
     */
    fun initData() {
        delegateAdapter?.clear()
        mPresenter.getKitchenData()
    }

    override fun getKitchenDataSuccess(response: Any) {
        val gson = Gson()
        // The presenter returns an untyped object, so it is serialised back to JSON and parsed
        // again to map it onto KitchenData fields; for example, a banner_list key fills
        // banner_list.
        val kitchenData = gson.fromJson(gson.toJson(response), KitchenData::class.java)
        setVLayoutAdapter(kitchenData)
    }

    private fun setVLayoutAdapter(response: KitchenData) {
        itemType = 0

        // Each init method below appends to this list, so the order of the calls fixes the order
        // of the sections on screen.
        if (adapters != null) {
            adapters?.clear()
        } else {
            adapters = LinkedList()
        }
        initBanner(response.banner_list)
        initCookClassify(response.cook_type_list)
        initAge(response.month_type_list)
        initFunction(response.function_type_list)
        // All sections are installed at once, replacing whatever the delegate adapter held.
        delegateAdapter?.setAdapters(adapters)
    }
    /**
     * 标题
     */
    private fun initTitle(title: String, type: String) {
        val itemRes = R.layout.item_kitchen_title
        // A one-element list makes the title adapter render exactly one row under a
        // SingleLayoutHelper; type is passed on unchanged.
        val strings: MutableList<String> = ArrayList()
        strings.add(title)
        val titleHelper = SingleLayoutHelper()

        val titleAdapter = KitchenTitleAdapter(itemRes, strings, titleHelper, type)
        adapters?.add(titleAdapter)
    }
    /**
    banner_list
     */
    private fun initBanner(banner_list: MutableList<BannerBean>) {
        val layoutHelper = LinearLayoutHelper()
        val itemRes = R.layout.item_kitchen_banner
        // The whole banner list is wrapped as a single item, so the banner section holds one row
        // that shows every banner.
        val single: MutableList<List<BannerBean>> = ArrayList()
        single.add(banner_list)
        val bannerAdapter = KitchenBannerAdapter(itemRes, single, layoutHelper)
        adapters?.add(bannerAdapter)
        // A child click inside the banner row opens the search route.
        bannerAdapter.setItemChildClickListener(object : KitchenBannerAdapter.OnClickListener {
            override fun onChildClickListener() {
                ARouter.getInstance().build("/home/search").navigation()
            }

        })
        bannerAdapter.setOnItemClickListener(object : BaseDelegateAdapter.OnItemClickListener{
            override fun onItemClick(baseAdapter: BaseDelegateAdapter<Any, RecyclerView.ViewHolder>?, view: View?, position: Int) {
                // Only banners with a non-empty url open the web page, and that url is passed
                // along; position indexes banner_list directly.
                if (!isEmpty(banner_list[position].url))
                ARouter.getInstance().build("/common/commonWeb").withString("url",
                    banner_list[position].url
                ).navigation()
            }

        })
    }

    /**
     * cook_type
     */
    private fun initCookClassify(cook_type_list: MutableList<CookType>) {

        //标题
        initTitle("常见辅食分类","cook")
        // Four columns with one cell per cook type; for example, 10 types give rows of 4, 4 and 2.
        val layoutHelper = GridLayoutHelper(4, cook_type_list.size)
        // With auto-expand off, a short last row keeps quarter-width cells instead of stretching
        // them across the row.
        layoutHelper.setAutoExpand(false)
        val itemRes = R.layout.item_kitchen_cook
        val cookAdapter = KitchenCookAdapter(itemRes, cook_type_list, layoutHelper)
        adapters?.add(cookAdapter)
        cookAdapter.setOnItemClickListener(object : BaseDelegateAdapter.OnItemClickListener{
            override fun onItemClick(baseAdapter: BaseDelegateAdapter<Any, RecyclerView.ViewHolder>?, view: View?, position: Int) {
                // Opens the shared list route with type cook_type and the tapped entry's name and
                // key; position maps straight into cook_type_list.
                ARouter.getInstance().build("/home/kitchen_list").withString("type","cook_type").withString("title",
                    cook_type_list[position].name
                ).withString("key",
                    cook_type_list[position].key
                ).navigation()
            }

        })
    }

    /**
     * month_type
     */
    private fun initAge(month_type_list: MutableList<MonthType>) {

        //标题
        initTitle("按月年龄选择","age")
        // Three columns; for example, 7 age entries give rows of 3, 3 and 1, and the last cell is
        // not widened.
        val layoutHelper = GridLayoutHelper(3, month_type_list.size)
        layoutHelper.setAutoExpand(false)
        val itemRes = R.layout.item_kitchen_age
        val ageAdapter = KitchenAgeAdapter(itemRes, month_type_list, layoutHelper)
        adapters?.add(ageAdapter)
        ageAdapter.setOnItemClickListener(object : BaseDelegateAdapter.OnItemClickListener{
            override fun onItemClick(baseAdapter: BaseDelegateAdapter<Any, RecyclerView.ViewHolder>?, view: View?, position: Int) {
                // Uses the same list route as the cook grid, distinguished by type month_type.
                ARouter.getInstance().build("/home/kitchen_list").withString("type","month_type").withString("title",
                    month_type_list[position].name
                ).withString("key",
                    month_type_list[position].key
                ).navigation()
            }

        })
    }
    /**
     * function_type
     */
    private fun initFunction(function_type_list: MutableList<FunctionType>) {

        //标题
        initTitle("按功能选择","function")
        // Four-column grid laid out the same way as the cook types.
        val layoutHelper = GridLayoutHelper(4, function_type_list.size)
        layoutHelper.setAutoExpand(false)
        val itemRes = R.layout.item_kitchen_function
        val functionAdapter = KitchenFunctionAdapter(itemRes, function_type_list, layoutHelper)
        adapters?.add(functionAdapter)
        functionAdapter.setOnItemClickListener(object : BaseDelegateAdapter.OnItemClickListener{
            override fun onItemClick(baseAdapter: BaseDelegateAdapter<Any, RecyclerView.ViewHolder>?, view: View?, position: Int) {
                // Uses the same list route again with type function_type, carrying the tapped
                // function's name and key.
                ARouter.getInstance().build("/home/kitchen_list").withString("type","function_type").withString("title",
                    function_type_list[position].name
                ).withString("key",
                    function_type_list[position].key
                ).navigation()
            }

        })
    }

    /**
     * 关闭刷新头
     */
    override fun showError() {
        // On error, only the pull-to-refresh spinner is stopped here.
        finishRefresh()
    }

    /**
     * 关闭刷新头
     */
    override fun finishRefresh() {
        // The flag is flipped only while a refresh is running, so this line can only set it to
        // false.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = !requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing
    }
}
