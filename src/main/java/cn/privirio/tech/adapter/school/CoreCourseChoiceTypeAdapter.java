/*
 * Binds each ToolModel in a list to a row whose type_cb view shows the item's express name and its
 * checked state.
 */
package cn.privirio.tech.adapter.school;

import android.content.Context;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.entry.ToolModel;

import java.util.List;

public class CoreCourseChoiceTypeAdapter extends CommonAdapter<ToolModel> {

    public CoreCourseChoiceTypeAdapter(Context mContext, int layoutId, List<ToolModel> mDatads) {
        super(mContext, layoutId, mDatads);
    }

    @Override
    public void convert(ViewHolder holder, ToolModel item) {

        holder.setText(R.id.type_cb, item.getExpress_name());
        // Checked state is set from the model on every bind, so a recycled row never keeps the
        // previous item's state.
        holder.setChecked(R.id.type_cb, item.isChecked());
    }
}
