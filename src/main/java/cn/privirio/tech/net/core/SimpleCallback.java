package cn.privirio.tech.net.core;

import cn.privirio.tech.net.exception.ApiException;

/**
 * As BaseSubscriber uses it, onFinish follows completion only, never an error.
 */
public interface SimpleCallback<T> {

    void onSuccess(T t);

    void onError(ApiException ex);

    void onFinish();
}
