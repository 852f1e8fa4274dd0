/*
 * Holds one handcraft video inside info: its title, cover image, the video url in content, whether
 * it is liked and the like count.
 */
package cn.privirio.tech.entry;

/**
 * One handcraft video (request 507).
 */
public class ManualVideoModel {
    /**
     * Null until set; every field of the video is reached through it.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private String title;
        private String image;
        /** video url */
        private String content;
        /** "0" when not liked */
        private String is_liked;
        /** number of likes */
        private String like;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Only "0" is documented, as not liked; compare against it rather than against other
         * values.
         */
        public String getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(String is_liked) {
            this.is_liked = is_liked;
        }

        /**
         * Like count as a string; updating it after a like means parsing, adding one and setting
         * it back, e.g. "12" becomes "13".
         */
        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }
    }
}
