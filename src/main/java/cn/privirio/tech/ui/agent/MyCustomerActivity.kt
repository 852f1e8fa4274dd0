/*
 * Declares the agent my-customer screen, routed at /agent/my_customer, which shows a vertical
 * RecyclerView backed by MyCustomerAdapter. initView attaches the layout manager and the adapter,
 * then fills the adapter with default JavaBean rows. No presenter request is made.
 */
package cn.privirio.tech.ui.agent

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.MyCustomerAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.JavaBean
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.BasePresenter
import cn.privirio.tech.util.ToolbarUtil

import com.alibaba.android.arouter.facade.annotation.Route

import kotlinx.android.synthetic.main.activity_my_customer.*

/**
 *    desc   : 代理商-我的客户
 */

@Deprecated("准备删除")
@Route(path = "/agent/my_customer")
@Layout(R.layout.activity_my_customer)
class MyCustomerActivity : BaseActivity<BasePresenter<BaseLoadView>>() {

    override fun initData() {

    }

    // The adapter is created lazily with a null list on first use, which happens in initView.
    private val adapter by lazy {
        MyCustomerAdapter(R.layout.item_my_customer, null)
    }

    override fun initView() {
        mToolbar.visibility = View.VISIBLE
        ToolbarUtil.getInstance(mToolbar, this).setTitle("我的客户").build()
        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The layout manager is set before the adapter so the list can lay out its rows once data
        // arrives.
        recycler_view.layoutManager = manager
        recycler_view.adapter = adapter
        val list = ArrayList<JavaBean>()
        // The range 0..3 includes both ends, so the loop adds four default-constructed JavaBean
        // rows.
        for (i in 0..3) {
            list.add(JavaBean())
        }
        // setNewData replaces the adapter's null starting data with the four-row list.
        adapter.setNewData(list)
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {

        }
    }

    override fun showError() {

    }

    override fun finishRefresh() {

    }

}
