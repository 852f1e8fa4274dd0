/*
 * Binds a coupon bean to a compact row showing only its amount, short name and limit description;
 * unlike the selectable coupon list it has no checkbox or date range.
 */
package cn.privirio.tech.adapter.dialog;

import android.content.Context;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.entry.CouponListModel;

import java.util.List;

public class DialogNewCouponAdapter extends CommonAdapter<CouponListModel.UseListBean> {

    public DialogNewCouponAdapter(Context context, int layoutId, List<CouponListModel.UseListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, CouponListModel.UseListBean model) {
            // The amount is shown exactly as the bean returns it, with no currency sign added
            // here.
            holder.setText(R.id.price_tv,model.getAmount());
            holder.setText(R.id.name_tv,model.getShort_name());
            holder.setText(R.id.desc_tv,model.getLimit_desc());
    }
}
