/*
 * Screen with three text fields for a bank card number, bank name and holder name, plus save and
 * delete buttons. The activity is marked deprecated and reachable at "/agent/add_bank_card".
 * Clicks arrive through the generated binding, and each button only shows a toast; the field
 * contents are not read or sent anywhere in this class.
 */
package cn.privirio.tech.ui.agent;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

@Layout(R.layout.activity_add_bank_card)
@Deprecated
@Route(path = "/agent/add_bank_card")
public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.bank_no_et)
    EditText bank_no_et;
    @BindView(R.id.bank_name_et)
    EditText bank_name_et;
    @BindView(R.id.bank_username_et)
    EditText bank_username_et;

    /**
     * One handler serves both buttons, and the clicked view's id picks the message. An id not
     * listed here falls through the switch with no effect.
     */
    @OnClick({R.id.save_bt, R.id.del_bt})
    void viewClick(View view) {
        switch (view.getId()) {
            case R.id.save_bt:
                T("保存成功");
                break;
            case R.id.del_bt:
                T("删除成功");
                break;
        }
    }



    @Override
    protected void initView() {
        // Sets the toolbar title and applies the toolbar configuration through the builder's build
        // call.
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("添加银行卡")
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
