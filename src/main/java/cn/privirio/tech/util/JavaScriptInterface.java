/*
 * Exposes methods that JavaScript in a WebView can call. One opens the share panel with a title,
 * text, link and image. One posts a close signal on the app RxBus. One routes a link to an app
 * page through ARouter, rebuilding the inner web address when the target is the common web page.
 */
package cn.privirio.tech.util;

import android.content.Context;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import cn.privirio.tech.global.Constant;
import cn.privirio.tech.util.rx.RxBus;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class JavaScriptInterface {
    /**
     * The share panel in shareWithTitle is shown from this context.
     */
    private Context context;

    public JavaScriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void shareWithTitle(final String title, final String content, final String shareUrl, final String imageUrl){
        Logger.e(title+"; "+content+"; "+shareUrl+"; "+imageUrl);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setText(content);
        oks.setImageUrl(imageUrl);
        oks.setUrl(shareUrl);
        // Only failures are logged; the success and cancel callbacks do nothing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //分享成功后回调
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                //分享失败调用
                Logger.e(throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                //取消分享调用
            }
        });
        oks.show(context);
    }

    /*
     * 关闭webView界面
     */
    @JavascriptInterface
    public void closeTheWeb(){
        // Only posts the event; whatever subscribes to Constant.CLOSETHEWEB does the closing.
        RxBus.getInstance().post(Constant.CLOSETHEWEB);
    }
    /**
     * 根据链接跳转的控制方法
     */
    @JavascriptInterface
    public void openPageWithUri(String type){
        Uri parse = Uri.parse(type);
        String path = parse.getPath();
        if ("/common/commonWeb".equals(path)) {//如果是webActivity
            // Uri parsing stops the url value at the first '&', so the raw link is also split on
            // '&' to recover the inner address's own parameters.
            String[] split = type.split("&");
            try {
                // '#' becomes %23 so it is not read as a fragment start that would cut the query
                // short; getQueryParameter decodes it back.
                String encode = URLEncoder.encode("#", "UTF-8");
                String replace = type.replace("#", encode);
                Uri parse1 = Uri.parse(replace);
                String queryParameter = parse1.getQueryParameter("url");
                for (int i = 0; i < split.length; i++) {
                    if (split[i].indexOf("/common/commonWeb") == -1){
                        queryParameter += "&"+split[i];
                    }
                }
                ARouter.getInstance().build(path).withString("url",queryParameter).navigation();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {//跳转其他页面
            // Every other path is routed with the whole Uri.
            ARouter.getInstance().build(parse).navigation();
        }
    }
}
