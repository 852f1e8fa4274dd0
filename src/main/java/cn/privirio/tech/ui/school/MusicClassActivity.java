/*
 * Plays one audio section through the StarrySky MusicManager and shows its cover, progress and
 * course intro. initData requests the section detail by section_id and baby id.
 * getCourseDeatilSucc stores the result and fills the title, the favorite heart and the intro
 * block. Then initSong builds the SongInfo and either adopts the state of a song the player
 * already holds or prepares and starts playback. Player callbacks start and stop a
 * TimerTaskManager that repeatedly runs updateSeekBar, and dragging the seek bar seeks the player.
 * courseDetail, songInfo and courseInfoBean stay null until the first load succeeds, so click
 * handlers and onResume check them first.
 */
package cn.privirio.tech.ui.school;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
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
import cn.privirio.tech.presenter.school.MediaClassPresenter;
import cn.privirio.tech.presenter.school.contract.IMediaClassContract;
import cn.privirio.tech.ui.base.BaseActivity;
import cn.privirio.tech.util.CommonUtil;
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
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.manager.OnPlayerEventListener;
import com.lzx.starrysky.model.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;

@Route(path = "/school/music_class", extras = 1)
@Layout(R.layout.activity_music_class)
public class MusicClassActivity extends BaseActivity<MediaClassPresenter> implements OnPlayerEventListener, IMediaClassContract.View {

