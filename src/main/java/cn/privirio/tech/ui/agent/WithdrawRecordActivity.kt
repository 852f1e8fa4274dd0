/*
 * Declares the agent withdraw-record screen, reachable at the ARouter path /agent/withdraw_record
 * and inflated from activity_withdraw_record. Its presenter is typed to BaseLoadView, and its
 * BaseActivity hooks have empty bodies.
 */
package cn.privirio.tech.ui.agent

import cn.privirio.tech.R
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.BasePresenter

import com.alibaba.android.arouter.facade.annotation.Route

/**
 *    desc   : 代理商-提现记录
 */

@Deprecated("准备删除")
@Route(path = "/agent/withdraw_record")
@Layout(R.layout.activity_withdraw_record)
class WithdrawRecordActivity : BaseActivity<BasePresenter<BaseLoadView>>() {

    override fun initData() {

    }

    override fun initView() {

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
