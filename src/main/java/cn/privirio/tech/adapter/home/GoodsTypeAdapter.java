/*
 * Renders each goods type as a single checkable view whose label is the type name and whose
 * checked state is copied from the model on every bind.
 */
package cn.privirio.tech.adapter.home;

import android.content.Context;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.entry.GoodsTypeModel;

import java.util.List;

public class GoodsTypeAdapter extends CommonAdapter<GoodsTypeModel> {

    public GoodsTypeAdapter(Context context, int layoutId, List<GoodsTypeModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, GoodsTypeModel model) {
            holder.setText(R.id.type_cb,model.getName());
            // Because the checked state comes only from the model, a toggle must update the model
            // or the next bind undoes it.
            holder.setChecked(R.id.type_cb,model.isChecked());
    }
}
