/*
 * Supplies one vlayout section whose rows each hold a horizontal RecyclerView of cook cards.
 * DelegateAdapter takes this section's layout from the LayoutHelper passed to the constructor and
 * its row count from count. Every row binds the same CookBean list, since the bind position is
 * ignored. Card clicks in a row's inner CookHorizontalAdapter go to the ItemClickListener given
 * through setOnItemClickListener, which must be set before a card is tapped.
 */
package cn.privirio.tech.adapter.home.vlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.R;
import cn.privirio.tech.entry.CookBean;
import cn.privirio.tech.widget.snap.GravitySnapHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CookAdapter extends DelegateAdapter.Adapter {
    private Context mContext;
    private List<CookBean> mData;
    private ItemClickListener listener;
    private LayoutHelper mLayoutHelper;
    /**
     * Number of rows this section reports; the constructor always replaces the default of 1, so a
     * count of 3 gives three identical horizontal lists.
     */
    private int mCount = 1;

    public CookAdapter(Context context, LayoutHelper layoutHelper, List<CookBean> data, int count) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mData = data;
        mCount = count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, so the item gets the parent's layout params while
        // RecyclerView adds the view itself.
        return new CookAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHorizontalList((CookAdapter.ViewHolder) holder);
    }

    /**
     * Each bind makes a new layout manager and inner adapter for the row's RecyclerView; a snap
     * helper is attached only when the RecyclerView has none yet.
     */
    private void bindHorizontalList(CookAdapter.ViewHolder holder) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        final CookHorizontalAdapter cookAdapter = new CookHorizontalAdapter(R.layout.item_home_cook, mData);
        holder.recyclerView.setAdapter(cookAdapter);
        holder.recyclerView.setHasFixedSize(true);//优化
        // A recycled holder keeps the fling listener installed by its first bind, so this check
        // keeps one snap helper per inner RecyclerView.
        if (holder.recyclerView.getOnFlingListener() == null) {
            GravitySnapHelper helper0 = new GravitySnapHelper(Gravity.START);
            helper0.attachToRecyclerView(holder.recyclerView);
        }
        // The lambda reads listener at click time, so a listener set after binding still receives
        // clicks; position is the card's index within mData.
        cookAdapter.setOnItemClickListener((adapter, view, position) -> listener.onItemClick(adapter, view, position));
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.item_recycler_view);
        }
    }

    public void setOnItemClickListener(ItemClickListener Listener) {
        listener = Listener;
    }

    public interface ItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
