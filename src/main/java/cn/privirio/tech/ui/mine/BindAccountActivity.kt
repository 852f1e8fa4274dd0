/*
 * Shows a two-row account-binding list, mobile and WeChat, whose rows are first parsed from a
 * fixed JSON string and then overwritten with the bind status the presenter returns. initData asks
 * the presenter for that status. It runs on retry, on pull-to-refresh, on onRestart and after a
 * WeChat bind succeeds, and getBindAccountSuccess then rewrites rows 0 and 1. Tapping the WeChat
 * row starts ShareSDK authorization and, on success, sends the platform's stored account fields to
 * the presenter; tapping the mobile row opens the bind-phone route.
 */
package cn.privirio.tech.ui.mine

import androidx.recyclerview.widget.LinearLayoutManager
import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.BindAccountAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.BindAccount
import cn.privirio.tech.entry.SettingBean
import cn.privirio.tech.net.core.Params
import cn.privirio.tech.presenter.mine.BindAccountPresenter
import cn.privirio.tech.presenter.mine.contract.IBindAccountContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.ShareSDKUtil
import cn.privirio.tech.util.ToolbarUtil
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.LinkedList

import kotlinx.android.synthetic.main.activity_bind_account.*

/**
 * @Note 账号绑定页面
 */
@Layout(R.layout.activity_bind_account)
@Route(path = "/mine/bind_account")
class BindAccountActivity : BaseActivity<BindAccountPresenter>(), IBindAccountContract.View {

  // Row order matters: getBindAccountSuccess writes mobile to index 0 and WeChat to index 1, so
  // reordering these objects would put each status in the other row.
  private
  /* 静态的json数据 */
  val json = "[" +
      "{'icon':1,'title':'手机号','content':'','hint':'','visibility':0,'more':1,'type':'mobile'}," +
      "{'icon':1,'title':'微信','content':'','hint':'','visibility':0,'more':1,'type':'weChat'}" +
      "]"

  private
  /* 适配器 */
  val adapter: BindAccountAdapter by lazy { BindAccountAdapter(R.layout.item_bind_accont, null) }

  override fun initView() {
    ToolbarUtil.getInstance(mToolbar, this).setTitle("账号绑定").build()

    // 设置布局管理器 (recyclerView)
    val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)/* 线性布局管理器 */
    recycler_view.layoutManager = linearLayoutManager

    // 设置适配器 (recyclerView)
    recycler_view.adapter = adapter

    /* 绑定条目数据 */
    val type: Type = object : TypeToken<LinkedList<SettingBean?>?>() {}.type
    val gson = Gson()
    // Gson's fromJson(String, Type) reads leniently, which is what lets the single-quoted names
    // and values here parse.
    val list = gson.fromJson<LinkedList<SettingBean>>(json, type)

    adapter.setNewData(list)
  }

  override fun initListener() {
    // 重新加载时需要调用
    mStatusView.setOnRetryClickListener {
      initData()
    }

    // 下拉刷新控件刷新滑动监听
    swipe_refresh_layout.setOnRefreshListener {
      initData()
    }

    // 条目点击 (adapter)
    adapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { quickAdapter, view, position ->
      val entity = quickAdapter.getItem(position) as SettingBean
      // Only the types "weChat" and "mobile" react to a tap; a row of any other type does nothing.
      when (entity.type) {
        "weChat" -> {
          // 微信账号绑定
          ShareSDKUtil.getInstance(this@BindAccountActivity).authorize(this@BindAccountActivity, object : ShareSDKUtil.IShareCallback {
            override fun authorizeSucc() {
              this@BindAccountActivity.weChatAuthorize()
            }
          })
        }
        "mobile" -> {
          // 手机号绑定/修改手机号
          ARouter.getInstance().build("/mine/bind_phone").navigation()
        }
      }
    }
  }


  override fun initData() {
    mPresenter.getBindAccountData()
  }

  // Refetching on restart makes the mobile row show a number changed on the bind-phone page once
  // the user comes back.
  override fun onRestart() {
    super.onRestart()

    initData()
  }

  override fun getBindAccountSuccess(response: Any) {
    val gson = Gson()
    // Serializing the response and parsing it back converts whatever object the presenter delivers
    // into a BindAccount.
    val bindAccount = gson.fromJson<BindAccount>(gson.toJson(response), BindAccount::class.java)

    // 结束刷新动画
    if (swipe_refresh_layout.isRefreshing) {
      // Inside this branch isRefreshing is true, so the argument is always false and the spinner
      // stops.
      swipe_refresh_layout.setRefreshing(!swipe_refresh_layout.isRefreshing)
    }

    // An unbound account gives 1 and a bound one gives 0, so mobile_binded false yields 1; the
    // value goes in as the fifth SettingBean argument of its row.
    val mobile = if (!bindAccount.mobile_binded) 1 else 0
    val weChat = if (!bindAccount.wx_bined) 1 else 0

    // 更新条目
    adapter.setData(0, SettingBean(1, "手机号", bindAccount.mobile, "", mobile, 1, "mobile", false))
    // setData replaces by position, so it needs the two rows that initView loaded from the JSON.
    adapter.setData(1, SettingBean(1, "微信", bindAccount.wx_name, "", weChat, 1, "weChat", false))
  }

  /**
   * 微信授权成功
   */
  fun weChatAuthorize() {
    val wechat = ShareSDK.getPlatform(Wechat.NAME)/* 获取微信对象 */

    // 填充参数
    val map = Params()
    // These values come from the WeChat platform's stored account data, so this is meant to run
    // only from the authorizeSucc callback.
    map.append("unionId", wechat.db.get("unionid"))
        .append("openId", wechat.db.userId)
        .append("nickName", wechat.db.userName)
        .append("avatarUrl", wechat.db.userIcon)

    mPresenter.getBindWeChatData(map)
  }

  override fun getBindWeChatSuccess(response: Any) {
    // Reloading the bind status makes the WeChat row show the newly bound name.
    initData()
  }


  override fun showError() {
    // 结束刷新动画
    finishRefresh()
  }

  override fun finishRefresh() {
    if (swipe_refresh_layout.isRefreshing) {
      swipe_refresh_layout.setRefreshing(!swipe_refresh_layout.isRefreshing)
    }
  }
}
