/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the type extra.
 * initView sets the matching toolbar title, and initData asks the presenter for the texts.
 * getDataSucc then takes the matching content from the returned data, converts it and loads it as
 * HTML.
 */
package cn.privirio.tech.ui.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.AboutData;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.mine.ProtocolPresenter;
import cn.privirio.tech.presenter.mine.contract.IProtocolContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.RichTextConverUtil;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Layout(R.layout.activity_protocol)
@Route(path = "/mine/protocol")
public class ProtocolActivity extends BaseActivity<ProtocolPresenter> implements IProtocolContract.View {

    @BindView(R.id.webview)
    WebView webview;

    @Autowired(name = "type")
    String type;

    @Override
    protected void initView() {
        String title = "";
        // Only the exact value "privacy" selects the policy; null or any other type gives the user
        // agreement, which matches the branch in getDataSucc.
        if ("privacy".equals(type)) {
            title = "隐私政策";
        } else {
            title = "用户协议";
        }
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle(title)
                .build();
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {

        });
    }

    @Override
    protected void initData() {
        getData();
    }


    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void getDataSucc(AboutData aboutData) {
        String content;
        if ("privacy".equals(type)) {
            content = aboutData.getPrivacy().getContent();
        } else {
            content = aboutData.getProtocol().getContent();
        }
        // The base URL and history URL are null, so relative links in the content have no base
        // address to resolve against.
        webview.loadDataWithBaseURL(null, RichTextConverUtil.cover(content), "text/html", "UTF-8", null);
    }

    private void getData() {
        Params params = new Params();
        // Sends an empty parameter set.
        mPresenter.getData(params);
    }
}
