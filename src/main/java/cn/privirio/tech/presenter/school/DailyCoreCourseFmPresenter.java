/*
 * Drives its view with three requests through http.getData: baby status (code 302), birthday
 * update (code 307) and baby info by id (code 115). Each is scheduled with RxUtil and registered
 * through addSubscribe. Each reports errors through showException and calls finishRefresh in
 * onFinish. Status and info responses are converted by a gson round trip into typed models, while
 * the birthday update ignores its response.
 */
package cn.privirio.tech.presenter.school;

import cn.privirio.tech.entry.BabyModel;
import cn.privirio.tech.entry.CoreCourseIntroModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.school.contract.IDailyCoreCourseFmContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class DailyCoreCourseFmPresenter extends BasePresenter<IDailyCoreCourseFmContract.View> implements IDailyCoreCourseFmContract.Presenter {

    @Override
    public void getBabyStatus(Params params) {
        // Same request code and model as CoreCoursePresenter.getBabyStatus; the caller supplies
        // the params.
        addSubscribe(http.getData(view.getContext(), 302, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // A gson round trip (toJson then fromJson) turns the untyped response into
                        // CoreCourseIntroModel.
                        CoreCourseIntroModel model = gson.fromJson(gson.toJson(data), CoreCourseIntroModel.class);
                        view.getBabyStatusSucc(model);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void updateBabyBirth(String babyId, String birthday) {
        // The birthday update sends id and birthday keys, matching the request that
        // CoreCoursePresenter.updateBabyBirth builds.
        Params params = new Params();
        params.append("id", babyId)
                .append("birthday", birthday);
        addSubscribe(http.getData(view.getContext(), 307, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The response data is unused; the view is given back the birthday
                        // argument itself.
                        view.updateBabyBirthSucc(birthday);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void getBabyInfoById(Params params) {
        // Request code 115 with caller-supplied params; the response is parsed into BabyModel and
        // passed to getBabyInfoSucc.
        addSubscribe(http.getData(view.getContext(), 115, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        BabyModel model = gson.fromJson(gson.toJson(data), BabyModel.class);
                        view.getBabyInfoSucc(model);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

}
