/*
 * Plain holder for a list of babies. Each BabyListBean stores id, name, birthday, sex and a
 * confirm flag as strings, with bare getters and setters and no validation.
 */
package cn.privirio.tech.entry;

import java.util.List;

/**
 * Babies of the account (request 306). BabyListBean is also the single baby of BabyModel.
 */
public class BabyListModel {
    /**
     * Null until set, so callers that iterate over it need their own null check.
     */
    private List<BabyListBean> baby_list;

    public List<BabyListBean> getBaby_list() {
        return baby_list;
    }

    public void setBaby_list(List<BabyListBean> baby_list) {
        this.baby_list = baby_list;
    }

    public static class BabyListBean {
        private String id;
        private String name;
        /**
         * The birthday is a raw string; nothing here parses it or checks its format.
         */
        private String birthday;
        /**
         * Sex is an unvalidated string.
         */
        private String sex;
        /** "Y" once the birthday is confirmed */
        private String is_confirm;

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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIs_confirm() {
            return is_confirm;
        }

        public void setIs_confirm(String is_confirm) {
            this.is_confirm = is_confirm;
        }
    }
}
