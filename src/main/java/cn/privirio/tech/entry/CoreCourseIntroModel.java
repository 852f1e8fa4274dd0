/*
 * Holds the introduction of a core course and its purchase state. The outer object groups three
 * parts: InfoBean with the course id, introduction text and purchase options; ShareListBean with
 * an image and a url for sharing; and the purchase fields is_buyed and unbuy_list. Every field
 * stays null (or false, for checked) until it is set, so readers must handle any part being
 * missing. Only InfoBean and ChargeConfigBean are declared Serializable; the outer class and
 * ShareListBean are not.
 */
package cn.privirio.tech.entry;

import java.io.Serializable;
import java.util.List;

/**
 * Core course introduction and purchase state of the babies (request 302).
 */
public class CoreCourseIntroModel {
    /**
     * Null until set; getInfo returns this same object, so changes made through it are seen by
     * every holder of this model.
     */
    private InfoBean info;
    /**
     * Image and url pair for sharing the course, in a class not declared Serializable, unlike
     * InfoBean.
     */
    private ShareListBean share_list;
    /** "Y" when bought */
    private String is_buyed;
    /** babies that have not bought it; only its size is read */
    private List<Object> unbuy_list;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public ShareListBean getShare_list() {
        return share_list;
    }

    public void setShare_list(ShareListBean share_list) {
        this.share_list = share_list;
    }

    public String getIs_buyed() {
        return is_buyed;
    }

    public void setIs_buyed(String is_buyed) {
        this.is_buyed = is_buyed;
    }

    /**
     * Returns the stored list itself, not a copy; a caller reading its size must first check for
     * null, since the field stays null until set.
     */
    public List<Object> getUnbuy_list() {
        return unbuy_list;
    }

    public void setUnbuy_list(List<Object> unbuy_list) {
        this.unbuy_list = unbuy_list;
    }

    /**
     * Course details, declared Serializable, with the purchase options of the course in
     * charge_config.
     */
    public static class InfoBean implements Serializable {
        /** the core course's id, which its order names */
        private String id;
        /**
         * Introduction text as delivered; nothing here parses or trims it.
         */
        private String introduction;
        /**
         * Purchase options of the course, one ChargeConfigBean each; null until set.
         */
        private List<ChargeConfigBean> charge_config;

        public String getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public List<ChargeConfigBean> getCharge_config() {
            return charge_config;
        }

        public void setCharge_config(List<ChargeConfigBean> charge_config) {
            this.charge_config = charge_config;
        }

        /**
         * One purchase option: its id, title, icon, amount as a string, descriptive content and a
         * list of ToolModel entries.
         */
        public static class ChargeConfigBean implements Serializable {
            private String id;
            private String title;
            private String icon;
            /**
             * Kept as a String, so any arithmetic on the price needs parsing by the caller first.
             */
            private String amount;
            private String content;
            private List<ToolModel> tool;
            /**
             * Selection flag, false by default; nothing in this class keeps only one option
             * checked, so any such rule lies with the caller.
             */
            private boolean checked;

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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<ToolModel> getTool() {
                return tool;
            }

            public void setTool(List<ToolModel> tool) {
                this.tool = tool;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }

    /**
     * Sharing data; its two fields are independent and either may be null.
     */
    public static class ShareListBean {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
