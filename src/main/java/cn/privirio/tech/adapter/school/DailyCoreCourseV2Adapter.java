/*
 * Binds daily core course entries to timeline rows. Each row gets a marker and a line segment
 * chosen by its position in the list, text from the entry, a rounded cover image, and indicators
 * that depend on the entry's type and status. The header view is hidden on every row.
 */
package cn.privirio.tech.adapter.school;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.entry.DailyCoreCourseModel;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.github.vipulasri.timelineview.TimelineView;

import java.util.List;

public class DailyCoreCourseV2Adapter extends CommonAdapter<DailyCoreCourseModel.ListBean> {

    public DailyCoreCourseV2Adapter(Context mContext, int layoutId, List<DailyCoreCourseModel.ListBean> mDatads) {
        super(mContext, layoutId, mDatads);
    }

    @Override
    public void convert(ViewHolder holder, DailyCoreCourseModel.ListBean item) {

        holder.setVisible(R.id.header_view,false);
        TimelineView tv_view = ((TimelineView) holder.getView(R.id.timeline));
        tv_view.setMarker(mContext.getDrawable(R.drawable.ic_time_point));
        // The line type depends on the position and the size of the whole list: with five items,
        // position 0 gets the start type, 4 the end type, and 1 to 3 the middle type.
        tv_view.initLine(TimelineView.getTimeLineViewType(holder.getAdapterPosition(),
                mDatas.size()));
        TextView tv = holder.getView(R.id.subtitle_tv);
        tv.setText(item.getSubtitle());
        // Clears compound drawables so the subtitle shows text only, even in a recycled row.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        holder.setText(R.id.title_tv, item.getTitle());

        holder.setText(R.id.remark_tv, item.getRemark());
        ImageLoadUtil.loadRoundImage(item.getImage(), (ImageView) holder.getView(R.id.icon_iv), new CenterCrop());
        holder.setText(R.id.length_tv, "时长：" + item.getLength());
        // Only type "article" gets the article badge and no video icon; any other type, including
        // null, is treated as media.
        if ("article".equals(item.getType())) {
            holder.setInVisible(R.id.length_tv,false);
            holder.setImageResource(R.id.type_iv,  R.drawable.ic_article_bg);
            holder.setVisible(R.id.video_iv,false);
        } else {
            holder.setInVisible(R.id.length_tv,true);
            holder.setImageResource(R.id.type_iv,  R.drawable.ic_media_bg);
            holder.setVisible(R.id.video_iv,true);
        }
        // Only status "Y" passes true for the learned label; null or any other value passes false.
        if ("Y".equals(item.getStatus())) {
            holder.setInVisible(R.id.islearned_tv,true);
        } else {
            holder.setInVisible(R.id.islearned_tv,false);
        }

    }
}
