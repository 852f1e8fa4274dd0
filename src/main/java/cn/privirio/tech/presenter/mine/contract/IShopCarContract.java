/*
 * Declares the shopping-cart view and presenter pair. getShopCar takes request Params and hands
 * goods beans to the view, while updateShopCar takes the goods bean list itself rather than Params
 * and reports success without data.
 */
package cn.privirio.tech.presenter.mine.contract;

import cn.privirio.tech.entry.ShopCarModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

import java.util.List;

public interface IShopCarContract {

    interface View extends BaseLoadView {
        void getShopCarSuccess(List<ShopCarModel.GoodsListBean> data);

        void updateShopCarSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void getShopCar(Params params);

        void updateShopCar(List<ShopCarModel.GoodsListBean> goodsList);
    }
}
