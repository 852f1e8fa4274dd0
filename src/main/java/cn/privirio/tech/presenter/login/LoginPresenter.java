/*
 * Drives the sign-in requests against the shared http client: getSms (600), login (602),
 * getUserInfo (603), bindPhone (601) and wechatAuthorize (606), each sending the caller's Params
 * unchanged. Only login and wechatAuthorize change shared state, by setting the App singleton's
 * login flag on success. Only getUserInfo and wechatAuthorize parse the response body. Each method
 * sends errors to showException and calls the view's finishRefresh from onFinish. The presenter
 * itself imposes no order between these calls.
 */
package cn.privirio.tech.presenter.login;

import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.MyInfo;
import cn.privirio.tech.entry.WeChatAuthModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.login.contract.ILoginContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class LoginPresenter extends BasePresenter<ILoginContract.View> implements ILoginContract.Presenter {
    @Override
    public void getSms(Params params) {
        // The response body is ignored; the view only learns that the request succeeded.
        addSubscribe(http.getData(view.getContext(), 600, params)
                .compose(RxUtil.applySchedulers())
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
    public void login(Params params) {
        addSubscribe(http.getData(view.getContext(), 602, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Marks the app as logged in before notifying the view, so code run from
                        // loginSuccess already sees the flag set. Nothing is parsed from the
                        // response here.
                        App.getInstance().setLogin(true);
                        view.loginSuccess();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void getUserInfo(Params params) {
        addSubscribe(http.getData(view.getContext(), 603, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The untyped response is converted to MyInfo with a Gson round trip:
                        // serialize, then parse.
                        MyInfo model = gson.fromJson(gson.toJson(o), MyInfo.class);
                        view.getUserInfoSucc(model);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void bindPhone(Params params) {
        // Reports bare success through bindPhoneSucc. Unlike login, it leaves the App login flag
        // untouched.
        addSubscribe(http.getData(view.getContext(), 601, params)
                .compose(RxUtil.applySchedulers())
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

    @Override
    public void wechatAuthorize(Params params) {
        // Same request code and callbacks as LoginMethodPresenter.wechatAuthorize.
        addSubscribe(http.getData(view.getContext(), 606, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // As in login, the flag is set before parsing, so it is already true if
                        // gson.fromJson throws on an unexpected body.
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
