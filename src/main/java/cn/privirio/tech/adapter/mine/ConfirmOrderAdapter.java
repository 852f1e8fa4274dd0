/*
 * Fills the goods rows on the order confirmation page from shopping-cart items. Each bind shows
 * the icon with a default drawable for failed loads, the name, the unit price, the quantity and
 * the remark line.
 */
package cn.privirio.tech.adapter.mine;

import android.content.Context;
import android.widget.ImageView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.CommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.entry.ShopCarModel;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import java.util.List;

//确认订单页中商品列表适配器
public class ConfirmOrderAdapter extends CommonAdapter<ShopCarModel.GoodsListBean> {

    public ConfirmOrderAdapter(Context context, int layoutId, List<ShopCarModel.GoodsListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, ShopCarModel.GoodsListBean item) {
        // Converts 12dp to pixels so the gap scales with screen density. It is set again on every
        // bind, so each row, including a recycled one, ends up with the same bottom spacing.
        holder.getView(R.id.item_layout).setPadding(0, 0, 0, CommonUtil.dpToPx(mContext, 12));
        ImageView img = holder.getView(R.id.order_img_iv);
        // The default goods drawable is passed as the fallback for an icon that cannot be loaded.
        ImageLoadUtil.loadRoundImageAndFail(item.getIcon(), img, 8, R.drawable.ic_order_goods_defult);
        holder.setText(R.id.order_title_tv, item.getName());
        // Price and quantity get fixed prefixes; for example, an amount of "99" with a buy_num of
        // 2 displays as "￥99" and "x2".
        holder.setText(R.id.order_unit_price_tv, "￥" + item.getAmount());
        holder.setText(R.id.order_num_tv, "x" + item.getBuy_num());
        holder.setText(R.id.type_tv,item.getRemark());
    }
}
