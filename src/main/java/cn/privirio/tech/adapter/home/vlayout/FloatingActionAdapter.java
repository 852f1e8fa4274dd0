/*
 * Supplies a vlayout DelegateAdapter section made of identical rows, each inflated from the
 * floating item layout and placed by the LayoutHelper given at construction. The row count is
 * fixed when the adapter is built, and no data list is involved. A tap on any row goes to the
 * registered ItemClickListener with an empty id and that row's position. The listener field is
 * read only when a tap happens, so it can be registered at any point before the first tap.
 */
package cn.privirio.tech.adapter.home.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.privirio.tech.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class FloatingActionAdapter extends DelegateAdapter.Adapter {
    private Context mContext;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private LayoutHelper mLayoutHelper;
    /**
     * The initializer of 1 is always replaced by the constructor argument, and getItemCount
     * returns that value unchanged.
     */
    private int mCount = 1;
    private ItemClickListener listener;

    /**
     * layoutHelper is returned as-is from onCreateLayoutHelper, so the caller's configuration of
     * it decides where the rows go.
     */
    public FloatingActionAdapter(Context context, LayoutHelper layoutHelper, int count) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mCount = count;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_floating, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setOnClickListener(v -> {
            // The id is always the empty string, and position is the value captured when the row
            // was bound.
            listener.onItemClick("", position);
        });
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    public interface ItemClickListener {
        void onItemClick(String id, int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView floating;

        ViewHolder(View itemView) {
            super(itemView);
            floating = itemView.findViewById(R.id.item_floating);
        }
    }
}
