/*
 * Lets the user send feedback. Tapping the toolbar's "提交" button reads the content and contact
 * fields and rejects either one with a toast if it is empty. Otherwise both go to
 * FeedBackPresenter.getFeedBackData. When the presenter calls getFeedBackSuccess, a thanks toast
 * is shown and both fields are cleared, so a second tap cannot resend the same text.
 */
package cn.privirio.tech.ui.mine

import android.text.Editable
import android.text.TextUtils
import android.widget.EditText
import cn.privirio.tech.R
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.presenter.mine.FeedBackPresenter
import cn.privirio.tech.presenter.mine.contract.IFeedBackContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.ToolbarUtil
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * @Description: 用户反馈
 */
@Layout(R.layout.activity_feed_back)
@Route(path = "/mine/feedback")
class FeedBackActivity : BaseActivity<FeedBackPresenter>(),IFeedBackContract.View {

    override fun initView() {
            ToolbarUtil.getInstance(mToolbar, this).setTitle("用户反馈")
                    .setRightStr("提交"){ submitData() }.build()
    }

    /**
     * 提交反馈数据
     */
    private fun submitData() {
        val content= findViewById<EditText>(R.id.edit_feedback_content).text.toString()
        val contact= findViewById<EditText>(R.id.edit_feedback_contact).text.toString()
        // Content is checked before contact, so only one toast shows at a time. TextUtils.isEmpty
        // treats only zero-length text as empty, so a field holding only spaces passes.
        if(TextUtils.isEmpty(content)){
            T("请先输入您要反馈的问题或建议")
            return
        }
        if(TextUtils.isEmpty(contact)){
            T("请先输入您的联系方式")
            return
        }
        mPresenter.getFeedBackData(content,contact)
    }

    override fun initData() {
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {  }
    }

    /**
     * Called only after a submit, and the response itself is never read.
     */
    override fun getFeedBackSuccess(response: Any) {
        T("谢谢您的反馈")
        val content= findViewById<EditText>(R.id.edit_feedback_content)
        content.setText( Editable.Factory.getInstance().newEditable(""))
        val contact= findViewById<EditText>(R.id.edit_feedback_contact)
        contact.setText( Editable.Factory.getInstance().newEditable(""))
    }

    override fun showError() {
    }

    override fun finishRefresh() {
    }

}
