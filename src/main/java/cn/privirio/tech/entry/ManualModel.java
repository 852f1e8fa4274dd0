/*
 * Holds one page of handcraft articles, each ListBean giving id, title, image, the image's
 * width:height ratio and read.
 */
package cn.privirio.tech.entry;

import java.util.List;

/**
 * A page of handcraft articles (request 506).
 */
public class ManualModel {
    /**
     * Articles of the page; null until set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String image;
        /** image "width:height" */
        private String proportion;
        private String read;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        /**
         * Returns the raw "width:height" text; to size the image, split on ':' and scale, e.g.
         * "4:3" gives a height of 300 for a width of 400.
         */
        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public String getRead() {
            return read;
        }

        public void setRead(String read) {
            this.read = read;
        }
    }
}
