/*
 * Asks the server for version data with request code 402 and empty params. The result is parsed
 * into UpdateVersionModel and passed to view.checkUpdateSucc. Errors go to showException, and
 * view.finishRefresh is called when the subscription finishes.
 */
package cn.privirio.tech.presenter.main;

import cn.privirio.tech.entry.UpdateVersionModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.main.contract.IStartContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class StartPresenter extends BasePresenter<IStartContract.View> implements IStartContract.Presenter {


    @Override
    public void checkUpdate() {
        addSubscribe(http.getData(view.getContext(), 402,
                new Params())
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The response is re-serialised to JSON and parsed as UpdateVersionModel,
                        // since the callback receives it only as Object.
                        UpdateVersionModel updateVersionModel = gson.fromJson(gson.toJson(o), UpdateVersionModel.class);
                        view.checkUpdateSucc(updateVersionModel);
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
