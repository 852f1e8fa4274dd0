/*
 * Shows a shareable poster whose background, request and filled fields depend on the int type
 * passed by the router; InvitationToJoinActivity sends 2 and InviteCodeActivity sends 4. initData
 * asks the presenter for a download QR when type is 3 and for poster data otherwise. The presenter
 * answers through getDownLoadQrSucc or getPosterDataSucc, which load images into the views. The
 * share buttons snapshot poster_layout into a bitmap, then either share it to WeChat or save it.
 */
package cn.privirio.tech.ui.agent;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.DownLoadQrModel;
import cn.privirio.tech.entry.PosterModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.agent.PosterPresenter;
import cn.privirio.tech.presenter.agent.contract.IPosterContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ShareSDKUtil;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.UtilPhone;
import cn.privirio.tech.util.glide.GlideApp;
import cn.privirio.tech.util.glide.ImageLoadUtil;
import cn.privirio.tech.widget.CircleImageView;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

@Layout(R.layout.activity_poster)
@Route(path = "/agent/poster")
public class PosterActivity extends BaseActivity<PosterPresenter> implements IPosterContract.View{
    @BindView(R.id.photo_iv)
    CircleImageView photo_iv;

    @BindView(R.id.nick_tv)
    TextView nick_tv;

    @BindView(R.id.qr_code_iv)
    ImageView qr_code_iv;

    @BindView(R.id.amount_tv)
    TextView amount_tv;

    @BindView(R.id.bg_iv)
    ImageView bg_iv;

    /**
     * Read as 0 to 4 below. Any other value leaves the layout's default background and sends a
     * poster request with no type parameter.
     */
    @Autowired(name = "type")
    int type = 0;

    @BindView(R.id.poster_layout)
    View poster_layout;

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("分享海报")
                .build();
        // Only type 0 also recolours the nickname, using font_color1.
        if (0 == type){
            bg_iv.setImageResource(R.drawable.poster_endorsement);
            nick_tv.setTextColor(getResources().getColor(R.color.font_color1));
        }else if (1 == type){
            bg_iv.setImageResource(R.drawable.poster_city_partner);
        }else if (2 == type){
            bg_iv.setImageResource(R.drawable.poster_brokerage);
        }else if (3 == type){
            bg_iv.setImageResource(R.drawable.poster_food);
        }else if (4 == type){
            bg_iv.setImageResource(R.drawable.poster_invite);
        }
        // QR code is sized to an eighth of the measured background height
        ViewGroup.LayoutParams layoutParams = qr_code_iv.getLayoutParams();
        // Posting defers the sizing until bg_iv has been laid out, because its measured height is
        // 0 before layout. For a background measured at 1600 px the QR view becomes 200 by 200 px,
        // and integer division drops any remainder.
        bg_iv.post(() -> {
            layoutParams.width = bg_iv.getMeasuredHeight() / 8;
            layoutParams.height = bg_iv.getMeasuredHeight() / 8;
            qr_code_iv.setLayoutParams(layoutParams);
        });
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {

        });
    }

    @Override
    protected void initData() {
        if (3 == type){
            getDownLoadQr();
        }else {
            getPosterData();
        }

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }

    @OnClick({R.id.save_iv, R.id.wechat_iv, R.id.wechat_moments_iv})
    void shareClick(View view){
        // The snapshot is taken on every click before the id is checked, so it holds whatever
        // images have loaded by then.
        Bitmap bitmap = UtilPhone.viewToImg(poster_layout);
        switch (view.getId()){
            case R.id.wechat_moments_iv:
                ShareSDKUtil.getInstance(context).shareImg(bitmap, WechatMoments.NAME);
                break;
            case R.id.wechat_iv:
                ShareSDKUtil.getInstance(context).shareImg(bitmap, Wechat.NAME);
                break;
            case R.id.save_iv:
                UtilPhone.saveImg(context, bitmap);
                Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void getDownLoadQrSucc(DownLoadQrModel data) {
        // For type 3 only the QR image is filled; photo, nickname and amount keep their layout
        // state.
        ImageLoadUtil.loadImage(data.getDownload_info().getUrl(), qr_code_iv);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void getPosterDataSucc(PosterModel data) {
        // The avatar view is made visible only when poster data arrives, so the download-QR path
        // never shows it.
        VISIBLE(photo_iv);
        GlideApp.with(context).load(data.getUser_img()).into(photo_iv);
        nick_tv.setText(data.getUser_name());
        ImageLoadUtil.loadImage(data.getInvite_img() ,qr_code_iv);
        // Only the brokerage poster shows the award amount, after a yuan sign and a space.
        if (2 == type){
            amount_tv.setText("￥ " + data.getAward_amount());
        }
    }

    private void getDownLoadQr(){
        Params params = new Params();
        mPresenter.getDownLoadQr(params);
    }

    private void getPosterData(){
        Params params = new Params();
        // Types 0 and 1 share the "admission" request and differ only in background. Type 3 never
        // reaches here, since initData routes it to getDownLoadQr.
        if (0 == type || 1 == type){
            params.append("type", "admission");
        }else if (2 == type){
            params.append("type", "business");
        }else if (4 == type){
            params.append("type", "invite");
        }
        mPresenter.getPosterData(params);
    }
}
