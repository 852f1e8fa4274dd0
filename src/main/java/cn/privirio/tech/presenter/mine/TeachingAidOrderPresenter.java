/*
 * Loads teaching aid orders filtered by status: getData puts the given status into the params,
 * sends request 211, decodes the response into TeachingAidModel and gives only its list to the
 * view, while errors go to showException and onFinish ends the refresh.
 */
package cn.privirio.tech.presenter.mine;

import cn.privirio.tech.entry.TeachingAidModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.mine.contract.ITeachingAidOrderContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class TeachingAidOrderPresenter extends BasePresenter<ITeachingAidOrderContract.View> implements ITeachingAidOrderContract.Presenter {

    @Override
    public void getData(String status) {
        Params params = new Params();
        // The status string is passed as given; ViewLogisticsPresenter sends the same request 211
        // with an empty status and an order_id instead.
        params.append("status", status);
        addSubscribe(http.getData(view.getContext(), 211, params)
                .compose(RxUtil.applySchedulers()).subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        TeachingAidModel teachingAidModel = gson.fromJson(gson.toJson(response), TeachingAidModel.class);
                        // Only the list reaches the view; any other fields of TeachingAidModel are
                        // dropped here.
                        view.getDataSucc(teachingAidModel.getList());
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
