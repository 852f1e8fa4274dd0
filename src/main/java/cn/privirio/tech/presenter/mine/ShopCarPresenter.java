/*
 * Keeps the shopping cart in step between the server, a local "shop_car" store and the view.
 * getShopCar sends request 202, stores the returned list as JSON under "shop_car" and shows it,
 * while updateShopCar sends the edited list as request 203 and writes it to the same key only
 * after success. Both calls share the key, so whichever call succeeds last decides the stored
 * cart.
 */
package cn.privirio.tech.presenter.mine;

import cn.privirio.tech.entry.ShopCarModel;
import cn.privirio.tech.net.core.BaseSubscriber;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.net.core.RxUtil;
import cn.privirio.tech.net.core.SimpleCallback;
import cn.privirio.tech.net.exception.ApiException;
import cn.privirio.tech.presenter.mine.contract.IShopCarContract;
import cn.privirio.tech.ui.base.BasePresenter;
import cn.privirio.tech.util.SPUtils;

import java.util.List;

public class ShopCarPresenter extends BasePresenter<IShopCarContract.View> implements IShopCarContract.Presenter {

    @Override
    public void getShopCar(Params params) {
        addSubscribe(http.getData(view.getContext(), 202, params)
                .compose(RxUtil.applySchedulers()).subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        ShopCarModel shopCarModel = gson.fromJson(gson.toJson(response), ShopCarModel.class);
                        // The list is cached before the view sees it, so code reading "shop_car"
                        // while handling getShopCarSuccess gets the new list.
                        SPUtils.put(view.getContext(), "shop_car", gson.toJson(shopCarModel.getList()));
                        view.getShopCarSuccess(shopCarModel.getList());
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }

    @Override
    public void updateShopCar(List<ShopCarModel.GoodsListBean> goodsListBeans) {
        Params params = new Params();
        // The whole list travels as a single JSON string under course_data.
        params.append("course_data", gson.toJson(goodsListBeans));
        addSubscribe(http.getData(view.getContext(), 203, params).compose(RxUtil.applySchedulers())

                .subscribeWith(new BaseSubscriber<>(view.getContext(), new SimpleCallback<Object>() {

                    @Override
                    public void onError(ApiException e) {
                        showException(e);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        // The cache changes only on success, so a failed update keeps the last
                        // stored cart; goodsListBeans is serialized again here, so changes made to
                        // that list after the call are stored too.
                        SPUtils.put(view.getContext(), "shop_car", gson.toJson(goodsListBeans));
                        view.updateShopCarSuccess();
                    }

                    @Override
                    public void onFinish() {
                        view.finishRefresh();
                    }
                })));
    }
}
