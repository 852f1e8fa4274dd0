/*
 * Callback that receives the tapped view, its position and the banner data list.
 */
package cn.privirio.tech.widget.banner.listener;

import android.view.View;

import cn.privirio.tech.widget.banner.bean.BannerInfo;

import java.util.ArrayList;

public interface OnBannerItemClickListener {
    void onBannerClick(View v, int position, ArrayList<BannerInfo> data);
}
