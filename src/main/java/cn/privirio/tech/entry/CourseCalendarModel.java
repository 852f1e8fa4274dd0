/*
 * Describes one month of a core course's study calendar. info holds summary entries with day
 * counts and the course's start and end timestamps; list holds one ListBean per date, linking a
 * section id to a date and a learning status. Dates in list are day-only strings while dateline
 * and expire_time carry a time too, so comparing them needs both parsed to a common form.
 */
package cn.privirio.tech.entry;

import java.util.List;

/**
 * Study calendar of a core course for one month (request 311).
 */
public class CourseCalendarModel {
    /**
     * Summary data kept as a list; any read of an entry must first check for null or an empty
     * list.
     */
    private List<InfoBean> info;
    /**
     * One entry per calendar date; null until set.
     */
    private List<ListBean> list;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Counts are strings: days, learn_day and loan_day need parsing before arithmetic, e.g. "30"
     * and "12" leave 18.
     */
    public static class InfoBean {
        private String days;
        private String learn_day;
        private String loan_day;
        /** start, "yyyy-MM-dd HH:mm:ss" */
        private String dateline;
        /** end, "yyyy-MM-dd HH:mm:ss" */
        private String expire_time;

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getLearn_day() {
            return learn_day;
        }

        public void setLearn_day(String learn_day) {
            this.learn_day = learn_day;
        }

        public String getLoan_day() {
            return loan_day;
        }

        public void setLoan_day(String loan_day) {
            this.loan_day = loan_day;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }
    }

    /**
     * One calendar day: section_id names the lesson section, schooltime the date, and status its
     * learning state.
     */
    public static class ListBean {
        private String section_id;
        /** "yyyy-MM-dd" */
        private String schooltime;
        /** "Y" learned, "N" not learned, "locked" */
        private String status;

        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public String getSchooltime() {
            return schooltime;
        }

        public void setSchooltime(String schooltime) {
            this.schooltime = schooltime;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Stores the value as given; the three documented values are not checked here.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
