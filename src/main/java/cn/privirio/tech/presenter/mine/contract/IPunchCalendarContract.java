/*
 * Declares the punch-calendar view and presenter pair: getPunchData takes request Params and the
 * view receives a PunchCalendarModel on success.
 */
package cn.privirio.tech.presenter.mine.contract;

import cn.privirio.tech.entry.PunchCalendarModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IPunchCalendarContract {

    interface View extends BaseLoadView {
        void getPunchDataSucc(PunchCalendarModel punchCalendarModel);
    }

    interface Presenter extends IPresenter<View> {
        void getPunchData(Params params);
    }
}
