/*
 * Holds the coupons that may be applied to an order. Each UseListBean carries the coupon's amount,
 * minimum order amount, validity window, description and short name, all as strings, plus the
 * unique flag and a selected flag. selected starts false and is changed only through setSelected,
 * which is how the user's current choice is tracked.
 */
package cn.privirio.tech.entry;

import java.util.List;

/**
 * Coupons usable for an order (request 204); the user's choice is kept in selected.
 */
public class CouponListModel {
    /**
     * Null until set; the getter returns the list itself, so toggling selected on an entry shows
     * through this model.
     */
    private List<UseListBean> use_list;

    public List<UseListBean> getUse_list() {
        return use_list;
    }

    public void setUse_list(List<UseListBean> use_list) {
        this.use_list = use_list;
    }

    public static class UseListBean {
        private String id;
        /**
         * Discount amount kept as a string; compare it with buy_min only after parsing both, e.g.
         * "10" off needs an order of at least "99" if buy_min is "99".
         */
        private String amount;
        /** minimum order amount */
        private String buy_min;
        /**
         * start_time and end_time bound the validity window; this class fixes no format for them.
         */
        private String start_time;
        private String end_time;
        private String limit_desc;
        private String short_name;
        /** "0" when it can be combined with other coupons */
        private String unique;
        /**
         * Starts false; setSelected changes it without looking at unique, so the rule that a
         * coupon whose unique is not "0" cannot be combined must be applied by the caller.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getUnique() {
            return unique;
        }

        public void setUnique(String unique) {
            this.unique = unique;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
