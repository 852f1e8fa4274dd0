/*
 * Fills a coupon row from a usable-coupon bean: limit text, amount, short name, a minimum-spend
 * line and a validity range, plus a checkbox.
 */
package cn.privirio.tech.adapter.dialog;

import android.content.Context;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.entry.CouponListModel;

import java.util.List;

public class DialogCouponAdapter extends CommonAdapter<CouponListModel.UseListBean> {

    public DialogCouponAdapter(Context context, int layoutId, List<CouponListModel.UseListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, CouponListModel.UseListBean model) {
            holder.setText(R.id.type_tv,model.getLimit_desc());
            holder.setText(R.id.amount_tv,model.getAmount());
            holder.setText(R.id.short_name_tv,model.getShort_name());
            // The minimum spend is wrapped in fixed text, e.g. buy_min 100 becomes "满￥100使用".
            holder.setText(R.id.buy_min_tv,"满￥"+model.getBuy_min()+"使用");
            // Start and end times are joined with "～" as they come from the bean, with no date
            // formatting here.
            holder.setText(R.id.time_tv,model.getStart_time()+"～"+model.getEnd_time());
            // The checkbox mirrors the bean's selected flag on every bind, so selection has to be
            // changed in the model before rebinding or it reverts when the row is recycled.
            holder.setChecked(R.id.select_cb,model.isSelected());
    }
}
