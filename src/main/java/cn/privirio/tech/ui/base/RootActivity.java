/*
 * Base activity that replaces the window content with a vertical LinearLayout holding
 * activity_base, which supplies the toolbar and a MultipleStatusView. onCreate then shows the
 * layout from LayoutInjector as content and calls initView, initListener and initData in that
 * order. Each setContentView overload adds into that LinearLayout, so subclass layouts are
 * appended after activity_base instead of replacing it.
 */
package cn.privirio.tech.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.LayoutInjector;
import cn.privirio.tech.widget.statelayout.MultipleStatusView;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public abstract class RootActivity extends RxAppCompatActivity {
    protected String TAG = null;
    public MultipleStatusView mStatusView;
    public Toolbar mToolbar;
    /**
     * Always true here, so setContentLayout always shows the injected layout.
     */
    private boolean annoIsUsable = true;
    private LinearLayout mParentLayout;

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化事件监听器
     */
    public abstract void initListener();

    /**
     * 初始化界面相关组件
     */
    public abstract void initView();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); //onCreate()第一句永远是调用super.onCreate()
        // The base layout must be in place before findViewById can locate the toolbar and status
        // view.
        initContentView(R.layout.activity_base);
        mToolbar = findViewById(R.id.tool); //实例化 mToolbar
        mStatusView = findViewById(R.id.multiple_status_view);
        setContentLayout();
        // Subclass hooks run only after the content layout is shown, so their views can be looked
        // up.
        initView();
        initListener();
        initData();
    }


    //页面状态改变 0.内容 1.加载中 2.空页面 3.错误 4.网络中断

    public void showPageStatus(int state) {
        // Codes outside 0 to 4 leave the current state unchanged.
        switch (state) {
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
    //MultipleStatusView 状态设置:加载中/内容/错误/网络中断/空页面

    private void setContentLayout() {
        if (annoIsUsable) {
            showPageStatus(0);
        }
    }


    //created a ContentView
    private void initContentView(int layoutId) {
        //找到当前Activity 根布局
        ViewGroup contentLayout = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
        //这里我们初始化的时候就移除所有View 需要自己在baseLayout里面加载自己的布局
        contentLayout.removeAllViews();
        mParentLayout = new LinearLayout(this);
        mParentLayout.setOrientation(LinearLayout.VERTICAL);

        contentLayout.addView(mParentLayout);
        // attachToRoot true places activity_base directly inside mParentLayout.
        LayoutInflater.from(this).inflate(layoutId, mParentLayout, true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates into mParentLayout rather than the window, so a subclass call adds its layout
        // below activity_base.
        LayoutInflater.from(this).inflate(layoutResID, mParentLayout, true);
    }

    /**
     * 覆写该方法 将自定义布局 添加到 mParentLayout 中
     */
    @Override
    public void setContentView(View view) {
        mParentLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mParentLayout.addView(view, params);
    }


}
