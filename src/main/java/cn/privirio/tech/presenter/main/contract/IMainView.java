/*
 * Groups the main screen's view, which adds nothing to BaseLoadView, with a presenter that adds
 * refreshShopCar.
 */
package cn.privirio.tech.presenter.main.contract;

import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IMainView {
    interface View extends BaseLoadView {
    }

    interface Presenter extends IPresenter<View> {
        void refreshShopCar();
    }
}
