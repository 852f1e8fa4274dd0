/*
 * A settings menu whose five rows are parsed from the embedded json template each time initData
 * runs. Taps are dispatched by the row's type string to other routes or to logout. The verified
 * row navigates only while the app's real_verified is not "Y". A RxBus subscription rebuilds the
 * list whenever a CommonEvent carrying Constant.REFRESH arrives. Logging out goes through the
 * presenter, and logoutSucc clears the RSA key and HTTP state before opening the login route.
 */
package cn.privirio.tech.ui.mine

import androidx.recyclerview.widget.LinearLayoutManager
import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.SettingAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.api.HttpImpl
import cn.privirio.tech.application.App
import cn.privirio.tech.entry.SettingBean
import cn.privirio.tech.global.Constant
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.presenter.mine.SettingPresenter
import cn.privirio.tech.presenter.mine.contract.ISettingContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.ToolbarUtil
import cn.privirio.tech.util.encryption.RSAKey
import cn.privirio.tech.util.rx.RxBus
import cn.privirio.tech.util.rx.event.CommonEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.android.synthetic.main.activity_setting.*
import java.lang.reflect.Type
import java.util.LinkedList

@Route(path = "/mine/setting")
@Layout(R.layout.activity_setting)
class SettingActivity : BaseActivity<SettingPresenter>(), ISettingContract.View {

    override fun initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("设置").build()
        recycler_view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // No rows are set here; initData supplies them.
        recycler_view.adapter = adapter

    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener { initData() }
        swipe_refresh_layout.setOnRefreshListener { initData() }
        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as SettingBean
            when (bean.type) {
                "info" -> {
                    ARouter.getInstance().build("/mine/personal_info").navigation()
                }
                "address" -> {
                    ARouter.getInstance().build("/mine/address_select").navigation()
                }
                "verified" -> {
                    val app: App = App.getInstance()
                    // When real_verified equals "Y", tapping this row does nothing.
                    if (app.real_verified != "Y") {
                        ARouter.getInstance().build("/mine/real_name_verified").navigation()
                    }

                }
                "about" -> {
                    ARouter.getInstance().build("/mine/about").navigation()
                }
                "sign_out" -> {
                    logout()
                }
            }

        }
        // Every CommonEvent is received, but only the REFRESH tag rebuilds the list. The
        // Disposable is handed to addSubscribe so the base activity holds it.
        RxBus.getInstance().toObservable(CommonEvent::class.java).subscribe { commonEvent ->
            val tag: Int = commonEvent.tag
            if (tag == Constant.REFRESH) {
                initData()
            }
        }.also {
            addSubscribe(it)
        }
    }

    override fun initData() {
        val type: Type = object : TypeToken<LinkedList<SettingBean>>() {}.type
        val settingList: LinkedList<SettingBean> = Gson().fromJson(json, type)
        // setNewData replaces the whole list, so repeated refreshes never duplicate rows.
        adapter.setNewData(settingList)

        // Parsing is local and synchronous, so the pull-to-refresh spinner is stopped right away.
        finishRefresh()
    }

    //数据
    private val json: String = "[{'icon':1,'title':'编辑资料','content':'','hint':'','visibility':1,'more':0,'type':'info'}," +
            "{'icon':1,'title':'我的收货地址','content':'','hint':'','visibility':1,'more':0,'type':'address'}," +
            "{'icon':1,'title':'实名认证','content':'','hint':'','visibility':1,'more':0,'type':'verified'}," +
            "{'icon':1,'title':'关于我们','content':'','hint':'','visibility':1,'more':0,'type':'about'}," +
            "{'icon':1,'title':'退出登录','content':'','hint':'','visibility':1,'more':1,'type':'sign_out'}]"


    private val adapter: SettingAdapter by lazy {
        SettingAdapter(R.layout.item_setting, null)
    }


    override fun logoutSucc() {
        // Stored key and HTTP state are cleared before navigating, so the login screen starts
        // without the old session's data.
        RSAKey.getInstance().clear()
        HttpImpl.getInstance().clearHttp()
        ARouter.getInstance()
                .build("/login/login_method")
                .withBoolean("isLogin", true)
                .navigation()

    }

    private fun logout() {
        // Sends an empty Params; success is reported back through logoutSucc.
        val params = Params()
        mPresenter.logout(params)
    }


    override fun showError() {
        finishRefresh()
    }

    override fun finishRefresh() {
        // Flips true to false only, so calling it when idle has no effect.
        if (swipe_refresh_layout.isRefreshing) {
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }


}
