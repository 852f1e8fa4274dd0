/*
 * Loads coupons page by page. Each call appends offset and limit to the caller's Params and
 * fetches through http.getData. It then converts the response to CouponsModel for the view and
 * advances currentCount by the number of items received.
 */
package cn.privirio.tech.presenter.mine;

import cn.privirio.tech.entry.CouponsModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.mine.contract.ICouponContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class CouponPresenter extends BasePresenter<ICouponContract.View> implements ICouponContract.Presenter {
    @Override
    public void getCouponList(Params params) {
        // offset is the running count of items already loaded, and each page asks for at most 20;
        // after pages of 20 and 7 items the next request uses offset 27.
        params.append("offset",""+currentCount).append("limit","20");
        addSubscribe(http.getData(view.getContext(), 108, params)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        CouponsModel model = gson.fromJson(gson.toJson(o), CouponsModel.class);
                        view.getCouponListSucc(model);
                        // The counter advances only on success and only after the view has been
                        // notified, so a failed request repeats the same offset.
                        currentCount = currentCount + model.getList().size();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
