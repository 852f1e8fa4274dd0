/*
 * A view holder for vlayout rows that remembers findViewById results per view id in a map owned by
 * the holder.
 */
package cn.privirio.tech.adapter.vlayout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: VLayout的自定义VH基类
 * @Description: 其用法和BaseViewHolder一样
 */
@Deprecated
public class BaseVLayoutViewHolder extends RecyclerView.ViewHolder {

    private Map<Integer, View> mCacheViews;


    public BaseVLayoutViewHolder(View itemView) {
        super(itemView);
        mCacheViews = new HashMap<>();
    }

    public View getView(int id) {
        View view;

        // The key is checked rather than the value, so an id that findViewById could not resolve
        // is cached as null and not searched again.
        if (mCacheViews.containsKey(id)) {

            view = mCacheViews.get(id);
        } else {
            view = itemView.findViewById(id);
            mCacheViews.put(id, view);
        }

        return view;
    }

}
