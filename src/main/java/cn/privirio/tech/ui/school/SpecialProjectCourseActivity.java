/*
 * Shows one special-project course. After id is injected, initData asks the presenter for the
 * course, and getCourseDataSucc fills the header, price button, bottom bar and a two-page tab
 * pager from the returned SpecialCourseModel. That model is kept in specialCourseModel, and the
 * buy, try-see and add-to-cart paths each return early while it is still null. Claiming a free
 * course reloads the whole course through getCourseData, and a paid order sends the presenter's
 * goods JSON to the confirm-detail route. The collapsing app bar swaps the back icon, its margin
 * and the toolbar title as the bar moves between collapsed and partly open.
 */
package cn.privirio.tech.ui.school;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.MyStatePagerAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.SpecialCourseModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.school.SpecialProjectCoursePresenter;
import cn.privirio.tech.presenter.school.contract.ISpecialProjectCourseContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.ui.school.fragment.SpecialDirectoryFragment;
import cn.privirio.tech.ui.school.fragment.SpecialIntroductionFragment;
import cn.privirio.tech.util.AppBarLayoutStateChangeListener;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.glide.ImageLoadUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.List;

/**
 * The ARouter route for this screen; a caller is expected to pass an "id" string, since the course
 * request, the free claim and the directory fragment all read it.
 */
