package cn.privirio.tech.adapter.mine;

import android.content.Context;
import android.widget.ImageView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.entry.TeachingAidModel;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * Teaching aid shipments, one row per order: picture, name, shipping state and address. Shipped
 * rows open the logistics page of their order.
 */
public class TeachingAidOrderAdapter extends CommonAdapter<TeachingAidModel.ListBean> {

    public TeachingAidOrderAdapter(Context context, int layoutId, List<TeachingAidModel.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, TeachingAidModel.ListBean item) {
        ImageView img = holder.getView(R.id.goods_iv);
        ImageLoadUtil.loadRoundImageAndFail(item.getImage(), img, 8, R.drawable.ic_order_goods_defult);
        holder.setText(R.id.title_tv, item.getTitle());
        holder.setText(R.id.addr_tv, "【收货地址】" + item.getArea());
        // Same rule as the logistics page: only "N" is still waiting to ship.
        boolean shipped = !"N".equals(item.getStatus());
        holder.setText(R.id.time_tv, shipped ? "已发货" : "预计发货  " + item.getExpect_time());
        holder.setVisible(R.id.logistics_bt, shipped);
        holder.setOnClickListener(R.id.logistics_bt, v -> ARouter.getInstance()
                .build("/mine/view_logistics")
                .withString("id", item.getOrder_id())
                .navigation());
    }
}
