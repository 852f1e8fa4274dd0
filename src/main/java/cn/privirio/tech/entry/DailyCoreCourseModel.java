/*
 * Lists the lessons of one day of the core course. Each ListBean holds the lesson id, its kind in
 * type, title and subtitle, a length string, an image, a remark and the learned status. ListBean
 * is declared Serializable, while the outer class is not.
 */
package cn.privirio.tech.entry;

import java.io.Serializable;
import java.util.List;

/**
 * Lessons of one day of the core course (request 312).
 */
public class DailyCoreCourseModel {
    /**
     * Lessons of the day; null until set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String id;
        /** "article", "radio" or "vedio" */
        private String type;
        private String title;
        private String subtitle;
        /**
         * Length as a string with no unit fixed by this class.
         */
        private String length;
        private String image;
        /**
         * Extra text for the lesson; may be null.
         */
        private String remark;
        /** "Y" once learned */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the raw string, so a check must match the documented values exactly.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Compare against "Y"; null or any other value is not the learned marker.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
