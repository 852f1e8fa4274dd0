/*
 * Narrow contract for the authorisation page: the presenter sends a WeChat authorisation request
 * built from Params, and the view receives the resulting WeChatAuthModel on success.
 */
package cn.privirio.tech.presenter.login.contract;

import cn.privirio.tech.entry.WeChatAuthModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

/**
 * 授权页面
 */
public interface ILoginMethodContract {

    interface View extends BaseLoadView{

        void wechatAuthorizeSucc(WeChatAuthModel weChatAuthModel);

    }

    interface Presenter extends IPresenter<View>{

        void wechatAuthorize(Params params);//微信授权登录接口

    }
}
