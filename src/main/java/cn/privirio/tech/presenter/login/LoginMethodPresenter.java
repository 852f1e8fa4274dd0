/*
 * Runs a single authorization request, code 606, with Params supplied by the caller. On success it
 * marks the App singleton as logged in, parses the response into a WeChatAuthModel and hands it to
 * the view. From onFinish it calls the view's finishRefresh.
 */
package cn.privirio.tech.presenter.login;

import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.WeChatAuthModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.login.contract.ILoginMethodContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class LoginMethodPresenter extends BasePresenter<ILoginMethodContract.View> implements ILoginMethodContract.Presenter {
    @Override
    public void wechatAuthorize(Params params) {
        addSubscribe(http.getData(view.getContext(), 606, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The login flag is set before the response is parsed, so it is already
                        // true when the model reaches the view. It stays true if parsing throws.
                        App.getInstance().setLogin(true);
                        WeChatAuthModel model = gson.fromJson(gson.toJson(o), WeChatAuthModel.class);
                        view.wechatAuthorizeSucc(model);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
