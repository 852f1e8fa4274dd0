/*
 * Loads one AboutData record: getData sends request 408 with the caller's params, decodes the
 * response into AboutData through a JSON round trip and hands it to the view, while errors go to
 * the inherited showException and onFinish ends the view's refresh.
 */
package cn.privirio.tech.presenter.mine;

import cn.privirio.tech.entry.AboutData;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.mine.contract.IProtocolContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class ProtocolPresenter extends BasePresenter<IProtocolContract.View> implements IProtocolContract.Presenter {
    @Override
    public void getData(Params params) {
        addSubscribe(http.getData(view.getContext(), 408, params)
                .compose(RxUtil.applySchedulers()).subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The response arrives untyped, so it is written back to JSON and read as
                        // AboutData.
                        AboutData aboutData = gson.fromJson(gson.toJson(response), AboutData.class);
                        view.getDataSucc(aboutData);
                    }

                    @Override
                    public void onFinish() {
                        // Stopping the refresh here rather than in onSuccess or onError keeps it
                        // in one place.
                        view.finishRefresh();
                    }
                })));
    }
}
