/*
 * Shows a paged list of wiki entries filtered by an age group, picked from a dialog, and a
 * category, picked from tabs. The presenter loads the type data first. getWikiTypeSuccess then
 * fills the age label and the tabs, and the first tab added triggers the first list request. Each
 * list response lands in getWikiListSuccess, which pages in steps of 20 and tells the adapter
 * whether more can load. The age and category fields are the shared state behind every request;
 * refresh, retry, tab changes and age changes reset paging, while load-more reuses it.
 */
package cn.privirio.tech.ui.main.fragment

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.ui.home.WikiDetailActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson

import kotlinx.android.synthetic.main.fragment_main_wiki.*

@Route(path = "/main/main_wiki")
@Layout(R.layout.fragment_main_wiki)
class WikiMainFragment : BaseFragment<WikiListPresenter>(), IWikiListContract.View {

    // Key of the chosen age group; it is sent with every list request and matched as a substring
    // against each category's type to decide which tabs exist.
    var mWikiAge: String? = null
    private var mWikiClassify: String? = null

    // Parsed type data; it stays null until getWikiTypeSuccess runs, so the age dialog and tab
    // listener see nothing before then.
    var mWikiTypeData: WikiTypeData? = null

    val mDialogManager: DialogManager by lazy {
        DialogManager(context)
    }

    private val adapter: EncyclopediaAdapter by lazy {
        EncyclopediaAdapter(R.layout.item_encyclopedia, null, false)
    }

    override fun initLazyLodeData() {
    }

    override fun initView() {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler_view.layoutManager = linearLayoutManager
        recycler_view.adapter = adapter

        initData()
    }

    override fun initListener() {
        //重试
        mStatusView.setOnRetryClickListener {
            getWikiListData(false)
        }
        //下拉刷新
        swipe_refresh_layout.setOnRefreshListener {
            getWikiListData(false)
        }
        //上拉加载更多
        adapter.setOnLoadMoreListener({
            getWikiListData(true)
        }, recycler_view)
        //  查询
        txt_search.setOnClickListener {
            ARouter.getInstance().build("/home/search").navigation()
        }

        // 年龄段
        layout_age.setOnClickListener {
            // Choosing an age rebuilds the tabs from scratch. Because TabLayout selects the first
            // tab added to an empty layout, onTabSelected then reloads the list. The explicit
            // reload below covers the case where no category matches the new age.
            mDialogManager.showAgeTypeList("选择年龄段", "取消", mWikiTypeData?.age_type_list,
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    mDialogManager.simpleDialog.dismiss() //关闭弹窗
                    val ageType: AgeType = adapter.data[position] as AgeType
                    txt_age.text = ageType.name
                    mWikiAge = ageType.key
                    tab_layout.removeAllTabs()

                    mWikiTypeData?.wiki_type_list?.let {
                        if (!TextUtils.isEmpty(mWikiAge)) {
                            for (i in 0 until it.size) {
                                //类型 学科等级
                                val type: String = it[i].type
                                // Substring match, not equality, so a type can list several age
                                // keys and still match each of them.
                                if (type.contains(mWikiAge!!)) {
                                    val tagName: String = it[i].name
                                    val newTab: TabLayout.Tab = tab_layout.newTab()
                                    newTab.text = tagName
                                    tab_layout.addTab(newTab)
                                }
                            }
                        }
                    }
                    if (tab_layout.tabCount == 0) {
                        getWikiListData(false)
                    }
                })
        }

