/*
 * Builds the home screen as one RecyclerView laid out by vlayout's VirtualLayoutManager, with a
 * DelegateAdapter that stacks one sub-adapter per section. initView wires the manager, a
 * RecycledViewPool and the DelegateAdapter, then initData clears the list and asks the presenter
 * for data. The presenter answers through getHomeDataSuccess, which copies the trial limits into
 * Constant and then rebuilds the section adapters in a fixed order. Each init* helper appends its
 * adapter to the shared adapters list and attaches click handlers that navigate through ARouter
 * paths or post RxBus events. Purchase state is copied into the App singleton, and some handlers
 * read it back from there.
 */
package cn.privirio.tech.ui.main.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.privirio.tech.R
import cn.privirio.tech.adapter.home.vlayout.BannerLayoutAdapter
import cn.privirio.tech.adapter.home.vlayout.ClassifyAdapter
import cn.privirio.tech.adapter.home.vlayout.CoreCourseAdapter
import cn.privirio.tech.adapter.home.vlayout.FloatingActionAdapter
import cn.privirio.tech.adapter.home.vlayout.GoodsAdapter
import cn.privirio.tech.adapter.home.vlayout.HotCourseAdapter
import cn.privirio.tech.adapter.home.vlayout.ManualAdapter
import cn.privirio.tech.adapter.home.vlayout.RecommendAdapter
import cn.privirio.tech.adapter.home.vlayout.TitleAdapter
import cn.privirio.tech.adapter.home.vlayout.WikiAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.application.App
import cn.privirio.tech.common.DialogManager
import cn.privirio.tech.entry.BannerBean
import cn.privirio.tech.entry.BuyInfoBean
import cn.privirio.tech.entry.CoreCourseBean
import cn.privirio.tech.entry.CourseBean
import cn.privirio.tech.entry.GoodsInfoModel
import cn.privirio.tech.entry.HomeData
import cn.privirio.tech.entry.ManualBean
import cn.privirio.tech.entry.SectionModel
import cn.privirio.tech.entry.WikiBean
import cn.privirio.tech.global.Constant
import cn.privirio.tech.presenter.home.HomePresenter
import cn.privirio.tech.presenter.home.contract.IHomeContract
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.ui.home.WikiDetailActivity
import cn.privirio.tech.ui.main.MainActivity
import cn.privirio.tech.util.CommonUtil
import cn.privirio.tech.util.rx.RxBus
import cn.privirio.tech.util.rx.event.CommonEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.FloatLayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.fragment_home.*
import java.util.LinkedList

/**
 * 首页 Fragment
 */
@Layout(R.layout.fragment_home)
@Route(path = "/main/home")
class HomeFragment : BaseFragment<HomePresenter>(), IHomeContract.View {

