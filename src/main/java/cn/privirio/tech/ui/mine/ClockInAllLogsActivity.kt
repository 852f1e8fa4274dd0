/*
 * Deprecated page that lists clock-in logs. initView sets up a vertical RecyclerView with a lazily
 * created ClockInLogsAdapter. initData fills it locally with five default-constructed JavaBean
 * rows rather than through a presenter, and pull-to-refresh simply rebuilds those rows.
 */
package cn.privirio.tech.ui.mine

import androidx.recyclerview.widget.LinearLayoutManager

import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.ClockInLogsAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.JavaBean
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.BasePresenter
import cn.privirio.tech.util.ToolbarUtil

import com.alibaba.android.arouter.facade.annotation.Route

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_clock_in_all_logs.*

/**
 * @Note 我的打卡全部日志
 */
@Layout(R.layout.activity_clock_in_all_logs)
@Deprecated(message = "准备删除")
@Route(path = "/mine/clock_in_all_logs")
class ClockInAllLogsActivity : BaseActivity<BasePresenter<BaseLoadView>>() {

  private
  val adapter: ClockInLogsAdapter by lazy { ClockInLogsAdapter(R.layout.item_clock_in_logs, null) }

  override fun initView() {
    ToolbarUtil.getInstance(mToolbar, this@ClockInAllLogsActivity)
        .setTitle("全部日志")
        .build()

    // 设置布局管理器
    val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)/* 线性布局管理器 */
    recycler_view.layoutManager = linearLayoutManager

    // 设置适配器
    recycler_view.adapter = adapter
  }

  override fun initListener() {
    // 重新加载时需要调用
    mStatusView.setOnRetryClickListener {
    }

    // 下拉刷新控件刷新滑动加载监听
    swipe_refresh_layout.setOnRefreshListener {
      initData()
      // initData builds its list synchronously, so the spinner can be stopped right after it
      // returns.
      finishRefresh()
    }
  }

  override fun initData() {
    val list: ArrayList<JavaBean> = ArrayList()
    repeat(5) {
      list.add(JavaBean())
    }

    // setNewData replaces the whole list, so each refresh shows five rows again instead of adding
    // five more.
    adapter.setNewData(list)
  }

  // Errors only stop the refresh animation.
  override fun showError() {
    // 结束刷新动画
    finishRefresh()
  }


  override fun finishRefresh() {
    // The argument is always false here because the branch runs only while refreshing.
    if (swipe_refresh_layout.isRefreshing) {
      swipe_refresh_layout.setRefreshing(!swipe_refresh_layout.isRefreshing)
    }
  }

}
