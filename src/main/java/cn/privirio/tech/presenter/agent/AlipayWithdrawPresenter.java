/*
 * Sends the caller's Params under one request code per method through the inherited http client,
 * runs the call under RxUtil's schedulers and registers the subscriber with addSubscribe. Each
 * response is routed through a SimpleCallback: an ApiException goes to showException, a success
 * reaches the view's matching callback, and onFinish tells the view to end its refresh. The two
 * methods keep no state of their own, so they can be called in any order or repeatedly.
 */
package cn.privirio.tech.presenter.agent;

import cn.privirio.tech.entry.AgentInfoModel;
import cn.privirio.tech.global.RequestCode;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.agent.contract.IAlipayWithdrawContract;
import cn.privirio.tech.ui.base.BasePresenter;

/**
 * Loads the withdrawable balance with the stored Alipay account, and submits a withdrawal with the
 * caller's params.
 */
public class AlipayWithdrawPresenter extends BasePresenter<IAlipayWithdrawContract.View> implements IAlipayWithdrawContract.Presenter {
    @Override
    public void getBalanceData(Params params) {
        addSubscribe(http.getData(view.getContext(), RequestCode.CODE_900, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The response arrives as an untyped Object, so Gson serialises it to JSON
                        // and reads it back as AgentInfoModel; JSON fields with no matching Java
                        // field are dropped.
                        view.getBalanceDataSucc(gson.fromJson(gson.toJson(o), AgentInfoModel.class));
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void submit(Params params) {
        addSubscribe(http.getData(view.getContext(), RequestCode.CODE_901, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The reply body is not read; the view is only told that the request
                        // succeeded.
                        view.submitSucc();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
