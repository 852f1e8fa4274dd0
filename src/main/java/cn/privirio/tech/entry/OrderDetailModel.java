/*
 * Holds the details of one order inside order_info. OrderInfoBean carries the order's id, time,
 * amounts, status, kind, remarks, the recipient's name, mobile and area, whether teaching aids
 * ship, and the bought items in course_list. Each CourseListBean describes one item and also keeps
 * review text and a score typed by the user, so the same objects carry both received data and user
 * input. Fields stay null, or 0 for is_have_tool, until set.
 */
package cn.privirio.tech.entry;

import java.util.List;

/**
 * One order (request 205).
 */
public class OrderDetailModel {
    /**
     * Null until set; every detail read goes through it, so check it first.
     */
    private OrderInfoBean order_info;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public static class OrderInfoBean {
        private String id;
        private String add_time;
        /**
         * amount and pay_amount are kept apart; any difference between them, e.g. 100.00 against
         * 80.00 leaving 20.00, is worked out by parsing both.
         */
        private String amount;
        private String pay_amount;
        /**
         * Status code as a string; its labels are not defined in this class.
         */
        private String status;
        /** "goods" or a course order */
        private String type;
        /**
         * remark and order_remark are separate fields; neither is derived from the other here.
         */
        private String remark;
        /**
         * Recipient name, mobile and area as plain strings, with no format checks.
         */
        private String order_name;
        private String order_mobile;
        private String order_area;
        private String order_remark;
        /** 1 when teaching aids are shipped */
        private int is_have_tool;
        /**
         * Items of the order, one CourseListBean each; null until set.
         */
        private List<CourseListBean> course_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOrder_name() {
            return order_name;
        }

        public void setOrder_name(String order_name) {
            this.order_name = order_name;
        }

        public String getOrder_mobile() {
            return order_mobile;
        }

        public void setOrder_mobile(String order_mobile) {
            this.order_mobile = order_mobile;
        }

        public String getOrder_area() {
            return order_area;
        }

        public void setOrder_area(String order_area) {
            this.order_area = order_area;
        }

        public String getOrder_remark() {
            return order_remark;
        }

        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark;
        }

        public int getIs_have_tool() {
            return is_have_tool;
        }

        public void setIs_have_tool(int is_have_tool) {
            this.is_have_tool = is_have_tool;
        }

        public List<CourseListBean> getCourse_list() {
            return course_list;
        }

        public void setCourse_list(List<CourseListBean> course_list) {
            this.course_list = course_list;
        }

        /**
         * One bought item with its display data, price and quantity, plus content and score for
         * the user's review.
         */
        public static class CourseListBean {
            private String title;
            private String subtitle;
            private String icon;
            /**
             * amount and buy_num are both strings; a line total needs both parsed, e.g. "9.90"
             * times "3" gives 29.70.
             */
            private String amount;
            private String buy_num;
            /** review text typed by the user */
            private String content;
            /** rating typed by the user */
            private String score;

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

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            public String getContent() {
                return content;
            }

            /**
             * Stores the user's text as given; no length or blank check is made.
             */
            public void setContent(String content) {
                this.content = content;
            }

            public String getScore() {
                return score;
            }

            /**
             * Score is stored as a string with no range check; any limits are applied where it is
             * typed.
             */
            public void setScore(String score) {
                this.score = score;
            }
        }
    }
}
