/*
 * Chooses the view type and layout for each entry of the mixed order list. getItemViewType looks
 * at the object's class: OrderInfoModel maps to the header, OrderPayModel to the footer, and
 * anything else to a goods row. getLayoutId then turns that type into a layout resource.
 */
package cn.privirio.tech.adapter.mine;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.MultiItemTypeSupport;
import cn.privirio.tech.entry.OrderInfoModel;
import cn.privirio.tech.entry.OrderPayModel;

public class OrderItemTypeSupport implements MultiItemTypeSupport<Object> {

    /**
     * These values only have to differ from each other, since getLayoutId compares against the
     * same fields.
     */
    private int TYPE_HEAD = 201;
    private int TYPE_GOODS = 202;
    private int TYPE_FOOT = 203;

    @Override
    public int getLayoutId(int itemType) {
        if(itemType == TYPE_HEAD){
            return R.layout.item_order_list_header;
        }else if(itemType == TYPE_FOOT){
            return R.layout.item_order_list_footer;
        }
        // TYPE_GOODS and any type other than head or foot both get the goods row layout.
        return R.layout.item_order_list;
    }

    @Override
    public int getItemViewType(int position, Object msg) {
        if(msg instanceof OrderInfoModel){
            return TYPE_HEAD;
        } else if (msg instanceof OrderPayModel) {
            return TYPE_FOOT;
        } else {
            return TYPE_GOODS;
        }
    }
}
