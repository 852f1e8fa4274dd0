/*
 * Shows the join-invitation screen at route /agent/invitation_to_join. Its one action is a tap on
 * image_iv, which opens the poster screen. The layout comes from the Layout annotation, and
 * initView sets the toolbar title; the refresh and error callbacks do nothing here.
 */
package cn.privirio.tech.ui.agent;

import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Layout(R.layout.activity_invitation_to_join)
@Route(path = "/agent/invitation_to_join")
public class InvitationToJoinActivity extends BaseActivity{
    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("邀请加盟")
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
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }

    @OnClick(R.id.image_iv)
    void toCreateImgClick(){
        // Passes type 2, which makes PosterActivity use the brokerage background, send a
        // "business" poster request and show the award amount.
        ARouter.getInstance()
                .build("/agent/poster")
                .withInt("type", 2)
                .navigation();
    }

}
