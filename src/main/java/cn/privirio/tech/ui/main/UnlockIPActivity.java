/*
 * Captcha screen that shows an image loaded from a captcha URL and sends the typed code to the
 * presenter for checking. initData asks the presenter for the URL, and getUrlSucc builds the image
 * address and loads it. Tapping the image repeats that request to get a new one. A successful
 * check finishes the activity, and the back key is swallowed so back does not leave the screen.
 */
package cn.privirio.tech.ui.main;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.AgentURLModel;
import cn.privirio.tech.presenter.main.UnlockIPPresenter;
import cn.privirio.tech.presenter.main.contract.IUnlockIPContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.RandomNum;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

@Layout(R.layout.activity_unlock_ip)
@Route(path = "/common/unlockIP")
public class UnlockIPActivity extends BaseActivity<UnlockIPPresenter> implements IUnlockIPContract.View {

  @BindView(R.id.ip_code_iv)
  ImageView ip_code_iv;

  @BindView(R.id.code_et)
  EditText code_et;

  @Override
  protected void initView() {
    GONE(mToolbarLayout);
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void initData() {
    mPresenter.getUrl();
  }

  @Override
  public void finishRefresh() {

  }

  @Override
  public void showError() {

  }

  @OnClick({R.id.ip_code_iv, R.id.confirm_bt})
  void viewClick(View view) {
    switch (view.getId()) {
      case R.id.ip_code_iv:

        mPresenter.getUrl();
        break;
      case R.id.confirm_bt:

        // getViewValue reads the typed text; the presenter decides the result and calls
        // verificationSucc on success.
        mPresenter.verificationCode(getViewValue(code_et));
        break;

    }
  }

  @Override
  public void getUrlSucc(AgentURLModel data) {
    // The address is the captcha URL, a slash, the app's UUID and five random characters, so each
    // request gives a different address.
    String url = data.getCaptcha_url() + "/" + App.getInstance().getUUID() + RandomNum.createRandomString(5);
    ImageLoadUtil.loadImage(url, ip_code_iv);

  }

  @Override
  public void verificationSucc() {
    finish();

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // For back, super.onKeyDown is skipped, and that is where the default back handling starts, so
    // back does not close the screen; all other keys behave as usual.
    return (keyCode == KeyEvent.KEYCODE_BACK) ? false : super.onKeyDown(keyCode, event);
  }
}
