/*
 * Declares a view and presenter for baby info by id, baby course status and a birth date update.
 */
package cn.privirio.tech.presenter.school.contract;

import cn.privirio.tech.entry.BabyModel;
import cn.privirio.tech.entry.CoreCourseIntroModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IDailyCoreCourseFmContract {
    interface View extends BaseLoadView {
        void getBabyInfoSucc(BabyModel data);

        void getBabyStatusSucc(CoreCourseIntroModel coreCourseIntroModel);

        void updateBabyBirthSucc(String inputData);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Takes caller-built Params, like getBabyStatus, while updateBabyBirth takes two plain
         * strings.
         */
        void getBabyInfoById(Params params);

        void getBabyStatus(Params params);

        /**
         * Same signature as updateBabyBirth in ICoreCourseContract, with the callback likewise
         * returning a String.
         */
        void updateBabyBirth(String babyId, String birth);
    }
}
