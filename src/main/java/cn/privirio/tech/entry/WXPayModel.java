package cn.privirio.tech.entry;

/**
 * Payment parameters (request 210): the Alipay order string or the WeChat pay fields.
 */
public class WXPayModel {
    private String ali_pay_result;

    // WeChat pay parameters. The whole object is sent to JPay as JSON, so these are read
    // through Gson only.
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAli_pay_result() {
        return ali_pay_result;
    }

    public void setAli_pay_result(String ali_pay_result) {
        this.ali_pay_result = ali_pay_result;
    }
}
