/*
 * Declares a view that receives DailyCoreCourseModel class details and a presenter that requests
 * them from one string input.
 */
package cn.privirio.tech.presenter.school.contract;

import cn.privirio.tech.entry.DailyCoreCourseModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IDailyCoreCourseV2FmContract {
    interface View extends BaseLoadView {
        void getClassDetailsSuccess(DailyCoreCourseModel data);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Takes a single string, where getClassDetails in IDailyCoreCourseContract takes Params.
         */
        void getClassDetails(String inputData);
    }
}
