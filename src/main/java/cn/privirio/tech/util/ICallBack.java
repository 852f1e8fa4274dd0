/*
 * Callback that receives a single string result.
 */
package cn.privirio.tech.util;

public interface ICallBack {
    void result(String result);
}
