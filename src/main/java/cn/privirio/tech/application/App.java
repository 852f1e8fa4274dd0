/*
 * Application entry point that keeps a static instance, session fields read across the app, and a
 * device id from DeviceUuidFactory. onCreate sets up logging, toasts, image loading, routing,
 * music playback with an external cache, the image picker and sharing. A lifecycle callback hooks
 * the layout passes of each created activity. On each pass it walks the view tree and uses
 * reflection to swap each click listener for a proxy that drops clicks arriving within 500 ms of
 * the last accepted one.
 */
package cn.privirio.tech.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import cn.privirio.tech.player.music.GlideLoader;
import cn.privirio.tech.util.ImagePickerUtil;
import cn.privirio.tech.util.ToastUtil;
import cn.privirio.tech.util.encryption.DeviceUuidFactory;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.common.LogUtil;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.playback.download.ExoDownload;
import com.mob.MobSDK;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class App extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static App app;
    private String inviteCode;
    private String babyId;
    private String is_buyed;
    private boolean isLogin;
    private String real_verified;
    private DeviceUuidFactory deviceUuidFactory;

    public static App getInstance() {
        return app;
    }

    private ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // A global layout listener fires on every layout pass, so views added after the
            // activity is created are also wrapped, starting from the decor view with depth 5.
            final ViewTreeObserver.OnGlobalLayoutListener gl = () -> proxyOnClick(activity.getWindow().getDecorView(), 5);
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(gl);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance is non-null for everything that runs after it in onCreate.
        app = this;
        // getUUID reads this factory, so it can only be called after onCreate.
        deviceUuidFactory = new DeviceUuidFactory(this);
        initView();
    }

    private void initView() {
        initLogger();
        ToastUtil.init(this);
        // Registered during application creation, so every activity created from then on gets the
        // click proxy hook.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        ImageLoadUtil.initGlideHelper(this);
        initARouter();
        initMusicComponent();
        initImagePicker();
        initShareSDK();
    }

    private void initLogger() {
        Logger.addLogAdapter(new AndroidLogAdapter());
        /*
        Chrome浏览器输入chrome://inspect/设备
        * */
        Stetho.initializeWithDefaults(this);
    }

    private void initARouter() {
        ARouter.init(this);
    }

    private void initMusicComponent() {
        //Starrysky
        MusicManager.initMusicManager(this);
        MusicManager.setImageLoader(new GlideLoader());
        //这个文件夹建议不要随便命名
        String MusicCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MusicCacheDir";
        ExoDownload.getInstance().setOpenCache(true);
        ExoDownload.getInstance().setShowNotificationWhenDownload(true);//显示预加载通知
        ExoDownload.getInstance().setCacheDestFileDir(MusicCacheDir);
    }

    private void initImagePicker() {
        ImagePickerUtil.getInstance().init();
    }

    private void initShareSDK() {
        MobSDK.init(this);
    }

    /**
     * Hidden views and their whole subtrees are skipped. With a positive depth, each group's own
     * listener is wrapped and the depth grows by one per level. A list view reached with a
     * non-positive depth is not wrapped itself, and its children are visited with depth 1. Visible
     * leaf views are always wrapped.
     */
    private void proxyOnClick(View view, int deep) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof ViewGroup) {
            boolean loop = deep > 0;
            ViewGroup parent = (ViewGroup) view;
            if (parent instanceof AbsListView && !loop) {
                deep = 1;
            } else {
                getClickListenerForView(view);
                if (loop) {
                    deep++;
                }
            }
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                proxyOnClick(parent.getChildAt(i), deep);
            }
        } else {
            getClickListenerForView(view);
        }
    }

    private void getClickListenerForView(View view) {
        try {
            // getListenerInfo and ListenerInfo.mOnClickListener are non-public platform members,
            // so they are reached through setAccessible. If either is missing or blocked, the
            // exception is printed and the view keeps its own listener.
            Class<View> viewClass = (Class<View>) Class.forName("android.view.View");
            Method getListenerInfo = viewClass.getDeclaredMethod("getListenerInfo");
            if (!getListenerInfo.isAccessible()) {
                getListenerInfo.setAccessible(true);
            }
            Object listenerInfoObj = getListenerInfo.invoke(view);
            Class<?> listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
            Field mOnClickListenerField = listenerInfoClass.getDeclaredField("mOnClickListener");
            if (!mOnClickListenerField.isAccessible()) {
                mOnClickListenerField.setAccessible(true);
            }
            View.OnClickListener onClickListener = (View.OnClickListener) mOnClickListenerField.get(listenerInfoObj);

            // The type check keeps repeated layout passes from nesting proxies inside proxies. A
            // view with no listener still gets a proxy that holds null, and that proxy does
            // nothing when clicked.
            if (!(onClickListener instanceof ProxyOnclickListener)) {
                mOnClickListenerField.set(listenerInfoObj, new ProxyOnclickListener(onClickListener));
            } else {
                LogUtil.e("OnClickListenerProxy", "setted proxy listener ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUUID() {
        return deviceUuidFactory.getUuid().toString();
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getBabyId() {
        return babyId;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public String getIs_buyed() {
        return is_buyed;
    }

    public void setIs_buyed(String is_buyed) {
        this.is_buyed = is_buyed;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getReal_verified() {
        return real_verified;
    }

    public void setReal_verified(String real_verified) {
        this.real_verified = real_verified;
    }

    /**
     * Each wrapped view has its own proxy, so the 500 ms window is tracked per view rather than
     * across the whole app.
     */
    private class ProxyOnclickListener implements View.OnClickListener {

        private View.OnClickListener onclick;
        /**
         * Updated only on accepted clicks. With clicks at 1000, 1300 and 1600 ms, the first
         * passes, the second is dropped after a 300 ms gap, and the third passes 600 ms after
         * 1000. A gap of exactly 500 ms is also dropped.
         */
        private long lastClickTime = 0L;

        ProxyOnclickListener(View.OnClickListener onclick) {
            this.onclick = onclick;
        }

        @Override
        public void onClick(View view) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > 500) {// 在这里控制间隔500ms过滤抖动点击
                lastClickTime = currentTime;
                if (onclick != null) {
                    onclick.onClick(view);
                }
            }
        }

    }
}
