/*
 * Binds one timeline row per SectionModel in a vlayout section. The first row also shows a header
 * with the photo and name from the BuyInfoBean given at construction. Each row sets a timeline
 * marker and a line shape from its position, its title texts, a rounded image, a duration label
 * and a type icon that differs for articles. A learned badge appears when status is "Y". Tapping
 * the row reports the model and its position, and tapping the more area reports the model's
 * display order through the same listener.
 */
package cn.privirio.tech.adapter.home.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.R;
import cn.privirio.tech.entry.BuyInfoBean;
import cn.privirio.tech.entry.SectionModel;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.github.vipulasri.timelineview.TimelineView;

import java.util.List;

public class RecommendAdapter extends DelegateAdapter.Adapter<RecommendAdapter.RecommendViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<SectionModel> mData;
    private ItemClickListener listener;
    /**
     * Read only when binding position 0, to fill the header photo and name.
     */
    private BuyInfoBean babyInfo;

    public RecommendAdapter(Context context, LayoutHelper layoutHelper, List<SectionModel> data, BuyInfoBean babyInfo) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mData = data;
        this.babyInfo = babyInfo;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        SectionModel data = mData.get(position);
        // Both lambdas capture this bind's model and position, and each rebind of a recycled
        // holder replaces them.
        holder.item_view.setOnClickListener(v -> {
            listener.onItemClick(data, position);
        });
        holder.more_view.setOnClickListener(v -> {
            // The display order string is what the listener receives as its type argument.
            listener.onItenMoreClick(data.getDisplay_order());
        });
        holder.timeline.setMarker(mContext.getDrawable(R.drawable.ic_time_point));
        // The library picks the line shape from position and total count. With 3 rows, row 0 is
        // the start, row 1 is normal and row 2 is the end; a single row gets the only-one shape.
        holder.timeline.initLine(TimelineView.getTimeLineViewType(position, mData.size()));
        // The header is hidden again in the else branch because a recycled holder that once showed
        // position 0 would otherwise keep it visible.
        if (position == 0) {
            ImageLoadUtil.loadCircleImage(babyInfo.getImage(), holder.baby_photo_iv);
            holder.baby_name_tv.setText(babyInfo.getName());
            holder.header_view.setVisibility(View.VISIBLE);
        } else {
            holder.header_view.setVisibility(View.GONE);
        }

        holder.subtitle_tv.setText(data.getSubtitle());
        holder.title_tv.setText(data.getTitle());
        holder.remark_tv.setText(data.getRemark());
        ImageLoadUtil.loadRoundImage(data.getImage(), holder.icon_iv, new CenterCrop());
        // A fixed Chinese duration prefix is joined to the raw length value, with no formatting.
        holder.length_tv.setText("时长：" + data.getLength());

        // Only a type exactly equal to "article" hides the duration label and the video icon; any
        // other type, null included, is shown as media. INVISIBLE keeps the duration's space,
        // while GONE removes the video icon from the layout.
        if ("article".equals(data.getType())) {
            holder.length_tv.setVisibility(View.INVISIBLE);
            holder.type_iv.setImageResource(R.drawable.ic_article_bg);
            holder.video_iv.setVisibility(View.GONE);
        } else {
            holder.length_tv.setVisibility(View.VISIBLE);
            holder.type_iv.setImageResource(R.drawable.ic_media_bg);
            holder.video_iv.setVisibility(View.VISIBLE);
        }

        // Only status "Y" shows the badge. Otherwise INVISIBLE is used instead of GONE so the
        // badge keeps its space and rows line up either way.
        if ("Y".equals(data.getStatus())) {
            holder.islearned_tv.setVisibility(View.VISIBLE);
        } else {
            holder.islearned_tv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface ItemClickListener {
        void onItemClick(SectionModel data, int position);

        void onItenMoreClick(String type);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {

        private TimelineView timeline;
        private ImageView icon_iv;
        private TextView subtitle_tv;
        private TextView title_tv;
        private TextView length_tv;
        private TextView islearned_tv;
        private View header_view, item_view, more_view;
        private ImageView type_iv, video_iv, baby_photo_iv;
        private TextView baby_name_tv, remark_tv;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            timeline = itemView.findViewById(R.id.timeline);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            subtitle_tv = itemView.findViewById(R.id.subtitle_tv);
            title_tv = itemView.findViewById(R.id.title_tv);
            length_tv = itemView.findViewById(R.id.length_tv);
            islearned_tv = itemView.findViewById(R.id.islearned_tv);
            header_view = itemView.findViewById(R.id.header_view);
            item_view = itemView.findViewById(R.id.item_view);
            more_view = itemView.findViewById(R.id.more_view);
            type_iv = itemView.findViewById(R.id.type_iv);
            video_iv = itemView.findViewById(R.id.video_iv);
            baby_photo_iv = itemView.findViewById(R.id.baby_photo_iv);
            baby_name_tv = itemView.findViewById(R.id.baby_name_tv);
            remark_tv = itemView.findViewById(R.id.remark_tv);
        }
    }
}
