/*
 * Shows a paged list of wiki entries filtered by an age group and a type, which are chosen through
 * a dialog and a row of tabs. initData asks the presenter for the filter data. getWikiTypeSuccess
 * then picks the first age and the first type and builds tabs, and selecting a tab triggers the
 * list load. Refresh, retry, tab changes and load-more all go through getWikiListData.
 * getWikiListSuccess replaces or appends items depending on whether the presenter reports its
 * first page. mWikiAge and mWikiClassify are the shared filter state sent with every list request.
 */
package cn.privirio.tech.ui.home

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.privirio.tech.R
import cn.privirio.tech.adapter.home.EncyclopediaAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.common.DialogManager
import cn.privirio.tech.entry.AgeType
import cn.privirio.tech.entry.WikiBean
import cn.privirio.tech.entry.WikiMainData
import cn.privirio.tech.entry.WikiTypeData
import cn.privirio.tech.presenter.home.WikiListPresenter
import cn.privirio.tech.presenter.home.contract.IWikiListContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.ToolbarUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_wiki_main.*

@Layout(R.layout.activity_wiki_main)
@Route(path = "/home/wiki_main")
class WikiMainActivity : BaseActivity<WikiListPresenter>(), IWikiListContract.View {
    // Key of the selected type, sent with mWikiAge on each list request; it stays null until the
    // type data has arrived.
    private var mWikiClassify: String? = null
    var mWikiAge: String? = null
    var mWikiTypeData: WikiTypeData? = null
    // Lazy, so it is built on first use; onDestroy reads it and so creates it even if no dialog
    // was ever shown.
    val mDialogManager: DialogManager by lazy { DialogManager(this) }
    // Starts with no data; items arrive through setNewData for a first page and addData for later
    // pages.
    private val adapter: EncyclopediaAdapter by lazy { EncyclopediaAdapter(R.layout.item_encyclopedia, null, false) }


