/*
 * Serves as the generic base for the app's activities. onCreate builds a vertical root inside the
 * content frame and inflates the shared base layout. It then runs prepare (orientation, status
 * bar, swipe-back, registration, presenter attach), binds views, and calls the subclass hooks
 * initView, useSavedInstanceState, initListener and initData in that order. Page states are
 * switched through one MultipleStatusView, both by showPageStatus codes and by the BaseLoadView
 * callbacks a presenter drives. Rx subscriptions collect in one CompositeDisposable that onDestroy
 * clears along with the presenter, timer, swipe-back and dialog. A floating mini player for the
 * MusicManager session is attached to the decor view when an eligible window gains focus during
 * playback, sharing one cached listener with the code that removes it.
 */
package cn.privirio.tech.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.LayoutInjector;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.ui.login.LoginActivity;
import cn.privirio.tech.ui.login.LoginMethodActivity;
import cn.privirio.tech.ui.main.MainActivity;
import cn.privirio.tech.ui.main.StartActivity;
import cn.privirio.tech.ui.main.UnlockIPActivity;
import cn.privirio.tech.ui.school.MusicClassActivity;
import cn.privirio.tech.ui.school.VideoClassActivity;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.DownTimer;
import cn.privirio.tech.util.NetUtils;
import cn.privirio.tech.util.SPUtils;
import cn.privirio.tech.util.ToastUtil;
import cn.privirio.tech.util.UtilActivity;
import cn.privirio.tech.util.UtilLog;
import cn.privirio.tech.util.glide.ImageLoadUtil;
import cn.privirio.tech.util.rx.RxBus;
import cn.privirio.tech.util.rx.event.CommonEvent;
import cn.privirio.tech.widget.statelayout.MultipleStatusView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;
import com.parfoismeng.slidebacklib.SlideBack;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * T is the presenter type: prepare fills mPresenter and attaches this activity as its view, and
 * onDestroy detaches it. Subclasses implement initView, initListener and initData, which onCreate
 * calls only after the views are bound.
 */
public abstract class BaseActivity<T extends BasePresenter> extends RxAppCompatActivity implements BaseLoadView {
    protected String TAG = null;
    protected T mPresenter;
    /**
     * 默认返回true，表示{@link LayoutInjector}上的注解可用
     */
    private boolean annoIsUsable = true;

    /**
     * Found in the base layout during onCreate; all the page-state methods write to it, so none of
     * them may run before onCreate has set it.
     */
    public MultipleStatusView mStatusView;
    /** 是否是夜间模式 */
    public boolean mIsNight = false;
    /**
     * Created by setDownTime and cancelled in onDestroy; it stays null if setDownTime is never
     * called.
     */
    protected DownTimer timer;
    /**
     * 根布局
     */
    private LinearLayout mParentLayout;

