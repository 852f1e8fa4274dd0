/*
 * Callback with one no-argument method that signals a close.
 */
package cn.privirio.tech.util;

public interface ICloseCallBack {
    void close();
}
