// Stand-in for ShareSDK's Platform (Mob ShareSDK, not served here): a sign-in / sharing platform as this app uses it.
// There is no WeChat behind it: authorize() and showUser() succeed at once with a test account
// (stored in getDb(); a new one after removeAccount()), share() succeeds at once. Listeners are called on the caller's thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    // The fixed test account the stand-in service signs in as.
    static final String TEST_OPEN_ID = "oTestOpenId0000000000000001";
    static final String TEST_UNION_ID = "uTestUnionId000000000000001";
    static final String TEST_NICKNAME = "测试用户";
    static final String TEST_AVATAR = "";

    private static int signIns;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether the platform's app is installed; the stand-in always has it. */
    public boolean isClientValid() {
        return true;
    }

    /** true = do not use the platform app for sign-in (web page instead); nothing differs here. */
    public void SSOSetting(boolean disable) {
    }

    public void authorize() {
        signIn();
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<>());
        }
    }

    /** Signs in if needed and answers the user's profile (account null = the signed-in user). */
    public void showUser(String account) {
        signIn();
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("openid", db.getUserId());
            res.put("unionid", db.get("unionid"));
            res.put("nickname", db.getUserName());
            res.put("headimgurl", db.getUserIcon());
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>());
        }
    }

    private void signIn() {
        if (db.get("unionid") != null) return; // still signed in
        String user = String.valueOf(++signIns);
        db.put("userID", TEST_OPEN_ID + user);
        db.put("openid", TEST_OPEN_ID + user);
        db.put("unionid", TEST_UNION_ID + user);
        db.put("nickname", TEST_NICKNAME);
        db.put("icon", TEST_AVATAR);
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private Bitmap imageData;
        private int shareType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
