/*
 * Builds a home-style kitchen screen as one RecyclerView laid out by vlayout's
 * VirtualLayoutManager, with each section handled by its own sub-adapter under a DelegateAdapter.
 * initView wires the layout manager, a shared view pool and the delegate adapter, and initData
 * asks the presenter for data. getKitchenDataSuccess converts the untyped response into
 * KitchenData and rebuilds the adapters list: a banner, then a title plus a grid for each of three
 * categories. The list is handed over in one setAdapters call. Retry and pull-to-refresh clear the
 * delegate adapter and request again, and showError and finishRefresh stop the refresh spinner.
 */
package cn.privirio.tech.ui.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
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
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.CommonUtil
import cn.privirio.tech.util.ToolbarUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_kitchen_main.*
import java.util.LinkedList

/**
 * Acts as the view side of IKitchenMainContract, so results come back through
 * getKitchenDataSuccess, showError and finishRefresh rather than as return values of initData.
 */
@Deprecated("已废弃")
@Route(path = "/home/kitchen_main")
@Layout(R.layout.activity_kitchen_main)
class KitchenMainActivity : BaseActivity<KitchenMainPresenter>(), IKitchenMainContract.View {

    /**
     * 复用池
     */
    private var viewPool: RecyclerView.RecycledViewPool? = null

    /**
     * 页面布局管理器
     */
    private val layoutManager: VirtualLayoutManager by lazy { VirtualLayoutManager(context) }

    /**
     * @see DelegateAdapter
     *
     * 视类型号
     */
    private var itemType = 0

    /**
     * Item的Adapter
     */
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null

    /**
     * Item的Adapter代理
     */
    private var delegateAdapter: DelegateAdapter? = null

    /**
     * The layout manager must be set on the RecyclerView before the adapter. The same
     * layoutManager instance is passed to DelegateAdapter so that the sub-adapters' LayoutHelpers
     * are applied by it.
     */
    override fun initView() {
        /**
         * toolbar设置
         */
        ToolbarUtil.getInstance(mToolbar, this).setTitle("幼米厨房").build()

        /**
         * VLayout所有子视图的缓存偏移量
         */
        layoutManager.setRecycleOffset(300)

        /**
         * 设置布局管理器
         */
        recycler_view.layoutManager = layoutManager

        /**
         * ViewHolder的复用池（共享池）
         */
        viewPool = RecyclerView.RecycledViewPool()

        /**
         * 共享一个ViewPool（需设置ViewCacheSize [方法setMaxRecycledViews]）
         */
        recycler_view.setRecycledViewPool(viewPool)
        // The cap of 20 covers only view type 0. Other view types keep the pool's default
        // capacity.
        viewPool?.setMaxRecycledViews(0, 20) // 类型0的ItemView复用池大小

        /**
         * delegateAdapter=DelegateAdapter(布局管理器,是否使用独享的RecycledViewPool)
         * 是否使用独享的RecycledViewPool：
         * false ---> 共享ViewPool    true ---> 独占ViewPool
         */
        delegateAdapter = DelegateAdapter(layoutManager, false)

        /**
         * 设置Item的Adapter代理
         */
        recycler_view.setAdapter(delegateAdapter)
    }

    /**
     * Both handlers below clear the current sections first, so stale content is not shown while
     * the new request is in flight.
     */
    override fun initListener() {
        /**
         * 监听缺省页的按钮   即加载失败的那个界面的“重新加载”按钮
         */
        mStatusView.setOnRetryClickListener {
            //清空界面再次加载数据
            delegateAdapter?.clear()
            initData()
        }

        /**
         * 监听下拉刷新动作
         */
        swipe_refresh_layout.setOnRefreshListener {
            delegateAdapter?.clear()
            initData()
        }
    }

    /**
     * Only starts the request. The screen is filled later, when the presenter reports back through
     * getKitchenDataSuccess or showError.
     */
    override fun initData() {
        /**
         * 请求接口
         */
        mPresenter.getKitchenData()
    }

    /**
     * The response arrives untyped, so it is turned back into JSON and parsed as KitchenData. Any
     * object whose JSON field names match KitchenData's fields converts this way.
     */
    override fun getKitchenDataSuccess(response: Any) {
        val gson = Gson()
        val data = gson.fromJson(gson.toJson(response), KitchenData::class.java)
        setVLayoutAdapter(data)
    }

    /**
     * 设置视图
     */
    private fun setVLayoutAdapter(response: KitchenData) {
        // Reset on every rebuild, so each response starts counting from 0.
        itemType = 0 // 视类型号设置为0

        // The same list is reused across refreshes and cleared first, otherwise a second response
        // would append its sections after the first. The call order below fixes the on-screen
        // order and yields seven adapters: banner, then a title and a grid for cook, age and
        // function.
        if (adapters != null) {
            adapters?.clear()
        } else {
            adapters = LinkedList()
        }

        /**
         * 轮播banner
         */
        initBanner(response.banner_list)
        /**
         * 常见辅食分类     带标题
         */
        initCookClassify(response.cook_type_list)
        /**
         * 按月年龄选择     带标题
         */
        initAge(response.month_type_list)
        /**
         * 按功能选择       带标题
         */
        initFunction(response.function_type_list)

        /**
         * 从头更新数据
         */
        delegateAdapter?.setAdapters(adapters)
    }

