/*
 * Flat row for the order list: one item's image, titles, price and count, plus the order id and a
 * status text already turned into a label, so the view needs no lookup.
 */
package cn.privirio.tech.entry;

/**
 * Goods row of the order list, built by OrderDataHelper.
 */
public class OrderGoodsModel {
    private String id;
    private String img_url;
    private String title;
    private String subtitle;
    /**
     * Price as display text; parse it before any arithmetic.
     */
    private String price;
    /**
     * Count kept as text, ready for display.
     */
    private String number;
    /**
     * Label text rather than the status code.
     */
    private String status_str;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }
}
