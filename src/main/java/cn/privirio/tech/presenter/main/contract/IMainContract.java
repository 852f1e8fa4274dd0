/*
 * Links the main screen to its presenter, which offers five actions. The view gets callbacks for
 * lesson completion, progress saving and new gifts, while cart refresh and check-in have no view
 * callback of their own.
 */
package cn.privirio.tech.presenter.main.contract;

import cn.privirio.tech.entry.DialogGiftModel;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

public interface IMainContract {

    interface View extends BaseLoadView{

        void completeLearningSucc();

        void saveMediaPercentageSucc();

        void getNewGiftsSucc(DialogGiftModel dialogGiftModel);
    }

    interface Presenter extends IPresenter<View>{

        void refreshShopCar();//刷新购物车数量

        void completeLearning(String section_id);//完成了视频

        void saveMediaPercentage(String percentage,String section_id);//更新上次播放进度（播放视频）

        void punch();//每日打卡

        void getNewGifts();//获取最新礼物
    }
}
