/*
 * Community screen fragment, bound to fragment_community by the Layout annotation and routed at
 * /main/community, using a plain BasePresenter with lifecycle overrides that have empty bodies.
 */
package cn.privirio.tech.ui.main.fragment

import cn.privirio.tech.R
import cn.privirio.tech.adapter.home.CourseAdapter
import cn.privirio.tech.anno.Layout
import cn.privirio.tech.ui.base.BaseFragment
import cn.privirio.tech.ui.base.BaseLoadView
import cn.privirio.tech.ui.base.BasePresenter

import com.alibaba.android.arouter.facade.annotation.Route

@Layout(R.layout.fragment_community)
@Route(path = "/main/community")
class CommunityFragment : BaseFragment<BasePresenter<BaseLoadView>>(){

    /**
     * Built on first access with item_curriculum rows and null starting data.
     */
    val adapter by lazy {
        CourseAdapter(R.layout.item_curriculum,null)
    }



    override fun initView() {


    }

    override fun initListener() {
        mStatusView.setOnRetryClickListener{

        }
    }

    override fun initLazyLodeData() {

    }


    override fun finishRefresh() {
    }


    override fun showError() {
    }
}
