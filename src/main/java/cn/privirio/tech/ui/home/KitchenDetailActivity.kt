/*
 * Shows one kitchen article. The id injected from the intent goes to the presenter, and the detail
 * response is converted into a Kitchen by a Gson round trip. Its image, title, HTML content, and
 * like and mark states and counts are then put on screen. The like and heart buttons call the
 * presenter's add or cancel method based on their checked state, sending the kitchen id with the
 * type "cook", and each success callback passes a fixed text to T. mKitchen is set only by the
 * detail response, so taps before it arrives send nothing.
 */
package cn.privirio.tech.ui.home

import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import cn.privirio.tech.R
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.Kitchen
import cn.privirio.tech.presenter.home.KitchenDetailPresenter
import cn.privirio.tech.presenter.home.contract.IKitchenDetailContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.RichTextConverUtil
import cn.privirio.tech.util.ToolbarUtil
import cn.privirio.tech.util.glide.ImageLoadUtil
import cn.privirio.tech.widget.GoodShineButton

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_kitchen_detail.*

import kotlin.jvm.JvmField

import java.net.URL

@Layout(R.layout.activity_kitchen_detail)
@Route(path = "/home/kitchen_detail")
class KitchenDetailActivity : BaseActivity<KitchenDetailPresenter>(), IKitchenDetailContract.View {

    @JvmField
    @Autowired(name = "id")
    var mId: String? = null

    /**
     * Stays null until getKitchenDetailSuccess runs. The add and cancel methods check it before
     * sending anything.
     */
    private var mKitchen: Kitchen? = null

    /**
     * Counts parsed from the kitchen's like and mark strings in the latest response.
     */
    private var mLike = 0
    private var mHeart = 0

    override fun initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("幼米厨房").build()
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener { initData() }
        // toInt throws NumberFormatException on a non-numeric count here, unlike the toIntOrNull
        // used when the response arrives.
        mKitchen?.let {
            if (it.like != null) {
                mLike = it.like.toInt()
            }
            if (it.mark != null) {
                mHeart = it.mark.toInt()
            }
        }
        // The synthetic shine_btn_like and this findViewById lookup use the same view id, so the
        // checked state tested is the tapped button's own.
        findViewById<GoodShineButton>(R.id.shine_btn_like).setOnClickListener {
            if (shine_btn_like.isChecked) {
                addLike()
            } else {
                cancelLike()
            }
        }
        findViewById<GoodShineButton>(R.id.shine_btn_heart).setOnClickListener {
            if (shine_btn_heart.isChecked) {
                addCollect()
            } else {
                cancelCollect()
            }
        }
        findViewById<ImageView>(R.id.img_share).setOnClickListener {
            ARouter.getInstance().build("/agent/poster").withInt("type", 3).navigation()
        }
    }

    override fun initData() {
        // A null or empty id sends no request. The retry listener calls this same method, so it
        // hits the same check.
        if (!TextUtils.isEmpty(mId)) {
            mId?.let { mPresenter.getKitchenDetail(it) }
        }
    }

    override fun getKitchenDetailSuccess(response: Any) {
        // The response comes in untyped. Serializing it to JSON and parsing it back maps its
        // fields onto Kitchen by name.
        val json: String = Gson().toJson(response)
        mKitchen = Gson().fromJson(json, Kitchen::class.java)
        ImageLoadUtil.loadImage(mKitchen?.image, findViewById(R.id.img_bg))
        findViewById<TextView>(R.id.txt_date).text = mKitchen?.title
        val webView = findViewById<WebView>(R.id.web_view)
        webView.loadDataWithBaseURL(null, RichTextConverUtil.cover(mKitchen?.content),
                "text/html", "UTF-8", null)
        // Only the exact string "1" checks a button. Null, "0" or any other value leaves it
        // unchecked.
        findViewById<GoodShineButton>(R.id.shine_btn_like).isChecked = mKitchen?.is_liked == "1"
        findViewById<GoodShineButton>(R.id.shine_btn_heart).isChecked = mKitchen?.is_marked == "1"
        // A missing or non-numeric like or mark count shows 0.
        findViewById<GoodShineButton>(R.id.shine_btn_like).setGoodNum(mKitchen?.like?.toIntOrNull() ?: 0)
        findViewById<GoodShineButton>(R.id.shine_btn_heart).setGoodNum(mKitchen?.mark?.toIntOrNull() ?: 0)
        // For example, like "12" gives mLike 12 and "abc" gives 0, while a null field keeps the
        // previous count.
        mKitchen?.let {
            if (it.like != null) {
                mLike = it.like.toIntOrNull() ?: 0
            }
            if (it.mark != null) {
                mHeart = it.mark.toIntOrNull() ?: 0
            }
        }
    }

    /**
     * All four actions send the kitchen's own id from the response, not mId, and do nothing while
     * mKitchen or its id is null.
     */
    private fun addLike() {
        mKitchen?.id?.let { mPresenter.getAddLikeData(it, "cook") }
    }

    private fun cancelLike() {
        mKitchen?.id?.let { mPresenter.getCancelLikeData(it, "cook") }
    }

    private fun addCollect() {
        mKitchen?.id?.let { mPresenter.getAddCollectData(it, "cook") }
    }

    private fun cancelCollect() {
        mKitchen?.id?.let { mPresenter.getCancelCollectData(it, "cook") }
    }

    override fun showError() {}

    override fun finishRefresh() {}

    /**
     * Each success callback only passes a fixed text to T. Button counts and checked states are
     * not changed here.
     */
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

    /**
     * Downloads the image at source and blocks until it is read. Any exception, such as a
     * malformed URL or a failed read, gives null, and use closes the stream even when decoding
     * throws.
     */
    private val imgGetter = Html.ImageGetter { source ->
        val drawable: Drawable?
        drawable = try {
            val url = URL(source)
            url.openStream().use { Drawable.createFromStream(it, "img") }
        } catch (e: Exception) {
            return@ImageGetter null
        }
        if (drawable == null) return@ImageGetter null
        // A new drawable has empty bounds and would draw nothing, so they are set to its intrinsic
        // size. For example, a 200x100 image gets bounds 0, 0, 200, 100.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable
    }
}
