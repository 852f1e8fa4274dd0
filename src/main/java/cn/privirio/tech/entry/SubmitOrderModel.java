package cn.privirio.tech.entry;

/**
 * Result of submitting an order (request 207).
 */
public class SubmitOrderModel {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
