/*
 * Pairs the unlock view with its presenter: one request fetches an agent URL, returned as
 * AgentURLModel, and another submits a code, answered by a bare success callback.
 */
package cn.privirio.tech.presenter.main.contract;

import cn.privirio.tech.entry.AgentURLModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IUnlockIPContract {

    interface View extends BaseLoadView{

        void getUrlSucc(AgentURLModel agentURLModel);

        void verificationSucc();
    }

    interface Presenter extends IPresenter<View>{

        void getUrl();//获取url

        void verificationCode(String code);//验证码验证
    }
}
