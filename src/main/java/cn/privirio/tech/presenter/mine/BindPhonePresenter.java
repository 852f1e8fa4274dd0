/*
 * Drives phone binding: getSms and bindPhone each send the caller's Params through http.getData
 * with their own request code and register the subscription with addSubscribe. Both use the same
 * callback shape. Errors go to showException, success calls a view method that receives no
 * response data, and onFinish calls view.finishRefresh. This class imposes no order between the
 * two calls and keeps no state of its own.
 */
package cn.privirio.tech.presenter.mine;

import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.mine.contract.IBindPhoneContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class BindPhonePresenter extends BasePresenter<IBindPhoneContract.View> implements IBindPhoneContract.Presenter {
    @Override
    public void getSms(Params params) {
        // The response body is never converted or read; only whether the request succeeded reaches
        // the view.
        addSubscribe(http.getData(view.getContext(), 600, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        view.getSmsSuccess();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void bindPhone(Params params) {
        // Same pipeline as getSms but with a different request code; the caller decides which
        // fields params carries.
        addSubscribe(http.getData(view.getContext(), 601, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        view.bindPhoneSucc();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
