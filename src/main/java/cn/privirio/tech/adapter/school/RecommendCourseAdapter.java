/*
 * Binds recommended course entries to rows with a title, the days value as the description, a
 * rounded cover image and a type badge.
 */
package cn.privirio.tech.adapter.school;

import android.content.Context;
import android.widget.ImageView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.entry.RecommendCourseModel;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

public class RecommendCourseAdapter extends CommonAdapter<RecommendCourseModel.ListBean> {

    public RecommendCourseAdapter(Context mContext, int layoutId, List<RecommendCourseModel.ListBean> mDatads) {
        super(mContext, layoutId, mDatads);
    }

    @Override
    public void convert(ViewHolder holder, RecommendCourseModel.ListBean item) {
        holder.setText(R.id.title_tv,item.getTitle());
        // The days value goes into the description view as it is, with no prefix or suffix added.
        holder.setText(R.id.desc_tv,item.getDays());
        ImageLoadUtil.loadRoundImage(item.getImage(), (ImageView) holder.getView(R.id.image_iv), new CenterCrop());
        // Only type "article" hides the video icon and shows the article badge; every other type,
        // including null, shows the video icon and the media badge.
        if ("article".equals(item.getType())) {
            holder.setVisible(R.id.video_iv,false);
            holder.setImageResource(R.id.type_iv,  R.drawable.ic_article_bg);
        } else {
            holder.setVisible(R.id.video_iv,true);
            holder.setImageResource(R.id.type_iv,  R.drawable.ic_media_bg);

        }

    }
}
