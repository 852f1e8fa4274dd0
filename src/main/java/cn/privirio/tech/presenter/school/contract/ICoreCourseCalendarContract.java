/*
 * Pairs a view that receives a CourseCalendarModel with a presenter that requests the calendar for
 * a course id.
 */
package cn.privirio.tech.presenter.school.contract;

import cn.privirio.tech.entry.CourseCalendarModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface ICoreCourseCalendarContract {

    interface View extends BaseLoadView {
        /**
         * Receives the calendar requested by getCourseCalendar.
         */
        void getCalendarSucc(CourseCalendarModel courseCalendarModel);
    }

    interface Presenter extends IPresenter<ICoreCourseCalendarContract.View> {
        void getCourseCalendar(String courseId);
    }

}
