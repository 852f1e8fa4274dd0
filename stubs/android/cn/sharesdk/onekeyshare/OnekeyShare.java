// Stand-in for ShareSDK's OnekeyShare (share sheet, Mob ShareSDK, not served here): only the members this app calls.
// No sheet is shown: show() shares to the chosen platform (WeChat when none was set), which succeeds at once.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private PlatformActionListener callback;

    /** Sign-in in the sheet would go through the web page instead of the platform app; nothing differs here. */
    public void disableSSOWhenAuthorize() {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImageData(Bitmap imageData) {
        params.setImageData(imageData);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform != null ? platform : Wechat.NAME);
        if (target == null) {
            return;
        }
        params.setShareType(params.getImageData() != null && params.getUrl() == null
                ? Platform.SHARE_IMAGE : Platform.SHARE_WEBPAGE);
        target.setPlatformActionListener(callback);
        target.share(params);
    }
}
