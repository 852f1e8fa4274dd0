/*
 * Holds an order number and a display status text, both as strings. A 20-digit order number like
 * the sample shown exceeds the range of long, so order_no must stay a String.
 */
package cn.privirio.tech.entry;

public class OrderInfoModel {
    /**
     * order_no : 20200921130852236450
     * status_str : 已发货
     */

    private String order_no;
    private String status_str;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }
}
