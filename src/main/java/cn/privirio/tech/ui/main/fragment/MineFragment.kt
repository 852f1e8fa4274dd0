/*
 * Shows the user's profile screen as a three-column grid of entries, with a header holding the
 * avatar, name and baby line and a footer holding a vertical list of more entries. Both entry
 * lists come from the inline JSON strings below, and each entry's type decides where a tap
 * navigates. initView sets up the adapters and asks the presenter for the profile and the agent
 * URL. The presenter answers through getMyInfoSuccess and getAgentUrlSuccess, which store mMyInfo
 * and mAgentUrl for the footer's click handlers to read. The profile is fetched again on retry, on
 * pull-to-refresh and whenever the fragment is shown again.
 */
package cn.privirio.tech.ui.main.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.MineAdapter
import cn.privirio.tech.adapter.mine.SettingAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.application.App
import cn.privirio.tech.entry.AgentURLModel
import cn.privirio.tech.entry.MyInfo
import cn.privirio.tech.entry.SettingBean
import cn.privirio.tech.entry.enums.SexEnum
import cn.privirio.tech.presenter.mine.MinePresenter
import cn.privirio.tech.presenter.mine.contract.IMineContract
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.util.SPUtils
import cn.privirio.tech.util.glide.ImageLoadUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.LinkedList

import kotlinx.android.synthetic.main.fragment_mine.*

const val MINE_FRAGMENT_PATH = "/main/mine"

/**
 * 我的
 */
@Layout(R.layout.fragment_mine)
@Route(path = MINE_FRAGMENT_PATH)
class MineFragment : BaseFragment<MinePresenter>(), IMineContract.View {

    /**
     * Grid entries, parsed in initView; each 'type' is the key the grid click listener switches
     * on, so a new entry needs a matching branch there, and Gson's lenient parsing of fromJson
     * accepts the single-quoted JSON.
     */
    private val json =
        "[{'icon':0,'title':'我的订单','content':'','hint':'','visibility':0,'more':0,'type':'order'}," +
                "{'icon':0,'title':'我的课程','content':'','hint':'','visibility':0,'more':0,'type':'course'}," +
                "{'icon':0,'title':'我的收藏','content':'','hint':'','visibility':0,'more':0,'type':'collect'}]"
    /**
     * Footer list entries, parsed in initFooter and routed by adapter2's click listener through
     * the same 'type' key.
     */
    private val json2 =
        "[{'icon':0,'title':'打卡日历','content':'','hint':'','visibility':0,'more':0,'type':'punch_calendar'}," +
                "{'icon':0,'title':'代理人','content':'','hint':'','visibility':0,'more':0,'type':'agent'}," +
                "{'icon':0,'title':'宝宝信息','content':'','hint':'','visibility':0,'more':0,'type':'baby_info'}," +
                "{'icon':0,'title':'优惠券','content':'','hint':'','visibility':0,'more':0,'type':'coupon'}," +
                "{'icon':0,'title':'账号绑定','content':'','hint':'','visibility':0,'more':0,'type':'account_bind'}," +
                "{'icon':0,'title':'用户反馈','content':'','hint':'','visibility':0,'more':0,'type':'feedback'}]"
    /**
     * These views live inside the inflated header and footer, so they are looked up by hand and
     * stay null until initHeader and initFooter run; listeners and text set through safe calls do
     * nothing while they are null.
     */
    private var mImgSetting: ImageView? = null
    private var mImgHeader: ImageView? = null
    private var mTxtName: TextView? = null
    private var mTxtBaby: TextView? = null
    private var mFooterRecyclerView: RecyclerView? = null

    /**
     * Created on first access in initView; passing null data starts it empty until setNewData
     * fills it.
     */
    private val adapter: MineAdapter by lazy {
        MineAdapter(R.layout.item_mine, null)
    }

    private val adapter2: SettingAdapter by lazy {
        SettingAdapter(R.layout.item_setting, null)
    }

    override fun initView() {
        // Three columns, so the three grid entries fill exactly one row.
        val mLayoutManager = GridLayoutManager(context, 3)
        recycler_view.layoutManager = mLayoutManager
        recycler_view.adapter = adapter

        val header = View.inflate(context, R.layout.header_mine, null)
        adapter.addHeaderView(header)
        initHeader(header)

        val footer = View.inflate(context, R.layout.footer_mine, null)
        adapter.addFooterView(footer)
        initFooter(footer)

        // The TypeToken keeps the generic type LinkedList<SettingBean> at runtime, so Gson builds
        // SettingBean elements instead of plain maps.
        val type: Type = object : TypeToken<LinkedList<SettingBean>?>() {}.type
        val list = Gson().fromJson<LinkedList<SettingBean>>(json, type)
        adapter.setNewData(list)

        // Both requests are asynchronous; results arrive later through the success callbacks.
        initData()
        mPresenter.getAgentUrl()
    }

    /**
     * Filled by getAgentUrlSuccess; until then a tap on the agent entry passes a null url.
     */
    private var mAgentUrl: String? = null

    fun initData() {
        mPresenter.getMyInfoData()
    }


    /**
     * 初始化头部
     */
    private fun initHeader(header: View?) {
        mImgSetting = header?.findViewById(R.id.img_setting)
        mImgHeader = header?.findViewById(R.id.img_head)
        mTxtName = header?.findViewById(R.id.txt_name)
        mTxtBaby = header?.findViewById(R.id.txt_baby)
    }

