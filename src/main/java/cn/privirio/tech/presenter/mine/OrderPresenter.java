/*
 * Fetches the order list a page at a time: getOrders sends request 201 with an offset taken from
 * the inherited currentCount and a limit of 20, passes the decoded head_status_list to the view
 * and then advances currentCount, so each call continues from where the previous one ended.
 */
package cn.privirio.tech.presenter.mine;

import cn.privirio.tech.entry.OrderListModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.mine.contract.IOrderContract;
import cn.privirio.tech.ui.base.BasePresenter;

public class OrderPresenter extends BasePresenter<IOrderContract.View> implements IOrderContract.Presenter {

    @Override
    public void getOrders() {
        Params options = new Params();
        options.append("offset", currentCount + "").append("limit", "20");

        addSubscribe(http.getData(view.getContext(), 201, options)
                .compose(RxUtil.applySchedulers()).subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The untyped response is written back to JSON and read as OrderListModel
                        // to get a typed model.
                        OrderListModel orderListModel = gson.fromJson(gson.toJson(response), OrderListModel.class);
                        view.getOrdersSuccess(orderListModel.getHead_status_list());
                        // Adds the number of items actually returned, so after an offset of 20 a
                        // short page of 7 makes the next offset 27.
                        currentCount += orderListModel.getList().size();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
