/*
 * Uses the same per-id view cache as the recycler ViewHolder, but for vlayout rows; setText casts
 * the found view to TextView.
 */
package cn.privirio.tech.adapter.vlayout;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of BaseDelegateAdapter rows; views are looked up once per id and cached.
 */
public class BaseDelegateViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseDelegateViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // A null entry, including one for an id that was never found, triggers a fresh
        // findViewById.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a mismatched type fails at the caller's assignment.
        return (V) view;
    }

    public BaseDelegateViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
