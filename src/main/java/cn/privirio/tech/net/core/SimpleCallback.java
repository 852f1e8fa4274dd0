/*
 * Receives request results: onSuccess for each item, onError with an ApiException on failure, and
 * onFinish after normal completion.
 */
package cn.privirio.tech.net.core;

import cn.privirio.tech.net.exception.ApiException;

public abstract class SimpleCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException ex);

    public abstract void onFinish();
}
