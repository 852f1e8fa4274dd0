/*
 * Builds the kitchen home screen as one RecyclerView whose sections are vlayout sub-adapters
 * stacked under a single DelegateAdapter. initView wires the layout manager, a shared view pool
 * and the DelegateAdapter, then initData clears the screen and asks the presenter for data. The
 * presenter answers through getKitchenDataSuccess, which converts the raw response to KitchenData
 * and rebuilds every section in a fixed order: the banner, then a title and a grid for cook types,
 * month types and function types. Each grid item opens the same tab route with its own type, name
 * and key. Retry and swipe-to-refresh both re-run the same clear-and-load path.
 */
package cn.privirio.tech.ui.home.fragment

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
import cn.privirio.tech.util.CommonUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.google.gson.Gson

import java.util.LinkedList

@Route(path = "/main/main_kitchen")
@Layout(R.layout.fragment_mian_kitchen)
class KitchenMainFragment : BaseFragment<KitchenMainPresenter>(), IKitchenMainContract.View {

    /**
     * Lazy, so context is read only when initView first uses the manager, after the fragment has a
     * view.
     */
    private val layoutManager: VirtualLayoutManager by lazy { VirtualLayoutManager(context) }
    private var delegateAdapter: DelegateAdapter? = null
    /**
     * Ordered section adapters; the list is reused across reloads and handed whole to setAdapters,
     * so list order is on-screen order.
     */
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null
    private var viewPool: RecyclerView.RecycledViewPool? = null
    /**
     * Reset to 0 on each rebuild; nothing else in this class reads it.
     */
    private var itemType: Int = 0

