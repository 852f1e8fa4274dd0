/*
 * Shows each course of an order as a goods row on the order detail screen. Each bind shows the
 * icon with a default drawable for failed loads, the title, the unit price prefixed with "￥", the
 * quantity prefixed with "x" and the subtitle on the type line.
 */
package cn.privirio.tech.adapter.mine;

import android.content.Context;
import android.widget.ImageView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.entry.OrderDetailModel;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import java.util.List;

public class OrderDetailAdapter extends CommonAdapter<OrderDetailModel.OrderInfoBean.CourseListBean> {

    public OrderDetailAdapter(Context context, int layoutId, List<OrderDetailModel.OrderInfoBean.CourseListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, OrderDetailModel.OrderInfoBean.CourseListBean item) {
        // Converts 12dp to pixels for the bottom padding and sets it again on every bind, so
        // recycled rows keep the same spacing.
        holder.getView(R.id.item_layout).setPadding(0, 0, 0, CommonUtil.dpToPx(mContext, 12));
        ImageView img = holder.getView(R.id.order_img_iv);
        ImageLoadUtil.loadRoundImageAndFail(item.getIcon(), img, 8, R.drawable.ic_order_goods_defult);
        holder.setText(R.id.order_title_tv, item.getTitle());
        holder.setText(R.id.order_unit_price_tv, "￥" + item.getAmount());
        // For example, a buy_num of 3 displays as "x3".
        holder.setText(R.id.order_num_tv, "x" + item.getBuy_num());
        holder.setText(R.id.type_tv,item.getSubtitle());
    }
}
