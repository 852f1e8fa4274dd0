// Stand-in for ShareSDK's entry point (Mob ShareSDK, not served here): hands out the platforms this app uses.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    /** One instance per platform name for the process; null for a platform this app has not. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else {
                return null;
            }
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
