/*
 * Presents the core course introduction and chooses how its buttons behave from the user's babies
 * and their purchase state. initData asks the presenter for the baby list; getBabyListSucc closes
 * the screen when it is empty, otherwise records whether there is a single baby and requests the
 * status of the first one. getBabyStatusSucc loads the introduction HTML and banner and derives
 * baby_status. updateUi then switches between the bought and unbought layouts, and priorityBaby
 * picks current_baby, birth, sex and isBuy. The learn and buy buttons act on current_baby, and
 * buying for an unbought baby first confirms the birthday and then continues in
 * updateBabyBirthSucc.
 */
package cn.privirio.tech.ui.school;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.common.DialogManager;
import cn.privirio.tech.entry.BabyListModel;
import cn.privirio.tech.entry.CoreCourseIntroModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.school.CoreCoursePresenter;
import cn.privirio.tech.presenter.school.contract.ICoreCourseContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.RichTextConverUtil;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

@Layout(R.layout.activity_core_course)
@Route(path = "/core/coreDetail")
public class CoreCourseActivity extends BaseActivity<CoreCoursePresenter> implements ICoreCourseContract.View {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.buy_tv)
    TextView buy_tv;
    @BindView(R.id.learn_tv)
    TextView learn_tv;
    @BindView(R.id.is_buy_layout)
    View is_buy_layout;
    @BindView(R.id.no_buy_layout)
    View no_buy_layout;
    @BindView(R.id.another_baby_ll)
    View another_baby_ll;
    @BindView(R.id.banner_iv)
    ImageView banner_iv;
    private DialogManager dialogManager;


    /**
     * Set only when the status answer contains share_list; a banner click opens its URL.
     */
    private CoreCourseIntroModel.ShareListBean shareListBean;
    /**
     * Null until priorityBaby runs, so toLearn and toBuy do nothing before the status answer
     * arrives.
     */
    BabyListModel.BabyListBean current_baby;
    private boolean isOnly;
    boolean isBuy;

    /**
     * Starts as the single unbought case and is overwritten by getBabyStatusSucc; updateUi and
     * priorityBaby both branch on it.
     */
    private int baby_status = 1002;//用户分类
    String birth, sex;
    private List<BabyListModel.BabyListBean> babys;

    @OnClick({R.id.banner_iv, R.id.buy_tv, R.id.go_learn_tv, R.id.learn_tv, 2131296417})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.banner_iv:
                // Banner clicks are ignored until a share list has arrived.
                if (shareListBean != null) {
                    CommonUtil.checkUrlJump(shareListBean.getUrl());
                }
                break;
            case R.id.buy_tv:
                toBuy();
                break;
            case R.id.go_learn_tv:
            case R.id.learn_tv:
                toLearn();
                break;
        }
    }

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle("核心课")
                .build();
        dialogManager = new DialogManager(context);
    }


    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(v -> {

        });
    }

    @Override
    protected void initData() {
        getBabyList();
    }

    private void getBabyList() {
        Params params = new Params();
        mPresenter.getBabyList(params);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void getBabyListSucc(BabyListModel babyList) {
        // An empty list closes the screen after a prompt. Otherwise the list is kept for
        // priorityBaby, and only the first baby's status is requested.
        if (babyList.getBaby_list().size() < 1) {
            T("请先添加一个宝宝");
            this.finish();
            return;
        } else {
            babys = babyList.getBaby_list();
            Params params = new Params();
            params.append("baby_id", babyList.getBaby_list().get(0).getId());
            mPresenter.getBabyStatus(params);

            // isOnly is true for exactly one baby and selects the single-baby branch in
            // getBabyStatusSucc.
            if (babyList.getBaby_list().size() > 1) {
                isOnly = false;
            } else {
                isOnly = true;
            }
        }
    }

    @Override
    public void getBabyStatusSucc(CoreCourseIntroModel courseIntro) {
        webview.loadDataWithBaseURL(null,
                RichTextConverUtil.cover(courseIntro.getInfo().getIntroduction()),
                "text/html", "UTF-8", null);
        if (courseIntro.getShare_list() != null) {
            shareListBean = courseIntro.getShare_list();
            ImageLoadUtil.loadRoundImage(courseIntro.getShare_list().getImage(), banner_iv, null);
        }

        // For a single baby, is_buyed decides between 1001 and 1002. With several babies, an
        // unbuy_list of two or more gives 1004, exactly one gives 1005, and an empty or missing
        // list gives 1003.
        if (isOnly) {
            if (converBool(courseIntro.getIs_buyed())) {
                baby_status = 1001;//单宝宝已购用户
            } else {
                baby_status = 1002;//单宝宝未购用户
            }
        } else {
            if (courseIntro.getUnbuy_list() != null && courseIntro.getUnbuy_list().size() > 0) {
                if (courseIntro.getUnbuy_list().size() > 1) {
                    baby_status = 1004;//多宝宝默认用户
                } else {
                    baby_status = 1005;//多宝宝有余额宝宝为一个
                }
            } else {
                baby_status = 1003;//多宝宝全购用户
            }
        }
        // updateUi runs before priorityBaby, and both read the baby_status just set.
        updateUi();
        priorityBaby();
    }

    @Override
    public void updateBabyBirthSucc(String birth) {
        // Appends a midnight time to the returned date before comparing it with now; a birthday
        // after the current time stops the purchase with a prompt.
        this.birth = birth + " 00:00:00";
        if (CommonUtil.dateToStamp(this.birth) > System.currentTimeMillis()) {
            T("亲亲，宝宝出生了来找我玩噢");
            return;
        }
        ARouter.getInstance()
                .build("/school/core_course_choice")
                .withString("baby_id", current_baby.getId())
                .withString("birth", current_baby.getBirthday())
                .navigation();
    }

    private void updateUi() {
        // The other-baby section is hidden for every status.
        GONE(another_baby_ll);
        // Only 1002 and 1004 show the unbought layout; 1001, 1003 and 1005 fall to the bought
        // layout.
        switch (baby_status) {
            case 1002:
            case 1004:
                isPaidUi(false);
                break;
            default:
                isPaidUi(true);
                break;
        }
    }


    /**
     * true:立即续费
     * false:立即解锁课程
     *
     * @param isBuy
     */
    private void isPaidUi(boolean isBuy) {
        // The bought layout shows the banner and the learn and renew labels; the unbought layout
        // hides the banner and shows the trial and unlock labels.
        if (isBuy) {
            VISIBLE(banner_iv);
            learn_tv.setText("去学习");
            buy_tv.setText("立即续费");
            GONE(no_buy_layout);
            VISIBLE(is_buy_layout);
        } else {
            GONE(banner_iv);
            learn_tv.setText("免费试听");
            buy_tv.setText("立即解锁课程");
            VISIBLE(no_buy_layout);
            GONE(is_buy_layout);
        }
    }

    private void showDialog() {
        switch (baby_status) {
            case 1001://单宝宝已购用户
                break;
            case 1002://单宝宝未购用户
                break;
            case 1003://多宝宝已购用户
                break;
            case 1004://多宝宝默认用户
                break;
            case 1005://多宝宝有余额宝宝
                break;
        }
    }

    /**
     * Statuses 1002 and 1004 take the first baby as unbought; 1001, 1003 and 1005 reach the final
     * branch, which also takes the first baby but with isBuy true.
     */
    private void priorityBaby() {
        if (baby_status == 1002||baby_status==1004) {
            isBuy = false;
            current_baby = babys.get(0);
            birth = babys.get(0).getBirthday();
            sex = babys.get(0).getSex();
        } else if (baby_status == 1004) {
            isBuy = true;
            for (int i = 0; i < babys.size(); i++) {
                if (converBool(babys.get(i).getIs_confirm())) {
                    current_baby = babys.get(i);
                    birth = babys.get(i).getBirthday();
                    sex = babys.get(i).getSex();
                }
            }
        } else {
            isBuy = true;
            current_baby = babys.get(0);
            birth = babys.get(0).getBirthday();
            sex = babys.get(0).getSex();
        }
    }

    /**
     * Passes the chosen baby and isBuy to the daily course screen.
     */
    private void toLearn() {
        if (current_baby == null) {
            return;
        }
        ARouter.getInstance()
                .build("/school/daily_core_course")
                .withString("baby_id", current_baby.getId())
                .withBoolean("isBuy", isBuy)
                .navigation();
    }

    private void toBuy() {
        // Does nothing until priorityBaby has picked a baby. An unbought baby must first confirm
        // its birthday in the dialog. The date is sent to the server, and updateBabyBirthSucc then
        // continues to the choice screen.
        if (current_baby == null) {
            return;
        }
        // Unbought babies confirm their birthday first; the chosen date goes to the presenter, and
        // the birthday stored on the baby is shown in the dialog.
        if (!isBuy) {
            dialogManager.showBaby(birth, current_baby.getName(),
                    "核心课根据宝宝的生日严格匹配的\n请您购买前确认爱幼米宝宝的生日准确无误\n\n购买成功后，爱幼米宝宝的生日将无法更改",
                    date -> mPresenter.updateBabyBirth(current_baby.getId(), date));
        } else {
            // Bought babies go straight to the choice screen with their stored birthday.
            ARouter.getInstance()
                    .build("/school/core_course_choice")
                    .withString("baby_id", current_baby.getId())
                    .withString("birth", current_baby.getBirthday())
                    .navigation();
        }
    }
}
