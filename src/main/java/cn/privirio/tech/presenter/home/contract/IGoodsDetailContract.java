/*
 * Contract for a detail screen: getData takes an id and answers through getDataSucc. submitOrder
 * takes the purchase fields and answers with them encoded as a JSON string.
 */
package cn.privirio.tech.presenter.home.contract;

import cn.privirio.tech.entry.GoodsDetailModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IGoodsDetailContract {
    interface Presenter extends IPresenter<View> {
        void getData(String id);

        void submitOrder(String courseId, String chargeType, int buyNum, String amount, String icon, String name, String remark);
    }

    interface View extends BaseLoadView {
        void getDataSucc(GoodsDetailModel model);

        void submitOrderSucc(String json);
    }
}
