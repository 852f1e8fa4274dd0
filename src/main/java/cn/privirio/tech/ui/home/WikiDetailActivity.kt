/*
 * Shows one wiki entry, fetched by the id that routing injects into mId. initData asks the
 * presenter for the details, and getWikiDetailSuccess binds the reply to WikiData and fills the
 * header image, the title, the HTML body in a WebView, and the like and collect buttons' checked
 * state and counts. Clicking those buttons sends add or cancel requests keyed by the loaded
 * entry's id with the type "wiki". The success callbacks only pass a short message to T.
 */
package cn.privirio.tech.ui.home

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.privirio.tech.R
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.ShareBean
import cn.privirio.tech.entry.WikiBean
import cn.privirio.tech.entry.WikiData
import cn.privirio.tech.presenter.home.WikiDetailPresenter
import cn.privirio.tech.presenter.home.contract.IWikiDetailContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.RichTextConverUtil
import cn.privirio.tech.util.ShareSDKUtil
import cn.privirio.tech.util.ToolbarUtil
import cn.privirio.tech.util.glide.ImageLoadUtil
import cn.privirio.tech.widget.GoodShineButton

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson

import kotlin.jvm.JvmField

/**
 * 幼米百科详情
 */
@Route(path = "/home/wiki_detail")
@Layout(R.layout.activity_wiki_detail)
class WikiDetailActivity : BaseActivity<WikiDetailPresenter>(), IWikiDetailContract.View {
    private var mShareBean: ShareBean? = null
    /**
     * Filled by the generated Autowired injector from the "id" extra; null or empty means no
     * detail request is sent.
     */
    @JvmField @Autowired(name = "id") var mId: String? = null
    private var mWikiBean: WikiBean? = null
    /**
     * mLike and mHeart hold the counts parsed from the last detail reply and stay 0 when a count
     * is missing or not numeric.
     */
    private var mLike = 0
    private var mHeart = 0
    private var imgGetter: Html.ImageGetter = WikiDetailImgGetter()

    override fun initView() {
        ToolbarUtil.getInstance(mToolbar, this as AppCompatActivity)
                .setTitle("幼米百科")
                .build()
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener({

        })
        findViewById<GoodShineButton>(R.id.shine_btn_like).setOnClickListener {
            val shineMiniButton = findViewById<GoodShineButton>(R.id.shine_btn_like)
            // The branch follows the button's checked state at click time: checked sends an add
            // request, unchecked sends a cancel request.
            if (shineMiniButton.isChecked) {
                addLike()
            } else {
                cancelLike()
            }
        }
        findViewById<GoodShineButton>(R.id.shine_btn_heart).setOnClickListener {
            val shineMiniButton = findViewById<GoodShineButton>(R.id.shine_btn_heart)
            if (shineMiniButton.isChecked) {
                addCollect()
            } else {
                cancelCollect()
            }
        }
        findViewById<ImageView>(R.id.img_share).setOnClickListener({
            ShareSDKUtil.getInstance(this).share(mShareBean?.title,
                    mShareBean?.remark,
                    mShareBean?.image,
                    mShareBean?.url)
        })
    }

    override fun initData() {
        // isEmpty covers both null and "", and run hands the smart-cast non-null String to the
        // presenter.
        if (!TextUtils.isEmpty(mId)) {
            mId?.run { mPresenter.getWikiDetail(this) }
        }
    }

    @SuppressLint("NewApi")
    override fun getWikiDetailSuccess(response: Any) {
        val googleJson = Gson()
        // The reply arrives untyped, so it is turned back into JSON and parsed again so that Gson
        // can bind it to WikiData's fields.
        val jsonObject = googleJson.toJson(response)
        val data: WikiData = googleJson.fromJson(jsonObject, WikiData::class.java)
        mWikiBean = data.info
        mShareBean = data.share_list
        ImageLoadUtil.loadImage(mWikiBean?.image,
                findViewById<ImageView>(R.id.img_bg))
        findViewById<TextView>(R.id.txt_date).text = mWikiBean?.title
        val webView = findViewById<WebView>(R.id.web_view)
        // The base URL is null; the body is passed through RichTextConverUtil.cover before it is
        // loaded as UTF-8 HTML.
        webView.loadDataWithBaseURL(null,
                RichTextConverUtil.cover(mWikiBean?.content),
                "text/html", "UTF-8", null)
        // Only the exact string "1" checks a button; "0", any other text or null leaves it
        // unchecked.
        findViewById<GoodShineButton>(R.id.shine_btn_like).isChecked = mWikiBean?.is_liked == "1"
        findViewById<GoodShineButton>(R.id.shine_btn_heart).isChecked = mWikiBean?.is_marked == "1"
        // The count string is parsed leniently: "12" shows 12, while "abc" or null shows 0.
        findViewById<GoodShineButton>(R.id.shine_btn_like)
                .setGoodNum(mWikiBean?.like?.toIntOrNull() ?: 0)
        findViewById<GoodShineButton>(R.id.shine_btn_heart)
                .setGoodNum(mWikiBean?.mark?.toIntOrNull() ?: 0)

        // The field is overwritten only when parsing succeeds, so a bad value keeps the earlier
        // count.
        mWikiBean?.like?.toIntOrNull()?.let { mLike = it }
        mWikiBean?.mark?.toIntOrNull()?.let { mHeart = it }
    }

    /**
     * 添加点赞
     * */
    private fun addLike() {
        // The request needs the loaded entry's id; before details arrive, mWikiBean is null and
        // the click sends nothing.
        mWikiBean?.id?.run {
            mPresenter.getAddLikeData(this, "wiki")
        }
    }

    /**
     * 取消点赞
     * */
    private fun cancelLike() {
        mWikiBean?.id?.run {
            mPresenter.getCancelLikeData(this, "wiki")
        }
    }

    /**
     * 添加收藏
     * */
    private fun addCollect() {
        mWikiBean?.id?.run {
            mPresenter.getAddCollectData(this, "wiki")
        }
    }

    /**
     * 取消收藏
     * */
    private fun cancelCollect() {
        mWikiBean?.id?.run {
            mPresenter.getCancelCollectData(this, "wiki")
        }
    }

    override fun getCancelLikeSuccess(response: Any) {
        T("取消点赞")
    }

    override fun getAddLikeSuccess(response: Any) {
        T("点赞+1")
    }

    override fun getCancelCollectSuccess(response: Any) {
        T("取消收藏")
    }

    override fun getAddCollectSuccess(response: Any) {
        T("收藏成功")
    }

    override fun finishRefresh() {
    }

    override fun showError() {
    }
}