    override fun initView() {

        layoutManager.setRecycleOffset(300)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        viewPool = RecyclerView.RecycledViewPool()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setRecycledViewPool(viewPool)
        // Caps cached views of view type 0 at 20; other view types keep the pool's default limit.
        viewPool?.setMaxRecycledViews(0, 20)
        // Passing false lets DelegateAdapter assign view types per sub-adapter instead of relying
        // on the sub-adapters' own item types.
        delegateAdapter = DelegateAdapter(layoutManager, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = delegateAdapter

        initData()
    }

    override fun getKitchenDataSuccess(response: Any) {
        val gson = Gson()
        // Round-trips through JSON so an untyped response becomes a typed KitchenData; any field
        // absent from the JSON keeps Gson's default.
        val data: KitchenData = gson.fromJson<KitchenData>(gson.toJson(response), KitchenData::class.java)
        setVLayoutAdapter(data)
    }

    fun initData() {
        // Clearing before the request removes the old sections while the new data loads.
        delegateAdapter?.clear()
        mPresenter.getKitchenData()

    }

    /**
     * Rebuilds all sections from scratch; the call order below fixes the on-screen order, and each
     * grid section appends its title adapter before its grid.
     */
    private fun setVLayoutAdapter(response: KitchenData) {
        itemType = 0

        if (null != adapters) {
            adapters?.clear()
        } else {
            adapters = LinkedList()
        }

        initBanner(response.banner_list)
        initCookClassify(response.cook_type_list)
        initAge(response.month_type_list)
        initFunction(response.function_type_list)

        // One setAdapters call publishes the whole list and replaces whatever sections were shown
        // before.
        delegateAdapter?.setAdapters(adapters)

    }

    /**
     * Wraps a single heading in a one-item list so it renders as one full-width row; type is
     * passed on to the title adapter unchanged.
     */
    private fun initTitle(title: String, type: String) {

        val lists = java.util.ArrayList<String>()
        lists.add(title)

        val singleLayoutHelper = SingleLayoutHelper()
        val adapter = KitchenTitleAdapter(R.layout.item_kitchen_title, lists, singleLayoutHelper, type)

        adapters?.add(adapter)

    }

    private fun initBanner(banner_list: List<BannerBean>) {

        // The whole banner list is a single item, so the banner adapter renders one row that holds
        // every banner.
        val lists: MutableList<List<BannerBean>> = java.util.ArrayList()
        lists.add(banner_list)


        val linearLayoutHelper = LinearLayoutHelper()
        val adapter = KitchenBannerAdapter(R.layout.item_kitchen_banner, lists, linearLayoutHelper)
        adapters?.add(adapter)

        // The child click opens the search route; a banner click jumps only when its url is
        // non-empty.
        adapter.setItemChildClickListener(object : KitchenBannerAdapter.OnClickListener {
            override fun onChildClickListener() {
                ARouter.getInstance().build("/home/search").navigation()
            }

            override fun onBannerListen(banner: BannerBean) {
                if (banner.url.length > 0) {
                    CommonUtil.checkUrlJump(banner.url)
                }
            }
        })
    }

    private fun initCookClassify(cook_type_list: List<CookType>) {

        initTitle("常见辅食分类", "cook")


        // Four columns with the item count set to the list size; for example, 10 cook types fill
        // rows of 4, 4 and 2, and with auto-expand off the last 2 keep column width instead of
        // stretching.
        val gridLayoutHelper = GridLayoutHelper(4, cook_type_list.size)
        gridLayoutHelper.setAutoExpand(false)
        val adapter = KitchenCookAdapter(R.layout.item_kitchen_cook, cook_type_list, gridLayoutHelper)

        adapters?.add(adapter)
        adapter.setOnItemClickListener(object : BaseDelegateAdapter.OnItemClickListener {
            override fun onItemClick(adapter1: BaseDelegateAdapter<*, *>?, view: View?, position: Int) {

                // position indexes cook_type_list directly, which matches because the adapter was
                // built from this same list.
                ARouter.getInstance().build("/home/kitchen_tab")
                        .withString("type", "cook_type")
                        .withString("title", cook_type_list.get(position).name)
                        .withString("key", cook_type_list.get(position).key)
                        .navigation()
            }
        })

    }

    private fun initAge(month_type_list: List<MonthType>) {

        initTitle("按月年龄选择", "age")

        // Three columns for month types, laid out the same way as the cook grid.
        val gridLayoutHelper = GridLayoutHelper(3, month_type_list.size)
        gridLayoutHelper.setAutoExpand(false)
        val adapter = KitchenAgeAdapter(R.layout.item_kitchen_age, month_type_list, gridLayoutHelper)

        adapters?.add(adapter)
        // Same route as the cook grid; only the type extra, month_type, tells the target screen
        // which list the key came from.
        adapter.setOnItemClickListener { adapter, view, position ->

            ARouter.getInstance().build("/home/kitchen_tab")
                    .withString("type", "month_type")
                    .withString("title", month_type_list.get(position).name)
                    .withString("key", month_type_list.get(position).key)
                    .navigation()
        }

    }

    private fun initFunction(function_type_list: List<FunctionType>) {

        initTitle("按功能选择", "function")

        val gridLayoutHelper = GridLayoutHelper(4, function_type_list.size)
        gridLayoutHelper.setAutoExpand(false)
        val adapter = KitchenFunctionAdapter(R.layout.item_kitchen_function, function_type_list, gridLayoutHelper)

        adapters?.add(adapter)
        adapter.setOnItemClickListener(object : BaseDelegateAdapter.OnItemClickListener {
            override fun onItemClick(adapter1: BaseDelegateAdapter<*, *>?, view: View?, position: Int) {

                ARouter.getInstance().build("/home/kitchen_tab")
                        .withString("type", "function_type")
                        .withString("title", function_type_list.get(position).name)
                        .withString("key", function_type_list.get(position).key)
                        .navigation()
            }
        })

    }

    override fun initLazyLodeData() {
    }


    override fun initListener() {
        // Retry and pull-to-refresh share the clear-then-load path; initData clears the adapter
        // again, so the sections are emptied before the request either way.
        mStatusView.setOnRetryClickListener {

            delegateAdapter?.clear()

            initData()
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            delegateAdapter?.clear()
            initData()
        }
    }

    override fun showError() {
        // An error only stops the refresh spinner; sections cleared by initData stay empty until a
        // later load succeeds.
        finishRefresh()
    }

    override fun finishRefresh() {
        // isRefreshing is flipped only when it is true, so the net effect is to stop the spinner,
        // and nothing happens when it is not refreshing.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing.not()
    }
}