        /**
         * 专业分类
         */
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Only the label style changes here; the list reload happens in onTabSelected.
                updateTabTextView(tab!!, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabTextView(tab!!, true)
                // The tab stores only its display name, so the category key is recovered by
                // matching the text against the names. With duplicate names the last match wins,
                // and with no match the previous key is kept.
                if (mWikiTypeData?.wiki_type_list!!.isNotEmpty()) {
                    for (i in 0 until mWikiTypeData?.wiki_type_list!!.size) {
                        if (tab.text == mWikiTypeData?.wiki_type_list!![i].name) {
                            mWikiClassify = mWikiTypeData!!.wiki_type_list[i].key
                        }
                    }
                }
                getWikiListData(false)
            }

        })

        // Opens the detail screen with a shared-element transition on the item image, passing only
        // the entry id.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity!!, view.findViewById(R.id.item_img),
                resources.getString(R.string.app_name)
            )
            val intent = Intent(context, WikiDetailActivity::class.java)
            val encyclopediaBean = adapter.getItem(position) as WikiBean
            intent.putExtra("id", encyclopediaBean.id)
            startActivity(intent, bundle.toBundle())
        }

    }

    // Reaches into the tab's private view and text view by reflection to switch between bold and
    // normal type. If the field names differ, the exception is printed and the tab keeps its
    // default style.
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {

        if (isSelect) {
            try {
                val field = tab.javaClass.getDeclaredField("view")
                //暴力反射拿到私有属性
                field.isAccessible = true
                val view = field.get(tab) as View
                val declaredField = view.javaClass.getDeclaredField("textView")
                //暴力反射拿到私有属性
                declaredField.isAccessible = true
                val textView = declaredField.get(view) as TextView
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // Reassigns the text after changing the typeface so the label redraws with the new
                // style.
                textView.text = tab.text

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                val field = tab.javaClass.getDeclaredField("view")
                //暴力反射拿到私有属性
                field.isAccessible = true
                val view = field.get(tab) as View
                val declaredField = view.javaClass.getDeclaredField("textView")
                //暴力反射拿到私有属性
                declaredField.isAccessible = true
                val textView = declaredField.get(view) as TextView
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.text = tab.text
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun initData() {
        mPresenter.getWikiType()
    }

    // Round-trips the untyped response through JSON to turn it into WikiTypeData. It then defaults
    // the age and category to the first entries, and builds tabs only for categories whose type
    // contains the chosen age key.
    override fun getWikiTypeSuccess(response: Any) {
        val gson = Gson()
        mWikiTypeData = gson.fromJson(gson.toJson(response), WikiTypeData::class.java)
        if (mWikiTypeData!!.age_type_list.isNotEmpty()) {
            txt_age.text = mWikiTypeData!!.age_type_list[0].name
            mWikiAge = mWikiTypeData!!.age_type_list[0].key
        }
        if (mWikiTypeData!!.wiki_type_list.isNotEmpty()) {
            mWikiClassify = mWikiTypeData!!.wiki_type_list[0].key
        }
        // Clears tabs left from an earlier load so a repeat call does not duplicate them.
        if (tab_layout.tabCount > 0) {
            tab_layout.removeAllTabs()
        }

        for (i in mWikiTypeData!!.wiki_type_list.indices) {
            //类型 学科等级
            val type: String = mWikiTypeData!!.wiki_type_list[i].type
            if (type.contains(mWikiAge!!)) {
                val tagName: String = mWikiTypeData!!.wiki_type_list[i].name
                val newTab: TabLayout.Tab = tab_layout.newTab()
                newTab.text = tagName
                tab_layout.addTab(newTab)
            }
        }
        // No tab was added, so no selection event will fire; the list is requested directly.
        if (tab_layout.tabCount == 0) {
            getWikiListData(false)
        }
    }

    /**
     * 获取百科列表数据
     */
    fun getWikiListData(isLoadMore: Boolean) {
        // Load-more keeps the adapter data and the presenter's count. Any other call clears the
        // shown list and resets the count so the next response counts as a first page.
        if (isLoadMore) {
            mPresenter.getWikiList(mWikiClassify, mWikiAge)
        } else {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            mPresenter.resetCount()
            mPresenter.getWikiList(mWikiClassify, mWikiAge)
        }
    }

    // 20 is the page size. For example, a first page of 20 replaces the data, adds 20 to
    // currentCount and allows more loading. A following page of 7 is appended and ends loading. A
    // first page of 12 is shown and ends loading right away without adding to the count.
    override fun getWikiListSuccess(response: Any) {
        val gson = Gson()
        val wikiMainData = gson.fromJson(
            gson.toJson(
                response
            ), WikiMainData::class.java
        )
        // An empty or null first page shows the empty layout and returns before any paging branch
        // runs.
        if (mPresenter.isFirstPage) {
            //加载第一页的数据有可能是空的状态，类似这种情况要弄一个空的布局展示
            if (wikiMainData.wiki_list.list == null || wikiMainData.wiki_list.list.isEmpty()) {
                adapter.setEmptyView(R.layout.view_status_empty, recycler_view)
                return
            }
        }

        if (mPresenter.isFirstPage && wikiMainData.wiki_list.list.size < 20) {
            //第一页数据分页大小没达标的情况
            adapter.setNewData(wikiMainData.wiki_list.list)
            adapter.loadMoreEnd()
        } else if (mPresenter.isFirstPage && wikiMainData.wiki_list.list.size >= 20) {
            //第一页数据达标的情况
            adapter.setNewData(wikiMainData.wiki_list.list)
            mPresenter.currentCount += wikiMainData.wiki_list.list.size
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage && wikiMainData.wiki_list.list == null) {
            adapter.loadMoreEnd()
        } else if (!mPresenter.isFirstPage && wikiMainData.wiki_list.list.size >= 20) {
            //后续请求的数据达标的情况
            adapter.addData(wikiMainData.wiki_list.list)
            mPresenter.currentCount += wikiMainData.wiki_list.list.size
            adapter.loadMoreComplete()
        } else if (!mPresenter.isFirstPage && wikiMainData.wiki_list.list.size < 20) {
            //后续请求的数据不足分页大小的情况
            adapter.addData(wikiMainData.wiki_list.list)
            adapter.loadMoreEnd()
        }


    }

    // Stops the pull-to-refresh spinner and, when load-more is on, marks the pending load as
    // failed so the adapter can offer a retry.
    override fun showError() {
        finishRefresh()
        if (adapter.isLoadMoreEnable) {
            adapter.loadMoreFail()
        }

    }

    override fun finishRefresh() {
        if (swipe_refresh_layout.isRefreshing) {
            // Only runs while refreshing, so this always sets the spinner to false.
            swipe_refresh_layout.isRefreshing = !swipe_refresh_layout.isRefreshing
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the age dialog if it is still open when the fragment is destroyed.
        if (mDialogManager.simpleDialog != null && mDialogManager.simpleDialog.isShowing) {
            mDialogManager.simpleDialog.dismiss()
        }
    }

}
