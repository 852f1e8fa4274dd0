/*
 * Holds one month of check-ins: a count of check-in days plus one ListBean per day with its date
 * and check-in flag. The count is a String and nothing here checks it against the size of the
 * list.
 */
package cn.privirio.tech.entry;

import java.util.List;

/**
 * Check-in calendar of a month (request 118).
 */
public class PunchCalendarModel {
    /** number of check-in days */
    private String days;
    /**
     * Stays null until setList is called, because this class gives no empty default.
     */
    private List<ListBean> list;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One calendar day. Both values are kept as raw Strings, and neither is parsed or validated
     * here.
     */
    public static class ListBean {
        /** "yyyy-MM-dd" */
        private String datetime;
        /** "Y" when checked in */
        private String status;

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
