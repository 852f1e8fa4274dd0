/*
 * Declares a view and presenter for loading a baby list, loading a baby's course status and
 * updating a birth date.
 */
package cn.privirio.tech.presenter.school.contract;

import cn.privirio.tech.entry.BabyListModel;
import cn.privirio.tech.entry.CoreCourseIntroModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface ICoreCourseContract {

    interface View extends BaseLoadView {
        void getBabyListSucc(BabyListModel babyListModel);
        void getBabyStatusSucc(CoreCourseIntroModel coreCourseIntroModel);
        /**
         * The birth update reports back a String, while the other two callbacks carry parsed
         * models.
         */
        void updateBabyBirthSucc(String inputData);
    }

    interface Presenter extends IPresenter<ICoreCourseContract.View> {
        void getBabyList(Params params);
        void getBabyStatus(Params params);
        /**
         * Takes the baby id and birth value as two strings instead of a Params object like its
         * siblings.
         */
        void updateBabyBirth(String babyId, String birth);
    }

}