    /**
     * 初始化尾部
     */
    private fun initFooter(footer: View?) {
        // Looked up inside the footer view so it resolves to the footer's own list and not to the
        // fragment's grid, which shares the id recycler_view.
        mFooterRecyclerView = footer?.findViewById(R.id.recycler_view)
        val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mFooterRecyclerView?.layoutManager = mLayoutManager
        mFooterRecyclerView?.adapter = adapter2

        val type: Type = object : TypeToken<LinkedList<SettingBean>?>() {}.type
        val list = Gson().fromJson<LinkedList<SettingBean>>(json2, type)
        adapter2.setNewData(list)
    }

    override fun initListener() {
        // Retry and pull-to-refresh reload only the profile, not the agent URL.
        mStatusView.setOnRetryClickListener { initData() }
        swipe_refresh_layout.setOnRefreshListener {
            initData()
        }

        mImgSetting?.setOnClickListener {
            ARouter.getInstance().build("/mine/setting").navigation()
        }
        mImgHeader?.setOnClickListener {
            ARouter.getInstance().build("/mine/personal_info").navigation()
        }
        // The cast holds because setNewData only ever receives SettingBean lists.
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val settingBean = adapter.getItem(position) as SettingBean
            when (settingBean.type) {
                "integral" ->
                    T(settingBean.type)
                "course" ->
                    ARouter.getInstance().build("/mine/my_course").navigation()
                "shopping" ->
                    ARouter.getInstance().build("/mine/shop_car").navigation()
                "grow" ->
                    ARouter.getInstance().build("/mine/grow_record").navigation()
                "order" ->
                    ARouter.getInstance().build("/mine/order").navigation()
                "collect" ->
                    ARouter.getInstance().build("/mine/my_collect").navigation()
                "clock_in" ->
                    ARouter.getInstance().build("/mine/clock_in_log").navigation()
                "agent" ->
                    ARouter.getInstance().build("/common/commonWeb").navigation()
                else -> {
                }
            }
        }

        adapter2.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val settingBean = adapter.getItem(position) as SettingBean
            // For punch_calendar, addTime is the first baby's add_time, or an empty string when
            // the profile has not loaded or has no babies. baby_info passes the whole MyInfo,
            // which is null before the first successful load.
            when (settingBean.type) {
                "punch_calendar" ->
                    ARouter.getInstance().build("/mine/punch_calendar")
                        .withString("addTime", if (mMyInfo?.baby_list?.isNotEmpty() == true) mMyInfo!!.baby_list[0].add_time else "")
                        .navigation()
                "baby_info" ->
                    ARouter.getInstance().build("/mine/baby_info_list")
                        .withObject("baby_info", mMyInfo)
                        .navigation()
                "coupon" ->
                    ARouter.getInstance().build("/mine/coupon")
                        .navigation()
                "agent" ->
                    ARouter.getInstance().build("/common/commonWeb")
                        .withString("url", mAgentUrl)
                        .withBoolean("isAgent", true)
                        .navigation()
                "account_bind" ->
                    ARouter.getInstance().build("/mine/bind_account")
                        .navigation()
                "feedback" ->
                    ARouter.getInstance().build("/mine/feedback")
                        .navigation()
                else -> {
                }
            }
        }
    }

    /**
     * Each time the fragment goes from hidden to shown, the profile is fetched again and the
     * header is refreshed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initData()
        }
    }

    override fun initLazyLodeData() {
    }

    private var mMyInfo: MyInfo? = null
    override fun getMyInfoSuccess(response: Any) {
        // The content is shown before parsing, so even an empty response clears the loading or
        // error state.
        mStatusView.showContent()
        val gson = Gson()
        // The response is untyped; converting it to JSON and back turns it into MyInfo. An empty
        // object "{}" returns early and leaves the previous header and mMyInfo as they were.
        val json = gson.toJson(response)
        if (json == "{}") {
            return
        }
        val myInfo = gson.fromJson<MyInfo>(json, MyInfo::class.java)
        mMyInfo = myInfo
        // The invite code, verification flag and, below, the first baby's id and confirm flag are
        // stored on the App singleton, and the mobile number is stored through SPUtils, so this
        // state outlives the fragment.
        App.getInstance().inviteCode = myInfo.code
        App.getInstance().real_verified = myInfo.real_verified
        SPUtils.put(context, "mobile", myInfo.mobile)
        ImageLoadUtil.loadCircleImageAndFail(myInfo.image, mImgHeader!!, R.drawable.ic_baby_head)
        mTxtName?.text = myInfo.name
        val list = myInfo.baby_list
        // Only the first baby is shown, as name, sex text and days separated by two tabs each. An
        // empty list leaves the baby line and the App baby fields unchanged.
        if (list.isNotEmpty()) {
            App.getInstance().babyId = list[0].id
            App.getInstance().is_buyed = list[0].is_confirm
            mTxtBaby?.text = list[0].name + "\t\t" + SexEnum.getValue(list[0].sex) + "\t\t" + list[0].days
        }
    }

    /**
     * Uses the same JSON round trip; trader_url becomes the URL the footer's agent entry opens.
     */
    override fun getAgentUrlSuccess(response: Any) {
        val gson = Gson()
        val json = gson.toJson(response)
        val urlModel = gson.fromJson<AgentURLModel>(json, AgentURLModel::class.java)
        mAgentUrl = urlModel.trader_url
    }

    /**
     * An error only stops the refresh spinner; the status view is left as it is.
     */
    override fun showError() {
        finishRefresh()
    }

    override fun finishRefresh() {
        // Only turns the spinner off: !true is false, and nothing is written when it is not
        // refreshing.
        if (swipe_refresh_layout.isRefreshing)
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
    }
}
