/*
 * Renders a vlayout section whose items are lists of BannerBean, each shown as a carousel with a
 * search bar. convert routes search and page clicks to the listener from
 * setItemChildClickListener, styles the banner, then loads its images and titles and starts it.
 * When the adapter's context is MainActivity, each banner view gets a lifecycle observer that runs
 * auto-play while the activity is resumed and stops it once the activity falls back to created.
 * mBannerObservers tracks the observer registered for each banner.
 */
package cn.privirio.tech.adapter.kitchen.vlayout

import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import cn.privirio.tech.R
import cn.privirio.tech.adapter.vlayout.BaseDelegateAdapter
import cn.privirio.tech.adapter.vlayout.BaseDelegateViewHolder
import cn.privirio.tech.common.GlideImageLoader
import cn.privirio.tech.entry.BannerBean
import cn.privirio.tech.ui.main.MainActivity

import com.alibaba.android.vlayout.LayoutHelper
import com.youth.banner.Banner
import com.youth.banner.BannerConfig

/**
 * Desc: 厨房Banner
 */
class KitchenBannerAdapter(layoutResId: Int, data: List<List<BannerBean>>?,layoutHelper: LayoutHelper) : BaseDelegateAdapter<List<BannerBean>, BaseDelegateViewHolder>(layoutResId, data,layoutHelper) {


    /**
     * Null until setItemChildClickListener is called; until then the safe calls drop every click.
     */
    private var mListener: OnClickListener? = null

    /**
     * Keyed by the banner view, so binding a recycled view again swaps its observer instead of
     * adding a second one.
     */
    private val mBannerObservers = HashMap<Banner, LifecycleEventObserver>()

    override fun convert(holder: BaseDelegateViewHolder, item: List<BannerBean>) {
        holder.getView<LinearLayout>(R.id.layout_search).setOnClickListener {
            mListener?. onChildClickListener()
        }
        val banner = holder.getView<View>(R.id.item_banner) as Banner

        banner.setOnBannerListener {
            // it is the tapped page position, used as an index into this row's list; a tap on the
            // second page passes item[1].
            mListener?.onBannerListen(item[it])
        }
        bindBanner(banner)
        setBannerData(banner, item)

    }

    /**
     * 配置Banner样式
     * @param banner
     */
    private fun bindBanner(banner: Banner) {
        banner.setIndicatorGravity(BannerConfig.RIGHT)
        banner.setImageLoader(GlideImageLoader())
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)

    }

    private fun setBannerData(banner: Banner, item: List<BannerBean>) {
        // Both lists are filled in the same pass, so image n and title n come from the same
        // BannerBean.
        val imageUrls = ArrayList<Any?>()
        val titles = ArrayList<String>()
        item.forEach {
            imageUrls.add(it.image)
            titles.add(it.title)
        }
        banner.setImages(imageUrls)
        banner.setBannerTitles(titles)
        // Runs after bindBanner, so this CENTER gravity replaces the RIGHT gravity set there.
        banner.setIndicatorGravity(BannerConfig.CENTER)
        banner.start()
        if (mContext is MainActivity){
            // Drops and unregisters the observer from an earlier bind of this view before
            // registering a new one.
            mBannerObservers.remove(banner)?.let { (mContext as MainActivity).lifecycle.removeObserver(it) }
            (mContext as MainActivity).lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // Reads the current state, not the event: after ON_STOP the state is CREATED
                    // and play stops, while after ON_PAUSE it is STARTED, which takes the empty
                    // branch and leaves play running.
                    when (source.lifecycle.currentState) {
                        Lifecycle.State.RESUMED ->  //相当于onResume方法，可以启动轮播图
                            banner.startAutoPlay()
                        Lifecycle.State.CREATED ->  //相当于onStop之后，可以停掉轮播图
                            banner.stopAutoPlay()
                        else -> {
                        }
                    }
                }
            }.also { mBannerObservers[banner] = it })
        }
    }
        //一般是当前页面方法回调过程中处理的部分操作,自定义方法回调
    interface OnClickListener {
            fun onChildClickListener()
            fun onBannerListen(banner:BannerBean)
    }

    fun setItemChildClickListener(listener: OnClickListener) {
        this.mListener = listener
    }
}
