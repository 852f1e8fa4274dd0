/*
 * Backs the core-course view with three requests, each sent through http.getData with a numeric
 * code, scheduled by RxUtil and registered with addSubscribe. Every error goes to showException
 * and every onFinish calls finishRefresh. A gson round trip turns successful responses into typed
 * models, except for the birthday update, which ignores the response body.
 */
package cn.privirio.tech.presenter.school;

import cn.privirio.tech.entry.BabyListModel;
import cn.privirio.tech.entry.CoreCourseIntroModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.school.contract.ICoreCourseContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class CoreCoursePresenter extends BasePresenter<ICoreCourseContract.View> implements ICoreCourseContract.Presenter {

    @Override
    public void getBabyList(Params params) {
        // Request code 306 with caller-supplied params; the result is parsed as BabyListModel.
        addSubscribe(http.getData(view.getContext(), 306, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // gson's toJson then fromJson converts the untyped response into a
                        // BabyListModel.
                        BabyListModel model = gson.fromJson(gson.toJson(data), BabyListModel.class);
                        view.getBabyListSucc(model);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void getBabyStatus(Params params) {
        // Uses code 302, the same code that CoreCourseChoicePresenter.getData and
        // DailyCoreCourseFmPresenter.getBabyStatus use, and parses into the same
        // CoreCourseIntroModel.
        addSubscribe(http.getData(view.getContext(), 302, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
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
        // Builds the params here from the id and birthday arguments instead of taking a Params
        // object like the other two methods.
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
                        // The response data is not read; the view receives the birthday string
                        // that was passed in, so it gets the value sent whatever the response
                        // contains.
                        view.updateBabyBirthSucc(birthday);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

}
