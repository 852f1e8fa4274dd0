/*
 * Loads recommended courses for one display position. The position and the current baby id are
 * sent through http.getData with 323, and the reply is parsed into a RecommendCourseModel for the
 * view. Errors go to showException, and the view's refresh stops from the onFinish hook.
 */
package cn.privirio.tech.presenter.school;

import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.RecommendCourseModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.school.contract.IRecommendCourseContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class RecommendCoursePresenter extends BasePresenter<IRecommendCourseContract.View> implements IRecommendCourseContract.Presenter {
    @Override
    public void getData(String position) {
        Params map=new Params();
        // position is sent as display_order exactly as given. baby_id is read from the App
        // singleton when the request is built.
        map.append("display_order",position).append("baby_id", App.getInstance().getBabyId());
        addSubscribe(http.getData(view.getContext(), 323, map)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Round-tripping the plain Object reply through JSON yields the typed
                        // RecommendCourseModel.
                        RecommendCourseModel baseModel =gson.fromJson(gson.toJson(data),RecommendCourseModel.class);
                        view.getDataSucc(baseModel);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                }))
        );
    }
}
