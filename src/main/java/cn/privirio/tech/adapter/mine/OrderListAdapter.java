/*
 * Renders one flat list that mixes three kinds of objects for each order: an OrderInfoModel header
 * with the order number and status, OrderGoodsModel goods rows, and an OrderPayModel footer with
 * the total and the action buttons. OrderItemTypeSupport picks each layout from the object's
 * class, and convert branches on the same classes, so the two must stay in agreement. The footer's
 * buttons depend on the order's status string. Their clicks either go to ICallback for cancel or
 * delete, pay and evaluate, or open the logistics or teaching-aid screens directly through
 * ARouter.
 */
package cn.privirio.tech.adapter.mine;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.MultiItemCommonAdapter;
import cn.privirio.tech.adapter.recycler.ViewHolder;
import cn.privirio.tech.entry.OrderGoodsModel;
import cn.privirio.tech.entry.OrderInfoModel;
import cn.privirio.tech.entry.OrderPayModel;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

public class OrderListAdapter extends MultiItemCommonAdapter<Object> {

    /**
     * Stays null when the three-argument constructor is used. The cancel, pay and evaluate
     * handlers call it without a check, so the four-argument constructor is needed wherever a
     * footer can show those buttons.
     */
    private ICallback callback;

    public OrderListAdapter(Context context, List<Object> datas, OrderItemTypeSupport support) {
        super(context, datas, support);
    }

    public OrderListAdapter(Context context, List<Object> datas, OrderItemTypeSupport support, ICallback callback) {
        super(context, datas, support);
        this.callback = callback;
    }

    @Override
    public void convert(ViewHolder holder, Object o) {
        if (o instanceof OrderInfoModel) {
            OrderInfoModel item = (OrderInfoModel) o;
            holder.setText(R.id.order_no_tv, "订单编号：" + item.getOrder_no());
            holder.setText(R.id.order_status_tv, item.getStatus_str());
        } else if (o instanceof OrderPayModel) {
            OrderPayModel item = (OrderPayModel) o;
            TextView amountTv = (TextView) holder.getView(R.id.order_amount_tv);
            // Html.fromHtml styles the total: "￥" and the amount are shown in red, and the amount
            // is enlarged twice and bold. For example, a payAmount of "58.00" displays as
            // "合计:￥58.00" with "￥58.00" in red.
            amountTv.setText(Html.fromHtml("合计:<font color='#F25848'>￥<big><big><b>" + item.getPayAmount() + "</b></big></big></font>"));

            //订单状态按钮
            switch (item.getStatus()) {
                case "init"://待付款
                    // The arguments run: cancel label, pay label, then the visibility of the
                    // cancel, real-thing and pay buttons. An unpaid order shows cancel and pay,
                    // and its cancel action reports the type "cancel" with the order id.
                    changeButton("取消订单", "付款", true, false, true, v -> {
                        callback.cancel("cancel", item.getId());
                    }, v -> {
                        callback.pay(item.getPayAmount(), item.getId());
                    }, item,holder);
                    break;
                case "cancel"://已取消
                    // A cancelled order shows only the delete button, and its click reports the
                    // type "recover" rather than "cancel".
                    changeButton("删除订单", null, true, false, false, v -> {
                        callback.cancel("recover", item.getId());
                    }, null, item,holder);
                    break;
                case "paid"://待发货
                    // A paid order hides all three buttons, so the footer shows only the total.
                    changeButton(null, null, false, false, false, null, null, item,holder);
                    break;
                case "delivered"://已发货
                    // A delivered order shows only the real-thing button, and changeButton still
                    // hides it when the order has no tool.
                    changeButton(null, null, false, true, false, null, null, item,holder);
                    break;
                case "unevaluate"://待评价
                    // An order waiting for review can be deleted, can show the real-thing button
                    // and can be reviewed. The review button passes the order id and type to the
                    // callback.
                    changeButton("删除订单", "评价", true, true, true, v -> {
                        callback.cancel("recover", item.getId());
                    }, v -> {
                        callback.evaluation(item.getId(), item.getType());
                    }, item,holder);
                    break;
                case "finished"://已完成
                    // A finished order offers delete and the real-thing button, but no pay or
                    // review action.
                    changeButton("删除订单", null, true, true, false, v -> {
                        callback.cancel("recover", item.getId());
                    }, null, item,holder);
                    break;
            }
        } else {//商品详情信息
            // Any object that is neither a header nor a footer is cast to OrderGoodsModel, so a
            // list entry of another class would throw ClassCastException here.
            OrderGoodsModel item = (OrderGoodsModel) o;
            ImageView img = holder.getView(R.id.order_img_iv);
            ImageLoadUtil.loadRoundImage(item.getImg_url(), img, new CenterCrop());
            holder.setText(R.id.order_title_tv, item.getTitle());
            holder.setText(R.id.order_unit_price_tv,"￥" + item.getPrice());
            holder.setText(R.id.order_num_tv,"x" + item.getNumber());
            // A null subtitle is shown as an empty string instead of being passed to setText.
            holder.setText(R.id.type_tv,item.getSubtitle() == null ? "" : item.getSubtitle());
        }
    }

    /**
     * Sets the visibility of the three footer buttons and assigns a label and click listener only
     * to the buttons being shown. A hidden button keeps whatever label and listener it had before,
     * and since it cannot be seen, that text never shows.
     */
    private void changeButton(String cancelName, String payName,boolean cancelVis, boolean realVis,boolean payVis, View.OnClickListener cancelListener, View.OnClickListener payListener, OrderPayModel model, ViewHolder holder) {
        holder.setVisible(R.id.order_cancle_bt, cancelVis);
        // An is_have_tool value of 0 hides the real-thing button whatever realVis asks for. Any
        // other value lets realVis decide.
        if (model.getIs_have_tool() == 0) {
            holder.setVisible(R.id.real_thing_bt, false);
        } else {
            holder.setVisible(R.id.real_thing_bt, realVis);
        }
        holder.setVisible(R.id.order_pay_bt, payVis);

        if (cancelVis) {
            holder.setText(R.id.order_cancle_bt,cancelName);
            holder.setOnClickListener(R.id.order_cancle_bt,cancelListener);
        }

        if (realVis) {
            // A "goods" order opens the logistics screen with the order id. Every other type opens
            // the teaching-aid screen with position 1, and the order's id is not passed.
            if ("goods".equals(model.getType())) {
                holder.setText(R.id.real_thing_bt,"查看物流");
                holder.setOnClickListener(R.id.real_thing_bt, v -> {
                    ARouter.getInstance().build("/mine/view_logistics")
                            .withSerializable("id",model.getId())
                            .navigation();
                });
            } else {
                holder.setText(R.id.real_thing_bt,"查看教具");
                holder.setOnClickListener(R.id.real_thing_bt, v -> {
                    ARouter.getInstance().build("/mine/teaching_aid")
                            .withInt("position",1)
                            .navigation();
                });
            }
        }

        if (payVis) {
            holder.setText(R.id.order_pay_bt,payName);
            holder.setOnClickListener(R.id.order_pay_bt,payListener);
        }
    }

    /**
     * Receives the footer actions. In this adapter, cancel's type is "cancel" for unpaid orders
     * and "recover" for deleting cancelled, finished or unreviewed orders.
     */
    public interface ICallback {
        void cancel(String type, String id);

        void pay(String price, String id);

        void evaluation(String id, String type);
    }
}
