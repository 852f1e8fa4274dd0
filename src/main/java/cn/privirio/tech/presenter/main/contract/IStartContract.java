/*
 * Contract for the update check: the presenter asks for version data and the view receives it as
 * an UpdateVersionModel.
 */
package cn.privirio.tech.presenter.main.contract;

import cn.privirio.tech.entry.UpdateVersionModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IStartContract {

    interface View extends BaseLoadView{

        void checkUpdateSucc(UpdateVersionModel updateVersionModel);
    }

    interface Presenter extends IPresenter<View>{

        void checkUpdate();//检查更新
    }
}
