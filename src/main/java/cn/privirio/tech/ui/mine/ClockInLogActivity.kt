/*
 * Deprecated clock-in log page that only sets the toolbar title and opens the full log list when
 * txt_all_log is tapped. Its data, error and refresh hooks are empty.
 */
package cn.privirio.tech.ui.mine

import cn.privirio.tech.R
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.BasePresenter
import cn.privirio.tech.util.ToolbarUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_clock_in_log.*

/**
 * @Note 我的打卡日志
 */
@Layout(R.layout.activity_clock_in_log)
@Deprecated(message = "准备删除")
@Route(path = "/mine/clock_in_log")
class ClockInLogActivity : BaseActivity<BasePresenter<BaseLoadView>>() {

  override fun initView() {
    ToolbarUtil.getInstance(mToolbar, this@ClockInLogActivity)
        .setTitle("打卡日志")
        .build()
  }

  override fun initListener() {
    // 重新加载时需要调用
    mStatusView.setOnRetryClickListener {
    }

    // 全部日志
    txt_all_log.setOnClickListener {
      // This path is the one ClockInAllLogsActivity registers, so the tap opens that page through
      // ARouter.
      ARouter.getInstance().build("/mine/clock_in_all_logs").navigation()
    }
  }

  override fun initData() {
  }

  override fun showError() {
  }

  override fun finishRefresh() {
  }
}
