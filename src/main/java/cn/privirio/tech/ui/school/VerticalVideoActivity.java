/*
 * Plays one vertical video with like and collect buttons, loading either a kitchen detail or a
 * manual video depending on the routed type. initData asks the presenter for the record. Its
 * success callback copies counts, checked states, title, video url and cover into the views and
 * fields, then initVideo configures and starts the player, so url and thumbUrl must be set before
 * initVideoOption runs. Like and collect taps send id and type to the presenter, and the buttons
 * are set to the requested state when likeSucc or collectionSucc report back. Lifecycle overrides
 * pause, resume and release the player's current instance.
 */
package cn.privirio.tech.ui.school;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.privirio.tech.R;
import cn.privirio.tech.anno.Layout;
import cn.privirio.tech.entry.Kitchen;
import cn.privirio.tech.entry.ManualVideoModel;
import cn.privirio.tech.net.core.Params;
import cn.privirio.tech.player.video.VerticalCoverVideo;
import cn.privirio.tech.presenter.school.VerticalVideoPresenter;
import cn.privirio.tech.presenter.school.contract.IVerticalVideoContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.ToolbarUtil;
import cn.privirio.tech.widget.GoodShineButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/school/vertical_video")
@Layout(R.layout.activity_vertical_video)
public class VerticalVideoActivity extends BaseActivity<VerticalVideoPresenter> implements IVerticalVideoContract.View {

    /**
     * Filled by ARouter from the route's extras; id names the record to fetch and is also sent
     * with every like and collect request.
     */
    @Autowired(name = "id")
    String id;
    /**
     * Selects the data source: "tik" loads a manual video and hides the collect control, anything
     * else loads a kitchen detail; it is also sent with like and collect requests.
     */
    @Autowired(name = "type")
    String type;

    @BindView(R.id.bottom_layout)
    View bottom_layout;

    @BindView(R.id.detail_player)
    VerticalCoverVideo detail_player;

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;

    @BindView(R.id.video_title_tv)
    TextView video_title_tv;
    @BindView(R.id.shine_btn_like)
    GoodShineButton shine_btn_like;
    @BindView(R.id.shine_btn_heart)
    GoodShineButton shine_btn_heart;
    @BindView(R.id.heart_layout)
    LinearLayout heart_layout;


    private boolean isPlay;
    private Kitchen kitchen;
    private ManualVideoModel manualVideoModel;

    /**
     * Video address and cover image, set by initKitchenData or initManualData just before
     * initVideo reads them; null until a detail has loaded.
     */
    String url;
    String thumbUrl;

    /**
     * Clicks reach here through the debouncing listeners installed by the view binding.
     */
    @OnClick({R.id.shine_btn_like, R.id.shine_btn_heart, R.id.poster_btn})
    void viewClick(View v) {
        switch (v.getId()) {
            case R.id.shine_btn_like:
                // Passes the opposite of the current checked state, so a checked button asks to
                // undo the like and an unchecked one asks to add it; the presenter answers through
                // likeSucc.
                isLike(!shine_btn_like.isChecked());
                break;
            case R.id.shine_btn_heart:
                // Same toggle rule as the like button, answered through collectionSucc.
                isCollection(!shine_btn_heart.isChecked());
                break;
            case R.id.poster_btn:
                // Opens the poster screen with an int extra named type set to 3; no video id is
                // passed.
                ARouter.getInstance()
                        .build("/agent/poster")
                        .withInt("type", 3)
                        .navigation();
                break;
        }
    }

    @Override
    protected void initView() {
        // Hides the base class toolbar layout and sets up this layout's own tool_bar instead.
        GONE(mToolbarLayout);
        ToolbarUtil.getInstance(tool_bar, this)
                .build();
        // Resets the player library's global display type to default before any video is built.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        shine_btn_like.enable(false);
        shine_btn_heart.enable(false);
    }

    @Override
    protected void initListener() {
        mStatusView.setOnRetryClickListener(view -> {
        });
    }

    @Override
    protected void initData() {
        // type must be non-null here, since equals is called on it.
        if (type.equals("tik")) {
            mPresenter.getManualById(id);
            // Manual videos carry no collect data, so the collect layout is hidden; initManualData
            // sets only the like button.
            GONE(heart_layout);
        } else {
            mPresenter.getKitchenDeatilById(id);
        }
    }


