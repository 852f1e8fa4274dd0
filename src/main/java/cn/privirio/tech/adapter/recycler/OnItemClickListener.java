package cn.privirio.tech.adapter.recycler;

import android.view.View;
import android.view.ViewGroup;

/**
 * Row clicks of CommonAdapter: parent is the RecyclerView, view the row, data its item.
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T data, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T data, int position);
}
