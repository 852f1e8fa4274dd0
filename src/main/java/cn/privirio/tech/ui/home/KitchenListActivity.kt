/*
 * Lists kitchen items page by page. initData asks the presenter for data using the injected type
 * and key, and getKitchenListDataSuccess fills or extends the adapter. Retry and pull-to-refresh
 * call the presenter's resetCount before requesting again, while load-more requests without
 * resetting. Tapping an item opens KitchenDetailActivity with that item's id and a shared-element
 * transition on its image.
 */
package cn.privirio.tech.ui.home

import android.content.Intent

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.privirio.tech.R
import cn.privirio.tech.adapter.home.KitchenAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.Kitchen
import cn.privirio.tech.entry.KitchenList
import cn.privirio.tech.presenter.home.KitchenListPresenter
import cn.privirio.tech.presenter.home.contract.IKitchenListContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.ToolbarUtil

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_kitchen_list.*

import kotlin.jvm.JvmField

@Layout(R.layout.activity_kitchen_list)
@Route(path = "/home/kitchen_list")
@Deprecated(message = "准备删除")
class KitchenListActivity : BaseActivity<KitchenListPresenter>(), IKitchenListContract.View {

    /**
     * Each default stands when the intent has no extras or lacks the key, because the injector
     * passes the current value as the fallback. The title feeds the toolbar in initView.
     */
    @JvmField
    @Autowired(name = "title")
    var title: String = "辅食列表"

    @JvmField
    @Autowired(name = "type")
    var type: String = ""

    @JvmField
    @Autowired(name = "key")
    var key: String = ""

    /**
     * Built on first access and then reused, so initView and initListener work on the same adapter
     * instance.
     */
    val adapter: KitchenAdapter by lazy {
        KitchenAdapter(R.layout.item_kitchen, null, false, false)
    }

    override fun initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle(title).build()
        val layoutManager = LinearLayoutManager(
                context, RecyclerView.VERTICAL, false)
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
        // data[position] is cast to Kitchen, so the adapter must hold only Kitchen items. The "id"
        // extra is what KitchenDetailActivity's injector reads into mId.
        adapter.setOnItemClickListener { adapter1, view, position ->
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    view.findViewById(R.id.item_img),
                    resources.getString(R.string.app_name))
            val bundle = options.toBundle()
            val kitchen: Kitchen = adapter1.data[position] as Kitchen
            val intent = Intent(this@KitchenListActivity, KitchenDetailActivity::class.java)
            intent.putExtra("id", kitchen.id)
            startActivity(intent, bundle)
        }
    }

    override fun initData() {
        // Paging state lives in the presenter, and this method only passes type and key. Refresh
        // and retry reset that state first.
        mPresenter.getKitchenListData(type, key, "")
    }

    override fun getKitchenListDataSuccess(response: Any) {
        val json = Gson().toJson(response)
        val kitchenList = Gson().fromJson(json, KitchenList::class.java)
        // An empty first page shows the empty view. An empty later page ends loading.
        if (mPresenter.isFirstPage && (kitchenList.list == null || kitchenList.list.isEmpty())) { // 第一页没有数据
            adapter.setEmptyView(R.layout.view_status_empty, recycler_view)
            return
        }
        // For example, a first page of 7 items is shown and loading ends, while a first page of 20
        // is shown, adds 20 to currentCount and leaves load-more open.
        if (mPresenter.isFirstPage && kitchenList.list.size < 20) {
            adapter.setNewData(kitchenList.list)
            adapter.loadMoreEnd()
        } else if (mPresenter.isFirstPage && kitchenList.list.size >= 20) {
            adapter.setNewData(kitchenList.list)
            // Only full pages of 20 or more advance currentCount. Shorter pages end loading, so no
            // later offset is needed.
            mPresenter.currentCount += kitchenList.list.size
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage && kitchenList.list == null) {
            adapter.loadMoreEnd()
        } else if (!mPresenter.isFirstPage && kitchenList.list.size >= 20) {
            adapter.addData(kitchenList.list)
            mPresenter.currentCount += kitchenList.list.size
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage && kitchenList.list.size < 20) {
            adapter.addData(kitchenList.list)
            adapter.loadMoreEnd()
        }
    }

    override fun showError() {
        finishRefresh()
        // The refresh indicator always stops. Load-more is marked failed only while it is enabled.
        if (adapter.isLoadMoreEnable) {
            adapter.loadMoreFail()
        }
    }

    override fun finishRefresh() {
        if (swipe_refresh_layout.isRefreshing) {
            // Negating a value already known to be true always sets it to false.
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }
}
