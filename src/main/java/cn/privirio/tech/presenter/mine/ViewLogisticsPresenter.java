/*
 * Fetches the logistics view's data for one order: getData sends request 211, the same request
 * TeachingAidOrderPresenter uses, with an empty status and the given order_id, then decodes the
 * response as TeachingAidModel and passes its list to the view.
 */
package cn.privirio.tech.presenter.mine;

import cn.privirio.tech.entry.TeachingAidModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.mine.contract.IViewLogisticsContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class ViewLogisticsPresenter extends BasePresenter<IViewLogisticsContract.View> implements IViewLogisticsContract.Presenter {


    @Override
    public void getData(String orderId) {
        Params params = new Params();
        // status is sent as an empty string instead of being left out, so the request carries both
        // keys.
        params.append("status", "").append("order_id", orderId);
        addSubscribe(http.getData(view.getContext(), 211, params)
                .compose(RxUtil.applySchedulers()).subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        TeachingAidModel teachingAidModel = gson.fromJson(gson.toJson(response), TeachingAidModel.class);
                        // The result is a list even for a single order, so the view receives it in
                        // the same shape as the status-filtered order list.
                        view.getDataSucc(teachingAidModel.getList());
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
