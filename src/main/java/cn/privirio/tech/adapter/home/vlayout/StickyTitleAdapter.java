/*
 * Supplies a single-row section to a vlayout DelegateAdapter and inflates the home search layout
 * for it. The layout helper comes from the caller, and onCreateLayoutHelper returns it unchanged.
 * Binding only casts the holder and writes nothing to the view, so the row looks exactly as the
 * layout defines it.
 */
package cn.privirio.tech.adapter.home.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

public class StickyTitleAdapter extends DelegateAdapter.Adapter {

    private Context mContext;

    private LayoutHelper mLayoutHelper;

    /**
     * Fixed at one and never changed, so getItemCount always reports a single row for this
     * section.
     */
    private int mCount = 1;

    private ItemClickListener listener;

    public StickyTitleAdapter(Context mContext, LayoutHelper mLayoutHelper) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
    }

    /**
     * Hands back the helper given to the constructor, so the code that builds this adapter decides
     * how the section is laid out.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickyViewHolder viewHolder  = (StickyViewHolder) holder;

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

    static class StickyViewHolder extends RecyclerView.ViewHolder {

        public StickyViewHolder(View itemView) {
            super(itemView);

        }
    }
}
