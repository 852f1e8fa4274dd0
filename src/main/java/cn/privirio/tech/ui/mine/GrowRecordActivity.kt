/*
 * Shows a toolbar titled "成长记" with a "记录" button whose click does nothing, and fills the page
 * with the view_empty_grow empty state. It loads no data through its plain BasePresenter.
 */
package cn.privirio.tech.ui.mine

import android.view.View
import cn.privirio.tech.R
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.BasePresenter
import cn.privirio.tech.util.ToolbarUtil
import cn.privirio.tech.widget.statelayout.MultipleStatusView
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * @Description: 成长记录
 */
@Deprecated("未启用")
@Layout(R.layout.activity_grow_record)
@Route(path = "/mine/grow_record")
class GrowRecordActivity : BaseActivity<BasePresenter<BaseLoadView>>() {

    override fun initView() {
            ToolbarUtil.getInstance(mToolbar, this).setTitle("成长记")
                    .setRightStr("记录"){  }
                    .build()
        mToolbar.visibility= View.VISIBLE
    }

    override fun initData() {
        mStatusView.setOnRetryClickListener {  }
        // This is called from initData and not after any load, so this empty layout is the only
        // content the page shows. It is sized with the status view's default layout parameters.
        mStatusView.showEmpty(R.layout.view_empty_grow,MultipleStatusView.DEFAULT_LAYOUT_PARAMS)
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {  }
    }

    override fun showError() {
    }

    override fun finishRefresh() {
    }

}
