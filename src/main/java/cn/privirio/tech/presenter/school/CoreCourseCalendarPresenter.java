/*
 * Loads a month of course-calendar data for the baby held by App. The request goes out with code
 * 311 on the RxUtil schedulers, and errors go to showException. On success the data is parsed into
 * CourseCalendarModel for the view, and onFinish calls finishRefresh.
 */
package cn.privirio.tech.presenter.school;

import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.CourseCalendarModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.school.contract.ICoreCourseCalendarContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class CoreCourseCalendarPresenter extends BasePresenter<ICoreCourseCalendarContract.View> implements ICoreCourseCalendarContract.Presenter {

    @Override
    public void getCourseCalendar(String Month) {
        Params params = new Params();
        // The baby id is read from the App singleton rather than passed in, so the request uses
        // whichever baby App holds at call time; the month string is sent unchanged.
        params.append("baby_id", App.getInstance().getBabyId())
                .append("month", Month);
        addSubscribe(http.getData(view.getContext(), 311, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Serializing the untyped response back to JSON and parsing it with gson
                        // turns it into the typed model.
                        CourseCalendarModel courseCalendarModel = gson.fromJson(gson.toJson(data), CourseCalendarModel.class);
                        view.getCalendarSucc(courseCalendarModel);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
