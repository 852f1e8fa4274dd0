/*
 * Backs a media class screen. It loads a course's detail and adds or removes the course from the
 * user's collection, each through one http.getData call. Adding and removing both report through
 * the single collectionSucc method, using a boolean to say which state now holds. Loading the
 * detail also posts an ACCESS_RESTRICTION event on RxBus. All three methods send the caller's
 * Params unchanged and stop the view's refresh from onFinish.
 */
package cn.privirio.tech.presenter.school;

import cn.privirio.tech.entry.CoreCourseDetailModel;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.school.contract.IMediaClassContract;
import cn.privirio.tech.ui.base.BasePresenter;
import cn.privirio.tech.util.rx.RxBus;
import cn.privirio.tech.util.rx.event.CommonEvent;

public class MediaClassPresenter extends BasePresenter<IMediaClassContract.View> implements IMediaClassContract.Presenter {
    @Override
    public void getCourseDeatilById(Params map) {
        // The caller supplies every request parameter. This method adds nothing to map.
        addSubscribe(http.getData(view.getContext(), 313, map)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The event goes out on RxBus before the reply is parsed. Subscribers are
                        // therefore notified even if the conversion on the next line throws.
                        RxBus.getInstance().post(new CommonEvent(Constant.ACCESS_RESTRICTION.intValue()));
                        // The untyped reply is written back to JSON and parsed as
                        // CoreCourseDetailModel for the view.
                        CoreCourseDetailModel baseModel = gson.fromJson(gson.toJson(data), CoreCourseDetailModel.class);
                        view.getCourseDeatilSucc(baseModel);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                }))
        );
    }

    @Override
    public void collection(Params map) {
        // collection and cancelCollection differ only in the number passed to http.getData (109
        // versus 107) and the flag given to collectionSucc.
        addSubscribe(http.getData(view.getContext(), 109, map)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // true tells the view the item is now collected. The reply content is
                        // ignored.
                        view.collectionSucc(true);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                }))
        );
    }

    @Override
    public void cancelCollection(Params map) {
        addSubscribe(http.getData(view.getContext(), 107, map)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // false tells the view the item is no longer collected, using the same
                        // view method as collection.
                        view.collectionSucc(false);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                }))
        );
    }
}
