/*
 * Hands the choice of row type to the support object. Each position's view type comes from its
 * item, and a new row inflates the layout for that type.
 */
package cn.privirio.tech.adapter.recycler;

import android.content.Context;

import java.util.List;

/**
 * CommonAdapter whose rows may use different layouts, chosen by a MultiItemTypeSupport.
 */
public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {

    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemCommonAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        // The -1 layout is never inflated, because getLayoutIdForType is overridden below.
        super(context, -1, datas);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    int getLayoutIdForType(int viewType) {
        return mMultiItemTypeSupport.getLayoutId(viewType);
    }
}
