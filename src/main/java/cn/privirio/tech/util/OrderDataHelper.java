/*
 * Flattens server order records into one mixed list for display. Each order adds a header with its
 * order number and status name, then one goods row per course, then a pay row with the amounts,
 * status and type. The status name is looked up in the given status list and copied onto all three
 * kinds of row.
 */
package cn.privirio.tech.util;

import cn.privirio.tech.entry.OrderGoodsModel;
import cn.privirio.tech.entry.OrderInfoModel;
import cn.privirio.tech.entry.OrderListModel;
import cn.privirio.tech.entry.OrderPayModel;
import cn.privirio.tech.entry.StatusModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情帮助类
 */

public class OrderDataHelper {
    /**
     * Example: two orders with three and one courses give (1+3+1)+(1+1+1) = 8 items, kept in input
     * order. An empty order list returns an empty list.
     */
    public static List<Object> getDataAfterHandle(List<OrderListModel.ListBean> orderListModels, List<StatusModel> orderStateModels){
         List<Object> objects = new ArrayList<>();
         //给服务器的数据进行改造
        for (OrderListModel.ListBean listItem:orderListModels){
            OrderInfoModel orderInfoModel = new OrderInfoModel();
            orderInfoModel.setOrder_no(listItem.getId());//设置订单号
            String orderStateStr = "";
            // The status keys are scanned in full, so the last matching key wins. If no key
            // matches, the name stays "".
            for (int i = 0; i < orderStateModels.size(); i++) {
                if (listItem.getStatus().equals(orderStateModels.get(i).getKey())){
                    orderStateStr = orderStateModels.get(i).getName();
                }
            }
            orderInfoModel.setStatus_str(orderStateStr);
            List<OrderListModel.ListBean.CourseListBean> course_list = listItem.getCourse_list();
            List<OrderGoodsModel> shoppingListBeen = new ArrayList<>();
            for (int i = 0; i < course_list.size(); i++) {//循环设置course_list集合的数据
                OrderGoodsModel model = new OrderGoodsModel();
                model.setImg_url(course_list.get(i).getIcon());
                model.setTitle(course_list.get(i).getTitle());
                model.setPrice(course_list.get(i).getAmount());
                model.setNumber(course_list.get(i).getBuy_num());
                model.setSubtitle(course_list.get(i).getSubtitle());
                // Goods rows carry the order id, not a course id.
                model.setId(listItem.getId());
                model.setStatus_str(orderStateStr);
                shoppingListBeen.add(model);
            }
            OrderPayModel orderPayModel = new OrderPayModel();
            orderPayModel.setAmonut(listItem.getAmount());
            orderPayModel.setPayAmount(listItem.getPay_amount());
            orderPayModel.setStatus(listItem.getStatus());
            orderPayModel.setId(listItem.getId());
            orderPayModel.setIs_have_tool(listItem.getIs_have_tool());
            orderPayModel.setType(listItem.getType());
            orderPayModel.setStatus_str(orderStateStr);
            // The order of adds (header, goods, pay) is the row sequence each order shows in.
            objects.add(orderInfoModel);
            objects.addAll(shoppingListBeen);
            objects.add(orderPayModel);

        }
        return objects;
    }

}
