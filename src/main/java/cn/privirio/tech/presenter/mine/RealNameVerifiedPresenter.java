/*
 * Submits real-name verification data: submit sends the caller's params as request 117, tells the
 * view through submitSucc when it succeeds and routes errors to the inherited showException.
 */
package cn.privirio.tech.presenter.mine;

import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.mine.contract.IRealNameVerifiedContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class RealNameVerifiedPresenter extends BasePresenter<IRealNameVerifiedContract.View> implements IRealNameVerifiedContract.Presenter {
    @Override
    public void submit(Params params) {
        addSubscribe(http.getData(view.getContext(), 117, params)
                .compose(RxUtil.applySchedulers()).subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The response body is not read; the view learns of success only through
                        // this call.
                        view.submitSucc();
                    }

                    @Override
                    public void onFinish() {
                        // finishRefresh runs from onFinish, apart from both the success and error
                        // paths.
                        view.finishRefresh();
                    }
                })));
    }
}
