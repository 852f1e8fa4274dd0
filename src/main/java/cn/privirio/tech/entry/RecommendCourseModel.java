/*
 * Carries one recommended course: its name, a course image and a list of lesson entries. The
 * top-level image belongs to the course, and each ListBean carries its own image for its lesson.
 * There is no logic here, and every value stays a raw String as set.
 */
package cn.privirio.tech.entry;

import java.util.List;

/**
 * A recommended course and its lessons (request 323).
 */
public class RecommendCourseModel {
    private String name;
    private String image;
    /**
     * Stays null until setList is called, because the class gives no empty default.
     */
    private List<ListBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One lesson entry. id, type and days are Strings, so any numeric use of them needs parsing by
     * the caller.
     */
    public static class ListBean {
        private String id;
        private String type;
        private String title;
        private String image;
        private String days;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }
    }
}
