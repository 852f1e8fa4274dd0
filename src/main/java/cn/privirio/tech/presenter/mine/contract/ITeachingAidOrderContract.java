/*
 * Declares the teaching-aid order view and presenter pair: getData takes an id string and the view
 * receives a list of TeachingAidModel.ListBean.
 */
package cn.privirio.tech.presenter.mine.contract;

import cn.privirio.tech.entry.TeachingAidModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

import java.util.List;

public interface ITeachingAidOrderContract {

    interface View extends BaseLoadView {
        void getDataSucc(List<TeachingAidModel.ListBean> listBeans);
    }

    interface Presenter extends IPresenter<View> {
        void getData(String id);
    }
}
