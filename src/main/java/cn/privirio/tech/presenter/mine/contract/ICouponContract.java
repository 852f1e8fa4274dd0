/*
 * Declares the coupon-list view and presenter pair: getCouponList takes request Params and the
 * view receives the result as a CouponsModel.
 */
package cn.privirio.tech.presenter.mine.contract;

import cn.privirio.tech.entry.CouponsModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface ICouponContract {

    interface View extends BaseLoadView {
        void getCouponListSucc(CouponsModel couponsModel);
    }

    interface Presenter extends IPresenter<View> {
        void getCouponList(Params params);
    }
}