    @BindView(R.id.cover_iv)
    ImageView cover_iv;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.playing_position_tv)
    TextView playing_position_tv;
    @BindView(R.id.duration_tv)
    TextView duration_tv;
    @BindView(R.id.play_iv)
    ImageView play_iv;
    @BindView(R.id.heart_button)
    GoodShineButton heart_button;
    @BindView(R.id.intro_icon_iv)
    ImageView intro_icon_iv;
    @BindView(R.id.intro_title_tv)
    TextView intro_title_tv;
    @BindView(R.id.intro_content_tv)
    TextView intro_content_tv;

    /**
     * Built by initSong from the loaded section. It is null until the first successful load, which
     * the play button checks.
     */
    private SongInfo songInfo;

    /**
     * Injected from the route extras. It is also sent as the song's album id, as the id for
     * favoriting and as the id in the completion event.
     */
    @Autowired(name = "section_id")
    String section_id;
    @Autowired
    boolean isSpecial;
    @Autowired
    boolean isBuy;
    @Autowired
    boolean isFree;

    /**
     * Created in initView and given its progress task in initListener, so initView must run before
     * initListener.
     */
    TimerTaskManager mTimerTask;
    /**
     * Runs the delayed playback that prepareMusic posts. onDestroy clears its pending messages so
     * that a delayed start cannot fire after the screen is gone.
     */
    private final Handler mHandler = new Handler();
    private CoreCourseDetailModel courseDetail;
    private CoreCourseDetailModel.CourseInfoBean courseInfoBean;
    @BindView(R.id.course_intro_ll)
    View course_intro_ll;

    /**
     * The course type of the loaded section, sent with favorite and unfavorite requests. It is
     * null until a load succeeds.
     */
    private String type;

    @OnClick({R.id.course_intro_ll, R.id.download_iv, R.id.text_iv, R.id.share_iv, R.id.heart_button, R.id.play_iv})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.heart_button:
                // The request is the inverse of the heart's checked state at click time: a checked
                // heart sends a cancel and an unchecked one sends a favorite. collectionSucc then
                // sets the heart from the result.
                isCollection(!heart_button.isChecked());
                break;
            case R.id.play_iv:
                // With no session state, the built song is played from scratch. A paused or
                // stopped player resumes, and any other state, such as playing, pauses. The icon
                // is set to match each case.
                if (MusicManager.getInstance().getState() == PlaybackStateCompat.STATE_NONE) {
                    // A tap before the section has loaded does nothing.
                    if (songInfo == null) {
                        break;
                    }
                    MusicManager.getInstance().playMusicByInfo(songInfo);
                    play_iv.setImageResource(R.drawable.ic_music_pause_gray);
                } else if (MusicManager.getInstance().getState() == PlaybackStateCompat.STATE_PAUSED
                        || MusicManager.getInstance().getState() == PlaybackStateCompat.STATE_STOPPED) {
                    MusicManager.getInstance().playMusic();
                    play_iv.setImageResource(R.drawable.ic_music_pause_gray);
                } else {
                    MusicManager.getInstance().pauseMusic();
                    play_iv.setImageResource(R.drawable.ic_music_play_gray);
                }
                break;
            case R.id.share_iv:
                // Sharing needs the loaded detail's share_list. Without it, a message is passed to
                // T and nothing is shared.
                if (courseDetail == null){
                    T("分享数据获取失败");
                    return;
                }
                ShareSDKUtil.getInstance(context)
                        .share(courseDetail.getShare_list().getTitle(),
                                courseDetail.getShare_list().getRemark(),
                                courseDetail.getShare_list().getImage(),
                                courseDetail.getShare_list().getUrl());
                break;
            case R.id.download_iv:
                T("功能尚在开发中");
                break;
            case R.id.text_iv:
                if (courseDetail == null) {
                    return;
                }
                // Opens the section's text screen with its title and rich text.
                ARouter.getInstance().build("/school/music_class_text")
                        .withString("title", courseDetail.getInfo().getTitle())
                        .withString("content", courseDetail.getInfo().getRich_text())
                        .navigation();
                break;
            case R.id.course_intro_ll:
                if (courseInfoBean == null) {
                    return;
                }
                // Routing follows the attached course. "special" opens the special project course
                // by id, "test" opens the experience course with the course's image, its id and
                // "Y", and any other type opens the core detail screen.
                if ("special".equals(courseInfoBean.getType())) {
                    ARouter.getInstance().build("/school/special_project_course")
                            .withString("id", courseInfoBean.getId())
                            .navigation();
                } else if ("test".equals(courseDetail.getCourse_info().getType())) {
                    ARouter.getInstance().build("/school/experience_course")
                            .withParcelable("data", new TestCourseInfoModel(
                                    courseDetail.getCourse_info().getImage(),
                                    courseDetail.getCourse_info().getId(), "Y"
                            ))
                            .navigation();
                } else {
                    ARouter.getInstance().build("/core/coreDetail").navigation();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        ToolbarUtil.getInstance(mToolbar, this).build();
        heart_button.enable(false);
        mTimerTask = new TimerTaskManager();
    }

    @Override
    protected void initListener() {
        // Retry taps on the status view are handled with an empty body, so they trigger no reload.
        mStatusView.setOnRetryClickListener(v -> {

        });
        // Registers this screen for player callbacks; onDestroy removes it again.
        MusicManager.getInstance().addPlayerEventListener(this);
        mTimerTask.setUpdateProgressTask(this::updateSeekBar);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the drag ends, so the timer's progress updates during
                // a drag do not cause seeks. The progress shares its unit with the max that
                // updateSeekBar sets from getDuration.
                MusicManager.getInstance().seekTo(seekBar.getProgress());
            }
        });
    }

    @Override
    protected void initData() {
        getCourseDeatilById();
    }

    @Override
    public void showError() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects the media session each time the screen starts, unless it is already connected.
        if (!MediaSessionConnection.getInstance().isConnected()) {
            MediaSessionConnection.getInstance().connect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the first load, every resume rebuilds the song, so returning to the screen resyncs
        // the button and progress with the player. Before the first load, getCourseDeatilSucc does
        // this instead.
        if (courseDetail != null) {
            initSong(courseDetail.getInfo());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().removePlayerEventListener(this);
        mTimerTask.removeUpdateProgressTask();
        mHandler.removeCallbacksAndMessages(null);
        // While the player is playing, paused or in any state other than none or stopped, the
        // session stays connected so playback can outlive the screen. It is dropped only when the
        // player holds nothing or has stopped.
        if (MusicManager.getInstance().getState() == PlaybackStateCompat.STATE_NONE
                || MusicManager.getInstance().getState() == PlaybackStateCompat.STATE_STOPPED) {
            MediaSessionConnection.getInstance().disconnect();
        }

    }

    /**
     * Fills a new SongInfo from the section info and uses spare fields as flags. Description is
     * "1" only when isSpecial and isBuy are both true. Artist is "0" when the section status is
     * "Y" or isFree is true, and "1" otherwise, so a status of "N" with isFree false gives "1".
     */
    private void initSong(CoreCourseDetailModel.InfoBean info) {
        songInfo = new SongInfo();
        songInfo.setSongId(info.getId());
        songInfo.setSongUrl(info.getContent());
        songInfo.setSongCover(info.getImage());
        songInfo.setSongName(info.getTitle());
        songInfo.setAlbumId(section_id);
        songInfo.setDescription((isSpecial && isBuy) ? "1" : "0");
        songInfo.setArtist("Y".equals(courseDetail.getInfo().getSection_status()) || isFree ? "0" : "1");

        // Cover loading is skipped when the song has no image.
        if (!isEmpty(songInfo.getSongCover())) {
            ImageLoadUtil.loadRoundImage(songInfo.getSongCover(), cover_iv, new CenterCrop());
        }
        // If the player already holds this song, the screen adopts its state. Playing restarts the
        // progress timer and shows the pause icon, paused draws the current progress once, and any
        // other state prepares playback again. A different song is always replaced through
        // prepareMusic.
        if (MusicManager.getInstance().isCurrMusicIsPlayingMusic(songInfo.getSongId())) {
            if (MusicManager.getInstance().isCurrMusicIsPlaying(songInfo.getSongId())) {
                mTimerTask.startToUpdateProgress();
                play_iv.setImageResource(R.drawable.ic_music_pause_gray);
            } else if (MusicManager.getInstance().isCurrMusicIsPaused(songInfo.getSongId())) {
                updateSeekBar();
            } else {
                prepareMusic();
            }
        } else {
            prepareMusic();
        }
    }

    private void prepareMusic() {
        // Prepares the player, then after 500 ms on mHandler plays this song, shows the pause icon
        // and starts the progress timer.
        MusicManager.getInstance().prepare();
        mHandler.postDelayed(() -> {
            MusicManager.getInstance().playMusicByInfo(songInfo);
            play_iv.setImageResource(R.drawable.ic_music_pause_gray);
            mTimerTask.startToUpdateProgress();
        }, 500);
    }

    @Override
    public void onPlayerStart() {
        // The timer runs only while playback is active; pause, stop, completion and errors each
        // stop it.
        mTimerTask.startToUpdateProgress();
    }

    @Override
    public void onPlayerPause() {
        mTimerTask.stopToUpdateProgress();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onPlayerStop() {
        mTimerTask.stopToUpdateProgress();

        //重置所有控件的状态
        seekbar.setProgress(0);
        // The position text is reset to a fixed string rather than through formatMusicTime.
        playing_position_tv.setText("00:00");
        play_iv.setImageResource(R.drawable.ic_music_play_gray);
    }

    @Override
    public void onPlayCompletion(SongInfo songInfo) {
        // Only when this section's song finished, for a section not already "Y" and not free, a
        // COMPLETE_LEARNED event is posted with the section id under "id".
        if (songInfo == null) {
            return;
        }
        if (courseDetail != null && TextUtils.equals(songInfo.getSongId(), courseDetail.getInfo().getId())
                && !"Y".equals(courseDetail.getInfo().getSection_status()) && !isFree) {
            Bundle bundle = new Bundle();
            bundle.putString("id", section_id);
            RxBus.getInstance().post(new CommonEvent(Constant.COMPLETE_LEARNED.intValue(), bundle));
        }
        // The progress timer stops after any completion, including songs from other sections.
        mTimerTask.stopToUpdateProgress();

    }

    @Override
    public void onBuffering() {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // A playback error stops progress updates but leaves the controls as they are.
        mTimerTask.stopToUpdateProgress();
    }

    @Override
    public void onMusicSwitch(SongInfo songInfo) {

    }


    /**
     * 定时器运行的方法
     * 更新进度
     */
    private void updateSeekBar() {
        // Position, duration and buffered position are read as longs and cast to int for the seek
        // bar. The max is reset only when the duration differs, and the buffered part is shown as
        // secondary progress.
        long position = MusicManager.getInstance().getPlayingPosition();
        long duration = MusicManager.getInstance().getDuration();
        long bufferedPosition = MusicManager.getInstance().getBufferedPosition();

        if (seekbar.getMax() != duration) {
            seekbar.setMax((int) duration);
        }
        seekbar.setProgress((int) position);
        seekbar.setSecondaryProgress((int) bufferedPosition);

        playing_position_tv.setText(CommonUtil.formatMusicTime(position));
        duration_tv.setText(CommonUtil.formatMusicTime(duration));
    }

    @Override
    public void getCourseDeatilSucc(CoreCourseDetailModel courseDetail) {
        // Kept for sharing, for the text screen, for intro routing, for onResume and for the
        // completion check.
        this.courseDetail = courseDetail;

        ToolbarUtil.getInstance(mToolbar, this).setTitle(courseDetail.getInfo().getTitle());
        type = courseDetail.getInfo().getCourse_type();
        // An is_mark of "0" shows the heart unchecked; any other value, including null, shows it
        // checked.
        if ("0".equals(courseDetail.getInfo().getIs_mark())) {
            heart_button.setChecked(false);
        } else {
            heart_button.setChecked(true);
        }

        courseInfoBean = courseDetail.getCourse_info();
        // The intro block becomes visible only after a successful load with course info.
        if (courseInfoBean != null) {
            ImageLoadUtil.loadRoundImage(courseDetail.getCourse_info().getImage(), intro_icon_iv, new CenterCrop());
            intro_title_tv.setText(courseDetail.getCourse_info().getTitle());
            intro_content_tv.setText(courseDetail.getCourse_info().getSummary());
            VISIBLE(course_intro_ll);
        }
        // Runs after the intro block is handled, so the song is built even when the course info is
        // missing.
        initSong(courseDetail.getInfo());
    }

    @Override
    public void collectionSucc(boolean collection) {
        // The heart follows the result passed in by the presenter.
        heart_button.setChecked(collection);
    }

    private void getCourseDeatilById() {
        // The detail request sends section_id together with the current baby id from the
        // application.
        Params params = new Params();
        params.append("section_id", section_id)
                .append("baby_id", App.getInstance().getBabyId());

        mPresenter.getCourseDeatilById(params);
    }

    private void isCollection(boolean mark) {
        Params params = new Params();
        params.append("id", section_id)
                .append("type", type);

        // True asks the presenter to favorite the section and false asks it to cancel. Both
        // requests send section_id as id along with the loaded course type.
        if (mark) {
            mPresenter.collection(params);
        } else {
            mPresenter.cancelCollection(params);
        }
    }
}
