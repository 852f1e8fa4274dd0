package cn.privirio.tech.adapter.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

/**
 * vlayout sub-adapter with one row layout per item of a list, placed by the given LayoutHelper.
 * Rows are BaseDelegateViewHolder; subclasses bind them in convert.
 */
public abstract class BaseDelegateAdapter<T, K extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<K> {

    /** The context of the RecyclerView, set when the first row is created. */
    protected Context mContext;
    private final int mLayoutResId;
    private final List<T> mData;
    private final LayoutHelper mLayoutHelper;
    private OnItemClickListener mOnItemClickListener;

    public BaseDelegateAdapter(int layoutResId, @Nullable List<T> data, LayoutHelper layoutHelper) {
        mLayoutResId = layoutResId;
        mData = data;
        mLayoutHelper = layoutHelper;
    }

    protected abstract void convert(K holder, T item);

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return (K) new BaseDelegateViewHolder(itemView);
    }

    /**
     * position is the index in this adapter's list (DelegateAdapter removes its offset).
     */
    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Kept raw so Kotlin callers may override it with any type arguments.
     */
    @SuppressWarnings("rawtypes")
    public interface OnItemClickListener {
        void onItemClick(BaseDelegateAdapter adapter, View view, int position);
    }
}
