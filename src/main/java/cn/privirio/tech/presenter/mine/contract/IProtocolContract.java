/*
 * Declares the protocol view and presenter pair: getData takes request Params and the view
 * receives the result as AboutData.
 */
package cn.privirio.tech.presenter.mine.contract;

import cn.privirio.tech.entry.AboutData;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IProtocolContract {

    interface View extends BaseLoadView {
        void getDataSucc(AboutData aboutData);
    }

    interface Presenter extends IPresenter<View> {
        void getData(Params params);
    }
}
