/*
 * Pairs a view and presenter for filling in baby details: the presenter adds or updates the record
 * from Params and uploads a list of images, and the view is told of each success.
 */
package cn.privirio.tech.presenter.login.contract;

import cn.privirio.tech.entry.UploadModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

import java.util.ArrayList;

/**
 * 完善宝宝信息
 */
public interface IBabyInfoContract {

    interface View extends BaseLoadView{

        void addBabyInfoSucc();

        void updateBabyInfoSucc();

        void uploadImgSucc(UploadModel model);
    }

    interface Presenter extends IPresenter<View>{

        void updateBabyInfo(Params params);//更新宝宝信息

        void addBabyInfo(Params params);//添加宝宝信息

        void uploadImg(ArrayList<String> imgFiles);//多图上传

    }
}
