/*
 * Models one course's detail data: a teaching-tool flag, the course info and a catalogue of
 * lessons. CourseInfoBean carries price, purchase and completion data. CatalogueBean wraps the
 * lesson list, and each lesson has trial, last-learned and progress values. Types are mixed:
 * is_have_tool and is_buyed are ints that read as 0 when never set, while the other flags and
 * counts are Strings that stay null until set.
 */
package cn.privirio.tech.entry;

import java.util.List;

/**
 * A special course with its catalogue (request 304).
 */
public class SpecialCourseModel {
    /**
     * Reads as 0 when never set, since an int cannot be null.
     */
    private int is_have_tool;
    /**
     * Null until set, so callers must guard it before reading any course field.
     */
    private CourseInfoBean course_info;
    /**
     * Reaching a lesson takes getCatalogue().getList().get(i), and both the catalogue and its list
     * may be null.
     */
    private CatalogueBean catalogue;

    public int getIs_have_tool() {
        return is_have_tool;
    }

    public void setIs_have_tool(int is_have_tool) {
        this.is_have_tool = is_have_tool;
    }

    public CourseInfoBean getCourse_info() {
        return course_info;
    }

    public void setCourse_info(CourseInfoBean course_info) {
        this.course_info = course_info;
    }

    public CatalogueBean getCatalogue() {
        return catalogue;
    }

    public void setCatalogue(CatalogueBean catalogue) {
        this.catalogue = catalogue;
    }

    public static class CourseInfoBean {
        private String id;
        private String name;
        private String age;
        /**
         * The price is kept as text and is not parsed or checked for format here.
         */
        private String amount;
        /**
         * The buyer count is a String, so parse it before doing any arithmetic.
         */
        private String buyed_num;
        /** "free" for a free course */
        private String charge_type;
        private String icon;
        private String image;
        private String introduction;
        /** 0 when not bought */
        private int is_buyed;
        /**
         * Unlike is_buyed, this flag is a String, so it reads as null rather than a default value
         * when never set.
         */
        private String is_finished;
        private String remark;
        private String summary;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBuyed_num() {
            return buyed_num;
        }

        public void setBuyed_num(String buyed_num) {
            this.buyed_num = buyed_num;
        }

        public String getCharge_type() {
            return charge_type;
        }

        public void setCharge_type(String charge_type) {
            this.charge_type = charge_type;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getIs_buyed() {
            return is_buyed;
        }

        public void setIs_buyed(int is_buyed) {
            this.is_buyed = is_buyed;
        }

        public String getIs_finished() {
            return is_finished;
        }

        public void setIs_finished(String is_finished) {
            this.is_finished = is_finished;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }

    /**
     * Holds only the lesson list, so the catalogue stays its own level between the course and its
     * lessons.
     */
    public static class CatalogueBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One catalogue lesson. All of its fields are Strings, including percentage, which must be
         * parsed to a number before comparing or summing progress.
         */
        public static class ListBean {
            private String id;
            private String type;
            private String title;
            /**
             * The length stays text, and no unit or format is imposed.
             */
            private String length;
            /** "Y" for a trial lesson */
            private String is_try;
            /** "1" on the lesson learned last */
            private String is_last;
            /**
             * The learned flag is text, and this class enforces no fixed set of values.
             */
            private String learned_status;
            /**
             * Progress is stored as text. "100" compared as text sorts before "45", so parse it
             * first.
             */
            private String percentage;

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

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getIs_try() {
                return is_try;
            }

            public void setIs_try(String is_try) {
                this.is_try = is_try;
            }

            public String getIs_last() {
                return is_last;
            }

            public void setIs_last(String is_last) {
                this.is_last = is_last;
            }

            public String getLearned_status() {
                return learned_status;
            }

            public void setLearned_status(String learned_status) {
                this.learned_status = learned_status;
            }

            public String getPercentage() {
                return percentage;
            }

            public void setPercentage(String percentage) {
                this.percentage = percentage;
            }
        }
    }
}
