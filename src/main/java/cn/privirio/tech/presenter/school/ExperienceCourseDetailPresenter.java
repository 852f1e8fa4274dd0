/*
 * Fetches the detail of one experience course section by id. The id is sent through http.getData
 * with 326, the reply is parsed into a CourseDetailModel for the view, and failures go to
 * showException. The view's refresh is stopped from the onFinish hook.
 */
package cn.privirio.tech.presenter.school;

import cn.privirio.tech.entry.CourseDetailModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.school.contract.IExperienceCourseDetailContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class ExperienceCourseDetailPresenter extends BasePresenter<IExperienceCourseDetailContract.View> implements IExperienceCourseDetailContract.Presenter {
    @Override
    public void getData(String sectionId) {
        Params params=new Params();
        // Only section_id is sent. Unlike the core course presenters, no baby_id from App goes
        // with this request.
        params.append("section_id",sectionId);
        addSubscribe(http.getData(view.getContext(), 326, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Converting through JSON is what turns the plain Object reply into a
                        // CourseDetailModel.
                        CourseDetailModel baseModel=gson.fromJson(gson.toJson(data),CourseDetailModel.class);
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
