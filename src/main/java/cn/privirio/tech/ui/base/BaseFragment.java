/*
 * Base for presenter-driven fragments. It wraps the fragment's layout in a MultipleStatusView,
 * binds views with ButterKnife and ARouter, and sets up the presenter once. It runs
 * initLazyLodeData a single time, once the view exists and the fragment is visible to the user.
 * The root view is inflated once and reused: later onCreateView calls detach it from its old
 * parent and return it again. onDestroy detaches the presenter, cancels the countdown timer,
 * clears RxJava subscriptions and closes the progress dialog.
 */
package cn.privirio.tech.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.LayoutInjector;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.DownTimer;
import cn.privirio.tech.util.ToastUtil;
import cn.privirio.tech.widget.statelayout.MultipleStatusView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseLoadView {
    /**
     * Set in setContentView from getActivity, so it stays null until the first onCreateView; the
     * dialog, goTo and getContext all read it.
     */
    protected Context context;
    protected String TAG = null;
    protected T mPresenter;
    /**
     * Cached root (the MultipleStatusView), kept across view recreation so the layout is inflated
     * only once per fragment instance.
     */
    private View mainView;
    private Unbinder mUnbinder;
    private boolean isVisibleToUser;//是否可见
    /**
     * Only ever set to true, so the lazy load runs at most once per fragment instance.
     */
    private boolean isDataLoaded;//数据是否请求
    private boolean isViewCreated;//view是否创建
    private ProgressDialog progressDialog;
    protected DownTimer timer;
    /**
     * Null until setContentView runs; every state* method delegates to it.
     */
    protected MultipleStatusView mStatusView;
    /**
     * Created lazily by addSubscribe and cleared, not nulled, by unSubscribe.
     */
    protected CompositeDisposable mCompositeDisposable;

    //初始化视图
    protected abstract void initView();

    //初始化监听函数
    protected abstract void initListener();

    //懒加载，每一个页面只会加载一次，用来加载页面时请求api
    public abstract void initLazyLodeData();


    /**
     * isViewCreated is set only in onActivityCreated, which runs after this method. So presenter
     * setup, initView and initListener happen on the first creation and are skipped when the
     * cached view is reused later.
     */
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isViewCreated) {
            /**
             * 事例化Presenter和View
             */
            mPresenter = CommonUtil.getT(this, 0);
            // A fragment without a presenter leaves mPresenter null and still gets its view
            // initialised.
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
            initView();
            initListener();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view can have only one parent, so the reused root must be removed from its previous
        // container before it is returned again.
        if (null != mainView) {
            ViewGroup parent = (ViewGroup) mainView.getParent();
            if (parent != null) {
                parent.removeView(mainView);
            }
        } else {
            setContentView(inflater);
        }
        //返回与片段关联的可选布局的视图，如果片段没有布局，应该返回null
        //ButterKnife绑定
        mUnbinder = ButterKnife.bind(this, mainView);
        //阿里路由初始化
        ARouter.getInstance().inject(this);
        return mainView;
    }

    /**
     * Puts the view returned by LayoutInjector.init inside a new MultipleStatusView, which becomes
     * mainView, so the state methods can swap it for loading, empty or error screens.
     */
    protected void setContentView(LayoutInflater inflater) {
        context = getActivity();
        mStatusView = new MultipleStatusView(context);
        View view = LayoutInjector.init(this, inflater);
        mStatusView.addView(view);
        mainView = mStatusView;
    }

    /**
     * clear disposes every held subscription but keeps the container usable for later addSubscribe
     * calls.
     */
    protected void unSubscribe() {
        if (null != mCompositeDisposable) {
            mCompositeDisposable.clear();
        }
    }

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }


    /**
     * One dialog is created with context and reused, with only its message changed on each call.
     * It therefore needs onCreateView to have run first.
     */
    protected void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * The isShowing check makes repeated or unmatched calls do nothing.
     */
    protected void dissmissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Uses the modal progress dialog, unlike stateLoading, which switches the status view.
     */
    public void showLoading() {
        showProgressDialog(getResources().getString(R.string.loading));
    }

    public void hideLoading() {
        dissmissProgressDialog();
    }

    @Override
    public void closeActiviry() {
        getActivity().finish();
    }

    public void goTo(Class<?> toActivity, Object... params) {
        goTo(false, toActivity, params);
    }

    /**
     * Extras are keyed by position as strings. For example, goTo(A.class, "id", 5) stores the
     * String under "0" and the boxed Integer, as Serializable, under "1". The receiving activity
     * must read them by the same indices.
     */
    public void goTo(boolean isFinish, Class<?> toActivity, Object... params) {
        Intent intent = new Intent(context, toActivity);
        int i = 0;
        for (Object object : params) {
            Class<?> clazz = object.getClass();
            String key = String.valueOf(i);
            if (clazz == String.class) {
                intent.putExtra(key, (String) object);
            } else if (object instanceof Serializable) {
                intent.putExtra(key, (Serializable) object);
            } else if (clazz == int[].class) {
                intent.putExtra(key, (int[]) object);
            } else if (clazz == long[].class) {
                intent.putExtra(key, (long[]) object);
            } else if (clazz == boolean[].class) {
                intent.putExtra(key, (boolean[]) object);
            } else if (clazz == float[].class) {
                intent.putExtra(key, (float[]) object);
            } else if (clazz == double[].class) {
                intent.putExtra(key, (double[]) object);
            } else if (clazz == char[].class) {
                intent.putExtra(key, (char[]) object);
            } else if (clazz == String[].class) {
                intent.putExtra(key, (String[]) object);
            } else if (clazz == Bundle.class) {
                intent.putExtra(key, (Bundle) object);
            } else {
                // Throwing before startActivity means nothing is launched when any argument has an
                // unsupported type.
                throw new RuntimeException(getResources().getString(R.string.parameter_type_error) + ": " + clazz.getSimpleName());
            }
            i++;
        }
        startActivity(intent);
        // The target activity is started before the host activity finishes.
        if (isFinish) {
            getActivity().finish();
        }
    }

    //View有3中可见性：Visible：可见。
    //Invisible：不可见，但还占有空间。
    //GONE：消失且不占空间。
    public void VISIBLE(View... view) {
        // Null entries in the varargs are skipped, so callers can pass views that may not exist.
        for (View v : view) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    public void INVISIBLE(View... view) {
        for (View v : view) {
            if (v != null) {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void GONE(View... view) {
        for (View v : view) {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }

    //弹出提示
    public void T(Object o) {
        // Concatenating with an empty string turns any object, including null, into text, so null
        // shows as "null".
        ToastUtil.showToast(o + "");
    }

    //判断是否为为null
    public static boolean isEmpty(Object... objects) {
        for (Object object : objects) {
            if (object == null) {
                return true;
            }
            if (object instanceof String) {
                if (object.equals("")) return true;
            }
        }
        return false;
    }


    /**
     * getIdentifier returns 0 when no resource matches, and the exception path also returns 0, so
     * callers see 0 for any failure.
     */
    private int getRIDValue(Context context, String resType, String resKey) {
        try {
            String pkgName = context.getPackageName();
            Resources resources = context.getResources();
            return resources.getIdentifier(resKey, resType, pkgName);

        } catch (Exception e) {
            e.printStackTrace();
            return 0;

        }
    }


    /**
     * Returns the trimmed text of a TextView or any subclass; any other view, or null, yields
     * null.
     */
    public String getViewValue(View v) {

        if (v instanceof EditText) {
            return ((EditText) v).getText().toString().trim();
        } else if (v instanceof TextView) {
            return ((TextView) v).getText().toString().trim();
        } else if (v instanceof CheckBox) {
            return ((CheckBox) v).getText().toString().trim();
        } else if (v instanceof RadioButton) {
            return ((RadioButton) v).getText().toString().trim();
        } else if (v instanceof Button) {
            return ((Button) v).getText().toString().trim();
        } else {
            return null;
        }
    }

    //倒计时 60秒 默认颜色
    public void setDownTime(TextView btn) {
        setDownTime(btn, R.color.dark_blue);
    }

    //倒计时 60秒 自定义颜色
    public void setDownTime(TextView btn, int color) {
        // Each call replaces timer with a new 60000 ms countdown ticking every 1000 ms. This
        // method only builds and configures it; nothing here starts it.
        timer = new DownTimer();
        timer.setTotalTime(60000);
        timer.setIntervalTime(1000);
        timer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onInterval(long l) {
                // Shows whole seconds left, e.g. 59000 ms gives "59". The button stays disabled
                // while counting.
                btn.setText(l / 1000 + "");
                btn.setTextColor(getResources().getColor(color));
                btn.setEnabled(false);

            }

            @Override
            public void onFinish() {
                // Re-enables the button and shows the resend label so the user can request again.
                btn.setEnabled(true);
                btn.setTextColor(getResources().getColor(color));
                btn.setText(getResources().getString(R.string.resend));
            }
        });
    }

    /**
     * Empty hook; subclasses can override it.
     */
    public void repeatData(){

    }


    //片段被销毁时调用
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching first drops the presenter's view reference before the timer, subscriptions and
        // dialog are released.
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        if (null != timer) {
            timer.cancel();
        }
        unSubscribe();
        dissmissProgressDialog();
    }

    //当片段从它的容器中分离时调用
    @Override
    public void onDetach() {
        super.onDetach();
        // Unbinding happens here rather than in onDestroyView, so bindings remain while the cached
        // root view is reused.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //当该fragment对用户的可见性改变了时调用
        this.isVisibleToUser = isVisibleToUser;
        // Visibility can change before the view exists, so loading goes through tryLoadData, which
        // checks all conditions.
        tryLoadData();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Second trigger for the lazy load. It covers the case where the fragment was already
        // marked visible before its view was ready.
        isViewCreated = true;
        tryLoadData();
    }

    /**
     * All three flags must line up. In a pager, a true visibility hint that arrives before
     * onActivityCreated is skipped, and the later onActivityCreated call performs the load. The
     * flag is set after initLazyLodeData, so an exception thrown there leaves it unset.
     */
    public void tryLoadData() {
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            initLazyLodeData();
            isDataLoaded = true;
        }
    }

    @Override
    public void stateNoNetwork() {
        mStatusView.showNoNetwork();
    }

    @Override
    public void stateError(String str) {
        // The message argument is not shown; only the generic error screen appears.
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
        mStatusView.showContent();
    }

    /**
     *@Description: 获取当前页面的上下文
     */
    public Context getContext(){
        return context;
    }


}
