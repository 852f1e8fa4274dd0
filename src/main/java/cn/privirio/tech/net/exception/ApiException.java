/*
 * Carries a result code fixed at construction and a message that stays null until setMessage is
 * called. getMessage is overridden to return only that field, so the cause's message is not used.
 */
package cn.privirio.tech.net.exception;

/**
 * 回调给页面的唯一异常类型：code 为服务端结果码（或 "network" 等本地标记），message 用于提示。
 */
public class ApiException extends Exception {

    private final String code;
    private String message;

    public ApiException(Throwable cause, String code) {
        super(cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
