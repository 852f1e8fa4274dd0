/*
 * Business cooperation screen. Each time it resumes, it asks the presenter for the phone-binding
 * status. The callback stores that result, shows the saved mobile number, and sets the status
 * label. Pressing submit first checks the stored status. If the phone is bound, the name and saved
 * mobile number are sent. Otherwise the user is sent to the bind-phone route. Because the status
 * is fetched again on every resume, returning from that route refreshes the status before the next
 * submit. A successful submit shows a toast and closes the screen.
 */
package cn.privirio.tech.ui.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.BindAccount;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.agent.BusinessCooperationPresenter;
import cn.privirio.tech.presenter.agent.contract.IBusinessCooperationContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.SPUtils;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Layout(R.layout.activity_business_cooperation)
@Route(path = "/agent/cooperation")
public class BusinessCooperationActivity extends BaseActivity<BusinessCooperationPresenter> implements IBusinessCooperationContract.View {

    @BindView(R.id.phone_title)
    TextView phone_title;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.name_et)
    EditText name_et;

    /**
     * Mobile number read from shared preferences in the status callback, and sent with the
     * application.
     */
    private String mobile;
    @OnClick(R.id.submit_bt)
    void submitClick(){
        checkBind();
    }
    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("商务合作")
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
    public void submitSucc() {
        T("申请成功");
       finish();
    }

    /**
     * Latest binding status. It is null until the first status callback, which is why checkBind
     * refuses to continue without it.
     */
    private BindAccount bindAccount;

    @Override
    public void getPhoneBindStatusSucc(BindAccount bean) {
        bindAccount=bean;
        // The saved number under the key "mobile" is read again on each callback, and the
        // empty-string default leaves the label unchanged.
        mobile= (String) SPUtils.get(context,"mobile","");
        if(!isEmpty(mobile)){
            phone_tv.setText(mobile);
        }
        if(bean.getMobile_binded()){
            phone_title.setText("已绑定手机号");
        }else{
            phone_title.setText("尚未绑定手机号，请先去绑定哦~");
        }

    }

    private void submit() {
        // The name is checked before the mobile number, so an empty name is reported first.
        if(isEmpty(getViewValue(name_et))){
            T("请输入姓名");
            return;
        }
        if(isEmpty(mobile)){
            T("手机号获取失败");
            return;
        }
        Params params = new Params();
        params.append("name", name_et.getText().toString())
                .append("mobile",mobile);
        mPresenter.submit(params);
    }
    private void getPhoneBindStatus() {
        Params params = new Params();
        mPresenter.getPhoneBindStatus(params);
    }


    /**
     * Gate for submit: a missing status result and an unbound phone each stop the flow. Only a
     * bound phone reaches submit, which then checks the name and mobile number itself.
     */
    private void checkBind(){
        if(bindAccount==null){
            T("获取绑定手机号失败，请关闭界面后重新尝试");
            return;
        }
        if(bindAccount.getMobile_binded()){
            submit();
        }else{
            T("请先绑定手机号");
            // After the binding screen, onResume runs again and refreshes bindAccount, so the user
            // can retry here.
            ARouter.getInstance().build("/mine/bind_phone").navigation();
        }

    }

    @Override
    protected void onResume() {
        // Fetching on every resume, and not once in initData, keeps the binding status current
        // after returning from other screens.
        super.onResume();
        getPhoneBindStatus();
    }

    @Override
    public void finishRefresh() {

    }
}
