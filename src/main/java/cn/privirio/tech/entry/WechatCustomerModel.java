/*
 * Wraps the customer service account in one nested object holding its display name, account name,
 * icon and QR image. Callers must go through getWechat_service() to reach any of the four values,
 * and it returns null until set.
 */
package cn.privirio.tech.entry;

/**
 * WeChat customer service account.
 */
public class WechatCustomerModel {
    private WechatServiceBean wechat_service;

    public WechatServiceBean getWechat_service() {
        return wechat_service;
    }

    public void setWechat_service(WechatServiceBean wechat_service) {
        this.wechat_service = wechat_service;
    }

    public static class WechatServiceBean {
        private String name;
        /**
         * Kept separate from name. Both are stored as given, and either may be null.
         */
        private String wx_name;
        private String icon;
        /** QR code image */
        private String image;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWx_name() {
            return wx_name;
        }

        public void setWx_name(String wx_name) {
            this.wx_name = wx_name;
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
    }
}
