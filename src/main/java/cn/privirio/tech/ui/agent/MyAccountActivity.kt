/*
 * Declares the agent my-account screen, routed at /agent/my_account and inflated from
 * activity_my_account. Only initView does work: it shows the toolbar and sets its title. The other
 * BaseActivity hooks have empty bodies.
 */
package cn.privirio.tech.ui.agent

import android.view.View

import cn.privirio.tech.R
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.BasePresenter
import cn.privirio.tech.util.ToolbarUtil

import com.alibaba.android.arouter.facade.annotation.Route

/**
 *    desc   : 代理商-我的账户
 */


@Deprecated("准备删除")
@Route(path = "/agent/my_account")
@Layout(R.layout.activity_my_account)
class MyAccountActivity : BaseActivity<BasePresenter<BaseLoadView>>() {

    override fun initData() {

    }

    override fun initView() {
        // The toolbar is made visible before ToolbarUtil builds its title.
        mToolbar.visibility = View.VISIBLE
        ToolbarUtil.getInstance(mToolbar, this).setTitle("我的账户").build()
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
