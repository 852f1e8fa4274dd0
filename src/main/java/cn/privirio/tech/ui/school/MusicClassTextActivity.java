/*
 * Shows a text lesson: the title in a TextView and the content rendered as HTML in a WebView. Both
 * values arrive through the route injector from intent extras. The toolbar's share icon only shows
 * a toast.
 */
package cn.privirio.tech.ui.school;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/school/music_class_text",extras = 1)
@Layout(R.layout.activity_music_class_text)
public class MusicClassTextActivity extends BaseActivity {
    @BindView(R.id.music_title_tv)
    TextView music_title_tv;
    @BindView(R.id.music_desc_tv)
    WebView music_desc_tv;

    /**
     * Filled from the "title" extra before initView copies it into music_title_tv.
     */
    @Autowired(name = "title")
    String mTitle;
    @Autowired(name = "content")
    String mContent;
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setRightIcon(R.drawable.ic_video_share,
                        v -> T("分享"))
                .build();
        music_title_tv.setText(mTitle);
        // A null base URL makes the HTML load against about:blank, so relative resource paths
        // inside mContent have no base to resolve against.
        music_desc_tv.loadDataWithBaseURL(null, mContent, "text/html", "UTF-8", null);
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(v -> {

        });
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }
}
