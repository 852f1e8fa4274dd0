/*
 * Integer codes the server returns for special states, compared against a response's code, as
 * KeyExpiredFunc does with SYSTEM_CLOSED.
 */
package cn.privirio.tech.net.exception;

public class ResponseCode {

    /**
     * 版本更新
     */
    public static final int VERSION_UPDATE = 200300;
    /**
     * IP异常 封锁IP
     */
    public static final int IP_LOCK = 100002;
    /**
     * 系统关闭
     */
    public static final int SYSTEM_CLOSED = 100004;
    /**
     * 未登录
     */
    public static final int NOT_LOGIN = 100005;
    /**
     * 签名错误
     */
    public static final int SIGN_ERROE = 100008;
    /**
     * 未添加宝宝
     */
    public static final int NOBABY = 100011;

}
