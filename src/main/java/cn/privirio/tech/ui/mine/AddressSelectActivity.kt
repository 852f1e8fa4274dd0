/*
 * Lists the user's shipping addresses page by page through AddressListPresenter and, when opened
 * with from set to "order", hands the tapped address back to the caller. Refresh, retry and
 * returning to the screen call resetCount before initData, so paging restarts at the first page,
 * while load-more calls initData alone and continues from the presenter's current count.
 * getAllAddressSuccess receives each page and uses isFirstPage and a page size of 20 to decide
 * whether to replace or append rows and whether more pages may follow. Errors and finished loads
 * both stop the swipe-refresh spinner through finishRefresh.
 */
package cn.privirio.tech.ui.mine

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.privirio.tech.R
import cn.privirio.tech.adapter.mine.AddressAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.AddressBean
import cn.privirio.tech.entry.AddressData
import cn.privirio.tech.presenter.mine.AddressListPresenter
import cn.privirio.tech.presenter.mine.contract.IAddressListContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.ToolbarUtil
import cn.privirio.tech.util.rx.RxBus

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_address_select.*

@Layout(R.layout.activity_address_select)
@Route(path = "/mine/address_select")
class AddressSelectActivity : BaseActivity<AddressListPresenter>(), IAddressListContract.View {

    // Filled from the launching intent's "from" extra by the generated ARouter injector; only the
    // value "order" changes behaviour here.
    @Autowired(name = "from")
    @JvmField var from:String? = null

    private val adapter: AddressAdapter by lazy {
        AddressAdapter(R.layout.item_address, null)
    }

    override fun initView() {
        mToolbar.visibility = View.VISIBLE
        ToolbarUtil.getInstance(mToolbar, this).setTitle("收货地址").build()
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter
    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener {
            mPresenter.resetCount()
            initData()
        }

        swipe_refresh_layout.setOnRefreshListener {
            mPresenter.resetCount()
            initData()
        }

        adapter.setOnLoadMoreListener({
            initData()
        }, recycler_view)

        // Row taps are wired only in order mode: the chosen AddressBean is posted on RxBus for any
        // subscriber, then the screen closes.
        if(from == "order"){
            adapter.setOnItemClickListener{
                adapter, _, position ->
                val bean = adapter.getItem(position) as AddressBean
                RxBus.getInstance().post(bean)
                finish()
            }
        }

        // A child view tap opens the address form with the bean and intent=true, while the add
        // button opens the same route with no extras.
        adapter.setOnItemChildClickListener { adapter, _, position ->
            val bean = adapter.getItem(position) as AddressBean
            ARouter.getInstance().build("/mine/address_add")
                    .withObject("address",bean)
                    .withBoolean("intent",true)
                    .navigation()
        }

        txt_address_add.setOnClickListener {
            ARouter.getInstance().build("/mine/address_add").navigation()
        }
    }

    override fun initData() {
        mPresenter.getAllAddressData()
    }

    override fun getAllAddressSuccess(response: Any) {
        var gson = Gson()
        // The untyped response is written to JSON and read back as AddressData, which maps its
        // fields onto the typed bean by name.
        val addressData = gson.fromJson(gson.toJson(response), AddressData::class.java)

        if(mPresenter.isFirstPage() && (addressData.list.isNullOrEmpty())){
            //显示空界面
            adapter.setNewData(null)
            adapter.setEmptyView(R.layout.view_status_empty, recycler_view)
        }else if(mPresenter.isFirstPage() && addressData.list.size < 20){
            adapter.setNewData(addressData.list)
            adapter.loadMoreEnd()
        }else if(mPresenter.isFirstPage() && addressData.list.size >= 20){
            adapter.setNewData(addressData.list)
            mPresenter.setCurrentCount(mPresenter.getCurrentCount() + addressData.list.size)
            adapter.loadMoreComplete()
        }else if(!mPresenter.isFirstPage() && addressData.list == null){
            adapter.loadMoreEnd()
        }else if(!mPresenter.isFirstPage() && addressData.list.size >= 20){
            adapter.addData(addressData.list)
            mPresenter.setCurrentCount(mPresenter.getCurrentCount() + addressData.list.size)
            adapter.loadMoreComplete()
        }else if(!mPresenter.isFirstPage() && addressData.list.size < 20){
            adapter.addData(addressData.list)
            adapter.loadMoreEnd()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads from the first page whenever the user returns to this screen.
        mPresenter.resetCount()
        initData()
    }

    override fun showError() {
        if (adapter.isLoadMoreEnable) {
            adapter.loadMoreFail()
        }
        finishRefresh()
    }

    override fun finishRefresh() {
        // The spinner is switched off only while it is running, so a load-more result leaves the
        // layout as it is.
        if(swipe_refresh_layout.isRefreshing) {
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }
}