    /**
     * 初始化视图标题
     *
     * @param title 视图标题
     * @param type 类型（cook/age/function）
     */
    private fun initTitle(title: String, type: String) {// 标题属于布局，Item只有1个
        // A one-element list, so the title adapter renders exactly one row.
        val data: MutableList<String> = ArrayList()
        data.add(title) // 因标题的作用就是显示主标题，所以就1个Item
        val singleLayoutHelper = SingleLayoutHelper() // 单行结构布局
        // The type string is passed through, so the title adapter can tell the three sections
        // apart.
        val adapter = KitchenTitleAdapter(R.layout.item_kitchen_title, data, singleLayoutHelper, type)
        adapters?.add(adapter)
    }

    /**
     * 初始化广告轮播
     */
    private fun initBanner(banner_list: List<BannerBean>) {
        val layoutHelper = LinearLayoutHelper() // 线性布局
        // The whole banner list is wrapped as a single item, so the banner adapter always has one
        // row, even when banner_list is empty.
        val data: MutableList<List<BannerBean>> = ArrayList()
        data.add(banner_list)
        val adapter = KitchenBannerAdapter(R.layout.item_kitchen_banner, data, layoutHelper)
        adapters?.add(adapter)
        // Registering after add is fine because nothing renders until setAdapters runs at the end
        // of setVLayoutAdapter.
        adapter.setItemChildClickListener(object : KitchenBannerAdapter.OnClickListener {
            override fun onChildClickListener() {
                // A click on a banner child view, as opposed to a banner image, opens the search
                // route.
                ARouter.getInstance().build("/home/search").navigation()
            }

            override fun onBannerListen(banner: BannerBean) {
                if (banner.url.isNotEmpty()) { // 如果对应轮播图有跳转链接才去跳转
                    CommonUtil.checkUrlJump(banner.url)
                }
            }
        })
    }

    /**
     * 初始化常见辅食种类
     */
    private fun initCookClassify(cook_type_list: List<CookType>) {
        initTitle("常见辅食分类", "cook") // 标题下每行显示4个辅食分类信息
        // With four columns and an item limit equal to the list size, 10 cook types lay out as
        // rows of 4, 4 and 2. Because autoExpand is false, the last two cells keep a quarter width
        // instead of stretching.
        val gridLayoutHelper = GridLayoutHelper(4, cook_type_list.size)// 网格布局(spanCount,itemCount)，第一个参数是每行可以摆放的item个数，第2个参数设置整个GridHelper可以容纳的Item个数限制，超过后的Item不显示
        gridLayoutHelper.setAutoExpand(false) // 是否自动填充空白区域
        val adapter = KitchenCookAdapter(R.layout.item_kitchen_cook, cook_type_list, gridLayoutHelper)
        adapters?.add(adapter)
        adapter.setOnItemClickListener(object : BaseDelegateAdapter.OnItemClickListener {// 设置点击事件
            override fun onItemClick(adapter: BaseDelegateAdapter<Any, RecyclerView.ViewHolder>?, view: View?, position: Int) {
                // Position indexes straight into the captured cook_type_list, which relies on the
                // grid showing items in list order. The "type" extra tells the tab screen which
                // category the key belongs to.
                ARouter.getInstance().build("/home/kitchen_tab").withString("type", "cook_type").withString("title", cook_type_list[position].name).withString("key", cook_type_list[position].key).navigation()
            }
        })
    }

    /**
     * 初始化按月年龄选择
     */
    private fun initAge(month_type_list: List<MonthType>) {
        initTitle("按月年龄选择", "age") // 标题下每行显示3个按月年龄选择
        // Three columns, so 7 month types give rows of 3, 3 and 1.
        val gridLayoutHelper = GridLayoutHelper(3, month_type_list.size) // 网格布局
        gridLayoutHelper.setAutoExpand(false) // 是否自动填充空白区域
        val adapter = KitchenAgeAdapter(R.layout.item_kitchen_age, month_type_list, gridLayoutHelper)
        adapters?.add(adapter)
        adapter.setOnItemClickListener(object : BaseDelegateAdapter.OnItemClickListener {// 设置点击事件
            override fun onItemClick(adapter: BaseDelegateAdapter<Any, RecyclerView.ViewHolder>?, view: View?, position: Int) {
                // Same target route as the cook grid, distinguished only by the "month_type"
                // value.
                ARouter.getInstance().build("/home/kitchen_tab").withString("type", "month_type").withString("title", month_type_list[position].name).withString("key", month_type_list[position].key).navigation()
            }
        })
    }

    /**
     * 初始化按功能选择
     */
    private fun initFunction(function_type_list: List<FunctionType>) {
        initTitle("按功能选择", "function") // 标题下每行显示4个按功能选择
        val gridLayoutHelper = GridLayoutHelper(4, function_type_list.size) // 网格布局
        gridLayoutHelper.setAutoExpand(false) // 是否自动填充空白区域
        val adapter = KitchenFunctionAdapter(R.layout.item_kitchen_function, function_type_list, gridLayoutHelper)
        adapters?.add(adapter)
        adapter.setOnItemClickListener(object : BaseDelegateAdapter.OnItemClickListener {// 设置点击事件
            override fun onItemClick(adapter: BaseDelegateAdapter<Any, RecyclerView.ViewHolder>?, view: View?, position: Int) {
                // Same target route, with "function_type" as the type.
                ARouter.getInstance().build("/home/kitchen_tab").withString("type", "function_type").withString("title", function_type_list[position].name).withString("key", function_type_list[position].key).navigation()
            }
        })
    }

    /**
     * The error only ends the refresh animation here; any error page is left to other code.
     */
    override fun showError() {
        finishRefresh()
    }

    override fun finishRefresh() {
        // 结束下拉刷新
        if (swipe_refresh_layout.isRefreshing) {
            // This line runs only while isRefreshing is true, so negating it always sets it to
            // false.
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }
}
