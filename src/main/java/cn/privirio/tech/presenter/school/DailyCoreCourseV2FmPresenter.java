/*
 * Fetches one section's class details for a fragment. The request is built here from the given
 * section id plus the baby id held by the App singleton. The parsed DailyCoreCourseModel goes to
 * the view, and the view's refresh is stopped when the call finishes.
 */
package cn.privirio.tech.presenter.school;

import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.DailyCoreCourseModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.school.contract.IDailyCoreCourseV2FmContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class DailyCoreCourseV2FmPresenter extends BasePresenter<IDailyCoreCourseV2FmContract.View> implements IDailyCoreCourseV2FmContract.Presenter {
    @Override
    public void getClassDetails(String sectionId) {
        // The Params are assembled inside the method, so callers pass only a section id rather
        // than a ready-made map.
        Params map=new Params();
        // baby_id is read from App at call time, so it follows whichever baby is current when the
        // request is made. sectionId is appended without any empty or null check.
        map.append("section_id",sectionId).append("baby_id", App.getInstance().getBabyId());
        addSubscribe(http.getData(view.getContext(), 312, map)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Round-tripping the untyped reply through JSON turns it into a
                        // DailyCoreCourseModel before the view sees it.
                        DailyCoreCourseModel baseModel = gson.fromJson(gson.toJson(data), DailyCoreCourseModel.class);
                        view.getClassDetailsSuccess(baseModel);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                }))
        );
    }
}
