/*
 * Fetches one page of entries through request code 506 and hands the parsed ManualModel to the
 * view. The page start comes from the inherited currentCount field, so whatever sets that count
 * decides which page the next getData call returns.
 */
package cn.privirio.tech.presenter.home;

import cn.privirio.tech.entry.ManualModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.home.contract.IManualContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class ManualPresenter extends BasePresenter<IManualContract.View> implements IManualContract.Presenter {

    @Override
    public void getData() {
        Params params = new Params();
        // With currentCount at 40, the request asks for items 40 to 59, given the fixed limit on
        // the next line.
        params.append("offset", String.valueOf(currentCount));
        params.append("limit", String.valueOf(20));

        addSubscribe(http.getData(view.getContext(), 506, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        ManualModel model = gson.fromJson(gson.toJson(o), ManualModel.class);
                        view.getDataSucc(model);
                    }

                    @Override
                    public void onFinish() {
                        // The view's finishRefresh is called here in onFinish, not in onSuccess or
                        // onError.
                        view.finishRefresh();
                    }
                })));
    }
}
