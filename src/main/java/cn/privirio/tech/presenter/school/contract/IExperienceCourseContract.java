/*
 * Declares a view and presenter for listing experience courses and claiming a free course, each
 * started from one string input.
 */
package cn.privirio.tech.presenter.school.contract;

import cn.privirio.tech.entry.TestCoreCourseListModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IExperienceCourseContract {

    interface View extends BaseLoadView {
        void getCourseListDataSucc(TestCoreCourseListModel coreCourseIntroModel);

        /**
         * Takes no arguments, so the view gets no response data from getFreeCourse.
         */
        void getFreeCourseSucc();
    }

    interface Presenter extends IPresenter<View> {
        void getCourseList(String inputData);

        void getFreeCourse(String inputData);
    }

}
