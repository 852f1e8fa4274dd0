/*
 * Declares a view that receives a RecommendCourseModel and a presenter that loads it from one
 * string input.
 */
package cn.privirio.tech.presenter.school.contract;

import cn.privirio.tech.entry.RecommendCourseModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IRecommendCourseContract {

    interface View extends BaseLoadView {
        void getDataSucc(RecommendCourseModel recommendCourseModel);
    }

    interface Presenter extends IPresenter<IRecommendCourseContract.View> {
        void getData(String inputData);
    }
}
