/*
 * Base presenter holding the attached view, the HttpImpl client, a Gson instance and RxJava
 * subscriptions. attachView must run before anything that uses view or http, and detachView clears
 * them and disposes subscriptions. ApiException codes are mapped to view states, and currentCount
 * tracks paging, with 0 meaning the first page.
 */
package cn.privirio.tech.ui.base;

import cn.privirio.tech.api.HttpImpl;
import cn.privirio.tech.api.IHttp;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.util.ToastUtil;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<T extends BaseLoadView> implements IPresenter<T> {
    protected T view;
    protected IHttp http;
    protected Gson gson;
    protected CompositeDisposable mCompositeDisposable;

    /**
     * Paging counter; resetCount sets it to 0, and isFirstPage treats 0 as the first page.
     */
    protected int currentCount = 0;

    protected void unSubscribe() {
        if (null != mCompositeDisposable) {
            mCompositeDisposable.clear();
        }
    }

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.view = view;
        this.http = HttpImpl.getInstance();
        this.gson = new Gson();
    }

    @Override
    public void detachView() {
        // After detaching, view is null, so showException must not be called from a callback that
        // outlives the view.
        this.view = null;
        this.http = null;
        unSubscribe();
    }

    public void showException(ApiException e) {
        // The "network" code switches to the no-network state without a toast. Every other code
        // toasts the message and shows the error display.
        if ("network".equals(e.getCode())) {
            view.stateNoNetwork();
        } else {
            ToastUtil.showToast(e.getMessage());
            view.showError();
        }
    }


    /**
     * Same as the one-argument form, except that a refresh error passes its message to stateError
     * instead of calling showError.
     */
    public void showException(boolean isRefresh, ApiException e) {
        if ("network".equals(e.getCode())) {
            view.stateNoNetwork();
        } else {
            if (isRefresh) {
                ToastUtil.showToast(e.getMessage());
                view.stateError(e.getMessage());
            } else {
                ToastUtil.showToast(e.getMessage());
                view.showError();
            }

        }
    }


    public void resetCount() {
        currentCount = 0;
    }

    public boolean isFirstPage() {
        return currentCount == 0;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }


}
