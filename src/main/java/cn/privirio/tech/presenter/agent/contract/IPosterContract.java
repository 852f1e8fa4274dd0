/*
 * Presenter and view pair for two independent requests driven by Params: getDownLoadQr answers
 * through getDownLoadQrSucc with a DownLoadQrModel, and getPosterData answers through
 * getPosterDataSucc with a PosterModel.
 */
package cn.privirio.tech.presenter.agent.contract;

import cn.privirio.tech.entry.DownLoadQrModel;
import cn.privirio.tech.entry.PosterModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IPosterContract {
    interface Presenter extends IPresenter<View> {
        void getDownLoadQr(Params params);

        void getPosterData(Params params);
    }

    interface View extends BaseLoadView {
        void getDownLoadQrSucc(DownLoadQrModel model);

        void getPosterDataSucc(PosterModel model);
    }

}
