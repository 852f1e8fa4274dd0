/*
 * Both requests follow the same path: the caller's Params go out under the method's request code
 * via the inherited http client, RxUtil's schedulers are applied, and the subscriber is passed to
 * addSubscribe. Errors surface through showException, a success is converted to its model and
 * handed to the view, and onFinish ends the refresh in either method. Params are sent as given;
 * the presenter adds nothing to them and keeps no state.
 */
package cn.privirio.tech.presenter.agent;

import cn.privirio.tech.entry.DownLoadQrModel;
import cn.privirio.tech.entry.PosterModel;
import cn.privirio.tech.global.RequestCode;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.agent.contract.IPosterContract;
import cn.privirio.tech.ui.base.BasePresenter;

/**
 * Fetches the app's download QR code, or the account's poster data for the type in the params.
 */
public class PosterPresenter extends BasePresenter<IPosterContract.View> implements IPosterContract.Presenter {
    @Override
    public void getDownLoadQr(Params params) {
        addSubscribe(http.getData(view.getContext(), RequestCode.CODE_904, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The untyped result is re-serialised with Gson and parsed as
                        // DownLoadQrModel, which maps the generic response onto the model's
                        // fields.
                        view.getDownLoadQrSucc(gson.fromJson(gson.toJson(o), DownLoadQrModel.class));
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void getPosterData(Params params) {
        addSubscribe(http.getData(view.getContext(), RequestCode.CODE_903, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Same conversion, into PosterModel; a field absent from the reply keeps
                        // its Java default.
                        view.getPosterDataSucc(gson.fromJson(gson.toJson(o), PosterModel.class));
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
