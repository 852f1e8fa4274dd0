/*
 * Shows one article section. The screen requests the section's detail through the presenter with
 * the section id from the intent and the app's current baby id, then fills the header image,
 * title, WebView body, collection heart and an optional linked-course card from the answer. After
 * the page loads, and whenever a touch ends with the scroll view at its bottom, it posts a
 * learning-completed event unless the section is free or already done. The heart changes the
 * collection through the presenter, and leaving a bought special section posts a full-progress
 * event.
 */
package cn.privirio.tech.ui.school;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.CoreCourseDetailModel;
import cn.privirio.tech.entry.TestCourseInfoModel;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.presenter.school.MediaClassPresenter;
import cn.privirio.tech.presenter.school.contract.IMediaClassContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.RichTextConverUtil;
import cn.privirio.tech.util.ShareSDKUtil;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.util.glide.ImageLoadUtil;
import cn.privirio.tech.util.rx.RxBus;
import cn.privirio.tech.util.rx.event.CommonEvent;
import cn.privirio.tech.widget.GoodShineButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

@Layout(R.layout.activity_article)
@Route(path = "/school/article_class")
public class ArticleActivity extends BaseActivity<MediaClassPresenter> implements IMediaClassContract.View {
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    /**
     * First child of the scroll view, captured in initView; scrollBottom compares its measured
     * height with the scrolled position to detect the end of the content.
     */
    View childView;
    @BindView(R.id.head_iv)
    ImageView head_iv;
    @BindView(R.id.article_title_tv)
    TextView article_title_tv;
    @BindView(R.id.article_desc_tv)
    WebView article_desc_tv;
    @BindView(R.id.heart_button)
    GoodShineButton heart_button;
    @BindView(R.id.intro_icon_iv)
    ImageView intro_icon_iv;
    @BindView(R.id.intro_title_tv)
    TextView intro_title_tv;
    @BindView(R.id.intro_content_tv)
    TextView intro_content_tv;
    @BindView(R.id.course_intro_ll)
    View course_intro_ll;

    /**
     * Filled from intent extras of the same names. section_id is sent in the detail request, the
     * collection requests and both posted events.
     */
    @Autowired(name = "section_id")
    String section_id;
    @Autowired(name = "isSpecial")
    boolean isSpecial;
    @Autowired(name = "isBuy")
    boolean isBuy;
    @Autowired(name = "isFree")
    boolean isFree;

    /**
     * Set in getCourseDeatilSucc and read later when the course intro card is clicked.
     */
    private CoreCourseDetailModel courseDetail;
    /**
     * Starts true when the server reports section_status "Y"; scrollBottom sets it after posting,
     * so the completion event goes out at most once per screen.
     */
    private boolean isCompleteLearning = false;
    /**
     * Course type from the loaded detail, sent with collection requests; null until the detail
     * arrives.
     */
    private String type;

