/*
 * Declares a view and presenter for a special course that load its data, update the last course
 * entry, add it to the cart, claim it free and submit an order.
 */
package cn.privirio.tech.presenter.school.contract;

import cn.privirio.tech.entry.SpecialCourseModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface ISpecialProjectCourseContract {
    interface View extends BaseLoadView {
        void updateLastCourseSucc(SpecialCourseModel.CatalogueBean.ListBean listBean);
        void getCourseDataSucc(SpecialCourseModel specialCourseModel);
        void addShopCarSucc();
        void getFreeCourseSucc();
        /**
         * Receives an order id and a payment type, while addShopCarSucc and getFreeCourseSucc take
         * no arguments.
         */
        void submitOrderSucc(String orderId,int payType);
    }
    interface Presenter extends IPresenter<ISpecialProjectCourseContract.View> {
        /**
         * Works on a single catalogue list entry, and the view gets one back through
         * updateLastCourseSucc.
         */
        void updateLastCourse(SpecialCourseModel.CatalogueBean.ListBean listBean);
        void getCourseData(Params params);
        /**
         * addShopCar and submitOrder take the whole SpecialCourseModel plus a baby id, while
         * getFreeCourse needs only the two ids.
         */
        void addShopCar(SpecialCourseModel specialCourseModel,String babyId);
        void getFreeCourse(String courseId,String babyId);
        void submitOrder(SpecialCourseModel specialCourseModel,String babyId);
    }
}
