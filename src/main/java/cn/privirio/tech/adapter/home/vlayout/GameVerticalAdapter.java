/*
 * Quick-adapter for GameBean items, built from a layout resource id and an optional list, with a
 * vertical flag stored at construction for convert to read on each item it binds.
 */
package cn.privirio.tech.adapter.home.vlayout;

import androidx.annotation.Nullable;

import cn.privirio.tech.entry.GameBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameVerticalAdapter extends BaseQuickAdapter<GameBean, BaseViewHolder> {

    private boolean vertical;

    public GameVerticalAdapter(int layoutResId, @Nullable List<GameBean> data, boolean vertical) {
        super(layoutResId, data);
        this.vertical = vertical;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameBean item) {
        if (vertical) {
        } else {
        }
    }
}