@Layout(R.layout.activity_special_project_course)
@Route(path = "/school/special_project_course")
public class SpecialProjectCourseActivity extends BaseActivity<SpecialProjectCoursePresenter> implements ISpecialProjectCourseContract.View{

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tool_title_tv)
    TextView tool_title_tv;
    @BindView(R.id.tool_back_iv)
    ImageView tool_back_iv;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.course_title_tv)
    TextView course_title_tv;
    @BindView(R.id.course_desc_tv)
    TextView course_desc_tv;
    @BindView(R.id.course_num_tv)
    TextView course_num_tv;
    @BindView(R.id.buyed_num_tv)
    TextView buyed_num_tv;
    @BindView(R.id.txt_buy)
    TextView txt_buy;
    @BindView(R.id.bottom_layout)
    View bottom_layout;
    @BindView(R.id.txt_try_see)
    TextView txt_try_see;
    @BindView(R.id.txt_add_shop_card)
    TextView txt_add_shop_card;

    /**
     * Set by ARouter injection from the "id" extra, and null if the extra is absent; it is used as
     * given in the course request, the free claim and the directory fragment's arguments.
     */
    @Autowired(name = "id")
    String id;
    /**
     * Stays null until the first getCourseDataSucc, which is what the null checks in the click
     * paths guard against.
     */
    private SpecialCourseModel specialCourseModel;
    private MyStatePagerAdapter adapter;
    private SpecialIntroductionFragment introductionFragment;
    private SpecialDirectoryFragment directoryFragment;

    /**
     * One handler serves all four clickable views; the binding class wires each of them to this
     * method.
     */
    @OnClick({R.id.tool_back_iv,R.id.txt_buy,R.id.txt_try_see,R.id.txt_add_shop_card})
    void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tool_back_iv:
                finish();
                break;
            case R.id.txt_buy:
                // Only a loaded course whose charge type is exactly "free" is claimed for the
                // current baby id. Every other case, including a null model, goes to buy(), which
                // does nothing while the model is null.
                if (specialCourseModel != null && "free".equals(specialCourseModel.getCourse_info().getCharge_type())) {
                    mPresenter.getFreeCourse(id,App.getInstance().getBabyId());
                } else {
                    buy();
                }
                break;
            case R.id.txt_try_see:
                trySee();
                break;
            case R.id.txt_add_shop_card:
                addShopCar();
                break;
        }
    }

    @Override
    protected void initView() {
        // The base layout's toolbar is hidden in favour of this screen's own. Top padding equal to
        // the status-bar height keeps its content clear of the status bar. Home-as-up is off
        // because tool_back_iv is the back control.
        GONE(mToolbarLayout);
        tool_bar.setPadding(0, CommonUtil.getStatusBarHeight(),0,0);
        setSupportActionBar(tool_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected void initListener() {
        appbar.addOnOffsetChangedListener(new AppBarLayoutStateChangeListener(){
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tool_back_iv.getLayoutParams();
                switch (state) {
                    // Fully collapsed: the title shows, the plain back icon is used, and the
                    // icon's left margin returns to zero.
                    case COLLAPSED:
                        Log.v("CoordinatorLayout", "COLLAPSED");
                        tool_title_tv.setVisibility(View.VISIBLE);
                        tool_back_iv.setImageResource(R.drawable.ic_back);
                        params.setMargins(0,0,0,0);
                        tool_back_iv.setLayoutParams(params);
                        break;
                    // Expanded only logs, so the title and icon keep whatever the last
                    // INTERMEDIATE state set.
                    case EXPANDED:
                        Log.v("CoordinatorLayout", "EXPANDED");
                        break;
                    // Partly open: INVISIBLE hides the title but keeps its space, and the round
                    // back icon is shifted 12dp right, converted to pixels for setMargins.
                    case INTERMEDIATE:
                        Log.v("CoordinatorLayout", "INTERMEDIATE");
                        tool_title_tv.setVisibility(View.INVISIBLE);
                        tool_back_iv.setImageResource(R.drawable.ic_back_round);
                        params.setMargins(CommonUtil.dpToPx(context,12),0,0,0);
                        tool_back_iv.setLayoutParams(params);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        getCourseData();
    }

    /**
     * Builds the two pages from the loaded model. Index 0 is the introduction, fed the
     * introduction text. Index 1 is the directory, fed the catalogue and purchase flags.
     */
    private void initViewPager(SpecialCourseModel specialCourseModel) {
        adapter = new MyStatePagerAdapter(getSupportFragmentManager());

        introductionFragment = new SpecialIntroductionFragment();
        Bundle bundleA = new Bundle();
        bundleA.putString("introduction",specialCourseModel.getCourse_info().getIntroduction());
        introductionFragment.setArguments(bundleA);

        directoryFragment = new SpecialDirectoryFragment();
        Bundle bundleB = new Bundle();
        // The catalogue travels as a Gson JSON string, because a Bundle carries strings rather
        // than this model. isBuy is true for any non-zero is_buyed, and isFree only for a charge
        // type of exactly "free".
        bundleB.putString("data",new Gson().toJson(specialCourseModel.getCatalogue()));
        bundleB.putString("id",id);
        bundleB.putBoolean("isBuy",specialCourseModel.getCourse_info().getIs_buyed() != 0);
        bundleB.putBoolean("isFree","free".equals(specialCourseModel.getCourse_info().getCharge_type()));
        directoryFragment.setArguments(bundleB);

        // Each fragment is added to the adapter with a matching tab in the same order, so the tab
        // and the page share an index.
        adapter.add(introductionFragment, "介绍");
        tablayout.addTab(tablayout.newTab().setText("介绍"));
        adapter.add(directoryFragment, "目录");
        tablayout.addTab(tablayout.newTab().setText("目录"));

        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
        // Opens the introduction page with no scroll animation.
        viewpager.setCurrentItem(0, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getCourseDataSucc(SpecialCourseModel specialCourseModel) {
        // The model is stored before the views are filled, so the click paths can use it from here
        // on.
        this.specialCourseModel = specialCourseModel;
        ImageLoadUtil.loadImage(specialCourseModel.getCourse_info().getImage(),image);
        course_title_tv.setText(specialCourseModel.getCourse_info().getName());
        // With age "3-6" and summary "S", the description reads "【3-6宝宝】S".
        course_desc_tv.setText("【" + specialCourseModel.getCourse_info().getAge() + "宝宝】" + specialCourseModel.getCourse_info().getSummary());
        String is_finished = specialCourseModel.getCourse_info().getIs_finished();
        // Only an is_finished of exactly "Y" picks the first label; any other value picks the
        // second. With remark "R" the line becomes "<label> | R".
        String txt = is_finished.equals("Y") ? "已完结" : "未完结";
        course_num_tv.setText(txt + " | " + specialCourseModel.getCourse_info().getRemark());
        buyed_num_tv.setText(specialCourseModel.getCourse_info().getBuyed_num() + "人已购");
        // An is_buyed of 0 shows the purchase bar; any other value removes it and its space with
        // GONE.
        if (specialCourseModel.getCourse_info().getIs_buyed() == 0) {
            VISIBLE(bottom_layout);
        } else {
            GONE(bottom_layout);
        }
        // A free course hides the try-see and cart buttons (their space kept) and turns the buy
        // button into an orange free-claim button. Otherwise the button shows the price, e.g.
        // amount 99 gives "￥99 立即购买".
        if ("free".equals(specialCourseModel.getCourse_info().getCharge_type())) {
            INVISIBLE(txt_try_see);
            INVISIBLE(txt_add_shop_card);
            txt_buy.setBackgroundResource(R.drawable.bt_orange);
            txt_buy.setText("免费领取");
        } else {
            txt_buy.setText("￥" + specialCourseModel.getCourse_info().getAmount() + " 立即购买");
        }
        // The pager is built last, from the same model the header used.
        initViewPager(specialCourseModel);
    }

    @Override
    public void updateLastCourseSucc(SpecialCourseModel.CatalogueBean.ListBean listBean) {

    }

    @Override
    public void submitOrderSucc(String goodsJson,int is_have_tool) {
        ARouter.getInstance().build("/mine/confirm_detail")
                .withString("goods",goodsJson)
                .withString("baby_id", App.getInstance().getBabyId())
                .withString("type","course")
                .withInt("is_have_tool",is_have_tool)
                .navigation();
    }

    @Override
    public void showError() {

    }

    @Override
    public void getFreeCourseSucc() {
        // After a successful claim the course is fetched again, so the header, bottom bar and
        // directory flags are rebuilt from the new purchase state.
        T("领取成功");
        getCourseData();
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void addShopCarSucc() {
    }

    /**
     * Sends a request whose only parameter is "id"; it runs at start-up and again after a free
     * claim.
     */
    private void getCourseData() {
        Params params = new Params();
        params.append("id",id);
        mPresenter.getCourseData(params);
    }

    private void trySee() {
        if (specialCourseModel == null) {
            T("课程数据获取失败");
            return;
        }
        // Picks the first catalogue entry whose is_try is "Y" in list order; if entries 2 and 5
        // are tryable, entry 2 opens.
        List<SpecialCourseModel.CatalogueBean.ListBean> list = specialCourseModel.getCatalogue().getList();
        SpecialCourseModel.CatalogueBean.ListBean checkBean = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIs_try().equals("Y")) {
                checkBean = list.get(i);
                break;
            }
        }
        if (checkBean == null) {
            T("未找到可试看的章节");
            return;
        }
        // The entry's type chooses the player route, "article", "radio" or "vedio", and the entry
        // id is passed as "section_id".
        String path = "";
        if ("article".equals(checkBean.getType())) {
            path = "/school/article_class";
        } else if ("radio".equals(checkBean.getType())) {
            path = "/school/music_class";
        } else if ("vedio".equals(checkBean.getType())) {
            path = "/school/video_class";
        }
        ARouter.getInstance().build(path)
                .withString("section_id",checkBean.getId())
                .navigation();
    }

    /**
     * Hands the loaded model and the current baby id to the presenter's add-to-cart request.
     */
    private void addShopCar() {
        if (specialCourseModel == null) {
            return;
        }
        mPresenter.addShopCar(specialCourseModel,App.getInstance().getBabyId());
    }

    /**
     * Starts an order for the loaded model and baby id; a successful order comes back through
     * submitOrderSucc.
     */
    private void buy() {
        if (specialCourseModel == null) {
            return;
        }
        mPresenter.submitOrder(specialCourseModel,App.getInstance().getBabyId());
    }
}
