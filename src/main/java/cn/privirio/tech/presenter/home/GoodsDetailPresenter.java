/*
 * Loads an item's detail by id and builds a one-item order payload for the view. getData is
 * asynchronous: its subscription goes through addSubscribe and the result reaches getDataSucc
 * later. submitOrder makes no request and calls submitOrderSucc before it returns.
 */
package cn.privirio.tech.presenter.home;

import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.GoodsDetailModel;
import cn.privirio.tech.entry.ShopCarModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.home.contract.IGoodsDetailContract;
import cn.privirio.tech.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailPresenter extends BasePresenter<IGoodsDetailContract.View> implements IGoodsDetailContract.Presenter {

    @Override
    public void getData(String id) {
        Params params = new Params();
        params.append("id", id);

        // Request code 800, carrying only the id field.
        addSubscribe(http.getData(view.getContext(), 800, params)
                .compose(RxUtil.applySchedulers())
                .subscribeWith(new BaseSubscriber<Object>(view.getContext(), new SimpleCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The response arrives as an untyped Object, so it is serialized back to
                        // JSON and then parsed into GoodsDetailModel.
                        GoodsDetailModel model = gson.fromJson(gson.toJson(o), GoodsDetailModel.class);
                        view.getDataSucc(model);
                    }

                    // Left empty, so this request never calls the view's finishRefresh.
                    @Override
                    public void onFinish() {
                    }
                })));
    }

    @Override
    public void submitOrder(String courseId, String chargeType, int buyNum, String amount, String icon, String name, String remark) {
        // The payload is always a JSON array holding exactly one item; for example, buyNum 2
        // yields one entry with a count of 2, not two entries.
        List<ShopCarModel.GoodsListBean> list = new ArrayList<>();
        ShopCarModel.GoodsListBean model = new ShopCarModel.GoodsListBean();
        model.setCourse_id(courseId);
        model.setCharge_type(chargeType);
        // The baby id is read from the App singleton at call time; the caller does not pass it in.
        model.setBaby_id(App.getInstance().getBabyId());
        model.setBuy_num(buyNum);
        model.setAmount(amount);
        model.setIcon(icon);
        model.setName(name);
        model.setRemark(remark);
        list.add(model);
        view.submitOrderSucc(gson.toJson(list));
    }
}
