/*
 * Shows a search screen in which a header with an input box and a cancel button sits above a list
 * of two sections: saved search history first, hot searches second. initView must build the list
 * and header before initListener uses the header's views. initData then loads the history, stored
 * in shared preferences as a JSON string list, and asks the presenter for hot searches. Those
 * arrive in getSearchSuccess and are appended to the second section. Pressing the keyboard's done
 * key opens the result screen and saves the query, and onRestart reruns initData so the new
 * history shows on return.
 */
package cn.privirio.tech.ui.home

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.privirio.tech.R
import cn.privirio.tech.adapter.home.SearchAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.entry.SearchModel
import cn.privirio.tech.presenter.home.SearchPresenter
import cn.privirio.tech.presenter.home.contract.ISearchContract
import cn.privirio.tech.ui.base.BaseActivity
import cn.privirio.tech.util.CommonUtil
import cn.privirio.tech.util.SPUtils
import cn.privirio.tech.widget.ClearEditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

@Layout(R.layout.activity_search)/*为这个activity设置layout资源文件*/
@Route(path = "/home/search")
class SearchActivity : BaseActivity<SearchPresenter>(), ISearchContract.View {
    /**
     * Created on first access with no data; initData later supplies the sections through
     * setNewData.
     */
    val adapter: SearchAdapter by lazy {
        //adapter用lazy在第一次的时候加载
        SearchAdapter(R.layout.item_search, null)
    }


    /**
     * After initData this holds two sections, history at index 0 and hot searches at index 1,
     * which the click listener's position check depends on.
     */
    private var data: ArrayList<SearchModel>? = null
    //这是adapter的数据源
    private var list: ArrayList<String>? = null //之前的搜索记录
    private var hotList: ArrayList<String>? = null //一会在接口之中得到的热搜记录
    private lateinit var mEditText: ClearEditText
    private lateinit var mTxtCancel: TextView

    override fun initView() {//其中要找的两个组件从header里面拿
        mToolbar.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.parent_layout).setPadding(0, CommonUtil.getStatusBarHeight(), 0, 0)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isEnabled = false//禁用下拉刷新
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager //recyclerView中的布局
        //将header_search的布局作为头部添加到recycler_view上
        val headerView = View.inflate(this, R.layout.header_search, null)
        // The input box and cancel button live inside this header, so they can only be looked up
        // after it is inflated.
        adapter.addHeaderView(headerView)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        mEditText = headerView.findViewById(R.id.item_edit_search)
        mTxtCancel = headerView.findViewById(R.id.item_txt_cancel)
    }


    /*编辑表监听其，就是你写什么的监听了，就把值传递到搜索结果搜索框旁边去*/
    override fun initListener() {
        mStatusView.setOnRetryClickListener { initData() }
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener { initData() }

        adapter.setOnItemChildClickListener { clickedAdapter, _, position ->
            //清除搜索记录
            //如果点击了header的清空，那么将list数据进行一个清空，这样store也会被清空了
            //将清空过的数据在store和adapter中进行一个替换吧
            when (position) {
                0 -> {
                    // An empty history makes the tap do nothing, so nothing is removed or redrawn.
                    if (list!!.size > 0) {
                        list?.clear()
                        SPUtils.remove(this@SearchActivity, "search")
                        // Position 0 is the history section, and the +1 steps past the header view
                        // to the row the adapter actually shows.
                        clickedAdapter.notifyItemChanged(position + 1)
                    }
                }
                //1是搜索热点，用不着他点击什么，UI展示就够了
            }
        }

        // Together with unlimited maxLines, this makes long queries wrap onto new lines instead of
        // scrolling sideways.
        mEditText.isHorizontallyScrolling = false
        mEditText.maxLines = Int.MAX_VALUE
        mEditText.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                //如果是点击了键盘上的完成按钮

                ARouter.getInstance().build("/home/search_result")
                        .withString("tag", mEditText.text.toString()).navigation()

                //也把我搜索的记录添加到搜索记录里面
                //直接在进行本地存储的时候把数据处理好了，那么下次直接进行展示就可以了

                val list = arrayListOf<String>()
                // The local list shadows the field, so the history on screen only changes when
                // initData runs again in onRestart.
                val temp = getSPValue("search")

                when {
                    temp == null -> {//如果之前没有搜索的历史
                        if (!TextUtils.isEmpty(mEditText.text.toString())) {//如果搜索框里面不为空
                            list.add(mEditText.text.toString())
                        }
                    }
                    // A repeated query keeps the stored order, while a new one goes first. For
                    // example, stored [a, b] plus c gives [c, a, b], but plus a stays [a, b].
                    temp.contains(mEditText.text.toString()) -> {
                        list.addAll(temp)
                    }
                    else -> {
                        if (TextUtils.isEmpty(mEditText.text.toString())) {//之前搜索是有历史的
                            list.addAll(temp)
                        } else {
                            list.add(mEditText.text.toString())
                            list.addAll(temp)
                        }
                    }
                }
                // With no history and an empty box, an empty list is stored.
                putSPValue("search", list) //放在sp中进行存储
                // Returning true consumes the done key; any other action returns false and is left
                // to the default handling.
                true
            } else {
                false
            }
        }

        mTxtCancel.setOnClickListener { finish() }//finish点击取消会让当前的activity终结，也就不会回跳这里
    }

    private fun setData() {
        adapter.setNewData(data)
    }

    override fun initData() {
        data = arrayListOf()
        list = arrayListOf()
        hotList = arrayListOf()

        val temp = getSPValue("search") //先用方法取出历史
        if (temp != null)  {
            list?.addAll(temp)
        }

        // History is added before hot searches so the section order matches the click handling;
        // hotList is still empty here and is filled later.
        list?.let { SearchModel("搜索历史", it) }?.let { data?.add(it) }
        hotList?.let { SearchModel("热门搜索", it) }?.let { data?.add(it) }

        adapter.setNewData(data)
        // The request runs after the first render, so history appears before the hot searches
        // load.
        mPresenter.getSearchData()

    }


    fun putSPValue(key:String, list: ArrayList<String>){
        val json = Gson().toJson(list)
        SPUtils.put(this, key, json)
    }

    fun getSPValue(key: String):List<String>? {
        // When nothing is saved, the empty default makes Gson return null, which callers treat as
        // no history.
        val json = SPUtils.get(this, key, "") as String
        val type: Type = object : TypeToken<List<String>>() {}.getType()
        return Gson().fromJson<List<String>>(json, type)
    }

    override fun getSearchSuccess(response: Any) {
        Gson().run {
            // Round-trips the untyped response through JSON to map it onto SearchModel.
            val searchModule = fromJson(toJson(response), SearchModel::class.java)
            // Appends to the list that initData just reset, then pushes the data sections to the
            // adapter again.
            hotList?.addAll(searchModule.list)
            setData()
        }
    }

    override fun showError() {
        finishRefresh()
    }

    override fun finishRefresh() {
        if (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing) {
            // This line is only reached while refreshing, so it always sets refreshing to false.
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = !findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing
        }
    }

    override fun onRestart() {
        super.onRestart()
        //加入一个在activity重新出现的时候需要刷新数据 把历史刷新出来
        initData()
    }
}
