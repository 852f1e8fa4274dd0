/*
 * Declares the phone-binding view and presenter pair: bindPhone and getSms take request Params,
 * and the view has one success callback for each.
 */
package cn.privirio.tech.presenter.mine.contract;

import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IBindPhoneContract {

    interface View extends BaseLoadView {
        void bindPhoneSucc();

        void getSmsSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void bindPhone(Params params);

        void getSms(Params params);
    }
}
