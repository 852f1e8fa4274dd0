/*
 * Drives the experience course screen with two independent calls. One lists courses for a month
 * and passes the parsed TestCoreCourseListModel to the view. The other claims a free course for
 * the current baby and only signals success. Both report errors through showException and stop the
 * view's refresh when their call finishes.
 */
package cn.privirio.tech.presenter.school;

import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.TestCoreCourseListModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.school.contract.IExperienceCourseContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class ExperienceCoursePresenter extends BasePresenter<IExperienceCourseContract.View> implements IExperienceCourseContract.Presenter {
    @Override
    public void getCourseList(String month) {
        Params map=new Params();
        // month is sent exactly as the caller formats it, and no baby id is attached to this
        // request.
        map.append("month",month);
        addSubscribe(http.getData(view.getContext(), 325, map)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The reply is round-tripped through JSON so it can be read as a
                        // TestCoreCourseListModel.
                        TestCoreCourseListModel baseModel=gson.fromJson(gson.toJson(data),TestCoreCourseListModel.class);
                        view.getCourseListDataSucc(baseModel);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                }))
        );
    }

    @Override
    public void getFreeCourse(String courseId) {
        Params params=new Params();
        // baby_id comes from the App singleton at call time, so the course is claimed for
        // whichever baby is current then.
        params.append("course_id",courseId).append("baby_id", App.getInstance().getBabyId());
        addSubscribe(http.getData(view.getContext(), 316, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The reply body is never read here; reaching onSuccess is the only thing
                        // the view learns.
                        view.getFreeCourseSucc();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                }))
        );
    }
}
