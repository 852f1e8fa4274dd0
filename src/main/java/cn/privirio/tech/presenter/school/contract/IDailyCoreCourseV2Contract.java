/*
 * Declares a view that receives a CoreCourseTabModel and a presenter that requests it for a baby
 * id.
 */
package cn.privirio.tech.presenter.school.contract;

import cn.privirio.tech.entry.CoreCourseTabModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IDailyCoreCourseV2Contract {
    interface View extends BaseLoadView{
        void getTabsSucc(CoreCourseTabModel data);
    }
    interface Presenter extends IPresenter<View>{
        void getTabs(String babyId);
    }
}
