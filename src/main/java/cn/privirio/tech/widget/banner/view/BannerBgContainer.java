/*
 * Fills a RelativeLayout with one background view per image source or per color, and keeps them in
 * a list in input order. Each setter first discards the previous views, so only the latest call is
 * shown.
 */
package cn.privirio.tech.widget.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.privirio.tech.util.glide.GlideApp;
import cn.privirio.tech.widget.banner.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerBgContainer extends RelativeLayout{

    /**
     * Index i holds the view for input entry i, even after bringToFront changes the child order.
     */
    private List<BannerBgView> bannerBgViews = new ArrayList<>();

    public BannerBgContainer(Context context) {
        super(context);
    }

    public BannerBgContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerBgContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<BannerBgView> getBannerBgViews() {
        return bannerBgViews;
    }

    public void setBannerBackBg(Context context,List<Object> images){
        bannerBgViews.clear();
        removeAllViews();
        // Every view shares this one params object: 240 dp tall, with negative 20 dp side margins
        // so it reaches past both edges.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(240));
        //减去ViewPager的间距
        params.leftMargin = -DensityUtil.dp2px(20);
        params.rightMargin = -DensityUtil.dp2px(20);

        for (Object obj : images){
            BannerBgView bannerBgView = new BannerBgView(context);
            bannerBgView.setLayoutParams(params);
            GlideApp.with(context)
                    .load(obj)
                    .into(bannerBgView.getImageView());
            bannerBgViews.add(bannerBgView);
            addView(bannerBgView);
        }
        // Later children draw over earlier ones, so the first entry is raised to be visible; the
        // size check avoids calling get(0) on an empty list.
        if (images.size() > 0){
            bannerBgViews.get(0).bringToFront();
        }
    }

    public void setBannerBackBgColor(Context context,List<Integer> images){
        bannerBgViews.clear();
        removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(240));
        //减去ViewPager的间距
        params.leftMargin = -DensityUtil.dp2px(20);
        params.rightMargin = -DensityUtil.dp2px(20);

        for (Integer i : images){
            BannerBgView bannerBgView = new BannerBgView(context);
            bannerBgView.setLayoutParams(params);
            // The Integer is unboxed here, so a null entry throws a NullPointerException.
            bannerBgView.setBackgroundColor(i);
            bannerBgViews.add(bannerBgView);
            addView(bannerBgView);
        }
        if (images.size() > 0){
            bannerBgViews.get(0).bringToFront();
        }
    }
}
