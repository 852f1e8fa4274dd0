/*
 * Shows the baby entries from MyInfo in a refreshable list, with an "add baby" footer that appears
 * only while the list is empty. Each refresh, retry or return to the screen calls getBabyInfoData.
 * Because there is no paging, getBabyInfoSuccess replaces the whole list and then rebuilds the
 * footer. Tapping the footer opens the baby form empty, while tapping a row opens it with that
 * BabyBean and update=true.
 */
package cn.privirio.tech.ui.mine

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.BabyInfoListAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.BabyBean
import cn.privirio.tech.entry.MyInfo
import cn.privirio.tech.presenter.mine.BabyInfoListPresenter
import cn.privirio.tech.presenter.mine.contract.IBabyInfoListContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.ToolbarUtil

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_baby_info_list.*

@Layout(R.layout.activity_baby_info_list)
@Route(path = "/mine/baby_info_list")
class BabyInfoListActivity : BaseActivity<BabyInfoListPresenter>(), IBabyInfoListContract.View {


    @Autowired(name = "baby_info") @JvmField var mMyInfo: MyInfo? = null
    // Inflated once in initView and reused on every footer rebuild, so the same view instance is
    // removed and re-added.
    private var mFooterView: View? = null
    private var mTextAddBaby: TextView? = null

    private val adapter: BabyInfoListAdapter by lazy {
        BabyInfoListAdapter(R.layout.item_baby_info_list, null )
    }

    override fun initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("宝宝信息").build()
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter

        mFooterView = View.inflate(this,R.layout.footer_baby_add,null)
        initFooter(mFooterView)
    }

    private fun initFooter(footer: View?) {
        mTextAddBaby = footer?.findViewById(R.id.txt_add_baby)
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {
            initData()
        }

        swipe_refresh_layout.setOnRefreshListener {
            initData()
        }

        // The safe call attaches nothing if initView has not yet inflated the footer and found
        // txt_add_baby.
        mTextAddBaby?.setOnClickListener {
            ARouter.getInstance().build("/login/baby_info").navigation()
        }

        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as BabyBean
            ARouter.getInstance().build("/login/baby_info")
                    .withObject("baby_info",bean)
                    .withBoolean("update",true)
                    .navigation()
        }
    }

    override fun initData() {
        mPresenter.getBabyInfoData()
    }

    override fun getBabyInfoSuccess(response: Any) {
        // Round-trips the untyped response through JSON to read it as MyInfo; only baby_list is
        // used.
        val info = Gson().run { fromJson(toJson(response), MyInfo::class.java) }
        adapter.setNewData(info.baby_list)
        addBabyInfo()
    }

    override fun onRestart() {
        super.onRestart()
        initData()
    }

    // The "add baby" footer is shown only while the list is empty
    private fun addBabyInfo() {
        // Clearing all footers first keeps a reload from stacking a second copy; for example, zero
        // babies adds the footer and two babies leave none.
        adapter.removeAllFooterView()
        if(adapter.data.size >= 1){
            adapter.removeFooterView(mFooterView)
        }else{
            adapter.addFooterView(mFooterView)
        }
    }

    override fun showError() {
        finishRefresh()
    }

    override fun finishRefresh() {
        if(swipe_refresh_layout.isRefreshing) {
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }
}
