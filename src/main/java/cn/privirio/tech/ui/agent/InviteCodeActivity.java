/*
 * Shows the user's invite code, two lists of step-by-step tips, and two actions: copying the code
 * and opening an invite poster. initView fills the code from App and gives both RecyclerViews a
 * LinearLayoutManager. initData parses the two JSON string arrays into lists and hands each to its
 * own InviteCodeAdapter with the item_invite_code row layout.
 */
package cn.privirio.tech.ui.agent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.agent.InviteCodeAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.application.App;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.UtilPhone;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

@Layout(R.layout.activity_invite_code)
@Route(path = "/agent/invite_code")
public class InviteCodeActivity extends BaseActivity{
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.invite_code_tv)
    TextView invite_code_tv;

    @BindView(R.id.recycler_view2)
    RecyclerView recycler_view2;

    /**
     * JSON array of five tip strings for recycler_view; after Gson parsing in initData each
     * element becomes one row.
     */
    private String tips = "[\"成为乐童代言人/合伙人\",\"复制你的邀请码\",\"邀请你的好友下载乐童APP\",\"用手机号登录并输入你的邀请码\",\"好友购买核心课会给你带来佣金收益哦~\"]";
    /**
     * Four-entry JSON array for recycler_view2, parsed the same way as tips.
     */
    private String tips2 = "[\"成为乐童代言人/合伙人\",\"生成带有你专属二维码的邀请海报\",\"邀请你的好友扫码并微信授权登录\",\"好友购买核心课会给你带来佣金收益哦~\"]";


    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("我的邀请码")
                .build();
        invite_code_tv.setText(App.getInstance().getInviteCode());
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view2.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {

        });
    }

    @Override
    protected void initData() {
        Gson gs = new Gson();
        // The anonymous TypeToken subclass keeps the List<String> element type at runtime, which
        // Gson needs to build a list of strings rather than untyped objects.
        List<String> list = gs.fromJson(tips, new TypeToken<List<String>>(){}.getType());
        InviteCodeAdapter adapter = new InviteCodeAdapter(context, R.layout.item_invite_code, list);
        recycler_view.setAdapter(adapter);
        Gson gs2 = new Gson();
        List<String> list2 = gs2.fromJson(tips2, new TypeToken<List<String>>(){}.getType());
        InviteCodeAdapter adapter2 = new InviteCodeAdapter(context, R.layout.item_invite_code, list2);
        recycler_view2.setAdapter(adapter2);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }

    @OnClick({R.id.copy_bt, R.id.poster_bt})
    void viewClick(View view){
        // Both buttons share this handler, so the clicked view's id picks the branch; any other id
        // does nothing.
        if (view.getId() == R.id.copy_bt){
            // Copies the text that invite_code_tv currently shows, not a fresh value read from
            // App.
            UtilPhone.copyStr(context, "inviteCode", invite_code_tv.getText().toString());
        }else if (view.getId() == R.id.poster_bt){
            // Type 4 makes PosterActivity use the invite background and request an "invite"
            // poster.
            ARouter.getInstance()
                    .build("/agent/poster")
                    .withInt("type", 4)
                    .navigation();
        }
    }

}
