/*
 * Defines the sign-in exchange between screen and presenter. Each presenter request (WeChat
 * authorisation, phone binding, SMS code, login and profile fetch) has a matching success callback
 * on the view, which extends BaseLoadView.
 */
package cn.privirio.tech.presenter.login.contract;

import cn.privirio.tech.entry.MyInfo;
import cn.privirio.tech.entry.WeChatAuthModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.ui.base.BaseLoadView;
import cn.privirio.tech.ui.base.IPresenter;

/**
 *  鉴权
 */
public interface ILoginContract {

    interface View extends BaseLoadView{

        void wechatAuthorizeSucc(WeChatAuthModel weChatAuthModel);

        void bindPhoneSucc();

        void getSmsSuccess();

        void loginSuccess();

        void getUserInfoSucc(MyInfo model);
    }

    interface Presenter extends IPresenter<View>{

        void wechatAuthorize(Params params);//微信授权登录接口

        void bindPhone(Params params);//绑定手机号

        void getSms(Params params);//获取验证码

        void login(Params params);//登录

        void getUserInfo(Params params);//获取用户信息
    }
}