    override fun initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("小树百科").build()
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter
    }

    override fun initListener() {
        // Retry and pull-to-refresh both restart from the first page with the current filters.
        mStatusView.setOnRetryClickListener(View.OnClickListener {
            getWikiListData(false)
        })
        swipe_refresh_layout.setOnRefreshListener {
            getWikiListData(false)
        }


        // Load-more keeps the shown items and lets the presenter's counter choose the next page.
        adapter.setOnLoadMoreListener({
            getWikiListData(true)
        }, recycler_view)
        txt_search.setOnClickListener {
            ARouter.getInstance().build("/home/search").navigation()
        }
        layout_age.setOnClickListener {
            mDialogManager.showAgeTypeList("选择年龄段", "取消", mWikiTypeData?.age_type_list,
                object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                        mDialogManager.simpleDialog.dismiss()
                        // The cast assumes the dialog's list holds AgeType items, as passed from
                        // age_type_list above.
                        val data = adapter!!.data[position] as AgeType
                        txt_age.text = data.name
                        mWikiAge = data.key
                        // Tabs are rebuilt for the new age. With no tab for it, the list is
                        // reloaded with the current mWikiClassify, which may belong to a type
                        // that is no longer shown as a tab.
                        tab_layout.removeAllTabs()
                        var list = mWikiTypeData?.wiki_type_list
                        if (list != null && !TextUtils.isEmpty(mWikiAge)) {
                            for (i in 0 until list.size) {
                                // A type gets a tab only when its type string contains the chosen
                                // age key.
                                if (list[i].type.contains(mWikiAge!!)) {
                                    val wikiname = list[i].name
                                    val newTab = tab_layout.newTab()
                                    newTab.text = wikiname
                                    tab_layout.addTab(newTab)
                                }
                            }
                        }
                        // When tabs were added, TabLayout selects the first one added, and
                        // onTabSelected does the load; this call covers only the case with no
                        // tabs.
                        if (tab_layout.tabCount == 0) getWikiListData(false)
                    }
                }
            )
        }

        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The type is matched by the tab's visible text, so with duplicate names the last
                // match sets mWikiClassify.
                var list = mWikiTypeData?.wiki_type_list!!
                if (list.isNotEmpty()) {
                    for (i in 0 until mWikiTypeData?.wiki_type_list!!.size) {
                        if (tab?.text == mWikiTypeData?.wiki_type_list!![i].name) {
                            mWikiClassify = mWikiTypeData!!.wiki_type_list[i].key

                        }
                    }
                }
                // Reloads even when no name matched, in which case the previous mWikiClassify is
                // kept.
                getWikiListData(false)
            }
        })
        // Opens the detail screen with a shared-element transition on item_img and passes the
        // entry id under "id".
        adapter.setOnItemClickListener { adapter, view, position ->
            val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this
                    , view.findViewById(R.id.item_img), resources.getString(R.string.app_name))

            val intent = Intent(context, WikiDetailActivity::class.java)
            val data = adapter.getItem(position) as WikiBean
            intent.putExtra("id", data.id)
            startActivity(intent, compat.toBundle())
        }
    }

    override fun initData() {
        // The list request follows from getWikiTypeSuccess or from the tab selection it causes.
        mPresenter.getWikiType()

    }

    override fun getWikiTypeSuccess(response: Any) {
        val gson = Gson()
        // Round-trips the response through JSON so the untyped object from the presenter becomes a
        // typed WikiTypeData.
        mWikiTypeData = gson.fromJson<WikiTypeData>(gson.toJson(response), WikiTypeData::class.java)
        // The defaults are the first age and the first type in their lists.
        if (mWikiTypeData?.age_type_list!!.isNotEmpty()) {
            txt_age.text = mWikiTypeData?.age_type_list!![0].name
            mWikiAge = mWikiTypeData?.age_type_list!![0].key
        }
        if (mWikiTypeData?.wiki_type_list!!.isNotEmpty()) {
            mWikiClassify = mWikiTypeData?.wiki_type_list!![0].key
        }
        // Clears tabs left from an earlier response before rebuilding them for the default age.
        if (tab_layout.tabCount > 0) {
            tab_layout.removeAllTabs()
        }
        for (i in 0 until mWikiTypeData?.wiki_type_list!!.size) {
            if (mWikiTypeData?.wiki_type_list!![i].type.contains(mWikiAge!!)) {
                val wikiname = mWikiTypeData?.wiki_type_list!![i].name
                val wikikey = mWikiTypeData?.wiki_type_list!![i].key
                val newTab = tab_layout.newTab()
                newTab.text = wikiname
                tab_layout.addTab(newTab)
            }
        }
        // As in the age dialog, adding a first tab selects it and loads the list, so only an empty
        // tab row loads here.
        if (tab_layout.tabCount == 0) getWikiListData(false)
    }

    // With loadmore false, shown items are cleared and the presenter's count is reset before the
    // request, so the result is treated as a first page.
    fun getWikiListData(loadmore:Boolean){
        if (loadmore) {
            mPresenter.getWikiList(mWikiClassify, mWikiAge)
        } else {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            mPresenter.resetCount()
            mPresenter.getWikiList(mWikiClassify, mWikiAge)
        }
    }

    override fun getWikiListSuccess(response: Any) {
        val gson = Gson()
        val wikiListData = gson.fromJson(gson.toJson(response), WikiMainData::class.java)
        // An empty first page shows the empty view and returns before any load-more state is
        // changed.
        if (mPresenter.isFirstPage()) {
            if (wikiListData.wiki_list.list == null || wikiListData.wiki_list.list.isEmpty()) {
                adapter.setEmptyView(R.layout.view_status_empty, recycler_view)
                return
            }
        }
        // A page of fewer than 20 items counts as the last one. For example, a first page of 20
        // sets currentCount to 20 and keeps load-more open, and a later page of 7 is appended and
        // ends loading. Only full pages advance currentCount.
        if (mPresenter.isFirstPage() && wikiListData.wiki_list.list.size < 20) {
            adapter.setNewData(wikiListData.wiki_list.list)
            adapter.loadMoreEnd()
        } else if (mPresenter.isFirstPage() && wikiListData.wiki_list.list.size >= 20) {
            adapter.setNewData(wikiListData.wiki_list.list)
            mPresenter.currentCount += wikiListData.wiki_list.list.size
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage() && wikiListData.wiki_list.list == null) {
            adapter.loadMoreEnd()
        } else if (!mPresenter.isFirstPage() && wikiListData.wiki_list.list.size >= 20) {
            adapter.addData(wikiListData.wiki_list.list)
            mPresenter.currentCount += wikiListData.wiki_list.list.size
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage() && wikiListData.wiki_list.list.size < 20) {
            adapter.addData(wikiListData.wiki_list.list)
            adapter.loadMoreEnd()
        }
    }

    // Stops the refresh spinner and, while load-more is enabled, marks it failed so the adapter
    // can offer a retry.
    override fun showError() {
        finishRefresh()
        if (adapter.isLoadMoreEnable) {
            adapter.loadMoreFail()
        }
    }

    override fun finishRefresh() {
        if (swipe_refresh_layout.isRefreshing) {
            // It only runs while refreshing, so this always sets isRefreshing to false.
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing so it is not left attached to the destroyed
        // activity.
        if (mDialogManager.simpleDialog != null && mDialogManager.simpleDialog.isShowing) {
            mDialogManager.simpleDialog.dismiss()
        }
    }
}
