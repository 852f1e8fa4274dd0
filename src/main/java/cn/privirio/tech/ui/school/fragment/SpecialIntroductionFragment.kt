/*
 * Shows a column's introduction as HTML in a web view. initLazyLodeData converts the
 * "introduction" argument with RichTextConverUtil.cover and loads the result as UTF-8 text/html
 * with no base URL.
 */
package cn.privirio.tech.ui.school.fragment

import cn.privirio.tech.R
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.BasePresenter
import cn.privirio.tech.util.RichTextConverUtil
import kotlinx.android.synthetic.main.fragment_special_introduction.*

/**
 * ======================
 * 专栏介绍页
 * ======================
 */
@Layout(R.layout.fragment_special_introduction)
class SpecialIntroductionFragment:BaseFragment<BasePresenter<BaseLoadView>>(){
    override fun initView() {

    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {  }

    }

    override fun initLazyLodeData() {
        // apply is called without `?.`, so it still runs when the string is null, and cover then
        // receives null.
        arguments?.getString("introduction").apply {
            web_view.loadDataWithBaseURL(null, RichTextConverUtil.cover(this), "text/html", "UTF-8", null)
        }
    }

    override fun showError() {
    }


    override fun finishRefresh() {

    }
}
