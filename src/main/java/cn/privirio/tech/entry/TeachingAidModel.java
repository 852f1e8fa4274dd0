/*
 * Lists teaching aid shipments as one ListBean per order, each with a title, image, delivery
 * address, expected time, shipped flag and a list of parcels. An order can hold several
 * ExpressArrBean parcels, each with its own courier and tracking number, so one order may carry
 * more than one tracking entry. All values are Strings held without checks.
 */
package cn.privirio.tech.entry;

import java.util.List;

/**
 * Teaching aid shipments (request 211), one entry per order.
 */
public class TeachingAidModel {
    /**
     * Null until set, because no empty default is supplied.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * The order id is a String and is the value that links this shipment to its order.
         */
        private String order_id;
        private String title;
        private String image;
        /** delivery address */
        private String area;
        /**
         * The expected time is raw text and is not parsed into a date here.
         */
        private String expect_time;
        /** "N" not shipped, "Y" shipped */
        private String status;
        /**
         * Null until set. Zero, one or several parcels can all be held.
         */
        private List<ExpressArrBean> express_arr;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getExpect_time() {
            return expect_time;
        }

        public void setExpect_time(String expect_time) {
            this.expect_time = expect_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<ExpressArrBean> getExpress_arr() {
            return express_arr;
        }

        public void setExpress_arr(List<ExpressArrBean> express_arr) {
            this.express_arr = express_arr;
        }

        /**
         * One parcel: courier name and tracking number.
         */
        public static class ExpressArrBean {
            /**
             * Neither value is validated, so a parcel may carry a null name or number.
             */
            private String express_name;
            private String express_no;

            public String getExpress_name() {
                return express_name;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
            }

            public String getExpress_no() {
                return express_no;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }
        }
    }
}
