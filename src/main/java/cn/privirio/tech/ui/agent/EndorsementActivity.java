/*
 * "Endorse" screen at "/agent/endorsement" whose single tappable image opens the poster route with
 * a type value of 0. It loads no data. Its lifecycle hooks only set the toolbar title.
 */
package cn.privirio.tech.ui.agent;

import android.view.View;

import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Layout(R.layout.activity_endorsement)
@Route(path = "/agent/endorsement")
public class EndorsementActivity extends BaseActivity {
    /**
     * Bound by the generated binding to the image view's clicks; no view argument is needed, since
     * only one view triggers it.
     */
    @OnClick(R.id.image_iv)
    void toCreateImgClick(){
        // The type extra is fixed at 0 for this entry point.
        ARouter.getInstance().build("/agent/poster")
                .withInt("type",0)
                .navigation();
    }
    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("我要代言")
                .build();
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {

        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }
}
