/*
 * Binds each parcel into one row of the given layout, which must contain express_name_tv and
 * express_no_tv. List handling and clicks come from CommonAdapter.
 */
package cn.privirio.tech.adapter.mine;

import android.content.Context;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.entry.TeachingAidModel;

import java.util.List;

/**
 * Parcels of a teaching aid order: courier and tracking number.
 */
public class ViewLogisticsAdapter extends CommonAdapter<TeachingAidModel.ListBean.ExpressArrBean> {

    public ViewLogisticsAdapter(Context context, int layoutId, List<TeachingAidModel.ListBean.ExpressArrBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, TeachingAidModel.ListBean.ExpressArrBean item) {
        // A null courier name or number shows as the text "null" after its label, as string
        // concatenation does.
        holder.setText(R.id.express_name_tv, "快递公司：" + item.getExpress_name());
        holder.setText(R.id.express_no_tv, "快递单号：" + item.getExpress_no());
    }
}