    /**
     * Lazy, so the manager is created on its first use in initView, once the fragment has a
     * context; the RecyclerView and the DelegateAdapter share this same instance.
     */
    private val layoutManager by lazy { VirtualLayoutManager(context) }
    /**
     * Per-type recycling limits for this pool are set in setVLayoutAdapter each time the data is
     * rebuilt.
     */
    private var viewPool: RecyclerView.RecycledViewPool? = null
    private var delegateAdapter: DelegateAdapter? = null
    /**
     * Ordered section adapters: the order of add calls is the top-to-bottom order on screen. The
     * list is cleared and reused on each rebuild rather than replaced.
     */
    private var adapters: MutableList<DelegateAdapter.Adapter<*>>? = null
    /**
     * Latest data from the presenter, read later by click handlers; null until the first
     * successful load.
     */
    private var mHomeData: HomeData? = null
    private var editString: String? = null
    /**
     * Set in onAttach and used for the scroll-to-bottom icon and as the host of the wiki scene
     * transition.
     */
    private var activity: MainActivity? = null
    /**
     * Counter for setMaxRecycledViews; it is reset to 0 and pre-incremented, so the calls use
     * types 1, 2, 3 and so on.
     */
    private var itemType: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MainActivity; with any other host this cast throws ClassCastException
        // during attach.
        activity = context as MainActivity
    }

    override fun initView() {
        // The layout manager is set before the adapter, which is built on the same manager.
        recycler_view.layoutManager = layoutManager
        //设置复用池大小
        viewPool = RecyclerView.RecycledViewPool()
        recycler_view.setRecycledViewPool(viewPool)

        delegateAdapter = DelegateAdapter(layoutManager, false)
        recycler_view.adapter = delegateAdapter
        // Starts the first load as soon as the views are wired.
        initData()
    }

    /**
     * 刷新HomeData
     */
    fun initData() {
        // Empties the list before the request so old sections are not shown while the new data
        // loads.
        if (delegateAdapter != null) {
            delegateAdapter?.clear()
            delegateAdapter?.notifyDataSetChanged()
        }
        // Argument 0 here, while the access-restriction event passes 1; what each value selects is
        // decided by the presenter.
        mPresenter.getHomeData(0)
    }

    /**
     * Exposes the synthetic recycler_view to code outside this fragment.
     */
    fun getRecyclerView(): RecyclerView {
        return recycler_view
    }

    override fun initListener() {
        // 重试点击
        mStatusView.setOnRetryClickListener { initData() }

        // 刷新监听
        swipe_refresh_layout.setOnRefreshListener { initData() }

        // REFRESH events clear and fully reload the list; ACCESS_RESTRICTION only calls
        // getHomeData(1) and leaves the current sections in place.
        addSubscribe(RxBus.getInstance().toObservable(CommonEvent::class.java)
                .subscribe { commonEvent ->
                    if (commonEvent.tag == Constant.REFRESH) {
                        initData()
                    } else if (commonEvent.tag == Constant.ACCESS_RESTRICTION) {
                        mPresenter.getHomeData(1)
                    }
                }
        )

        // Runs on every scroll-state change, not on every scrolled pixel.
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //                 false到达底部；true不在底部(座椅可以向下滑动)
                if (recyclerView.canScrollVertically(1))
                    // canScrollVertically(1) is true while more content lies below, so the
                    // activity gets true away from the bottom and false at the bottom.
                    activity?.resetToDefaultIcon(true)
                else
                    activity?.resetToDefaultIcon(false)
            }
        })
    }

    override fun initLazyLodeData() {

    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * 设置首页VLayout数据
     */
    private fun setVLayoutAdapter(homeData: HomeData) {
        // Stored first because initRecommend reads mHomeData?.buy_info while the adapters are
        // being built.
        mHomeData = homeData
        // These App copies are read later by the core-course and "more" click handlers.
        App.getInstance().babyId = homeData.buy_info.baby_id
        App.getInstance().is_buyed = homeData.buy_info.is_buyed
        itemType = 0
        // Reuses the existing list on refresh; a LinkedList is created only on the first build.
        if (adapters != null) {
            adapters?.clear()
        } else {
            adapters = LinkedList()
        }

        // 首页轮播
        initBanner(homeData.banner_list)
        // The banner section is given a pool limit of 1.
        viewPool?.setMaxRecycledViews(++itemType, 1)

        // 分类
        initClassify()
        viewPool?.setMaxRecycledViews(++itemType, 4)

        // 核心课
        initCoreCourse(homeData.core_course_list, homeData.buy_info)
        viewPool?.setMaxRecycledViews(++itemType, 1)

        // 推荐课程
        initRecommend(homeData.section_list)
        // The limit matches the number of recommended sections.
        viewPool?.setMaxRecycledViews(++itemType, homeData.section_list.size)

       // Goods and handmade sections are optional: when the list is null or empty, both the title
       // and the list are skipped and itemType is not advanced. For example, with both lists
       // present the types run from 1 to 7, and with both absent from 1 to 5.
       if (homeData.goods_list != null && !homeData.goods_list.isEmpty()) {
            // 优选好物
            initGoods(homeData.goods_list)
           viewPool?.setMaxRecycledViews(++itemType, homeData.goods_list.size)
        }

        if (homeData.video_list != null && !homeData.video_list.isEmpty()) {
            // 益智手工
            initManual(homeData.video_list)
            viewPool?.setMaxRecycledViews(++itemType, homeData.video_list.size)
        }

        // 幼米百科
        initWiki(homeData.wiki_list)
        viewPool?.setMaxRecycledViews(++itemType, homeData.wiki_list.size)

        // Hands the rebuilt list to the DelegateAdapter, which replaces the sections previously
        // shown.
        delegateAdapter?.setAdapters(adapters)
    }

    private fun initSearch(homeData: HomeData) {
        val floatHelper = FloatLayoutHelper()
        floatHelper.setAlignType(3)
        val floatAdapter = FloatingActionAdapter(context,
                floatHelper, 1)
        adapters?.add(floatAdapter)
        floatAdapter.setOnItemClickListener { text, position ->
            ARouter.getInstance().build("/school/core_course_detail").withString("tag", editString).navigation()
        }
    }

    private fun initBanner(bannerList: ArrayList<BannerBean>?) {
        val linearHelper = LinearLayoutHelper()

        // The banner list may be null; how it is handled is left to BannerLayoutAdapter.
        val bannerLayoutAdapter = BannerLayoutAdapter(context, linearHelper, bannerList)
        adapters?.add(bannerLayoutAdapter)
        bannerLayoutAdapter.setBannerCallback { bannerBean ->
            if (bannerBean.url.isNotEmpty()) {
                CommonUtil.checkUrlJump(bannerBean.url)
            }
        }
        // The text items in the banner are told apart by view id; any other id is ignored.
        bannerLayoutAdapter.setOnTextClickListener { view ->
            when (view.id) {
                R.id.item_txt_note -> {
                    ARouter.getInstance().build("/home/wechat_customer").navigation()
                }
                R.id.item_txt_order -> {
                    ARouter.getInstance().build("/mine/my_course").navigation()
                }
                R.id.item_txt_search -> {
                    ARouter.getInstance().build("/home/search").navigation()
                }
            }
        }
    }

    private fun initClassify() {
        // names and type are parallel arrays: the label at index i goes with the key at index i
        // that the click handler receives.
        val names = arrayOf("百科",
                "厨房",
                "早教",
                "互动")
        val type = arrayOf("wiki",
                "kitchen",
                "education",
                "game")

        // Both arguments are names.size (4), so the four entries sit in a single row of four
        // columns.
        val gridHelper = GridLayoutHelper(names.size, names.size)
        val classifyAdapter = ClassifyAdapter(context, gridHelper, names.asList(), type.asList())
        adapters?.add(classifyAdapter)
        classifyAdapter.setOnItemClickListener(object : ClassifyAdapter.ItemClickListener {
            override fun onItemClick(type: String?, position: Int) {
                when (type) {
                    "game" -> {
                        // mHomeData is set in setVLayoutAdapter before this adapter is created, so
                        // it is non-null by the time a tap can arrive.
                        val isBuy = mHomeData!!.buy_info.is_buyed == "Y"
                        ARouter.getInstance().build("/school/recommend_course").withString("type", "3").withBoolean("isBuy", isBuy).navigation()
                    }
                    "education" -> {
                        ARouter.getInstance().build("/core/coreDetail").navigation()
                    }
                    "kitchen" -> {
                        val bundle = Bundle()
                        bundle.putInt("id", R.id.menu_community)
                        // Instead of navigating, this posts SWITCH_TAB with the community menu id
                        // so that a subscriber elsewhere can switch the tab.
                        RxBus.getInstance().post(CommonEvent(Constant.SWITCH_TAB!!, bundle))
                    }
                    "wiki" -> {
                        ARouter.getInstance().build("/home/wiki_main").navigation()
                    }
                    // 待完善
                    "public_class" -> T("程序猿加班加点努力开发中...")
                }
            }
        })
    }

    /**
     * 初始化 Title
     * @param title 标题名称
     * @param type  Sub-标题类型
     */
    private fun initItemTitle(title: String, type: Boolean) {
        // A single-item section showing a heading; it is added immediately before the list it
        // titles.
        val singleHelper = SingleLayoutHelper()
        val titleAdapter = TitleAdapter(context, singleHelper, title, type)
        adapters?.add(titleAdapter)
        titleAdapter.setOnItemClickListener(object : TitleAdapter.ItemClickListener {
            override fun onItemClick(type: String?, position: Int) {
                // The string reported by the adapter is compared with the section titles; only the
                // handmade and wiki titles navigate, and other titles ignore taps.
                when (type) {
                    "益智手工" -> {
                        ARouter.getInstance().build("/home/manual").navigation()
                    }
                    "幼米百科" -> {
                        ARouter.getInstance().build("/home/wiki_main").navigation()
                    }
                }
            }
        })
    }

    /**
     * 精选核心课程
     */
    private fun initCoreCourse(coreCourse: CoreCourseBean, buy_info: BuyInfoBean) {
        // The title is added before the course adapter so the heading appears above it.
        initItemTitle("核心课 · 早教盒子", false)
        // The single core course is wrapped in a one-element list for the adapter.
        val list = ArrayList<CoreCourseBean>()
        list.add(coreCourse)
        val linearHelper = LinearLayoutHelper()
        val coreCourseAdapter = CoreCourseAdapter(context, linearHelper, list)
        adapters?.add(coreCourseAdapter)
        coreCourseAdapter.setOnItemClickListener(object : CoreCourseAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                // 核心课 or 早教盒子
                if (App.getInstance().is_buyed == "Y") {
                    ARouter.getInstance().build("/school/daily_core_course")
                            .withString("baby_id", App.getInstance().babyId   ).withBoolean("isBuy", true).navigation()
                } else {
                    ARouter.getInstance().build("/core/coreDetail").navigation()
                }
            }
        })
    }

    /**
     * 推荐课程
     */
    private fun initRecommend(sectionList: List<SectionModel>) {
        val linearHelper = LinearLayoutHelper()
        val recommendAdapter = RecommendAdapter(context, linearHelper, sectionList, mHomeData?.buy_info)
        adapters?.add(recommendAdapter)
        recommendAdapter.setOnItemClickListener(object : RecommendAdapter.ItemClickListener {
            override fun onItemClick(bean: SectionModel, position: Int) {
                // Trial gate: display_order "3" is blocked when GAME_IS_OVER is 1 and "4" when
                // NIGHT_IS_OVER is 1, using the flags that setAccessLimit copied from the latest
                // HomeData.
                if ((bean.display_order == "3" && Constant.GAME_IS_OVER == 1) ||
                        (bean.display_order == "4" && Constant.NIGHT_IS_OVER == 1)) {
                    val contentString = "您已观看${mHomeData?.game_max_num}节${bean.subtitle}"
                    val contentSpanna = SpannableString(contentString)
                    val colorSpan = ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.bg_secondary_color1))
                    // Characters 4 and 5 are coloured; "您已观看" takes indices 0 to 3, so with
                    // game_max_num 10 the "10" is highlighted, and with 3 the highlight covers
                    // "3节".
                    contentSpanna.setSpan(colorSpan, 4, 6,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val dialog = DialogManager(context)
                    // 显示解锁课程
                    dialog.showUnlockCourse("您的试看已达上限", contentSpanna,
                            "购买解锁后可继续观看哦～", View.OnClickListener {
                        ARouter.getInstance().build("/core/coreDetail").navigation()
                        // The dialog closes after the navigation call.
                        dialog.simpleDialog.dismiss()
                    })
                    // Returns so that a blocked section never reaches the normal navigation below.
                    return
                }

                var type = ""
                // Maps the section type to its route; the section id is passed as the extra.
                when (bean.type) {
                    "radio" -> type = "/school/music_class"
                    "vedio" -> type = "/school/video_class"
                    "article" -> type = "/school/article_class"
                }

                ARouter.getInstance().build(type)
                        .withString("section_id", bean.id).navigation()
            }

            override fun onItenMoreClick(type: String) {
                // The "more" link passes on the type reported by the adapter, together with the
                // current purchase flag.
                val isBuy = App.getInstance().is_buyed == "Y"
                ARouter.getInstance().build("/school/recommend_course").withString("type", type).withBoolean("isBuy", isBuy).navigation()
            }
        })
    }

    /**
     * 热门好课
     */
    private fun initHotCourse(courseList: List<CourseBean>) {
        initItemTitle("热门好课", true)
        val linearHelper = LinearLayoutHelper()
        val hotCourseAdapter = HotCourseAdapter(context, linearHelper, courseList)
        adapters?.add(hotCourseAdapter)
        hotCourseAdapter.setOnItemClickListener(object : HotCourseAdapter.ItemClickListener {
            override fun onItemClick(position: Int) {
                ARouter.getInstance().build("/school/core_course_detail").navigation()
            }
        })
    }

    /**
     * 优选好物
     */
    private fun initGoods(goodsList: List<GoodsInfoModel>) {
        initItemTitle("优选好物", false)
        val linearHelper = LinearLayoutHelper()
        val goodsAdapter = GoodsAdapter(context, linearHelper, goodsList, 1)
        adapters?.add(goodsAdapter)
        goodsAdapter.setOnItemClickListener(object : GoodsAdapter.ItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View,
                                     position: Int) {
                // The cast assumes the adapter's data holds GoodsInfoModel items at this position.
                val bean = adapter.data[position] as GoodsInfoModel
                // Adds buy_info.name to the goods id when one is present.
                ARouter.getInstance().build("/home/goods_detail").withString("id", bean.id).withString("name", mHomeData?.buy_info?.name).navigation()
            }
        })
    }

    /**
     * 益智手工
     */
    private fun initManual(cookList: List<ManualBean>) {
        initItemTitle("益智手工", true)
        val singleHelper = SingleLayoutHelper()
        val manualAdapter = ManualAdapter(context, singleHelper, cookList, 1)
        adapters?.add(manualAdapter)
        manualAdapter.setOnItemClickListener(object : ManualAdapter.ItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View,
                                     position: Int) {
                val bean = adapter.data[position] as ManualBean
                // Opens the vertical video page for the tapped item, with type "tik".
                ARouter.getInstance().build("/school/vertical_video").withString("id", bean.id).withString("type", "tik").navigation()
            }
        })
    }

    /**
     * 幼米百科
     */
    private fun initWiki(wikiList: List<WikiBean>) {
        initItemTitle("幼米百科", true)
        val linearHelper = LinearLayoutHelper()
        val wikiAdapter = WikiAdapter(context, linearHelper, wikiList)
        adapters?.add(wikiAdapter)
        wikiAdapter.setOnItemClickListener(object : WikiAdapter.ItemClickListener {
            override fun onItemClick(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, view: View,
                                     position: Int) {
                // Shared-element transition on the tapped item's image, named by the app_name
                // string; the detail screen has to use the same transition name for the animation
                // to match up. activity!! requires the fragment to still be attached.
                val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!, view.findViewById(R.id.item_img), resources.getString(R.string.app_name))
                val intent = Intent(context, WikiDetailActivity::class.java)
                // The id comes from the wikiList captured when the section was built, indexed by
                // the adapter position.
                intent.putExtra("id", wikiList[position].id)
                startActivity(intent, compat.toBundle())
            }
        })
    }

    /**
     * Limits are stored before the adapters are built, so the recommend handlers see the new
     * flags.
     */
    override fun getHomeDataSuccess(homeData: HomeData) {
        setAccessLimit(homeData)
        setVLayoutAdapter(homeData)
    }

    /**
     * Updates only the trial limits, without rebuilding any sections.
     */
    override fun refreshJurisdiction(homeData: HomeData) {
        setAccessLimit(homeData)
    }

    override fun showError() {
        finishRefresh()
    }

    override fun finishRefresh() {
        // The null check covers the case where the synthetic view is gone, for example after the
        // view has been destroyed. Inside the branch isRefreshing is true, so negating it sets it
        // to false.
        if (swipe_refresh_layout != null && swipe_refresh_layout.isRefreshing) {
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }

    /**
     * Copies the limits into global Constant fields, where the recommend click handler reads them.
     */
    private fun setAccessLimit(homeData: HomeData) {
        Constant.GAME_IS_OVER = homeData.game_is_over
        Constant.NIGHT_IS_OVER = homeData.night_is_over
        Constant.ACCESS_MAX_NUM = homeData.game_max_num
    }
}
