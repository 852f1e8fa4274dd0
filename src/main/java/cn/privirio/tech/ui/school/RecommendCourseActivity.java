/*
 * Lists the lessons of one recommended-course category, chosen by the type extra. setHeadText
 * sizes the header and fills its text for types "0" to "4". initData asks the presenter for the
 * category, and the presenter answers through getDataSucc. That callback sets the title and image,
 * builds the adapter, and attaches click handling. The click handler gates each lesson by its
 * position, the isBuy flag, and the trial-limit flags in Constant. Non-buyers of types "3" and "4"
 * also get a footer that opens the core course detail.
 */
package cn.privirio.tech.ui.school;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.privirio.tech.R;
import cn.privirio.tech.adapter.recycler.OnItemClickListener;
import cn.privirio.tech.adapter.school.RecommendCourseAdapter;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.common.DialogManager;
import cn.privirio.tech.entry.RecommendCourseModel;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.presenter.school.RecommendCoursePresenter;
import cn.privirio.tech.presenter.school.contract.IRecommendCourseContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.CommonUtil;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.glide.ImageLoadUtil;
import cn.privirio.tech.widget.SuperRecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/school/recommend_course")
@Layout(R.layout.activity_recommend_course)
public class RecommendCourseActivity extends BaseActivity<RecommendCoursePresenter>
        implements IRecommendCourseContract.View {
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.recycler_view)
    SuperRecyclerView recycler_view;
    @BindView(R.id.head_iv)
    ImageView head_iv;
    @BindView(R.id.desc_tv)
    TextView desc_tv;
    @BindView(R.id.head_title_tv)
    TextView head_title_tv;
    @BindView(R.id.head_layout)
    RelativeLayout head_layout;
    @BindView(R.id.hook_layout)
    View hook;

    /**
     * Category code from the intent. Types "0", "1" and "2" count as daily-update categories; "3"
     * and "4" are the purchasable ones.
     */
    @Autowired(name = "type")
    String type;
    /**
     * Whether the user owns the course. It stays false when the intent omits the extra.
     */
    @Autowired(name = "isBuy")
    boolean isBuy;

    private RecommendCourseAdapter adapter;

    @Override
    protected void initData() {
        // The reply arrives asynchronously through getDataSucc, which builds the list.
        mPresenter.getData(type);
    }

    @Override
    protected void initView() {
        // Hides the shared base toolbar so that this screen's own transparent tool_bar, with a
        // white back icon, draws over the header image.
        GONE(mToolbarLayout);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_back);
        int color = ContextCompat.getColor(context, R.color.white);
        ToolbarUtil.getInstance(tool_bar, this)
                .setBackIcon(drawable, color, v -> finish())
                .setBarColor(ContextCompat.getColor(context, R.color.transparent))
                .build();
        setHeadText();
    }

    @SuppressLint("SetTextI18n")
    private void setHeadText() {

        // type must be non-null, because switching on a null String throws NullPointerException. A
        // value outside "0" to "4" leaves the header as laid out.
        switch (type) {
            case "0":
                resetHookHeight(156);
                desc_tv.setText("早安音乐每日更新一节课，记得每天要来哦~");
                break;
            case "1":
                resetHookHeight(156);
                desc_tv.setText("亲子对话每日更新一节课，记得每天要来哦~");
                break;
            case "2":
                resetHookHeight(156);
                desc_tv.setText("耳育轻音乐每日更新一节课，记得每天要来哦~");
                break;
            case "3":
                // Types "3" and "4" also grow the header to 179dp and show an extra title line, so
                // their hook is 179dp instead of 156dp.
                resetHeaderHeight();
                resetHookHeight(179);
                head_title_tv.setText("1000+种 创意亲子游戏");
                desc_tv.setText("让宝宝在互动中成长");
                VISIBLE(head_title_tv);
                break;
            case "4":
                resetHeaderHeight();
                resetHookHeight(179);
                head_title_tv.setText("1000+ 晚安哄睡故事");
                desc_tv.setText("陪伴宝宝每一个夜晚");
                VISIBLE(head_title_tv);
                break;
        }
    }

    /**
     * Edits the existing layout params in place instead of calling setLayoutParams.
     */
    private void resetHeaderHeight() {
        ViewGroup.LayoutParams layoutParams = head_layout.getLayoutParams();
        layoutParams.height = CommonUtil.dpToPx(context, 179.0F);
    }

    private void resetHookHeight(int h) {
        ViewGroup.LayoutParams params = hook.getLayoutParams();
        // Subtracts the toolbar and status bar from the given height, since both overlap the
        // header. Example: at 3x density, 156dp is 468px; with a 168px toolbar and a 72px status
        // bar, the hook gets 468 − 168 − 72 = 228px.
        params.height = CommonUtil.dpToPx(context, h)
                - (int) getResources().getDimension(R.dimen.toolbar_height)
                - CommonUtil.getStatusBarHeight();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getDataSucc(RecommendCourseModel recommendCourseModel) {
        // Reuses tool_bar so the category name appears in white over the transparent bar. No
        // build() call follows here.
        ToolbarUtil.getInstance(tool_bar, this)
                .setTitle(recommendCourseModel.getName())
                .setTitleColor(ContextCompat.getColor(context, R.color.white));
        ImageLoadUtil.loadImage(recommendCourseModel.getImage(), head_iv);
        // The adapter is created only once data arrives, so the list stays empty until then.
        adapter = new RecommendCourseAdapter
                (context, R.layout.item_recommend_course, recommendCourseModel.getList());
        adapter.setOnItemClickListener(new OnItemClickListener<RecommendCourseModel.ListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, RecommendCourseModel.ListBean data, int position) {
                // Recomputed on each click from the current type. Daily-update categories are
                // never sold, so they skip the purchase dialog.
                boolean supplier = "0".equals(type) || "1".equals(type) || "2".equals(type);
                // Positions count from 0, so "> 6" gates every item from the eighth on. For
                // example, position 7 of type "3" without a purchase opens the purchase dialog.
                if (position > 6 && !supplier && !isBuy) {
                    showUnlockDialog("获取更多" + recommendCourseModel.getName(),
                            new SpannableString("最新解锁课程"),
                            "更多" + recommendCourseModel.getName() + "等你来看～");
                } else if (position > 6) {
                    // Reached for position > 6 when the category is a daily-update one or the user
                    // has bought it. Such items only show a toast and never navigate.
                    T("次日00:00解锁该课程");
                    return;
                } else if ("3".equals(type) && Constant.GAME_IS_OVER == 1 ||
                        "4".equals(type) && Constant.NIGHT_IS_OVER == 1) {
                    // Runs only for the first seven items of types "3" and "4", once the matching
                    // Constant flag equals 1.
                    Spannable unlockNum = new SpannableString("您已观看" +
                            Constant.ACCESS_MAX_NUM + "节"
                            + recommendCourseModel.getName());
                    // "您已观看" is four characters long, so the range 4 to 6 colours the next two
                    // characters. Those two characters are the whole count only when
                    // ACCESS_MAX_NUM has two digits.
                    unlockNum.setSpan(new ForegroundColorSpan(ContextCompat.
                                    getColor(context, R.color.bg_secondary_color1)),
                            4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    showUnlockDialog("您的试看已达上限",
                            unlockNum,
                            "购买解锁后可继续观看哦～");
                } else {
                    // Maps the item's type string to a lesson route, and the item id is passed on
                    // as "section_id". The strings compared are "article", "radio" and "vedio",
                    // spelled as shown.
                    String access = "";
                    if ("article".equals(data.getType())) {
                        access = "/school/article_class";
                    } else if ("radio".equals(data.getType())) {
                        access = "/school/music_class";
                    } else if ("vedio".equals(data.getType())) {
                        access = "/school/video_class";
                    }
                    ARouter.getInstance().build(access)
                            .withString("section_id", data.getId())
                            .navigation();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, RecommendCourseModel.ListBean data, int position) {
                return false;
            }
        });

        //未购买时底部显示核心课入口
        boolean supplier = "0".equals(type) || "1".equals(type) || "2".equals(type);
        // The footer appears under the same condition that opens the purchase dialog: a type
        // outside "0" to "2" and no purchase.
        if (!supplier && !isBuy) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_unlock_more_course, null);
            // Added before setAdapter below, and clicking it opens the same core-detail route as
            // the dialog.
            recycler_view.addFooterView(view, v -> {
                ARouter.getInstance().build("/core/coreDetail").navigation();
            });
        }
        recycler_view.setAdapter(adapter);
    }

    private void showUnlockDialog(String title, Spannable spannable, String subTitle) {
        DialogManager dialogManager = new DialogManager(context);
        // The confirm action navigates first and then dismisses the dialog through the same
        // DialogManager instance that showed it.
        dialogManager.showUnlockCourse(title, spannable, subTitle, (v) -> {
            ARouter.getInstance().build("/core/coreDetail").navigation();
            dialogManager.getSimpleDialog().dismiss();
        });
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }
}
