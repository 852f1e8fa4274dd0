/*
 * Declares the real-name verification view and presenter pair: submit takes request Params and
 * submitSucc reports success with no data.
 */
package cn.privirio.tech.presenter.mine.contract;

import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IRealNameVerifiedContract {

    interface View extends BaseLoadView {
        void submitSucc();
    }

    interface Presenter extends IPresenter<View> {
        void submit(Params params);
    }
}
