/*
 * Renders one title row as a vlayout section. The constructor fixes the title text and whether the
 * "more" link appears, and binding copies both into the inflated title layout. Tapping "more"
 * sends the title and the row position to the listener registered through setOnItemClickListener.
 * The click handler calls the listener without a null check, so it has to be set before the user
 * can tap.
 */
package cn.privirio.tech.adapter.home.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

public class TitleAdapter extends DelegateAdapter.Adapter {

    private Context mContext;

    private LayoutHelper mLayoutHelper;

    private String title;
    private boolean isMore = false;
    /**
     * Never changed, so this section always holds exactly one row, and the position passed to the
     * listener is 0.
     */
    private int mCount = 1;

    private ItemClickListener listener;

    public TitleAdapter(Context mContext, LayoutHelper mLayoutHelper, String title, boolean isMore) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.title = title;
        this.isMore = isMore;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_title, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickyViewHolder viewHolder  = (StickyViewHolder) holder;
        viewHolder.title.setText(title);
        // GONE rather than INVISIBLE, so a hidden "more" link also gives up its space in the row.
        if (isMore) {
            viewHolder.more.setVisibility(View.VISIBLE);
        } else {
            viewHolder.more.setVisibility(View.GONE);
        }

        // The title serves as the tag, which lets one listener shared by several TitleAdapter
        // sections tell which section's "more" was tapped.
        viewHolder.more.setOnClickListener(view -> {
            listener.onItemClick(title, position);
        });
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    public interface ItemClickListener {
        void onItemClick(String tag, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the title and "more" TextViews once per inflated view, so binding does not search
     * the view tree again.
     */
    static class StickyViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        private TextView more;

        public StickyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_txt_title);
            more = itemView.findViewById(R.id.item_txt_more);
        }
    }
}
