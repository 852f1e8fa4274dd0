/*
 * Holds the footer of one order in the order list: the order id, its full and paid amounts, the
 * status code and its label, the order kind and the teaching-aid flag, which the footer reads to
 * pick its amounts and buttons.
 */
package cn.privirio.tech.entry;

/**
 * Footer row of an order in the order list (amounts and buttons), built by OrderDataHelper.
 */
public class OrderPayModel {
    private String id;
    private String amount;
    /**
     * Paid amount, kept next to amount so both can be shown.
     */
    private String payAmount;
    private String status;
    /**
     * status holds the code and status_str its label text; they are set separately and nothing
     * keeps them in step.
     */
    private String status_str;
    /**
     * Order kind, matching type on the list and detail models.
     */
    private String type;
    /** 0 when the order ships no teaching aids */
    private int is_have_tool;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmonut(String amount) {
        this.amount = amount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIs_have_tool() {
        return is_have_tool;
    }

    public void setIs_have_tool(int is_have_tool) {
        this.is_have_tool = is_have_tool;
    }
}
