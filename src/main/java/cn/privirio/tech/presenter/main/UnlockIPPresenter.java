/*
 * Fetches an agent URL and checks a captcha code for the unlock view. Both methods use the same
 * request pattern: Params sent through http.getData with a request code, RxUtil schedulers, and a
 * BaseSubscriber whose errors go to showException. Neither callback's onFinish does anything, so
 * unlike the other presenters here this one never calls view.finishRefresh.
 */
package cn.privirio.tech.presenter.main;

import cn.privirio.tech.entry.AgentURLModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.main.contract.IUnlockIPContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class UnlockIPPresenter extends BasePresenter<IUnlockIPContract.View> implements IUnlockIPContract.Presenter {

    /**
     * 获取url
     */
    @Override
    public void getUrl() {
        Params params = new Params();
        addSubscribe(http.getData(view.getContext(), 411, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {

                        // Parsed into AgentURLModel by a JSON round trip and handed to the view as
                        // is.
                        AgentURLModel agentURLModel = gson.fromJson(gson.toJson(o), AgentURLModel.class);

                        view.getUrlSucc(agentURLModel);
                    }

                    @Override
                    public void onFinish() {
                    }
                })));
    }

    @Override
    public void verificationCode(String code) {
        Params params = new Params();
        // The code is sent under the parameter name captcha with request code 605; the response
        // body is ignored and only success is reported.
        params.append("captcha",code);
        addSubscribe(http.getData(view.getContext(), 605, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                       view.verificationSucc();
                    }

                    @Override
                    public void onFinish() {
                    }
                })));
    }
}