    public Toolbar mToolbar;
    public FrameLayout mToolbarLayout;
    public Context context;//上下文
    /**
     * Static, so it is shared by every activity in the process; once the user cancels the network
     * settings dialog it stays false, and setContentLayout stops showing the no-network page until
     * the process restarts.
     */
    private static boolean isnetwork=true;
    private Unbinder mUnbinder;
    /**
     * Created lazily by addSubscribe and cleared by unSubscribe in onDestroy.
     */
    protected CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: the base layout must exist before its toolbar and status view are
        // looked up. prepare sets context and attaches the presenter before setContentLayout reads
        // context. Views are bound there before initView and the later hooks touch them.
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_base);
        mToolbarLayout = findViewById(R.id.tool);
        mToolbar = findViewById(R.id.toolbar);
        mStatusView = findViewById(R.id.multiple_status_view);
        prepare();
        setContentLayout();
        initView();
        useSavedInstanceState(savedInstanceState);
        initListener();
        initData();
    }

    /**
     * Subclasses overriding this must call super, since it sets TAG, context and mPresenter, which
     * later steps in onCreate read.
     */
    protected void prepare(){
        TAG = this.getClass().getSimpleName();
        UtilLog.e("",TAG);
        // UnlockIPActivity keeps whatever orientation it requests; every other activity is locked
        // to portrait.
        if (!(this instanceof UnlockIPActivity)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制竖屏
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); // 限制Activity弹出软键盘后压缩布局
        initStatusBar();
        context = this;
        //左右滑动关闭功能
        initSlideBack();
        // Registers the activity in UtilActivity's list; onDestroy removes it again.
        UtilActivity.addActivity(this);
        ARouter.getInstance().inject(this);
        // The presenter comes from CommonUtil.getT with index 0 and is cast to T; when that
        // returns null, no view is attached and mPresenter stays null, which onDestroy tolerates.
        mPresenter = (T) CommonUtil.getT(this, 0);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    private void initSlideBack() {
        // Swipe-back is skipped on the login-method, main and start activities; elsewhere an edge
        // swipe calls finish. onDestroy unregisters it for every activity regardless.
        if (!(this instanceof LoginMethodActivity) && !(this instanceof MainActivity) && !(this instanceof StartActivity)) {
            SlideBack.with(this)
                    .haveScroll(true)
                    .edgeMode(0)
                    .callBack(this::finish)
                    .register();
        }
    }

    /**
     * 设置页面状态（加载中，异常，空视图）
     *
     * @param status 0:正常 1:加载中 2:空视图 3:异常 4:无网络
     */
    public void showPageStatus(int status) {
        // Codes outside 0 to 4 do nothing. Code 0 passes the layout id that LayoutInjector reports
        // for this class, so the subclass content replaces the loading, empty or error view.
        switch (status) {
            case 0:
                mStatusView.showContent(LayoutInjector.getLayout(this));
                break;
            case 1:
                mStatusView.showLoading();
                break;
            case 2:
                mStatusView.showEmpty();
                break;
            case 3:
                mStatusView.showError();
                break;
            case 4:
                mStatusView.showNoNetwork();
                break;
            default:
                break;
        }
    }

    /**
     * 基类直接setContentView，不使用注解方式进行注入了
     * @see #setContentView()
     * @see #setContentView(int)
     * @see #setContentView(View)
     */
    private void initContentView(int contentLayout) {
        //根布局FrameLayout
        ViewGroup parent = findViewById(android.R.id.content);
        // Empties the content frame and puts a vertical LinearLayout in its place. The overridden
        // setContentView methods add into this layout, so a subclass's call stacks its layout
        // below the base one instead of replacing the window content.
        parent.removeAllViews();
        mParentLayout = new LinearLayout(this);
        mParentLayout.setOrientation(LinearLayout.VERTICAL);
        parent.addView(mParentLayout);

        // 默认布局：必须放在根布局创建之后
        LayoutInflater.from(this).inflate(contentLayout, mParentLayout, true);
    }

    private void setContentLayout(){
        // ButterKnife.bind looks up the annotated views, so the content layout must already be
        // inflated through showPageStatus(0); the returned Unbinder is released in
        // onDetachedFromWindow.
        if (annoIsUsable) {
            //先显示正常布局，再绑定视图
            showPageStatus(0);
            mUnbinder = ButterKnife.bind(this);
        }
        // The start screen is matched by simple class name and never shows the no-network page;
        // other activities show it when there is no connection and the shared isnetwork flag is
        // still true.
        if (!context.getClass().getSimpleName().equals("StartActivity")) {
            if (!NetUtils.isNetworkConnected(context)&&isnetwork) {//判断当前页面不为第一个页面 无网络显示无网络布局
                showPageStatus(4);
            }
        }
        mStatusView.setOnRetryClickListener(v -> {
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with attachToRoot true into mParentLayout, so the layout ends up below the base
        // layout's toolbar and status view.
        LayoutInflater.from(this).inflate(layoutResID, mParentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        mParentLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mParentLayout.addView(view, params);
    }

    /**
     * LayoutInjector.init applies the annotated layout and the views are then bound; the new
     * Unbinder replaces any earlier one held in mUnbinder.
     */
    protected void setContentView() {
        if (annoIsUsable) {
            LayoutInjector.init(this);
            mUnbinder = ButterKnife.bind(this);
        }
    }

    private ProgressDialog progressDialog;

    /**
     * One ProgressDialog is created lazily and reused, so repeated calls change the message of the
     * same dialog instead of stacking dialogs; onDestroy dismisses it.
     */
    protected void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    protected void dissmissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void initStatusBar() {
        // From Lollipop on, the window draws its own bar backgrounds, content is laid out behind a
        // transparent status bar, and dark status-bar icons are requested; older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * The BaseLoadView loading hooks map to the blocking progress dialog, whereas stateLoading
     * switches the page itself to the loading view.
     */
    public void showLoading() {
        showProgressDialog(getResources().getString(R.string.loading));
    }

    public void hideLoading() {
        dissmissProgressDialog();
    }


    /**
     * @param savedInstanceState 恢复数据：当页面布局重新创建时，更新xml文件内要显示绑定数据时，使用这个方法
     */
    public void useSavedInstanceState(Bundle savedInstanceState) {

    }

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 初始化所有的视图
     */
    protected abstract void initView();


    @Override
    public Context getContext() {
        return context;
    }


    @Override
    public void closeActiviry() {
        finish();
    }

    /**
     * 界面跳转，参数以下标为key放入Intent
     */
    public void goTo(Class<?> clz, Object... params) {
        // Keeps the current activity open; the overload below does all the work.
        goTo(false, clz, params);
    }

    /**
     * 界面跳转，参数以下标为key放入Intent
     */
    public void goTo(boolean isFinishCurrent, Class<?> clz, Object... params) {
        Intent intent = new Intent(this, clz);

        // Each argument is stored under its index as a string key. For example, goTo(Foo.class,
        // "abc", 5L) gives extras "0" = "abc" and "1" = 5L, which the target reads back by the
        // same keys. A null argument throws NullPointerException at getClass, and a type no branch
        // accepts throws a RuntimeException before anything is started.
        int length = params.length;
        for (int i = 0; i < length; i++) {
            Object object = params[i];
            Class<?> objClass = object.getClass();
            String key = String.valueOf(i);

            // Strings are matched first by exact class, so they go through the String overload
            // rather than the Serializable one.
            if (objClass == String.class) {
                intent.putExtra(key, (String) object);
            } else if (object instanceof Serializable) {
                intent.putExtra(key, (Serializable) object);
            } else if (objClass == new int[]{}.getClass()) {
                intent.putExtra(key, (int[]) object);
            } else if (objClass == new long[]{}.getClass()) {
                intent.putExtra(key, (long[]) object);
            } else if (objClass == new boolean[]{}.getClass()) {
                intent.putExtra(key, (boolean[]) object);
            } else if (objClass == new float[]{}.getClass()) {
                intent.putExtra(key, (float[]) object);
            } else if (objClass == new double[]{}.getClass()) {
                intent.putExtra(key, (double[]) object);
            } else if (objClass == new char[]{}.getClass()) {
                intent.putExtra(key, (char[]) object);
            } else if (objClass == new String[]{}.getClass()) {
                intent.putExtra(key, (String[]) object);
            } else if (objClass == Bundle.class) {
                intent.putExtra(key, (Bundle) object);
            } else {
                throw new RuntimeException(getResources().getString(R.string.parameter_type_error) + ": " + objClass.getSimpleName());
            }
        }
        // finish runs only after startActivity, so with isFinishCurrent true the current page
        // closes once the launch has been requested.
        startActivity(intent);
        if (isFinishCurrent) {
            finish();
        }
    }

    //view.setVisibility(View.VISIBLE);的简洁写法
    public void VISIBLE(View... views) {
        // Null entries are skipped, so views absent from a layout can be passed without a check;
        // INVISIBLE and GONE below behave the same way.
        for (View v : views) {
            if (v != null) v.setVisibility(View.VISIBLE);
        }
    }

    //view.setVisibility(View.INVISIBLE);的简洁写法
    public void INVISIBLE(View... views) {
        for (View v : views) {
            if (v != null) v.setVisibility(View.INVISIBLE);
        }
    }

    //view.setVisibility(View.GONE);的简洁写法
    public void GONE(View... views) {
        for (View v : views) {
            if (v != null) v.setVisibility(View.GONE);
        }
    }

    //非空判断简洁写法
    public static boolean isEmpty(Object... obj) {
        // Returns true as soon as any argument is null or an empty String. Other types and strings
        // of spaces count as filled, and a call with no arguments returns false.
        for (Object object : obj) {
            if (object == null) {
                return true;
            }
            if (object instanceof String && object.equals("")) {
                return true;
            }
        }
        return false;
    }

    //Toast简洁写法
    public void T(Object obj) {
        // String.valueOf turns a null argument into the text "null" rather than failing.
        ToastUtil.showToast(String.valueOf(obj));
    }


    //网络设置弹出对话框
    public static void setNetworkMethod(final Context context) {
        // Static so it can be shown from any context. The Set button opens the system settings
        // screen, while Cancel also clears the shared isnetwork flag, which stops every later
        // setContentLayout from switching to the no-network page.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.network_settings_tips));
        builder.setMessage(context.getResources().getString(R.string.network_settings_desc));
        builder.setPositiveButton(context.getResources().getString(R.string.set), (arg0, arg1) -> context.startActivity(new Intent(Settings.ACTION_SETTINGS)));

        builder.setNegativeButton(context.getResources().getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
            isnetwork = false;
        });
        builder.show();
    }

    /**
     * 颜色可变的倒计时TextView
     * @param button 按钮
     * @param tColor 字体颜色资源
     */
    public void setDownTime(final TextView button,int tColor ) {
        // Only configures the timer, 60000 ms in total at 1000 ms steps; nothing here starts it.
        // Each tick shows whole seconds, for example a value of 59000 as "59s", and keeps the
        // button disabled. onFinish enables it again with the resend text.
        timer = new DownTimer();
        timer.setTotalTime(60000);
        timer.setIntervalTime(1000);
        timer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onInterval(long l) {
                button.setText(l / 1000 + "s");
                button.setTextColor(getResources().getColor(tColor));
                button.setEnabled(false);
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setTextColor(getResources().getColor(tColor));
                button.setText(getResources().getString(R.string.resend));
            }
        });
    }

    public void setDownTime(final TextView button) {
        // Uses R.color.dark_blue as the text colour for both the countdown and the resend state.
        setDownTime(button,R.color.dark_blue);
    }

    private int getRIDValue(Context context, String type, String name) {
        try {
            String packName = context.getPackageName();
            // getIdentifier returns 0 when no resource matches, and the catch also yields 0, so a
            // caller sees the same value for both cases.
            return context.getResources().getIdentifier(name, type, packName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 绑定生命周期 防止RxJava内存泄漏
     */
    @Override
    protected void onResume() {
        super.onResume();
        // bindToLifecycle ends this one-second logging stream at the event matching onResume, that
        // is onPause. The stream is also held in mCompositeDisposable, which onDestroy clears.
        addSubscribe(Observable.interval(1, TimeUnit.SECONDS)
                .doOnDispose(() -> Log.i(TAG, "Unsubscribing subscription from onCreate()"))
                .compose(bindToLifecycle())
                .subscribe(num -> Log.i(TAG, "Started in onCreate(), running until onDestory(): " + num)));

        // The night flag is read from preferences on every resume, defaulting to false, and is
        // applied as the app-wide default night mode through AppCompatDelegate.
        if ((boolean) SPUtils.get(this,"night",false)) {
            //使用SharedPreferences来记录当前的模式
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);//设置当前模式为夜间模式
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);//设置当前模式为日间模式
        }
    }


    @Override
    protected void onDestroy() {
        // Releases what prepare and the helpers set up: the presenter's view, the activity
        // registry entry, the countdown, Rx subscriptions, swipe-back and the progress dialog,
        // whose window would otherwise outlive the activity.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        UtilActivity.removeActivity(this);
        if (timer != null) {
            timer.cancel();
        }
        unSubscribe();
        SlideBack.unregister(this);
        dissmissProgressDialog();
    }

    @Override
    public void onDetachedFromWindow() {
        // ButterKnife views are released here rather than in onDestroy; after unbind the bound
        // fields are null, so no callback may use them once the window has detached.
        super.onDetachedFromWindow();
        //Unbinder接口的作用就是最后解绑的
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes every held subscription but leaves the container usable, so later
            // addSubscribe calls still work.
            mCompositeDisposable.clear();
        }
    }

    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public String getViewValue(View view) {  //传递视图对象
        String value;

        // Returns the trimmed text of an EditText or any other TextView-based widget, and null for
        // views that are not TextViews, so callers must handle null.
        if (view instanceof EditText) {
            value = ((EditText) view).getText().toString().trim();
        } else if (view instanceof TextView) {
            value = ((TextView) view).getText().toString().trim();
        } else if (view instanceof CheckBox) {
            value = ((CheckBox) view).getText().toString().trim();
        } else if (view instanceof RadioButton) {
            value = ((RadioButton) view).getText().toString().trim();
        } else if (view instanceof Button) {
            value = ((Button) view).getText().toString().trim();
        } else {
            return null;
        }
        return value;
    }


    /**
     * 播放器的方法
     */
    FrameLayout permanent_layout;
    /**
     * Cached listener shared by addPermanentView, getListen and removePermanentView; it is null
     * until a player view has been built.
     */
    private OnPlayerEventListener onPlayerEventListener;

    /**
     * The mini player is shown only outside the login, login-method, start and video-class
     * activities, only while the media session is connected, and only when playback is neither
     * NONE nor STOPPED. In every other case removePermanentView runs, which also stops the music
     * when the session is connected.
     */
    public void checkMusicService() {
        if (!(this instanceof LoginActivity)
                && !(this instanceof LoginMethodActivity)
                && !(this instanceof StartActivity)
                && !(this instanceof VideoClassActivity)// 没有播放器
                && MediaSessionConnection.getInstance().isConnected()
                && MusicManager.getInstance().getState() != PlaybackStateCompat.STATE_NONE
                && MusicManager.getInstance().getState() != PlaybackStateCompat.STATE_STOPPED) {
            addPermanentView();
        } else {
            removePermanentView();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on each focus gain, so returning from another screen rebuilds or removes the
        // player; MusicClassActivity skips the check entirely and leaves any player view
        // untouched.
        if (hasFocus && !(this instanceof MusicClassActivity)) { // 音乐播放时不显示控制台
            checkMusicService();
        }
    }

    public void addPermanentView() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        // An existing FrameLayout with id permanent_view on the decor view is reused and emptied,
        // so repeated calls rebuild its content instead of adding a second player.
        if (CommonUtil.getViewForGroup(R.id.permanent_view, decorView) == null) {
            permanent_layout = new FrameLayout(this);
        } else {
            permanent_layout = (FrameLayout) CommonUtil.getViewForGroup(R.id.permanent_view, decorView);
        }
        permanent_layout.removeAllViews();
        permanent_layout.setBackgroundColor(Color.RED);
        permanent_layout.setId(R.id.permanent_view); // 用于查找已挂载的播放器视图

        // 设置布局
        View inflate = getLayoutInflater().inflate(R.layout.layout_permanent_view, null);
        ImageView song_cover_iv = inflate.findViewById(R.id.song_cover_iv);
        TextView song_name_tv = inflate.findViewById(R.id.song_name_tv);
        // A null or empty cover URL falls back to the bundled icon; otherwise the cover is loaded
        // as a rounded image with centre crop.
        if (isEmpty(MusicManager.getInstance().getNowPlayingSongInfo().getSongCover())) {
            song_cover_iv.setImageResource(R.mipmap.ic_music_class);
        } else {
            ImageLoadUtil.loadRoundImage(MusicManager.getInstance()
                            .getNowPlayingSongInfo().getSongCover(),
                    song_cover_iv,new CenterCrop());
        }
        song_name_tv.setText(MusicManager.getInstance().getNowPlayingSongInfo().getSongName());
        ImageView song_play_iv = inflate.findViewById(R.id.song_play_iv);// 播放

        // The button shows the play icon only while paused. A tap toggles between playMusic and
        // pauseMusic based on the state at tap time and swaps the icon to match.
        if (MusicManager.getInstance().getState() == PlaybackStateCompat.STATE_PAUSED) {
            song_play_iv.setImageResource(R.drawable.ic_music_play);
        } else {
            song_play_iv.setImageResource(R.drawable.ic_music_pause);
        }
        song_play_iv.setOnClickListener(v -> {
            if (MusicManager.getInstance().getState() == PlaybackStateCompat.STATE_PAUSED) {
                MusicManager.getInstance().playMusic();
                song_play_iv.setImageResource(R.drawable.ic_music_pause);
            } else {
                MusicManager.getInstance().pauseMusic();
                song_play_iv.setImageResource(R.drawable.ic_music_play);
            }
        });
        // id and isCanCom are read once, when the view is built. The click handlers and the player
        // listener capture them, so they keep the values of the song playing at that moment.
        String id = MusicManager.getInstance().getNowPlayingSongInfo().getAlbumId();// 公开课id
        String isCanCom = MusicManager.getInstance().getNowPlayingSongInfo().getArtist();// 是否可以进行完课操作  0: 否   1:是

        View song_close_iv = inflate.findViewById(R.id.song_close_iv);// 关闭
        song_close_iv.setOnClickListener(v -> {
            // Progress is reported only when the song description is "1" and the duration is
            // positive, which also keeps the division below from dividing by zero. Integer maths
            // truncates: 30000 ms played of 120000 ms gives 30000 * 100 / 120000 = 25. The view is
            // removed either way.
            if ("1".equals(MusicManager.getInstance().getNowPlayingSongInfo().getDescription())
                    && MusicManager.getInstance().getDuration() > 0) {//可以操作的
                long playingPosition = MusicManager.getInstance().getPlayingPosition();//已经播放的时长的毫秒值
                long duration = MusicManager.getInstance().getDuration();//归属音频的总时长的毫秒值
                long l = playingPosition * 100 / duration;//百分比
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("percentage", String.valueOf(l));
                RxBus.getInstance().post(new CommonEvent(Constant.UPDATE_PERCENTAGE, bundle));
            }
            removePermanentView();
        });
        permanent_layout.setOnClickListener(v -> {
            // Navigation requires a current song with an album id, but the section_id sent is the
            // id captured when the view was built.
            if (MusicManager.getInstance().getNowPlayingSongInfo() != null && MusicManager.getInstance().getNowPlayingSongInfo().getAlbumId() != null) {
                ARouter.getInstance().build("/school/music_class").withString("section_id", id).navigation();
            }
        });

        permanent_layout.addView(inflate);

        //设置播放器布局位置
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // The bottom margin lifts the player above the navigation bar when the device has one, and
        // MainActivity adds a further 50 dp converted by CommonUtil.dpToPx.
        int b = 0;
        if (CommonUtil.checkDeviceHasNavigationBar(this)) {//判断是否有底部虚拟键盘
            b = CommonUtil.getNavigationBarHeight();// 底部导航高
        }

        if (this instanceof MainActivity) {
            params.bottomMargin = b + CommonUtil.dpToPx(context, 50);
        } else {
            params.bottomMargin = b;
        }

        //解决播放器显示重叠
        decorView.removeView(permanent_layout);
        //挂载播放器视图
        decorView.addView(permanent_layout, params);

        //播放器状态监听
        if (onPlayerEventListener != null) {
            // The old listener is unregistered and the cache cleared, so getListen builds a fresh
            // one bound to the new button, id and isCanCom; otherwise the cached listener would
            // keep the first build's values.
            MusicManager.getInstance().removePlayerEventListener(onPlayerEventListener);
            onPlayerEventListener = null;
        }
        MusicManager.getInstance().addPlayerEventListener(getListen(song_play_iv, id, isCanCom));
    }

    /**
     * A call builds the listener only when none is cached; otherwise its arguments are ignored.
     * This cached instance lets removePermanentView remove it with placeholder arguments.
     */
    private OnPlayerEventListener getListen(ImageView image, String id, String isCanCom) {
        if (onPlayerEventListener == null) {
            onPlayerEventListener = new OnPlayerEventListener() {
                @Override
                public void onMusicSwitch(SongInfo songInfo) {
                }

                @Override
                public void onPlayerStart() {
                }

                @Override
                public void onPlayerPause() {
                }

                @Override
                public void onPlayerStop() {
                }

                @Override
                public void onPlayCompletion(SongInfo songInfo) {
                    // On completion the icon returns to play, and when the captured isCanCom is
                    // "1" a COMPLETE_LEARNED event carrying the id is posted on RxBus.
                    if (image != null) {
                        image.setImageResource(R.drawable.ic_music_play);
                    }
                    if ("1".equals(isCanCom)) {//当前音频可以进行完课操作
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        RxBus.getInstance().post(new CommonEvent(Constant.COMPLETE_LEARNED, bundle));// 完课
                    }
                }

                @Override
                public void onBuffering() {
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                }
            };
        }
        return onPlayerEventListener;
    }

    public void removePermanentView() {
        // Stopping and unregistering happen only with a connected session; getListen returns the
        // cached listener when one exists, so the registered instance is the one removed.
        if (MediaSessionConnection.getInstance().isConnected()) {
            MusicManager.getInstance().stopMusic();
            MusicManager.getInstance().removePlayerEventListener(getListen(null, null, ""));
        }

        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        decorView.removeView(permanent_layout);
        permanent_layout = null;
    }


    public boolean converBool(String yn) {
        // Only the exact string "Y" gives true; null, "y" and anything else give false.
        return "Y".equals(yn);
    }

    @Override
    public void stateNoNetwork() {
        mStatusView.showNoNetwork();
    }

    @Override
    public void stateError(String errorMsg) {
        // The message is not displayed; every error maps to the generic error view.
        mStatusView.showError();
    }

    @Override
    public void stateEmpty() {
        mStatusView.showEmpty();
    }

    @Override
    public void stateLoading() {
        mStatusView.showLoading();
    }

    @Override
    public void stateContent() {
        // Unlike showPageStatus(0), no layout id is passed to showContent here.
        mStatusView.showContent();
    }
}
