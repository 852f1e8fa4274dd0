/*
 * Declares a view and presenter for loading a core course introduction and submitting an order for
 * one of its charge configurations.
 */
package cn.privirio.tech.presenter.school.contract;

import cn.privirio.tech.entry.CoreCourseIntroModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface ICoreCourseChoiceContract {

    interface View extends BaseLoadView {
        void getDataSucc(CoreCourseIntroModel coreCourseIntroModel);

        /**
         * Callback for submitOrder, carrying an order number and a payment type as plain values.
         */
        void submitOrderSucc(String orderSn,int payType);
    }

    interface Presenter extends IPresenter<View> {
        void getData(String inputData);

        void submitOrder(CoreCourseIntroModel.InfoBean.ChargeConfigBean chargeConfigBean, String babyId, String courseId, String wxSub);
    }

}
