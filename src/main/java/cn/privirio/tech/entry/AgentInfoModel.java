/*
 * Plain data holder. The outer object wraps one TraderInfoBean, whose three string fields are read
 * and written through getters and setters with no checks.
 */
package cn.privirio.tech.entry;

/**
 * Withdrawable balance and the stored Alipay account.
 */
public class AgentInfoModel {
    /**
     * Null until it is set.
     */
    private TraderInfoBean trader_info;

    public TraderInfoBean getTrader_info() {
        return trader_info;
    }

    public void setTrader_info(TraderInfoBean trader_info) {
        this.trader_info = trader_info;
    }

    public static class TraderInfoBean {
        private String account_name;
        private String alipay_account;
        /**
         * The amount is kept as text, so any comparison or sum must parse it first.
         */
        private String available_amount;

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getAlipay_account() {
            return alipay_account;
        }

        public void setAlipay_account(String alipay_account) {
            this.alipay_account = alipay_account;
        }

        public String getAvailable_amount() {
            return available_amount;
        }

        public void setAvailable_amount(String available_amount) {
            this.available_amount = available_amount;
        }
    }
}
