/*
 * Requests one data set through code 414 with no parameters and passes the parsed
 * WechatCustomerModel to the view. Errors go to the inherited showException.
 */
package cn.privirio.tech.presenter.home;

import cn.privirio.tech.entry.WechatCustomerModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.home.contract.IWechatCustomerContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class WechatCustomerPresenter extends BasePresenter<IWechatCustomerContract.View> implements IWechatCustomerContract.Presenter {

    @Override
    public void getData() {
        // Empty Params: the request carries no caller fields.
        Params params = new Params();

        addSubscribe(http.getData(view.getContext(), 414, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Converts the untyped response into the model with a Gson round trip:
                        // serialize, then parse.
                        WechatCustomerModel model = gson.fromJson(gson.toJson(o), WechatCustomerModel.class);
                        view.getDataSucc(model);
                    }

                    // Left empty, so this request gives the view no finishRefresh call.
                    @Override
                    public void onFinish() {
                    }
                })));
    }
}
