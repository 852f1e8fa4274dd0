/*
 * Shows a paged vertical list of parent-child game lessons below a header that holds an ad image
 * and a fixed title, asking the presenter for each page. Retry, pull-to-refresh and every return
 * to the screen reset the presenter's count and reload, while scrolling to the end requests the
 * next page without a reset. Each response is converted to GameData, which is stored for later
 * item taps, refreshes the purchase flag and sets the header image. Item taps are gated by that
 * stored data: once is_over is 1 every tap opens a limit dialog, otherwise only the last item
 * depends on mIsBuy.
 */
package cn.privirio.tech.ui.home

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.privirio.tech.R
import cn.privirio.tech.adapter.home.vlayout.GameHorizontalAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.common.DialogManager
import cn.privirio.tech.entry.GameBean
import cn.privirio.tech.entry.GameData
import cn.privirio.tech.presenter.home.ParentChildListPresenter
import cn.privirio.tech.presenter.home.contract.IParentChildListContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.ToolbarUtil
import cn.privirio.tech.util.glide.ImageLoadUtil

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson

import kotlin.jvm.JvmField

@Route(path = "/home/parent_child_game")
@Layout(R.layout.activity_parent_child_game)
class ParentChildGameActivity : BaseActivity<ParentChildListPresenter>(), IParentChildListContract.View{

    private var mTextTitle: TextView? = null
    private var mImgAd: ImageView? = null
    /**
     * Created on first access, which happens in initView when it is attached to the RecyclerView.
     */
    private val adapter by lazy {
        GameHorizontalAdapter(R.layout.item_home_game,null,false)
    }

    /**
     * Starts from the launching intent's "isBuy" extra, set by the injector below, and is
     * overwritten by every successful load with is_buyed == "Y".
     */
    @Autowired(name = "isBuy")
    @JvmField
    var mIsBuy = false

    /**
     * Lazy, so onDestroy's read of simpleDialog creates the manager even when no dialog was ever
     * shown.
     */
    private val mDialogManager: DialogManager by lazy {
        DialogManager(this)
    }

    /**
     * 课程列表数据
     */
    var mGameData:GameData?=null

