/*
 * Collects a name and an ID card number and submits them through the presenter as "name" and
 * "idcard". On success it shows a toast, sets the app-wide real_verified flag to "Y", posts a
 * REFRESH CommonEvent on RxBus and closes the screen.
 */
package cn.privirio.tech.ui.mine;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.application.App;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.mine.RealNameVerifiedPresenter;
import cn.privirio.tech.presenter.mine.contract.IRealNameVerifiedContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.rx.RxBus;
import cn.privirio.tech.util.rx.event.CommonEvent;

import com.alibaba.android.arouter.facade.annotation.Route;

@Layout(R.layout.activity_real_name_verified)
@Route(path = "/mine/real_name_verified")
public class RealNameVerifiedActivity extends BaseActivity<RealNameVerifiedPresenter> implements IRealNameVerifiedContract.View {

    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.id_card_et)
    EditText id_card_et;

    @OnClick(R.id.submit_bt)
    void submitClick() {
        // Submits only when the base class's isEmpty reports false for the two field values;
        // otherwise it asks the user to complete the form.
        if (!isEmpty(getViewValue(name_et), getViewValue(id_card_et))) {
            submit();
        } else {
            T("请填写完信息");
        }
    }

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).setTitle("实名认证").build();
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {
        });
    }

    @Override
    protected void initData() {

    }

    private void submit() {
        Params params = new Params();
        params.append("name",getViewValue(name_et))
                .append("idcard",getViewValue(id_card_et));
        mPresenter.submit(params);
    }

    @Override
    public void submitSucc() {
        T("提交成功");
        // The flag is set before the event is posted, so screens that refresh on REFRESH read the
        // verified state.
        App.getInstance().setReal_verified("Y");
        RxBus.getInstance().post(new CommonEvent(Constant.REFRESH.intValue()));
        finish();
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }
}
