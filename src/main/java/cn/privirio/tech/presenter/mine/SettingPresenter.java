/*
 * Logs the user out on the server: logout sends the caller's params as request 604, calls
 * logoutSucc without reading the response and routes errors to the inherited showException.
 */
package cn.privirio.tech.presenter.mine;

import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.mine.contract.ISettingContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class SettingPresenter extends BasePresenter<ISettingContract.View> implements ISettingContract.Presenter {
    @Override
    public void logout(Params params) {
        addSubscribe(http.getData(view.getContext(), 604, params)
                .compose(RxUtil.applySchedulers()).subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The response body is unused; logoutSucc is the view's only signal that
                        // the request succeeded.
                        view.logoutSucc();
                    }

                    @Override
                    public void onFinish() {
                        // Ending the refresh sits in onFinish, outside both the success and error
                        // paths.
                        view.finishRefresh();
                    }
                })));
    }
}
