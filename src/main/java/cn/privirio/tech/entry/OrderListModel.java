/*
 * Holds one page of orders with two lists of StatusModel labels. Each ListBean is one order with
 * its id, status, amounts, teaching-aid flag, kind and bought items; each CourseListBean is one
 * item. These fields mirror the order data of OrderDetailModel, but without address, time, remark
 * and review fields.
 */
package cn.privirio.tech.entry;

import java.util.List;

/**
 * A page of orders (request 201) with the status labels.
 */
public class OrderListModel {
    /**
     * Orders of the page; null until set.
     */
    private List<ListBean> list;
    /**
     * Status labels held once for the whole page rather than per order.
     */
    private List<StatusModel> status_list;
    /**
     * Second label list, kept apart from status_list for the page head.
     */
    private List<StatusModel> head_status_list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<StatusModel> getStatus_list() {
        return status_list;
    }

    public void setStatus_list(List<StatusModel> status_list) {
        this.status_list = status_list;
    }

    public List<StatusModel> getHead_status_list() {
        return head_status_list;
    }

    public void setHead_status_list(List<StatusModel> head_status_list) {
        this.head_status_list = head_status_list;
    }

    public static class ListBean {
        private String id;
        private String status;
        private String amount;
        private String pay_amount;
        /**
         * An int, not a string: 0 until set and 1 when teaching aids ship, as on OrderDetailModel.
         */
        private int is_have_tool;
        /**
         * Order kind as a string, compared by value by callers.
         */
        private String type;
        /**
         * Items of the order; null until set, so check before iterating.
         */
        private List<CourseListBean> course_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public int getIs_have_tool() {
            return is_have_tool;
        }

        public void setIs_have_tool(int is_have_tool) {
            this.is_have_tool = is_have_tool;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<CourseListBean> getCourse_list() {
            return course_list;
        }

        public void setCourse_list(List<CourseListBean> course_list) {
            this.course_list = course_list;
        }

        /**
         * Item row with title, subtitle, icon, amount and buy_num as strings, without the review
         * fields of the detail model.
         */
        public static class CourseListBean {
            private String title;
            private String subtitle;
            private String icon;
            private String amount;
            private String buy_num;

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
        }
    }
}
