/*
 * Each method forwards the caller's Params unchanged under its own request code, applies RxUtil's
 * schedulers and hands the subscriber to addSubscribe. Failures are passed to showException, and
 * in both methods onFinish ends the view's refresh. Nothing is stored between calls, so submit and
 * getPhoneBindStatus do not depend on each other.
 */
package cn.privirio.tech.presenter.agent;

import cn.privirio.tech.entry.BindAccount;
import cn.privirio.tech.global.RequestCode;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.agent.contract.IBusinessCooperationContract;
import cn.privirio.tech.ui.base.BasePresenter;

/**
 * Asks for the account's bindings (the same query as the bind-account screen, 100) and submits a
 * cooperation request with the caller's params.
 */
public class BusinessCooperationPresenter extends BasePresenter<IBusinessCooperationContract.View> implements IBusinessCooperationContract.Presenter {
    @Override
    public void submit(Params params) {
        addSubscribe(http.getData(view.getContext(), RequestCode.CODE_902, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Only success is reported; the returned body is ignored.
                        view.submitSucc();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void getPhoneBindStatus(Params params) {
        addSubscribe(http.getData(view.getContext(), RequestCode.CODE_100, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // A Gson round trip through JSON turns the untyped payload into
                        // BindAccount, and the view receives that whole object rather than a
                        // single status flag.
                        view.getPhoneBindStatusSucc(gson.fromJson(gson.toJson(o), BindAccount.class));
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
