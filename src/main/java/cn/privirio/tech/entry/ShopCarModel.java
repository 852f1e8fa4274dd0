/*
 * Models the cart as a list of goods entries. Each entry holds course, baby, charge and delivery
 * data, a purchase count and a selection flag. A GoodsListBean also serves as the unit saved
 * locally and passed between pages, so changing its fields changes that saved and passed form too.
 * The count starts at one and the flag at false, and neither is validated.
 */
package cn.privirio.tech.entry;

import java.util.List;

/**
 * Shopping cart (request 202); GoodsListBean is also stored as JSON in SP "shop_car" and passed as "goods".
 */
public class ShopCarModel {
    /**
     * Null until set. This class gives no empty default, so readers must guard against null.
     */
    private List<GoodsListBean> list;

    public List<GoodsListBean> getList() {
        return list;
    }

    public void setList(List<GoodsListBean> list) {
        this.list = list;
    }

    public static class GoodsListBean {
        private String course_id;
        private String baby_id;
        private String charge_type;
        /**
         * Kept as a raw String; its codes are not interpreted here.
         */
        private String express_type;
        private String name;
        private String icon;
        private String amount;
        private String remark;
        /** A one-item entry (a course's 立即购买, the core course's plan) counts one. */
        private int buy_num = 1;
        /**
         * Starts false on a new entry. Nothing in this class ties it to buy_num or amount.
         */
        private boolean checked;

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getBaby_id() {
            return baby_id;
        }

        public void setBaby_id(String baby_id) {
            this.baby_id = baby_id;
        }

        public String getCharge_type() {
            return charge_type;
        }

        public void setCharge_type(String charge_type) {
            this.charge_type = charge_type;
        }

        public String getExpress_type() {
            return express_type;
        }

        public void setExpress_type(String express_type) {
            this.express_type = express_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getBuy_num() {
            return buy_num;
        }

        /**
         * There is no range check, so zero or a negative count is stored as given.
         */
        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
