/*
 * Holds two URL strings, trader_url and captcha_url, with plain accessors. The fields keep
 * snake_case names, so any mapping by field name must use those exact keys.
 */
package cn.privirio.tech.entry;

public class AgentURLModel {

    private String trader_url;
    private String captcha_url;

    public String getTrader_url() {
        return trader_url;
    }

    public void setTrader_url(String trader_url) {
        this.trader_url = trader_url;
    }

    public String getCaptcha_url() {
        return captcha_url;
    }

    public void setCaptcha_url(String captcha_url) {
        this.captcha_url = captcha_url;
    }
}
