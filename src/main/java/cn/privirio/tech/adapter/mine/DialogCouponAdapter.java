/*
 * Binds each usable coupon of a CouponListModel into a dialog row: amount, short name,
 * minimum-spend text, validity period and a selection checkbox.
 */
package cn.privirio.tech.adapter.mine;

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
    public void convert(ViewHolder holder, CouponListModel.UseListBean couponListModel) {
        holder.setText(R.id.amount_tv, couponListModel.getAmount());
        holder.setText(R.id.short_name_tv, couponListModel.getShort_name());
        // For a buy_min of 100 this shows 满¥100使用, the minimum-spend condition.
        holder.setText(R.id.buy_min_tv, "满¥" + couponListModel.getBuy_min() + "使用");
        holder.setText(R.id.time_tv, couponListModel.getStart_time() + "～" + couponListModel.getEnd_time());
        // Checked state is reset from the model on every bind, so a recycled row never carries
        // another coupon's check.
        holder.setChecked(R.id.select_cb, couponListModel.isSelected());
    }
}
