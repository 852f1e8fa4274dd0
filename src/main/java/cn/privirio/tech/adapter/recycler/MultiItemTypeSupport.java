package cn.privirio.tech.adapter.recycler;

/**
 * Picks a view type for each item and the layout for each view type.
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
