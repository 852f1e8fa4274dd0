/*
 * Converts an order status code into the Chinese label shown to users.
 */
package cn.privirio.tech.util;

public class OrderStatusCoverUtil {

    public static String getStatusStr(String status) {
        // Any code not listed returns this empty string.
        String statusStr = "";
        // Switching on a String calls its hashCode, so a null status throws NullPointerException.
        switch (status) {
            case "init":
                statusStr = "待付款";
                break;
            case "paid":
                statusStr = "已支付";
                break;
            case "failed":
                statusStr = "支付失败";
                break;
            case "unevaluate":
                statusStr = "待评价";
                break;
            case "finished":
                statusStr = "交易完成";
                break;
            case "cancel":
                statusStr = "交易取消";
                break;
            case "recover":
                statusStr = "订单已关闭";
                break;
            case "user":
                statusStr = "全部";
                break;
        }
        return statusStr;
    }

}
