/*
 * Lets the user edit a nickname prefilled from the routed "username" extra and submit it through
 * the presenter from the toolbar's 完成 button. The page closes once the change succeeds.
 */
package cn.privirio.tech.ui.mine

import android.text.Editable
import android.text.TextUtils
import android.view.View

import cn.privirio.tech.R
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.presenter.mine.ChangeUsernamePresenter
import cn.privirio.tech.presenter.mine.contract.IChangeUsernameContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.ToolbarUtil

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_change_username.*

/**
 * @Note 修改昵称页面
 */
@Layout(R.layout.activity_change_username)
@Route(path = "/mine/change_username")
class ChangeUsernameActivity : BaseActivity<ChangeUsernamePresenter>(), IChangeUsernameContract.View {

  // @JvmField exposes a plain field so the generated injector can assign it directly; it stays
  // empty when the extra is missing.
  @JvmField
  @Autowired(name = "username")
  var mUsername: String = String()

  override fun initView() {
    mToolbar.visibility = View.VISIBLE
    ToolbarUtil.getInstance(mToolbar, this)
        .setTitle("修改昵称")
        .setRightStr("完成", View.OnClickListener {
          val mJsonName = edit_text.text.toString()
          // Blank input closes the page without sending a request.
          if (!TextUtils.isEmpty(mJsonName)) {
            changeUsername(mJsonName)
          } else {
            finish()
          }
        })
        .build()

    // Prefills the editor with the injected name, which is empty if no extra was passed.
    edit_text.text = Editable.Factory.getInstance().newEditable(mUsername)
  }

  override fun initListener() {
    // 重新加载时需要调用
    mStatusView.setOnRetryClickListener {
    }
  }

  private fun changeUsername(name: String) {
    mPresenter.getChangeUsernameData(name)
  }

  // Only success closes the page; showError is empty, so a failed change leaves the page open with
  // the edited text.
  override fun getChangeUsernameSuccess(response: Any) {
    finish()
  }

  override fun initData() {
  }

  override fun showError() {
  }

  override fun finishRefresh() {
  }
}
