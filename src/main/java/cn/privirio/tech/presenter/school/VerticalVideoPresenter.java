/*
 * Sends the vertical video screen's server requests and passes their results to the attached view.
 * Each public method sends one request through the inherited http client, using a numeric request
 * code and a Params payload. The request goes through RxUtil.applySchedulers, and the subscriber
 * is registered with addSubscribe. Detail responses are rebound from an untyped object into
 * Kitchen or ManualVideoModel with the inherited gson; for like and collection requests the
 * response body is never read. All six requests share one error path, showException, and each ends
 * by asking the view to stop refreshing. A view must be attached before any call, because its
 * context is read while the request is built.
 */
package cn.privirio.tech.presenter.school;

import cn.privirio.tech.entry.Kitchen;
import cn.privirio.tech.entry.ManualVideoModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.school.contract.IVerticalVideoContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class VerticalVideoPresenter extends BasePresenter<IVerticalVideoContract.View> implements IVerticalVideoContract.Presenter {
    @Override
    public void getKitchenDeatilById(String id) {
        Params params = new Params();
        params.append("id", id);
        addSubscribe(http.getData(view.getContext(), 504, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The response arrives typed as Object, so it is serialized back to JSON
                        // and parsed again to bind it to Kitchen; fields missing from the JSON
                        // keep their Java defaults.
                        Kitchen ingredientModel = gson.fromJson(gson.toJson(data), Kitchen.class);
                        view.getKitchenDeatilSucc(ingredientModel);
                    }

                    @Override
                    public void onFinish() {
                        // Every request in this class, including like and collection, ends with
                        // this same finish step.
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void collection(Params params) {
        addSubscribe(http.getData(view.getContext(), 109, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Passes true after a collection request, while cancelCollection passes
                        // false through the same view method, so the flag tells the view which
                        // request completed.
                        view.collectionSucc(true);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void cancelCollection(Params params) {
        addSubscribe(http.getData(view.getContext(), 107, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        view.collectionSucc(false);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void like(Params params) {
        addSubscribe(http.getData(view.getContext(), 110, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        view.likeSucc(true);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void cancelLike(Params params) {
        addSubscribe(http.getData(view.getContext(), 111, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        view.likeSucc(false);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void getManualById(String id) {
        Params params = new Params();
        params.append("id", id);
        addSubscribe(http.getData(view.getContext(), 507, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        ManualVideoModel manualVideoModel = gson.fromJson(gson.toJson(data), ManualVideoModel.class);
                        view.getManualSucc(manualVideoModel);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
