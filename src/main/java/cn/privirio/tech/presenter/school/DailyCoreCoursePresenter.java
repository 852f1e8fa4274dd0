/*
 * Loads the two things a daily core course screen needs, each as one network call. Both methods
 * pass the caller's Params unchanged to http.getData, convert the untyped reply into a typed
 * model, and hand it to a matching view method. Errors go to showException, and the view's refresh
 * is stopped in each call's onFinish hook. Both methods use view.getContext(), so the view from
 * BasePresenter must be attached before either is called.
 */
package cn.privirio.tech.presenter.school;

import cn.privirio.tech.entry.BabyModel;
import cn.privirio.tech.entry.DailyCoreCourseModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.school.contract.IDailyCoreCourseContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class DailyCoreCoursePresenter extends BasePresenter<IDailyCoreCourseContract.View> implements IDailyCoreCourseContract.Presenter {

    @Override
    public void getClassDetails(Params map) {
        // The caller builds the whole request and nothing is added here, so any section or baby id
        // the call needs must already be in map.
        addSubscribe(http.getData(view.getContext(), 312, map)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The reply arrives as a plain Object. Writing it back to JSON and parsing
                        // that text as DailyCoreCourseModel is how it becomes a typed model.
                        DailyCoreCourseModel baseModel = gson.fromJson(gson.toJson(data), DailyCoreCourseModel.class);
                        view.getClassDetailsSuccess(baseModel);
                    }

                    @Override
                    public void onFinish() {
                        // Stopping the refresh here, not in onSuccess or onError, keeps it in one
                        // place for both outcomes.
                        view.finishRefresh();
                    }
                }))
        );
    }

    @Override
    public void getBabyInfo(Params map) {
        // This has the same flow as getClassDetails, but it passes 115 and parses a BabyModel.
        // Both methods report to the same finishRefresh on the view.
        addSubscribe(http.getData(view.getContext(), 115, map)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        BabyModel baseModel = gson.fromJson(gson.toJson(data), BabyModel.class);
                        view.getBabyInfoSucc(baseModel);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                }))
        );
    }
}