    override fun initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("亲子互动").build()
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // The header is inflated with no parent and added to the adapter, so it scrolls with the
        // list and sits above the empty view.
        val header = View.inflate(this, R.layout.header_parent_child_game, null)
        adapter.addHeaderView(header)
        initHeader(header)
    }

    private fun initHeader(header: View?) {
        // mImgAd is only assigned here; initListener attaches its click handler with ?., so the
        // handler is skipped if this has not run yet.
        mImgAd = header?.findViewById(R.id.img_ad)
        mTextTitle = header?.findViewById(R.id.item_txt_title)
        mTextTitle?.text = "适龄推荐"
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener{
            // The count is reset before reloading because getParentChildListSuccess uses the
            // presenter's isFirstPage to choose between replacing and appending the list.
            mPresenter.resetCount()
            initData()
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener{
            mPresenter.resetCount()
            initData()
        }
        adapter.run {
            // No reset here, so the request follows on from the currentCount that the success
            // handler advanced.
            setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener{ initData()},findViewById(R.id.recycler_view))
            setOnItemClickListener { adapter, _, position ->
                val bean = adapter.data[position] as GameBean

                // When the viewing limit is reached this branch wins for every position, before
                // mIsBuy is checked.
                if (mGameData?.is_over == 1) {
                    // With game_max_num 12 the text reads 您已观看12节互动课 and the span covers indices 4
                    // to 6, the digits; a null count gives "null", and the span covers 4 to 8.
                    val text = "您已观看${mGameData?.game_max_num}节互动课"
                    val finalText = SpannableString(text)
                    // "您已观看" is four characters; the count that follows is coloured.
                    finalText.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@ParentChildGameActivity,
                        R.color.bg_secondary_color1)),
                        4,
                        4 + mGameData?.game_max_num.toString().length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The confirm action opens /core/coreDetail and then dismisses the dialog
                    // itself.
                    mDialogManager.showUnlockCourse("您的试看已达上限", finalText, "购买解锁后可继续观看哦～") {
                        ARouter.getInstance().build("/core/coreDetail").navigation()
                        mDialogManager.simpleDialog.dismiss()
                    }
                } else {

                    // position indexes adapter.data directly, so only the final loaded item is
                    // gated by the purchase flag.
                    if (position == adapter.data.size -1) { //底部
                        if (mIsBuy) {
                            // A type that matches none of the three strings does nothing on tap.
                            when(bean.type) {
                                "article" -> {
                                    ARouter.getInstance().build("/school/article_class")
                                        .withString("section_id", bean.id).navigation()
                                }
                                "radio" -> {
                                    ARouter.getInstance().build("/school/music_class")
                                        .withString("section_id", bean.id).navigation()
                                }
                                "vedio" -> {
                                    ARouter.getInstance().build("/school/video_class")
                                        .withString("section_id", bean.id).navigation()
                                }
                            }

                        } else {
                            // No span is set, so the plain text is passed in the SpannableString
                            // form the dialog takes.
                            val finalText = SpannableString("最新解锁课程")
                            mDialogManager.showUnlockCourse("获取更多亲子互动课", finalText, "更多亲子互动课等你来看～") {
                                ARouter.getInstance().build("/core/coreDetail").navigation()
                                mDialogManager.simpleDialog.dismiss()
                            }
                        }
                    }else {
                        // Every item other than the last opens its lesson page whatever mIsBuy is.
                        when(bean.type) {
                            "article" -> {
                                ARouter.getInstance().build("/school/article_class")
                                    .withString("section_id", bean.id).navigation()
                            }
                            "radio" -> {
                                ARouter.getInstance().build("/school/music_class")
                                    .withString("section_id", bean.id).navigation()
                            }
                            "vedio" -> {
                                ARouter.getInstance().build("/school/video_class")
                                    .withString("section_id", bean.id).navigation()
                            }
                        }
                    }
                }

            }
        }
        mImgAd?.setOnClickListener {
            ARouter.getInstance().build("/core/coreDetail").navigation()
        }
    }


    override fun initData() {
        mPresenter.getParentChildList()
    }

    /**
     * This runs on every return to the screen and reloads from the first page.
     */
    override fun onRestart() {
        super.onRestart()
        mPresenter.resetCount()
        initData()
    }

    /**
     * The response is written to JSON and parsed again so that whatever object the presenter
     * delivers becomes a typed GameData.
     */
    override fun getParentChildListSuccess(response: Any) {
        val gson = Gson()
        val data = gson.fromJson<GameData>(gson.toJson(response), GameData::class.java)
        mGameData = data
        mIsBuy = data.is_buyed =="Y"
        // The !! throws if the header was never set up in initView.
        ImageLoadUtil.loadRoundImage(data.game_img,mImgAd!!, CenterCrop())
        val isFirstPage = mPresenter.isFirstPage()
        // An empty first page shows the empty view together with the header and stops here, so the
        // size checks below never see a null first-page list.
        if (isFirstPage&&(data.game_list == null ||data.game_list.isEmpty())){
            adapter.setHeaderAndEmpty(true)
            adapter.setEmptyView(R.layout.view_status_empty,findViewById(R.id.recycler_view))
            return
        }
        // 20 is the full-page size: with 20 first-page items the list is replaced, currentCount
        // rises by 20 and more can load; a later page of 7 is appended and ends loading without
        // advancing the count.
        if (mPresenter.isFirstPage()&&data.game_list.size<20){
            adapter.setNewData(data.game_list)
            adapter.loadMoreEnd()
        }else if (mPresenter.isFirstPage()&& data.game_list.size>=20) {
            adapter.setNewData(data.game_list)
            mPresenter.currentCount = mPresenter.currentCount+data.game_list.size
            adapter.loadMoreComplete()
        }else if (!mPresenter.isFirstPage()&& data.game_list == null){
            adapter.loadMoreEnd()
        }else if (!mPresenter.isFirstPage()&& data.game_list.size>=20){
            adapter.addData(data.game_list)
            mPresenter.currentCount = mPresenter.currentCount+data.game_list.size
            adapter.loadMoreComplete()
        }else if (!mPresenter.isFirstPage()&& data.game_list.size<20){
            adapter.addData(data.game_list)
            adapter.loadMoreEnd()
        }
    }

    /**
     * Marking load-more as failed lets the footer offer a retry of the same page instead of
     * staying in the loading state.
     */
    override fun showError() {
        finishRefresh()
        if (adapter.isLoadMoreEnable){
            adapter.loadMoreFail()
        }
    }

    /**
     * The flag is flipped only while refreshing, so this always ends up setting it to false.
     */
    override fun finishRefresh() {
        if (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing){
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = !findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog still showing is dismissed so that none stays attached to the destroyed
        // activity's window.
        if (mDialogManager.simpleDialog != null && mDialogManager.simpleDialog.isShowing) {
            mDialogManager.simpleDialog.dismiss()
        }
    }


}