    @OnClick({R.id.heart_button, R.id.course_intro_ll})
    void viewClick(View view) {
        switch (view.getId()) {
            case R.id.heart_button:
                // Requests the opposite of the heart's current checked state; the heart is then
                // set from the server's answer in collectionSucc.
                isCollection(!heart_button.isChecked());
                break;
            case R.id.course_intro_ll:
                // The card is only made visible when course_info exists, so this guard matches the
                // case where no linked course was sent.
                if (courseDetail.getCourse_info() == null) {
                    return;
                }
                // 专题课
                if ("special".equals(courseDetail.getCourse_info().getType())) {
                    ARouter.getInstance().build("/school/special_project_course")
                            .withString("id", courseDetail.getCourse_info().getId())
                            .navigation();
                } else if ("test".equals(courseDetail.getCourse_info().getType())) {
                    ARouter.getInstance().build("/school/experience_course")
                            .withParcelable("data", new TestCourseInfoModel(
                                    courseDetail.getCourse_info().getImage(),
                                    courseDetail.getCourse_info().getId(), "Y"))
                            .navigation();
                } else {
                    // 核心课
                    ARouter.getInstance().build("/core/coreDetail")
                            .navigation();
                }
                break;
        }
    }


    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).build();
        heart_button.enable(false);
        // Runs after the views are bound, so scroll_view exists; this one child is then measured
        // for the rest of the screen's life.
        childView = scroll_view.getChildAt(0);
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {

        });
    }

    @Override
    protected void initData() {
        getCourseDeatilById();
    }

    private void getCourseDeatilById() {
        Params params = new Params();
        params.append("section_id", section_id)
                .append("baby_id", App.getInstance().getBabyId());
        mPresenter.getCourseDeatilById(params);
    }

    @Override
    public void showError() {

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void getCourseDeatilSucc(CoreCourseDetailModel courseDetail) {
        // Kept for later card clicks; the share lambda below uses the method parameter directly.
        this.courseDetail = courseDetail;
        ToolbarUtil.getInstance(mToolbar, this)
                .setTitle(courseDetail.getInfo().getTitle())
                .setRightIcon(R.drawable.ic_video_share, view -> {
                    //分享
                    ShareSDKUtil.getInstance(context)
                            .share(courseDetail.getShare_list().getTitle(),
                                    courseDetail.getShare_list().getRemark(),
                                    courseDetail.getShare_list().getImage(),
                                    courseDetail.getShare_list().getUrl());
                });
        // Only "Y" marks the section done; any other status leaves the flag unchanged, so a later
        // scroll to the bottom can still post completion.
        if ("Y".equals(courseDetail.getInfo().getSection_status())) {
            isCompleteLearning = true;
        }
        ImageLoadUtil.loadImage(courseDetail.getInfo().getImage(), head_iv);
        type = courseDetail.getInfo().getCourse_type();
        // An is_mark of "0" leaves the heart unchecked; any other value, null included, checks it.
        if ("0".equals(courseDetail.getInfo().getIs_mark())) {
            heart_button.setChecked(false);
        } else {
            heart_button.setChecked(true);
        }
        article_title_tv.setText(courseDetail.getInfo().getTitle());
        // The rich text passes through the converter and is loaded as UTF-8 HTML with no base URL.
        article_desc_tv.loadDataWithBaseURL(null,
                RichTextConverUtil.cover(courseDetail.getInfo().getRich_text()),
                "text/html", "UTF-8", null);
        // The bottom can only be judged after the HTML is laid out, so the first check and the
        // touch listener are installed in onPageFinished. The listener returns false so the scroll
        // view still handles the gesture itself.
        article_desc_tv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                scrollBottom();
                scroll_view.setOnTouchListener((view1, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        scrollBottom();
                    }
                    return false;
                });
            }
        });
        // Without course_info the card is not made visible and its views are left unfilled.
        if (courseDetail.getCourse_info() == null) {
            return;
        }
        ImageLoadUtil.loadRoundImage(courseDetail.getCourse_info().getImage(),
                intro_icon_iv, new CenterCrop());
        intro_title_tv.setText(courseDetail.getCourse_info().getTitle());
        intro_content_tv.setText(courseDetail.getCourse_info().getSummary());
        VISIBLE(course_intro_ll);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void collectionSucc(boolean isCollection) {
        // Sets the heart to the state the server confirmed, for both adding and cancelling.
        heart_button.setChecked(isCollection);
    }

    /**
     * Sends the section id and loaded course type; true adds the section to the collection, false
     * cancels it.
     */
    private void isCollection(boolean isAdd) {
        Params params = new Params();
        params.append("id", section_id)
                .append("type", type);
        if (isAdd) {
            mPresenter.collection(params);
        } else {
            mPresenter.cancelCollection(params);
        }
    }

    private void scrollBottom() {
        if (childView != null) {
            // The end is reached when the child's height is no more than scrollY plus the viewport
            // height. For example, a 3000 px child in an 1800 px viewport counts at scrollY 1200
            // (3000 <= 3000) but not at 1199.
            if (childView.getMeasuredHeight() <= scroll_view.getScrollY() + scroll_view.getHeight()) {
                // Free sections never post completion; otherwise the event carries section_id and
                // the flag blocks repeats.
                if (!isCompleteLearning && !isFree) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", section_id);
                    RxBus.getInstance().post(new CommonEvent(Constant.COMPLETE_LEARNED, bundle));
                    isCompleteLearning = true;
                }
            }
        }
    }

    @Override
    public void finish() {
        // Only a bought special-course section reports 100 percent on leaving, whether or not the
        // article was read to the end; the event is posted before the activity finishes.
        if (isSpecial && isBuy) {
            Bundle bundle = new Bundle();
            bundle.putString("id", section_id);
            bundle.putString("percentage", "100");
            RxBus.getInstance().post(new CommonEvent(Constant.UPDATE_PERCENTAGE, bundle));
        }
        super.finish();
    }
}
