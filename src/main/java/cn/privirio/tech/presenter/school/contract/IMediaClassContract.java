/*
 * Declares a view and presenter for loading a course's detail and for adding it to or removing it
 * from the collection.
 */
package cn.privirio.tech.presenter.school.contract;

import cn.privirio.tech.entry.CoreCourseDetailModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IMediaClassContract {
    interface View extends BaseLoadView {
        void getCourseDeatilSucc(CoreCourseDetailModel detailModel);

        /**
         * One callback serves both collection and cancelCollection, so the boolean tells the view
         * which request completed.
         */
        void collectionSucc(boolean collectionstatus);
    }

    interface Presenter extends IPresenter<View> {
        void getCourseDeatilById(Params params);

        void collection(Params params);

        void cancelCollection(Params params);
    }
}
