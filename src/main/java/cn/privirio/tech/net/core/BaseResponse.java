/*
 * The private fields have getters only and no setters or constructor, so instances are filled by
 * reflection during deserialization.
 */
package cn.privirio.tech.net.core;

/**
 * 服务端统一返回格式：e 为结果码（0 成功），msg 为提示，data 为数据。
 */
public class BaseResponse<T> {

    private int e;
    private String msg;
    private T data;

    public int getE() {
        return e;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
