/*
 * Splash screen that goes full screen, makes sure the user has accepted the protocol, checks for a
 * forced update and then routes to the main or login screen after a three-second pause. The
 * acceptance flag is read through SPUtils under "protocol" and defaults to false. When it is
 * false, the protocol dialog decides whether the update check runs or the task closes. The
 * presenter replies through checkUpdateSucc, which either blocks with an update dialog or
 * schedules routing on mHandler, and onDestroy drops that pending step.
 */
package cn.privirio.tech.ui.main;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.application.App;
import cn.privirio.tech.common.DialogManager;
import cn.privirio.tech.entry.UpdateVersionModel;
import cn.privirio.tech.presenter.main.StartPresenter;
import cn.privirio.tech.presenter.main.contract.IStartContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.IntentUtil;
import cn.privirio.tech.util.SPUtils;
import cn.privirio.tech.util.UtilPhone;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Layout(R.layout.activity_start)
@Route(path = "/main/start")
public class StartActivity extends BaseActivity<StartPresenter> implements IStartContract.View {

  /**
   * Created along with the activity on the main thread. It holds the delayed routing step so that
   * onDestroy can remove it.
   */
  private final Handler mHandler = new Handler();

  @Override
  protected void initView() {
    GONE(mToolbar);
    setFullScreen();//全屏显示
    hideNavigation();//隐藏导航

  }

  @Override
  protected void initListener() {
    mStatusView.setOnRetryClickListener(v -> {

    });
  }

  @Override
  protected void initData() {
    Boolean accept = (Boolean) SPUtils.get(context, "protocol", false);
    if (accept) {
      mPresenter.checkUpdate();
    } else {

      DialogManager dialogManager = new DialogManager(context);
      // Accepting runs the update check; declining calls finishAffinity, which closes this
      // activity and the ones below it in the task that share its affinity.
      dialogManager.showProtocol(() -> mPresenter.checkUpdate(), this::finishAffinity);

    }


  }

  @Override
  public void finishRefresh() {

  }

  @Override
  public void checkUpdateSucc(UpdateVersionModel data) {

    // Only a forced upgrade to a newer version blocks. With installed code 5, server v 6 and
    // force_upgrade 1, the dialog appears and its button opens data.getUrl() in a browser. With
    // code 6 against v 6, or with force_upgrade 0, the code goes straight to StartApp.
    if (UtilPhone.getAppVersionCode(context) < data.getV() && data.getForce_upgrade() == 1) {

      DialogManager dialogManager = new DialogManager(context);
      dialogManager.showSimgleBtDialog("更新提示", data.getInfo() + "\n\n为了升级体验，请更新到最新版本", v1 -> IntentUtil.toBrowserApp(context, data.getUrl()), false);
    } else {
      StartApp();
    }
  }

  @Override
  public void showError() {

  }

  private void StartApp() {
    // After 3000 ms the login state picks the route. finish then removes the splash, so back
    // cannot return to it.
    mHandler.postDelayed(() -> {

      if (App.getInstance().isLogin()) {

        ARouter.getInstance().build("/main/main").navigation();
      } else {
        ARouter.getInstance().build("/login/login_method").navigation();
      }

      finish();
    }, 3000);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Leaving the splash before the delay is up cancels the routing.
    mHandler.removeCallbacksAndMessages(null);
  }

  //全屏显示
  private void setFullScreen() {

    int currentApiVersion = Build.VERSION.SDK_INT;

    // Before Jelly Bean the window flag hides the status bar; later versions set the decor view's
    // system UI flag and also hide the action bar.
    if (currentApiVersion < Build.VERSION_CODES.JELLY_BEAN) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    } else {
      // for new api versions.
      View decorView = getWindow().getDecorView();
      // hide status bar
      int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
      decorView.setSystemUiVisibility(uiOptions);
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.hide();
      }
    }
  }

  /**
   * Hide Navigation Bar 隐藏底部导航菜单
   */
  private void hideNavigation() {
    // setSystemUiVisibility replaces the whole value, so this call overwrites the flags set by
    // setFullScreen with fullscreen plus hidden navigation.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
  }
}
