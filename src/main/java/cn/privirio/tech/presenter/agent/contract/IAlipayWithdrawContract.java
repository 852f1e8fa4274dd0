/*
 * Presenter and view pair for one screen: the presenter sends a balance request and a submit
 * request, each with Params. The view gets an AgentInfoModel back, or a bare success call.
 */
package cn.privirio.tech.presenter.agent.contract;

import cn.privirio.tech.entry.AgentInfoModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IAlipayWithdrawContract {
    interface Presenter extends IPresenter<View> {
        void getBalanceData(Params params);

        void submit(Params params);
    }

    interface View extends BaseLoadView {
        void getBalanceDataSucc(AgentInfoModel model);

        void submitSucc();
    }
}
