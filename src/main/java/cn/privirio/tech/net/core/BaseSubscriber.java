/*
 * Adapts an RxJava Flowable to a SimpleCallback. It shows a loading dialog while the request runs,
 * hands each item to onSuccess, turns every error into an ApiException for onError, and calls
 * onFinish only on normal completion. Without a network it cancels before any request and reports
 * an error at once.
 */
package cn.privirio.tech.net.core;

import android.content.Context;

import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.util.NetUtils;
import cn.privirio.tech.widget.LoadDialog;

import io.reactivex.subscribers.ResourceSubscriber;

import java.lang.ref.WeakReference;

public class BaseSubscriber<T> extends ResourceSubscriber<T> {

    private LoadDialog dialog;
    /**
     * Held weakly so a pending request does not keep an Activity alive.
     */
    private WeakReference<Context> contextWeakReference;
    private SimpleCallback<T> simpleCallback;

    public BaseSubscriber(Context context, SimpleCallback<T> commonCallback) {
        if (context != null) {
            contextWeakReference = new WeakReference<>(context);
            // The action given to the dialog disposes this subscriber, which cancels the request
            // upstream.
            dialog = new LoadDialog(context,()->{if(!isDisposed()) dispose();});
        }
        this.simpleCallback = commonCallback;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Context context = contextWeakReference == null ? null : contextWeakReference.get();
        // With a null context the network check is skipped and no dialog exists.
        if (context != null && !NetUtils.isNetworkConnected(context)) {
            if (!isDisposed()) {
                dispose();
            }
            ApiException apiException = new ApiException(new Exception("无网络"), "network");
            apiException.setMessage("无网络，请检查网络");
            // onError is called directly here; on this path, as on every error path, onFinish is
            // never called.
            onError(apiException);
        }else if (dialog != null) {
            dialog.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        simpleCallback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The callback always gets an ApiException; any other error is wrapped in one.
        if (dialog != null) {
            dialog.hideLoading();
        }
        if (e instanceof ApiException) {
            getServiceCode((ApiException) e);
        } else {
            ApiException apiException = new ApiException(e, "unknown");
            apiException.setMessage(e.getMessage());
            getServiceCode(apiException);
        }
    }

    private void getServiceCode(ApiException ex) {
        simpleCallback.onError(ex);
    }

    @Override
    public void onComplete() {
        if (dialog != null) {
            dialog.hideLoading();
        }
        simpleCallback.onFinish();
    }

}
