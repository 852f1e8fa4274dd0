/*
 * Shows the customer-service contact returned by the presenter: an avatar, a QR code image, a name
 * and a WeChat name, all taken from the model's wechat_service. The save button turns the QR image
 * view into a bitmap and stores it through UtilPhone.
 */
package cn.privirio.tech.ui.home;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.WechatCustomerModel;
import cn.privirio.tech.presenter.home.WechatCustomerPresenter;
import cn.privirio.tech.presenter.home.contract.IWechatCustomerContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.UtilPhone;
import cn.privirio.tech.util.glide.GlideApp;
import cn.privirio.tech.util.glide.ImageLoadUtil;
import cn.privirio.tech.widget.CircleImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

@Layout(R.layout.activity_wechat_customer)
@Route(path = "/home/wechat_customer")
public class WechatCustomerActivity extends BaseActivity<WechatCustomerPresenter> implements IWechatCustomerContract.View {


    @BindView(R.id.photo_iv)
    CircleImageView photo_iv;
    @BindView(R.id.qr_code_iv)
    ImageView qr_code_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.wx_name_tv)
    TextView wx_name_tv;

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("微信客服").build();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getData();
    }

    @Override
    public void getDataSucc(WechatCustomerModel model) {
        // Every field read here comes from getWechat_service(); the avatar loads through GlideApp,
        // and the QR image loads through ImageLoadUtil with a center crop.
        GlideApp.with(context).load(model.getWechat_service().getIcon()).into(photo_iv);
        ImageLoadUtil.loadRoundImage(model.getWechat_service().getImage(), qr_code_iv, new CenterCrop());
        name_tv.setText(model.getWechat_service().getName());
        wx_name_tv.setText(model.getWechat_service().getWx_name());
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }

    @OnClick(R.id.save_bt)
    void saveClick() {
        // The bitmap is drawn from the view as it currently appears, so before getDataSucc has
        // loaded the QR code, it captures whatever the view shows.
        Bitmap imageBitmap = UtilPhone.viewToImg(qr_code_iv);
        UtilPhone.saveImg(context, imageBitmap);
        // The toast is shown after saveImg returns; nothing here reads a result from it.
        Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
    }
}
