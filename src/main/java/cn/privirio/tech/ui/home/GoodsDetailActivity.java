/*
 * Shows one product: it loads the model by the routed id, renders its intro in a WebView and sets
 * the toolbar title and share action. A tap on the buy button leads to a type-selection dialog and
 * an order submission, and on success navigates to the order confirmation screen. For items whose
 * info type is "course", a birthday dialog runs first and its result is kept in birth. The state
 * shared across these callbacks is data, set only by getDataSucc, and birth, set only by
 * openSelType. birth is later read back by submitOrderSucc.
 */
package cn.privirio.tech.ui.home;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.application.App;
import cn.privirio.tech.common.DialogManager;
import cn.privirio.tech.entry.GoodsDetailModel;
import cn.privirio.tech.entry.GoodsTypeModel;
import cn.privirio.tech.presenter.home.GoodsDetailPresenter;
import cn.privirio.tech.presenter.home.contract.IGoodsDetailContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.RichTextConverUtil;
import cn.privirio.tech.util.ShareSDKUtil;
import cn.privirio.tech.util.ToolbarUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

@Layout(R.layout.activity_goods_detail)
@Route(path = "/home/goods_detail")
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements IGoodsDetailContract.View {


    /**
     * Filled by the injector with getStringExtra, so it is null when the intent carries no "id"
     * extra; initData passes it straight to the presenter.
     */
    @Autowired(name = "id")
    String id;

    @Autowired(name = "name")
    String name;

    @BindView(R.id.webview)
    WebView webview;
    /**
     * Null until getDataSucc runs; buyClick and openSelType check it so that a tap before loading
     * does nothing.
     */
    private GoodsDetailModel data;
    /**
     * Holds the birthday string from the course dialog, or "" for other types; it is stored so
     * that submitOrderSucc can forward it to the confirmation screen.
     */
    private String birth;

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).build();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getData(id);
    }

    @OnClick(R.id.buy_tv)
    void buyClick() {
        // Only a loaded model whose info type equals "course" takes the dialog path; the
        // constant-first equals keeps a null type on the else branch.
        if (data != null && data.getInfo() != null && "course".equals(data.getInfo().getType())) {
            new DialogManager(context).showBaby(CommonUtil.stampToDay(System.currentTimeMillis()),
                    name,
                    "早教盒子是根据宝宝的生日严格匹配的，购买前请确认果果的生日准确无误，购买成功后，将根据对应月龄寄送早教盒子",
                    s -> openSelType(s));
        } else {
            // Non-course items skip the birthday dialog, so birth is recorded as an empty string
            // rather than left null.
            openSelType("");
        }
    }

    @Override
    public void getDataSucc(GoodsDetailModel data) {
        this.data = data;
        // The share lambda reads this.data when it is tapped, so it always uses the latest model
        // delivered here.
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle(this.data.getInfo().getName())
                .setRightIcon(R.drawable.ic_video_share, view ->
                        ShareSDKUtil.getInstance(context).share(this.data.getShare_list().getTitle(), this.data.getShare_list().getRemark(),
                                this.data.getShare_list().getImage(), this.data.getShare_list().getUrl())
                );
        // The intro is passed through RichTextConverUtil.cover and rendered as a UTF-8 HTML
        // document with no base URL.
        webview.loadDataWithBaseURL(null, RichTextConverUtil.cover(this.data.getInfo().getIntro()), "text/html", "UTF-8", null);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void submitOrderSucc(String id) {
        // The returned id is sent as "goods", together with the baby id from App and the birth
        // that was stored before the order was submitted.
        ARouter.getInstance()
                .build("/mine/confirm_detail")
                .withString("goods", id)
                .withString("baby_id", App.getInstance().getBabyId())
                .withString("type", "goods")
                .withString("birth", birth)
                .withInt("is_have_tool", 1)
                .navigation();
    }

    @Override
    public void showError() {

    }

    private void openSelType(String birth) {
        // birth is stored before the null check, so it changes even when no dialog is shown.
        this.birth = birth;
        if (null == data || null == data.getInfo())
            return;
        // opt1 holds a JSON array that Gson turns into the list of choices for the type dialog.
        List<GoodsTypeModel> list = new Gson().fromJson(data.getInfo().getOpt1(), new TypeToken<List<GoodsTypeModel>>() {
        }.getType());
        new DialogManager(context).showGoodsType(list, (opt2, opt1, count, mark) -> {
            // The lambda receives opt2 before opt1, and submitOrder takes them in the opposite
            // order; the product's images and name are sent with the chosen count and mark.
            mPresenter.submitOrder(id, opt1, opt2, count, data.getInfo().getImages(), data.getInfo().getName(), mark);
        });
    }
}
