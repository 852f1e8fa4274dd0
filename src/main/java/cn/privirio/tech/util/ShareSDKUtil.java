/*
 * Wraps ShareSDK for WeChat login and sharing. Each getInstance call creates a new wrapper bound
 * to the given context, which share and shareImg use to show OnekeyShare. authorize works on the
 * shared WeChat Platform object: it checks for the client, installs a listener that posts every
 * outcome to the activity's UI thread, then requests the user profile. removeAccount clears that
 * platform's stored authorization.
 */
package cn.privirio.tech.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

/**
 * 微信授权登录与分享
 */
public class ShareSDKUtil {

    private final Context context;

    private ShareSDKUtil(Context context) {
        this.context = context;
    }

    public static ShareSDKUtil getInstance(Context context) {
        // Not a singleton: the returned object keeps the passed context, so that context must
        // still be valid when the share UI is shown.
        return new ShareSDKUtil(context);
    }

    /**
     * 分享链接（一键分享面板）
     */
    public void share(String title, String text, String imageUrl, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.show(context);
    }

    /**
     * 分享图片到指定平台（Wechat.NAME / WechatMoments.NAME）
     */
    public void shareImg(Bitmap bitmap, String platformName) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platformName);
        // The image is the only content set, so this share carries a bitmap with no title, text or
        // link.
        oks.setImageData(bitmap);
        oks.show(context);
    }

    /**
     * 微信授权并获取用户资料，成功后在主线程回调；资料保存在 ShareSDK.getPlatform(Wechat.NAME).getDb()
     */
    public void authorize(Activity activity, IShareCallback callback) {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Without a usable WeChat client the method stops after a toast, and the callback is never
        // called.
        if (!wechat.isClientValid()) {
            ToastUtil.showToast("请先安装微信");
            return;
        }
        wechat.SSOSetting(false);
        // The listener is set on the platform object that ShareSDK returns, so a later authorize
        // call replaces it. Every branch switches to the UI thread because toasts and the callback
        // must run there.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                activity.runOnUiThread(callback::authorizeSucc);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                activity.runOnUiThread(() -> ToastUtil.showToast("授权失败"));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                activity.runOnUiThread(() -> ToastUtil.showToast("取消授权"));
            }
        });
        wechat.showUser(null);
    }

    /**
     * 清除微信授权信息
     */
    public void removeAccount(Activity activity) {
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
    }

    public interface IShareCallback {
        void authorizeSucc();
    }
}
