/*
 * Plain holder for one lesson. course_info describes the course the lesson belongs to, info
 * describes the lesson itself, and share_list holds its share data. Flags and types are strings
 * compared by value, not booleans or enums, and no getter checks for null.
 */
package cn.privirio.tech.entry;

/**
 * One lesson (request 313): the section itself, the course it belongs to and its share data.
 */
public class CoreCourseDetailModel {
    /**
     * Describes the parent course, so its id and title belong to the course, not to the lesson in
     * info.
     */
    private CourseInfoBean course_info;
    private InfoBean info;
    /**
     * Holds one ShareModel object, not a collection.
     */
    private ShareModel share_list;

    public CourseInfoBean getCourse_info() {
        return course_info;
    }

    public void setCourse_info(CourseInfoBean course_info) {
        this.course_info = course_info;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public ShareModel getShare_list() {
        return share_list;
    }

    public void setShare_list(ShareModel share_list) {
        this.share_list = share_list;
    }

    public static class CourseInfoBean {
        /**
         * Course id, as distinct from the lesson id in InfoBean.
         */
        private String id;
        private String title;
        private String summary;
        private String image;
        /** "special", "test" or a core course */
        private String type;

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

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class InfoBean {
        private String id;
        private String title;
        /**
         * The lesson's own image, separate from the course image in CourseInfoBean.
         */
        private String image;
        /** media url of the lesson */
        private String content;
        /**
         * Rich text kept as a raw string; nothing here parses it.
         */
        private String rich_text;
        /**
         * Lesson-level type as a string, separate from CourseInfoBean.type.
         */
        private String course_type;
        /** "0" when not collected */
        private String is_mark;
        /** "Y" once learned */
        private String section_status;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRich_text() {
            return rich_text;
        }

        public void setRich_text(String rich_text) {
            this.rich_text = rich_text;
        }

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public String getIs_mark() {
            return is_mark;
        }

        public void setIs_mark(String is_mark) {
            this.is_mark = is_mark;
        }

        public String getSection_status() {
            return section_status;
        }

        public void setSection_status(String section_status) {
            this.section_status = section_status;
        }
    }
}
