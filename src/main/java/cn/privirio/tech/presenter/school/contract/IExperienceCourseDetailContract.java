/*
 * Declares a view that receives a CourseDetailModel and a presenter that loads it from one string
 * input.
 */
package cn.privirio.tech.presenter.school.contract;

import cn.privirio.tech.entry.CourseDetailModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IExperienceCourseDetailContract {
    interface View extends BaseLoadView {
        /**
         * The delivered type is CourseDetailModel, whatever the parameter name suggests.
         */
        void getDataSucc(CourseDetailModel recommendCourseModel);
    }

    interface Presenter extends IPresenter<IExperienceCourseDetailContract.View> {
        void getData(String inputData);
    }
}
