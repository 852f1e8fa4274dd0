/*
 * Lists WikiBean entries as a vlayout section, one row per element of the list handed to the
 * constructor. Each row loads a rounded, center-cropped image and shows the title and the read
 * count. Tapping a row passes this adapter, the tapped view and the row position to the listener.
 * The list is kept by reference, so getItemCount follows its current size, and the rows catch up
 * with changes once the adapter is notified.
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
import cn.privirio.tech.entry.WikiBean;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

public class WikiAdapter extends DelegateAdapter.Adapter {

    private Context mContext;

    private LayoutHelper mLayoutHelper;

    /**
     * Kept as the caller's list and never replaced. It must not be null, because getItemCount
     * calls size() on it.
     */
    private List<WikiBean> mData;

    private ItemClickListener listener;

    public WikiAdapter(Context mContext, LayoutHelper mLayoutHelper, List<WikiBean> data) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.mData = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_wiki, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // A CenterCrop transformation goes to the image helper along with the URL, so the picture
        // fills the view before its corners are rounded.
        ImageLoadUtil.loadRoundImage(mData.get(position).getImage(), viewHolder.imageView, new CenterCrop());
        viewHolder.title.setText(mData.get(position).getTitle());
        // The read count is joined with the "阅读" suffix; for example, a read value of 120 displays
        // as "120阅读".
        viewHolder.num.setText(mData.get(position).getRead()+ "阅读");

        // The lambda captures the position from bind time. The listener is called without a null
        // check, so setOnItemClickListener must run before rows can be tapped.
        viewHolder.itemView.setOnClickListener(view -> {
            listener.onItemClick(this, view, position);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    /**
     * Caches the image, title and count views from the wiki layout once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        private TextView title, num;

        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.item_img);
            title = itemView.findViewById(R.id.item_txt_content);
            num = itemView.findViewById(R.id.item_txt_num);
        }
    }
}
