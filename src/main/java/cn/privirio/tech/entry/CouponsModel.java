/*
 * Holds one page of the user's coupons together with a map of status labels. Each ListBean carries
 * the coupon's amount, minimum order amount, validity window, description, short name and a status
 * key. To show a coupon's status text, look its status up in status_list; a key missing from the
 * map makes HashMap.get return null.
 */
package cn.privirio.tech.entry;

import java.util.HashMap;
import java.util.List;

/**
 * A page of the user's coupons (request 108); status_list maps a status key to its label.
 */
public class CouponsModel {
    /**
     * Coupons of the page; null until set.
     */
    private List<ListBean> list;
    /**
     * Declared as HashMap rather than Map, so the setter accepts only that type; a lookup with an
     * unknown key returns null.
     */
    private HashMap<String, String> status_list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public HashMap<String, String> getStatus_list() {
        return status_list;
    }

    public void setStatus_list(HashMap<String, String> status_list) {
        this.status_list = status_list;
    }

    /**
     * Same money and time fields as CouponListModel.UseListBean, but with no id, unique or
     * selection flag, so these rows carry no choice state.
     */
    public static class ListBean {
        private String amount;
        private String buy_min;
        private String start_time;
        private String end_time;
        private String limit_desc;
        private String short_name;
        /**
         * Key into status_list for the label shown with this coupon.
         */
        private String status;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBuy_min() {
            return buy_min;
        }

        public void setBuy_min(String buy_min) {
            this.buy_min = buy_min;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getLimit_desc() {
            return limit_desc;
        }

        public void setLimit_desc(String limit_desc) {
            this.limit_desc = limit_desc;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
