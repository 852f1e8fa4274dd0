/*
 * Declares the logistics view and presenter pair, shaped like the teaching-aid order contract:
 * getData takes an id string and returns TeachingAidModel.ListBean items.
 */
package cn.privirio.tech.presenter.mine.contract;

import cn.privirio.tech.entry.TeachingAidModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

import java.util.List;

public interface IViewLogisticsContract {

    interface View extends BaseLoadView {
        void getDataSucc(List<TeachingAidModel.ListBean> listBeans);
    }

    interface Presenter extends IPresenter<View> {
        void getData(String id);
    }
}
