/*
 * Declares the evaluation view and presenter pair: getCourseList takes an id, and submitEvaluation
 * takes course id, message and score strings, each with its own view success callback.
 */
package cn.privirio.tech.presenter.mine.contract;

import cn.privirio.tech.entry.CourseListModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IEvaluationContract {

    interface View extends BaseLoadView {
        void getCourseListSucc(CourseListModel courseListModel);

        void submitEvaluationSucc();
    }

    interface Presenter extends IPresenter<View> {
        void getCourseList(String id);

        void submitEvaluation(String courseid, String msg, String score);
    }
}
