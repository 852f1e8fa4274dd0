/*
 * Declares a view and presenter for loading class details and baby info, both requested with
 * Params built by the caller.
 */
package cn.privirio.tech.presenter.school.contract;

import cn.privirio.tech.entry.BabyModel;
import cn.privirio.tech.entry.DailyCoreCourseModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IDailyCoreCourseContract {
    interface View extends BaseLoadView {
        void getClassDetailsSuccess(DailyCoreCourseModel data);
        /**
         * Receives a single BabyModel for the getBabyInfo request.
         */
        void getBabyInfoSucc(BabyModel babyModel);
    }

    interface Presenter extends IPresenter<View> {
        void getClassDetails(Params params);
        void getBabyInfo(Params params);
    }
}
