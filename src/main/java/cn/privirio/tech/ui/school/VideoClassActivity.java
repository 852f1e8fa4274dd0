/*
 * Plays one course section's video and shows its details, driven by the section_id and flags
 * passed in the intent. initData asks MediaClassPresenter for the section detail; its answer
 * arrives in getCourseDeatilSucc, and init then fills the toolbar, favorite state, title, HTML
 * description and course card, configures the GSY player and starts playback. The heart button
 * sends favorite or unfavorite requests, and collectionSucc shows the confirmed state. Lifecycle
 * overrides pause, resume and release the player, isPlay and isPause decide whether a rotation
 * goes full screen, and RxBus events report learning completion and watch percentage to other
 * screens.
 */
package cn.privirio.tech.ui.school;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.application.App;
import cn.privirio.tech.entry.CoreCourseDetailModel;
import cn.privirio.tech.entry.TestCourseInfoModel;
import cn.privirio.tech.global.Constant;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.player.video.LemCoverVideo;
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Layout(R.layout.activity_video_class)
@Route(path = "/school/video_class", extras = 1)
public class VideoClassActivity extends BaseActivity<MediaClassPresenter> implements IMediaClassContract.View {

    /**
     * The view fields are assigned by VideoClassActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.detail_player)
    LemCoverVideo detail_player;
    @BindView(R.id.video_title_tv)
    TextView video_title_tv;
    @BindView(R.id.video_desc_tv)
    WebView video_desc_tv;
    @BindView(R.id.heart_button)
    GoodShineButton heart_button;

    // 课程介绍相关
    @BindView(R.id.intro_icon_iv)
    ImageView intro_icon_iv;
    @BindView(R.id.intro_title_tv)
    TextView intro_title_tv;
    @BindView(R.id.intro_content_tv)
    TextView intro_content_tv;

    /**
     * Filled from the intent by VideoClassActivity$$ARouter$$Autowired; section_id is the key for
     * the detail request, the favorite request and both RxBus events.
     */
    @Autowired(name = "section_id")        //activity、fragment传值参数
    String section_id;
    @Autowired(name = "isSpecial")
    boolean isSpecial;
    @Autowired(name = "isBuy")
    boolean isBuy;
    @Autowired(name = "isFree")
    boolean isFree;
    /**
     * Both are set in init from the detail model, so initVideoOption must not run before that.
     */
    String url, thumbUrl;
    //判断当前是否在播放
    private boolean isPlay;
    //判断是否暂停
    private boolean isPause;
    /**
     * Created only in initVideoOption, so it stays null until the detail arrives; this is why the
     * back, destroy and lock handlers test it for null.
     */
    private OrientationUtils orientationUtils;
    /**
     * Read by onAutoComplete and the course card click, so both rely on init having run.
     */
    private CoreCourseDetailModel courseDetail;
    private CoreCourseDetailModel.CourseInfoBean courseInfoBean;
    /**
     * The course_type from the detail, sent with favorite requests; null before the detail loads.
     */
    private String type;


    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).build();
        heart_button.enable(false);
        // A static GSYVideoType setting, so it applies to players in general and not only to
        // detail_player.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(v -> {});
    }

    @Override
    protected void initData() {
        // The only request made at start; all further setup waits for getCourseDeatilSucc.
        getCourseDeatilById();
    }


    @OnClick({R.id.course_intro_ll, R.id.heart_button})
    void viewClick(View v) {
        switch (v.getId()) {
            case R.id.heart_button:
                // The request is chosen from the negated current state: an unchecked button asks
                // to favorite, a checked one asks to cancel.
                isCollection(!heart_button.isChecked());
                break;
            case R.id.course_intro_ll:
                // Ignores taps before the detail has loaded and when the detail carries no course
                // info.
                if (courseInfoBean == null)
                    return;
                // Three targets: a "special" course opens the special project page by id; a "test"
                // course opens the experience page with its image, id and "Y"; any other type
                // opens the core course detail with no arguments.
                if ("special".equals(courseInfoBean.getType())) {
                    ARouter.getInstance().build("/school/special_project_course").withString("id", courseInfoBean.getId()).navigation();
                } else {
                    // getCourse_info() returns the same object already held in courseInfoBean.
                    if ("test".equals(courseDetail.getCourse_info().getType())) {
                        ARouter.getInstance().build("/school/experience_course").withParcelable("data", new TestCourseInfoModel(courseDetail.getCourse_info().getImage(), courseDetail.getCourse_info().getId(), "Y")).navigation();
                    } else {
                        //核心课详情
                        ARouter.getInstance().build("/core/coreDetail").navigation();
                    }


                }
                break;
        }
    }

    private void repairRebound() {

        // 4: ijk播放器选项分类
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(4, "enable-accurate-seek", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        // Replaces the manager's option list with this one entry; it is called before
        // initVideoOption and startPlayLogic so the coming playback uses it.
        GSYVideoManager.instance().setOptionModelList(list);
    }

    /**
     * Reads url and thumbUrl, so it must follow their assignment in init.
     */
    private void initVideoOption() {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detail_player);
        //默认不需要屏幕旋转
        orientationUtils.setEnable(false);
        //设置封面
        if (!isEmpty(thumbUrl)) {
            detail_player.loadCoverImage(thumbUrl);

        }

        //设置回调
        //播放器的启动逻辑，比如不显示底层的各种ui，或者是切换其他自己的ui，让各种ui状态统一管理
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The built options, including url, the wifi tip and caching while playing, are applied to
        // detail_player by the build call at the end of the chain.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setNeedShowWifiTip(true)
                .setThumbPlay(true)
                .setEnlargeImageRes(R.drawable.ic_video_full_screen)
                .setShrinkImageRes(R.drawable.ic_video_full_screen)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Rotation is turned on only now, so turning the device before the video
                        // is ready does nothing.
                        orientationUtils.setEnable(true);

                        // isPlay gates rotate-to-fullscreen in onConfigurationChanged.
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);        //title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);        //当前非全屏player
                        if (orientationUtils != null) {
                            // Returns the screen to portrait once the full-screen player closes.
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Reports completion only for a section not yet marked "Y" and not free;
                        // for example status "N" with isFree false posts COMPLETE_LEARNED carrying
                        // id=section_id, while status "Y" posts nothing.
                        if (!"Y".equals(courseDetail.getInfo().getSection_status()) &&!isFree){
                            Bundle bd = new Bundle();
                            bd.putString("id",section_id);
                            RxBus.getInstance().post(new CommonEvent(Constant.COMPLETE_LEARNED, bd));
                        }

                    }
                })
                .setLockClickListener((view, lock) -> {
                    if (orientationUtils != null) {
                        //配合下方的onConfigurationChanged
                        orientationUtils.setEnable(!lock);
                    }
                }).build(detail_player);

        detail_player.getFullscreenButton().setOnClickListener(v -> {
            // Rotates first, then opens the full-screen window; the two true flags tell the player
            // to hide the action bar and the status bar.
            orientationUtils.resolveByClick();

            //是否启动旋转横屏，true表示不跟随系统转屏设置而旋转
            detail_player.startWindowFullscreen(context, true, true);
        });


    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // Returns to portrait first; if a full-screen window is open, backFromWindowFull
            // closes it and consumes the back press, otherwise the activity finishes.
            orientationUtils.backToProtVideo();
        }

        //全屏时先退出全屏
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        if (detail_player.getCurrentPlayer() != null) {
            // getCurrentPlayer is asked rather than detail_player itself, so a full-screen player
            // is paused when one is showing.
            detail_player.getCurrentPlayer().onVideoPause();
        }
        super.onPause();
        // Marking the pause makes onConfigurationChanged ignore rotation until onResume clears it.
        isPause = true;
    }

    @Override
    protected void onResume() {
        if (detail_player.getCurrentPlayer() != null) {
            detail_player.getCurrentPlayer().onVideoResume(false);
        }
        super.onResume();
        isPause = false;
    }

    @Override
    public void finish() {
        // Only a special course that was bought reports progress: UPDATE_PERCENTAGE carries id and
        // String.valueOf of the player's percentage, sent before the activity closes.
        if (isSpecial&&isBuy){
            Bundle bd = new Bundle();
            bd.putString("id",section_id);
            bd.putString("percentage",String.valueOf(detail_player.getPercentage()));
            RxBus.getInstance().post(new CommonEvent(Constant.UPDATE_PERCENTAGE, bd));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Release happens before the base class unbinds views, whether or not the video prepared.
        if (detail_player != null && detail_player.getCurrentPlayer() != null) {
            detail_player.getCurrentPlayer().release();
        }
        super.onDestroy();
        if (orientationUtils != null) {
            // The orientation listener is released after super.onDestroy; it exists only if the
            // detail loaded.
            orientationUtils.releaseListener();
        }


    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detail_player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }


    @Override
    public void finishRefresh() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void getCourseDeatilSucc(CoreCourseDetailModel coreCourseDetailModel) {
        init(coreCourseDetailModel);

    }

    @Override
    public void collectionSucc(boolean isCollected) {
        //更新收藏状态
        heart_button.setChecked(isCollected);
    }

    private void getCourseDeatilById() {
        Params params = new Params();
        // baby_id is read from the App instance when the request is made.
        params.append("section_id", section_id)
                .append("baby_id", App.getInstance().getBabyId());
        mPresenter.getCourseDeatilById(params);
    }

    private void isCollection(boolean isCollection) {
        Params params = new Params();
        // type is null if the detail has not loaded yet.
        params.append("id", section_id)
                .append("type", type);
        if (isCollection) {
            mPresenter.collection(params);
        } else {
            mPresenter.cancelCollection(params);
        }
    }


    private void init(CoreCourseDetailModel coreCourseDetailModel) {
        courseDetail = coreCourseDetailModel;
        //初始化toolbar信息
        ToolbarUtil.getInstance(mToolbar, this).setTitle(coreCourseDetailModel.getInfo().getTitle())
                .setRightIcon(R.drawable.ic_video_share, v -> ShareSDKUtil.getInstance(context).share(coreCourseDetailModel.getShare_list().getTitle(),coreCourseDetailModel.getShare_list().getRemark(),coreCourseDetailModel.getShare_list().getImage(),coreCourseDetailModel.getShare_list().getUrl()));
        //初始化收藏信息
        type = coreCourseDetailModel.getInfo().getCourse_type();
        // Only "0" means not a favorite; any other value, null included, checks the button.
        if ("0".equals(coreCourseDetailModel.getInfo().getIs_mark())) {
            heart_button.setChecked(false);
        } else {
            heart_button.setChecked(true);
        }
        //加载视频信息
        video_title_tv.setText(coreCourseDetailModel.getInfo().getTitle());
        // Loaded with a null base URL, so the converted HTML's relative links have no base to
        // resolve against.
        video_desc_tv.loadDataWithBaseURL(null, RichTextConverUtil.cover(coreCourseDetailModel.getInfo().getRich_text()), "text/html", "UTF-8", null);
        url = coreCourseDetailModel.getInfo().getContent();
        thumbUrl = coreCourseDetailModel.getInfo().getImage();
        //加载课程信息
        courseInfoBean = coreCourseDetailModel.getCourse_info();
        // The course card is filled only when course info exists; otherwise its views keep their
        // layout contents.
        if (courseInfoBean != null) {
            ImageLoadUtil.loadRoundImage(coreCourseDetailModel.getCourse_info().getImage(), intro_icon_iv, new CenterCrop());
            intro_title_tv.setText(coreCourseDetailModel.getCourse_info().getTitle());
            intro_content_tv.setText(coreCourseDetailModel.getCourse_info().getSummary());
        }

        // Title, back button and preview are hidden, since the toolbar already shows the title.
        detail_player.getTitleTextView().setVisibility(View.GONE);
        detail_player.getBackButton().setVisibility(View.GONE);
        detail_player.setOpenPreView(false);
        //开启精准seek，解决拖动进度后回弹问题
        repairRebound();
        //初始化视频相关
        initVideoOption();
        //开始播放视频
        detail_player.startPlayLogic();

    }


}
