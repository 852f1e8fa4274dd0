/*
 * Shows a web page in a WebView, taking the start address and an agent-mode flag from the route
 * extras. initView styles the toolbar and then calls startH5. startH5 configures the WebView,
 * exposes a JavaScript bridge and loads the signed start URL with a custom User-Agent header.
 * Links to the start page's host stay in the WebView and links to other hosts open in an external
 * browser. Back presses step through page history until the current URL equals murl, and an RxBus
 * Integer equal to Constant.CLOSETHEWEB closes the screen.
 */
package cn.privirio.tech.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.application.App;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.IntentUtil;
import cn.privirio.tech.util.JavaScriptInterface;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.encryption.SecurityUtil;
import cn.privirio.tech.util.rx.RxBus;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

@Layout(R.layout.activity_web)
@Route(path = "/common/commonWeb")
public class WebActivity extends BaseActivity {

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.webView)
    WebView webView;
    /**
     * Filled from the "url" extra by the generated injector; its host also decides which links
     * stay in this WebView.
     */
    @Autowired(name = "url")
    String murl;

    /**
     * Selects the agent toolbar style and the fixed agent title; false unless the extra says
     * otherwise.
     */
    @Autowired(name = "isAgent")
    boolean isAgent;

    @Override
    public void finishRefresh() {

    }

    @Override
    protected void initView() {
        if (isAgent) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_back);
            int color = ContextCompat.getColor(context, R.color.white);
            // Agent mode gets a white back icon, white title, the bg_agent_head bar background and
            // a right-hand "邀请码" action that routes to /agent/invite_code.
            ToolbarUtil.getInstance(mToolbar, this).setBackIcon(drawable, color, v -> finish()).setTitleColor(getResources().getColor(R.color.white)).setRightStr("邀请码", v -> {
                ARouter.getInstance().build("/agent/invite_code").navigation();
            }).setRightStrColor(getResources().getColor(R.color.white)).setBarDrawable(R.drawable.bg_agent_head).build();
        } else {
            ToolbarUtil.getInstance(mToolbar, this).build();
        }
        // Runs after the toolbar is built, so the title callbacks in WebChromeClient update a
        // toolbar that already exists.
        startH5();

    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {});
        addSubscribe(RxBus.getInstance().toObservable(Integer.class)
                .subscribe(integer -> {
                    // Any other Integer posted on the bus is ignored here.
                    if (integer.equals(Constant.CLOSETHEWEB)) {
                        finish();
                    }
                }));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            // Once the current page is the start URL, back leaves the activity even when the
            // WebView still has history; on any other page it steps back one page.
            if (webView.getUrl().equals(murl)) {
                super.onBackPressed();
            } else {
                webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void startH5() {
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Pages are always fetched from the network rather than the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Page scripts reach JavaScriptInterface as the global object appNative.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "appNative");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the start page's own site loads here, where the appNative bridge answers;
                // any other site opens outside the app.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(murl).getHost())) {
                    view.loadUrl(url);
                } else {
                    IntentUtil.toBrowserApp(WebActivity.this, url);
                }
                // Returning true means the WebView never loads the URL on its own; only the branch
                // above decides where it goes.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // With an empty or absent url extra, nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(murl)) {
            loadUrl(this, murl);
        }
    }

    /**
     * Drives the progress bar and the toolbar title from page load events.
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progressBar) {// progressBar 为 0-100 之间的整数
            // The bound view field can be null when a callback arrives after the bindings are
            // cleared, so the update is skipped.
            if (progress == null) {
                return;
            }
            // At 100 the bar hides; any lower value shows it again if hidden and sets it, e.g. 40
            // shows a bar at 40 of 100.
            if (progressBar == 100) {
                GONE(progress);
            } else {
                if (progress.getVisibility() == View.GONE)
                    VISIBLE(progress);
                progress.setProgress(progressBar);
            }
            super.onProgressChanged(view, progressBar);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (isAgent) {
                ToolbarUtil.getInstance(mToolbar, WebActivity.this).setTitle("代理主页");
            } else {
                // A title that is empty or contained in the URL is skipped, e.g. a page whose
                // title is reported as its own address keeps the previous toolbar title.
                if (!TextUtils.isEmpty(title) && !view.getUrl().contains(title)) {
                    ToolbarUtil.getInstance(mToolbar, WebActivity.this).setTitle(title);
                }
            }
        }
    }


    private void loadUrl(Context context, String url) {
        Map<String, String> map = new HashMap<>();
        // Header value has the form
        // android_<manufacturer>-<model>;<release>;<uuid>;<SecurityUtil.Encryption of uuid,
        // release and device>.
        map.put("User-Agent", "android_" + Build.MANUFACTURER + "-" + Build.MODEL + ";" + Build.VERSION.RELEASE + ";" + App.getInstance().getUUID()
                + ";" + SecurityUtil.Encryption(App.getInstance().getUUID(), Build.VERSION.RELEASE, Build.DEVICE));

        // The URL is passed through SecurityUtil.createSignURL with the UUID, OS release and
        // device label before loading.
        url = SecurityUtil.createSignURL(url, App.getInstance().getUUID(), Build.VERSION.RELEASE, "android_" + Build.MANUFACTURER + "-" + Build.MODEL);
        // The header map applies only to this load; later links loaded via view.loadUrl(url) in
        // shouldOverrideUrlLoading carry no custom headers.
        webView.loadUrl(url, map);
    }

    @Override
    public void showError() {

    }
}
