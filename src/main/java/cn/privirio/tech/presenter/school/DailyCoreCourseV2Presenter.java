/*
 * Loads the tab list for the core course screen. It builds a request from the current baby id and,
 * when one is given, a section id, then sends it through http.getData with 324. The reply is
 * parsed into a CoreCourseTabModel for the view, and the view's refresh stops when the call
 * finishes.
 */
package cn.privirio.tech.presenter.school;

import android.text.TextUtils;

import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.CoreCourseTabModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.school.contract.IDailyCoreCourseV2Contract;
import cn.privirio.tech.ui.base.BasePresenter;

public class DailyCoreCourseV2Presenter extends BasePresenter<IDailyCoreCourseV2Contract.View> implements IDailyCoreCourseV2Contract.Presenter {
    @Override
    public void getTabs(String sectionId) {
        Params params=new Params();
        params.append("baby_id", App.getInstance().getBabyId());
        // section_id is optional, and TextUtils.isEmpty treats null and "" alike. getTabs(null)
        // and getTabs("") send only baby_id, while getTabs("7") sends baby_id and section_id "7".
        if(!TextUtils.isEmpty(sectionId))
        params.append("section_id",sectionId);
        addSubscribe(http.getData(view.getContext(), 324, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The untyped reply is serialized back to JSON and parsed as
                        // CoreCourseTabModel, so the view receives a typed object.
                        CoreCourseTabModel baseModel=gson.fromJson(gson.toJson(data),CoreCourseTabModel.class);
                        view.getTabsSucc(baseModel);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                }))
        );
    }
}
