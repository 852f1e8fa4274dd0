/*
 * An About screen that shows a list of setting rows below a logo header. The rows come from one of
 * two embedded JSON lists, and the version row is filled in with data loaded through the
 * presenter. initView builds the toolbar, list and header, then picks the three-row or five-row
 * list by mIsNight. Retry and pull-to-refresh both call initData; the presenter answers through
 * getAboutSuccess, or through showError, which ends the refresh. mAboutData is shared between
 * getAboutSuccess and the logo tap handler, so the loaded version is put back whenever the hidden
 * tap replaces the list.
 */
package cn.privirio.tech.ui.mine

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager

import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.SettingAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.AboutData
import cn.privirio.tech.entry.SettingBean
import cn.privirio.tech.presenter.mine.AboutPresenter
import cn.privirio.tech.presenter.mine.contract.IAboutContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.SPUtils
import cn.privirio.tech.util.ToolbarUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_about.*

import java.util.LinkedList

/**
 * 关于我们界面
 */
@Layout(R.layout.activity_about)
@Route(path = "/mine/about")
class AboutActivity : BaseActivity<AboutPresenter>(),IAboutContract.View {

    /**
     * Three rows: agreement, privacy and version. The version row shows V1.0.0 until
     * getAboutSuccess rewrites it. Gson reads these single-quoted strings leniently.
     */
    private val json = "[{'icon':1,'title':'用户协议','content':'','hint':'','visibility':0,'more':0,'type':'agreement'},{'icon':1,'title':'隐私政策','content':'','hint':'','visibility':0,'more':0,'type':'privacy'},{'icon':1,'title':'当前版本','content':'V1.0.0','hint':'','visibility':0,'more':1,'type':'version'}]"
    private val json1 = "[{'icon':1,'title':'用户协议','content':'','hint':'','visibility':0,'more':0,'type':'agreement'},{'icon':1,'title':'隐私政策','content':'','hint':'','visibility':0,'more':0,'type':'privacy'},{'icon':1,'title':'当前版本','content':'V1.0.0','hint':'','visibility':0,'more':1,'type':'version'},{'icon':1,'title':'夜间模式','content':'','hint':'','visibility':0,'more':0,'type':'night'},{'icon':1,'title':'版权信息','content':'','hint':'','visibility':0,'more':0,'type':'copyright'}]"
    private val adapter by lazy {
        SettingAdapter(R.layout.item_setting,null)
    }

    /**
     * Stays null until the first successful load. While it is null, the logo handler leaves the
     * version row as parsed.
     */
    private var mAboutData : AboutData?= null

    override fun initView() {
        ToolbarUtil.getInstance(mToolbar,this)
            .setTitle("关于我们")
            .setBarDrawable(R.drawable.ic_about_toolbar)
            .build()
        val linearLayoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        recycler_view.layoutManager = linearLayoutManager
        recycler_view.adapter = adapter
        // The header is inflated with no parent, added above the rows, and then handed to
        // initHeader so its logo can be wired.
        val headerView = View.inflate(this,R.layout.header_about,null)
        adapter.addHeaderView(headerView)
        initHeader(headerView)
        if (mIsNight){
            getData(json1)
        }else{
            getData(json)
        }
    }

    private fun getData(json:String){
        // The anonymous TypeToken subclass keeps the generic LinkedList<SettingBean> type at
        // runtime, so Gson builds SettingBean elements rather than maps.
        val type = object : TypeToken<LinkedList<SettingBean>>() {}.type
        val list = Gson().fromJson<LinkedList<SettingBean>>(json, type)
        adapter.setNewData(list)
    }

    private fun initHeader(header:View?){
        val img_logo = header?.findViewById<ImageView>(R.id.img_logo)
        // Tapping the logo 8 times within 5 seconds reveals the hidden items (the app's click filter
        // drops a tap within 500 ms of the last, so 8 taps take at least 3.5 s)
        val mHits = LongArray(8)
        img_logo?.setOnClickListener {
            System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
            mHits[mHits.size - 1] = SystemClock.uptimeMillis()
            // mHits holds the last 8 tap times, oldest first. Each tap shifts left and appends, so
            // the check passes when the 8th-newest tap is within 5000 ms, e.g. taps at
            // 10000..14200 pass at 14200. The initial zeros fail once uptime exceeds 5000 ms.
            if (mHits[0] >= (SystemClock.uptimeMillis() - 5000)) {
                // Swapping in json1 resets the version row to V1.0.0, so the loop below writes the
                // loaded version back into that row.
                getData(json1)
                adapter.data.forEachIndexed { index, any ->
                    run {
                        when ((any as SettingBean).type) {
                            "version" -> {
                                mAboutData?.let { aboutData ->
                                    adapter.setData(
                                        index,
                                        SettingBean(
                                            1,
                                            "当前版本",
                                            aboutData.version,
                                            "",
                                            0,
                                            1,
                                            "version",
                                            false
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {
            initData()
        }
        swipe_refresh_layout.setOnRefreshListener {
            initData()
        }
        // Each row's type picks the action. Tapping the version row does nothing.
        adapter.setOnItemClickListener { adapter, _, position ->
            when((adapter.data[position] as SettingBean).type){
                "version" ->{

                }
                "copyright" ->{
                    ARouter.getInstance()
                        .build("/common/commonWeb")
                        .withString("url","file:///android_asset/copyright.html")
                        .navigation()
                }
                "privacy" ->{
                    ARouter.getInstance()
                        .build("/mine/protocol")
                        .withString("type","privacy")
                        .navigation()
                }
                "agreement" ->{
                    // The agreement row opens the same protocol route as privacy but passes no
                    // type extra.
                    ARouter.getInstance()
                        .build("/mine/protocol")
                        .navigation()
                }
                "night" ->{
                    // The stored flag defaults to false. Each tap flips it and sets the app-wide
                    // default night mode to match.
                    val o = SPUtils.get(this,"night",false)as Boolean
                    if (o){
                        SPUtils.put(this,"night",false)
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }else{
                        SPUtils.put(this,"night",true)
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only a recreated activity has a bundle. On a first launch mIsNight keeps its existing
        // value.
        savedInstanceState?.let{
            mIsNight = savedInstanceState.getBoolean("night")
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved value is always true, so a recreated screen shows the five-row list.
        mIsNight = true
        outState.putBoolean("night",mIsNight)
    }

    override fun initData() {
        // Called by both the retry button and pull-to-refresh. The result arrives in
        // getAboutSuccess or showError.
        mPresenter.getAboutData()
    }

    override fun getAboutSuccess(response: Any) {
        val gson = Gson()
        // The response is typed Any, so it is turned back into JSON and parsed as AboutData to get
        // typed fields.
        val aboutData = gson.fromJson(gson.toJson(response), AboutData::class.java)
        mAboutData = aboutData
        // Only the row whose type is version is replaced, with a new bean carrying the loaded
        // version as its content. All other rows stay as they are.
        adapter.data.forEachIndexed { index, any ->
            run {
                when ((any as SettingBean).type) {
                    "version" -> {
                        adapter.setData(
                            index,
                            SettingBean(
                                1,
                                "当前版本",
                                aboutData.version,
                                "",
                                0,
                                1,
                                "version",
                                false
                            )
                        )
                    }
                }
            }
        }

    }

    override fun showError() {
        finishRefresh()
    }

    override fun finishRefresh() {
        if (swipe_refresh_layout.isRefreshing){
            // This branch runs only while refreshing, so the assignment always sets isRefreshing
            // to false.
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }
}
