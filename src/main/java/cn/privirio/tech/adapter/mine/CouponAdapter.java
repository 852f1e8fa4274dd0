/*
 * Binds coupon rows for display only. The selection checkbox is hidden and the status label is
 * shown, and the limit text, amount, short name, minimum spend and validity range come from each
 * coupon. The status label text is looked up in a code-to-text map that the caller supplies
 * through setStatus.
 */
package cn.privirio.tech.adapter.mine;

import android.content.Context;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.entry.CouponsModel;

import java.util.HashMap;
import java.util.List;

public class CouponAdapter extends CommonAdapter<CouponsModel.ListBean> {

    /**
     * Maps a coupon's status code to the text shown for it. It stays null until setStatus is
     * called.
     */
    private HashMap<String,String> status_list;

    public CouponAdapter(Context context, int layoutId, List<CouponsModel.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, CouponsModel.ListBean item) {
        // Hides the checkbox and shows the status label on every bind, so a row shows the same
        // views no matter which layout state it was recycled from.
        holder.setVisible(R.id.select_cb,false);
        holder.setVisible(R.id.status_tv,true);
        holder.setText(R.id.type_tv,item.getLimit_desc());
        holder.setText(R.id.amount_tv,item.getAmount());
        holder.setText(R.id.short_name_tv,item.getShort_name());
        // For example, a buy_min of 100 displays as "满￥100使用".
        holder.setText(R.id.buy_min_tv,"满￥" + item.getBuy_min() + "使用");
        holder.setText(R.id.time_tv,item.getStart_time()+"～"+item.getEnd_time());
        // When setStatus has not been called, the status label text is left untouched.
        if (status_list != null) {
            holder.setText(R.id.status_tv,status_list.get(item.getStatus()));
        }
    }

    public void setStatus(HashMap<String,String> status){
        this.status_list = status;
    }
}
