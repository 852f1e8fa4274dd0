/*
 * Wraps the trial core course as a list of entries that each hold only a days value. That value is
 * a String, so counting or ordering by it needs parsing first.
 */
package cn.privirio.tech.entry;

import java.util.List;

/**
 * Days of the trial core course (request 325).
 */
public class TestCoreCourseListModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String days;

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }
    }
}