    // enable accurate seeking in the player (option category 4 = player)
    private void repairRebound() {
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(4, "enable-accurate-seek", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        // Sets the list on the shared manager instance, which must happen before build and
        // startPlayLogic in initVideo for it to affect this playback.
        GSYVideoManager.instance().setOptionModelList(list);
    }

    private void initVideoOption() {
        // Skips the cover when thumbUrl is empty.
        if (!isEmpty(thumbUrl)) {
            detail_player.loadCoverImage(thumbUrl); //传入封面图
        }
        // Configures detail_player for url: touch gestures on, no auto rotation, full screen sized
        // to the video, cached while playing, and the same icon for entering and leaving full
        // screen; build applies it all to the view.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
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
                        // Marks that a player was prepared.
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Logs the first two extra callback arguments for debugging.
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }
                })
                .setLockClickListener((view, lock) -> {
                })
                .build(detail_player);

    }

    @Override
    protected void onPause() {
        // getCurrentPlayer can be null before a video is built, so pause and resume check it
        // first.
        if (detail_player.getCurrentPlayer() != null) {
            detail_player.getCurrentPlayer().onVideoPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (detail_player.getCurrentPlayer() != null) {
            detail_player.getCurrentPlayer().onVideoResume(false);
        }
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Release happens before the base class unbinds views, whether or not the video prepared.
        if (detail_player != null && detail_player.getCurrentPlayer() != null) {
            detail_player.getCurrentPlayer().release();
        }
        super.onDestroy();
    }

    @Override
    public void getKitchenDeatilSucc(Kitchen kitchen) {
        initKitchenData(kitchen);
    }

    @Override
    public void collectionSucc(boolean is) {
        shine_btn_heart.setChecked(is);
        // Builds the toast from the result: true gives "收藏成功", false prefixes "取消" to give
        // "取消收藏成功".
        T((is ? "" : "取消") + "收藏成功");
    }

    @Override
    public void likeSucc(boolean is) {
        shine_btn_like.setChecked(is);
        // Same pattern as collectionSucc: false gives "取消点赞成功".
        T((is ? "" : "取消") + "点赞成功");
    }

    @Override
    public void getManualSucc(ManualVideoModel manualVideoModel) {
        initManualData(manualVideoModel);
    }

    /**
     * Builds a fresh request from the routed id and type on each tap; true adds a collection and
     * false cancels it.
     */
    private void isCollection(boolean is) {
        Params params = new Params();
        params.append("id", id)
                .append("type", type);
        if (is) {
            mPresenter.collection(params);
        } else {
            mPresenter.cancelCollection(params);
        }
    }

    /**
     * Same request shape as isCollection, sent to the like or cancel-like call.
     */
    private void isLike(boolean is) {
        Params params = new Params();
        params.append("id", id)
                .append("type", type);
        if (is) {
            mPresenter.like(params);
        } else {
            mPresenter.cancelLike(params);
        }
    }


    @Override
    public void showError() {
    }

    @Override
    public void finishRefresh() {
    }


    private void initKitchenData(Kitchen kitchen) {
        this.kitchen = kitchen;
        // Only the exact string "0" means not collected; "1", any other value or null checks the
        // button.
        if ("0".equals(kitchen.is_marked())) {
            shine_btn_heart.setChecked(false);
        } else {
            shine_btn_heart.setChecked(true);
        }
        if ("0".equals(kitchen.is_liked())) {
            shine_btn_like.setChecked(false);
        } else {
            shine_btn_like.setChecked(true);
        }
        // Counts arrive as strings, so "12" becomes 12; a null or non-numeric count makes parseInt
        // throw NumberFormatException before the title and video are set.
        shine_btn_heart.setGoodNum(Integer.parseInt(kitchen.getMark()));
        shine_btn_like.setGoodNum(Integer.parseInt(kitchen.getLike()));
        video_title_tv.setText(kitchen.getTitle());
        url = kitchen.getMedia_url();
        thumbUrl = kitchen.getImage();
        // Starts playback only after url and thumbUrl have been assigned above.
        initVideo();
    }


    private void initManualData(ManualVideoModel manualVideoModel) {
        this.manualVideoModel = manualVideoModel;
        // getInfo must be non-null; the same "0" rule as for kitchen data sets the like button.
        if ("0".equals(manualVideoModel.getInfo().getIs_liked())) {
            shine_btn_like.setChecked(false);
        } else {
            shine_btn_like.setChecked(true);
        }
        shine_btn_like.setGoodNum(Integer.parseInt(manualVideoModel.getInfo().getLike()));
        video_title_tv.setText(manualVideoModel.getInfo().getTitle());
        // The manual's content field is used as the video address.
        url = manualVideoModel.getInfo().getContent();
        thumbUrl = manualVideoModel.getInfo().getImage();
        initVideo();
    }

    private void initVideo() {
        // Shows the bottom bar while the player reports its controls visible and hides it
        // otherwise; bottom_layout is checked for null because unbind clears the field.
        detail_player.setVisibilityCallBack(v -> {
            int visible = v ? View.VISIBLE : View.GONE;
            if (bottom_layout != null) {
                bottom_layout.setVisibility(visible);
            }
        });
        //隐藏title
        detail_player.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        detail_player.getBackButton().setVisibility(View.GONE);

        // Order matters: player options first, then the builder, then startPlayLogic, which begins
        // loading url.
        repairRebound();
        initVideoOption();
        detail_player.startPlayLogic();
    }

}
