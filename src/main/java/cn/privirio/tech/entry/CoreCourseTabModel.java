package cn.privirio.tech.entry;

import java.util.List;

/**
 * Tabs of the daily core course (request 324): the course's days so far, each by its section id.
 */
public class CoreCourseTabModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
