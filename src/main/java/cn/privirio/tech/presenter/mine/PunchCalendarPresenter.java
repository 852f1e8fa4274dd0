/*
 * Loads punch calendar data: getPunchData sends request 118 with the caller's params, decodes the
 * response into PunchCalendarModel and passes the whole model to the view, while errors go to
 * showException and onFinish stops the view's refresh.
 */
package cn.privirio.tech.presenter.mine;

import cn.privirio.tech.entry.PunchCalendarModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.mine.contract.IPunchCalendarContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class PunchCalendarPresenter extends BasePresenter<IPunchCalendarContract.View> implements IPunchCalendarContract.Presenter {
    @Override
    public void getPunchData(Params params) {
        addSubscribe(http.getData(view.getContext(), 118, params)
                .compose(RxUtil.applySchedulers()).subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // Converting through JSON turns the untyped response into a
                        // PunchCalendarModel, which is passed on whole rather than split into
                        // parts.
                        PunchCalendarModel punchCalendarModel = gson.fromJson(gson.toJson(response), PunchCalendarModel.class);
                        view.getPunchDataSucc(punchCalendarModel);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
