/*
 * Passes a HomeData list to BaseQuickAdapter. Its convert method is empty, so no field of the data
 * reaches the row views.
 */
package cn.privirio.tech.adapter.main;

import cn.privirio.tech.entry.HomeData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeData, BaseViewHolder> {

    public HomeAdapter(List<HomeData> data) {
        super(data);
    }

    /**
     * Left empty, so each row shows its inflated layout unchanged.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeData homeData) {

    }




}
