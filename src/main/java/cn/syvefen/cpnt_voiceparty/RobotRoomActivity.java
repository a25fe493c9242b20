/*
 * Shows a matching screen that waits 2.5 seconds, asks the server to join a random room using
 * filters read from the launch intent, and then either opens the returned room or falls back to
 * the chat room list. Both outcomes finish the activity. While it waits, the screen loads an
 * animated GIF and may play looping music. The isDestroy and matchSeq fields are shared by the
 * delayed task, the network callbacks, finish and onNewIntent, so work from a finished or
 * superseded match is dropped. finish also clears Constant.ISMATCHING and releases the player.
 */
package cn.syvefen.cpnt_voiceparty;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chatroom.api.RoomApiService;
import cn.syvefen.android.chatroom.bean.JoinRoomBean;
import cn.syvefen.android.chatroom.utils.ChatRoomHelper;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.cons.Constant;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.component.componentlib.service.planet.bean.match.MatchUser;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

@Router(path = "/planet/RobotRoomActivity")
@StatusBar(color = -15198175, dark = false)
public class RobotRoomActivity extends BaseActivity {
    private int mClassifyCode;
    private int mTopicId;
    private int matchType;
    private MatchUser user;
    private Gender gender;
    private int tabType;
    private String mProvince;
    /**
     * Like x and y, this is filled only from intent extras; missing string extras leave it null.
     */
    private String mCity;
    /**
     * x and y are read only when the gender extra parses; otherwise they keep their previous
     * values, which are 0 on first launch.
     */
    private float x;
    private float y;
    private final String[] musicResIds = {"https://cdn.media.example/app-source-prod/app-1/50/match1.mp3",
            "https://cdn.media.example/app-source-prod/app-1/50/match3.mp3"};
    /**
     * Picks between the two tracks, so each playback chooses one of them at random.
     */
    private final Random random = new Random();
    private MediaPlayer mediaPlayer;
    private TextView robotMsgView;
    private boolean isCall;
    /**
     * Set by finish and cleared by onNewIntent; the delayed match task and both network callbacks
     * check it so nothing navigates after the screen has finished.
     */
    private boolean isDestroy;
    /**
     * Incremented by each startMatch; a pending task runs only if its captured value still equals
     * this field.
     */
    private int matchSeq;

    /**
     * Opens the chat room list with both flags true, then finishes, which also stops the music and
     * clears the matching flag.
     */
    private void doMatchFailedWork() {
        RingRouter.instance()
                .build("/chat/chatRoomList")
                .withBoolean("isShowContinue", true)
                .withBoolean("isFloat", true)
                .navigate(this);
        finish();
    }

    private void enterRoomAndFinish(String roomId) {
        ChatRoomRouter.INSTANCE.joinRoom(roomId, mClassifyCode, ChatRoomHelper.openSlideRoomPushToGlobal(),
                "", "CARD:RANDOM_MATCH", null, "MAIN_HALL:TAB_ALL:RANDOM");
        finish();
    }

    /**
     * Missing int extras become 0 and missing string extras become null.
     */
    private void getIntentData(Intent intent) {
        mClassifyCode = intent.getIntExtra("room_classify_code", 0);
        mTopicId = intent.getIntExtra("hot_topic_id", 0);
        matchType = intent.getIntExtra("matchType", 0);
        tabType = intent.getIntExtra("tabType", 0);
        mProvince = intent.getStringExtra("room_province");
        mCity = intent.getStringExtra("room_city");
        try {
            // valueOf throws when the extra is absent or not a known name, which yields UNKNOWN;
            // launch sets no gender extra, so a screen opened through it always gets UNKNOWN.
            gender = Gender.valueOf(intent.getStringExtra("gender"));
            x = intent.getFloatExtra("x", 0);
            y = intent.getFloatExtra("y", 0);
        } catch (Exception e) {
            gender = Gender.UNKNOWN;
        }
    }

    /**
     * Returns without playing when there is no AudioManager, other music is active, notification
     * volume is 0 or cannot be read, or the ringer is set to vibrate or silent.
     */
    private void playMusic() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        if (audioManager.isMusicActive()) {
            return;
        }
        try {
            if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0)
                return;
        } catch (Exception e) {
            return;
        }

        // The mode and the transient focus request happen before the ringer check, so they take
        // effect even when the ringer check then returns early.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // 获得音频焦点
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        int ringermode = audioManager.getRingerMode();

        if (ringermode == AudioManager.RINGER_MODE_VIBRATE || ringermode == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        // nextInt(2) yields 0 or 1, one valid index into the two-element array.
        String rgms = musicResIds[random.nextInt(2)];
        try {
            // For a birthday user, the birthday track replaces the random choice.
            mediaPlayer.setDataSource(DataCenter.getUser().isBirthday ? "https://cdn.media.example/happy_birthday.mp3" : rgms);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                // Preparation is asynchronous, so this check runs once the player is ready, and
                // playback is skipped if a voice call is active at that moment.
                if (!VoiceRtcEngine.getInstance().isInChatWithoutToast()) {
                    mp.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Looping is set only when setDataSource succeeded, because an IOException returns early.
        mediaPlayer.setLooping(true);
    }

    private void startMatch() {
        // For example, if two intents arrive within 2.5 seconds, the first task captures 1 and the
        // second captures 2; the first then sees 1 != 2 and returns, so only one join request is
        // sent.
        final int seq = ++matchSeq;
        RxUtils.runOnUiThreadDelay(aLong -> {
            // A newer intent's match replaces this pending one.
            if (isDestroy || seq != matchSeq) {
                return;
            }
            RoomApiService.joinRandomRoomV2(matchType, mClassifyCode, tabType, mTopicId, mProvince, mCity, new SimpleHttpCallback<JoinRoomBean>() {
                @Override
                public void onError(int statusCode, String message) {
                    if (isDestroy) {
                        return;
                    }
                    doMatchFailedWork();
                }

                @Override
                public void onNext(JoinRoomBean joinRoomBean) {
                    if (isDestroy) {
                        return;
                    }
                    // Both a null response and a false joinResult count as a failed match.
                    if (joinRoomBean == null || !joinRoomBean.joinResult) {
                        doMatchFailedWork();
                    } else {
                        enterRoomAndFinish(joinRoomBean.roomId);
                    }
                }
            });
        }, 2500, TimeUnit.MILLISECONDS);
    }

    private void stopMusic() {
        if (mediaPlayer == null) {
            return;
        }
        // stop and release run in order, and any exception from them is ignored.
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void bindEvent() {
        vh.setVisible(R.id.titlebar_menu_ivbtn, false);
        $clicks(R.id.titlebar_back_ivbtn, o -> finish());
        robotMsgView = vh.getView(R.id.robot_msg);
        // The GIF starts loading 300 ms after binding and is skipped if the activity has already
        // finished; the image view becomes visible only once the GIF is ready.
        robotMsgView.postDelayed(() -> {
            if (GlideUtils.isActivityFinished(RobotRoomActivity.this)) {
                return;
            }
            Glide.with(RobotRoomActivity.this).asGif().priority(Priority.HIGH).load("https://cdn.media.example/app-source-prod/app-3/7/pipei.gif").into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(@NonNull GifDrawable resource, Transition<? super GifDrawable> transition) {
                    vh.<ImageView>getView(R.id.stubRobotGIF).setImageDrawable(resource);
                    vh.setVisible(R.id.stubRobotGIF, true);
                    resource.start();
                }
            });
        }, 300);
    }

    @Override
    public void finish() {
        // The flags and the music are cleared after the base finish, so every finishing route,
        // including the back button, stops pending callbacks and playback.
        super.finish();
        isDestroy = true;
        Constant.ISMATCHING = false;
        stopMusic();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Intent data must be read first, because startMatch sends these fields with the join
        // request.
        getIntentData(this.getIntent());
        setContentView(R.layout.c_vp_act_robot_room);
        // Relies on robotMsgView having been assigned in bindEvent before this line runs.
        robotMsgView.setText(getString(R.string.c_vp_msg_alert111));
        String title = SKV.single().getString("chat_room_match_title", "");
        // The stored value defaults to an empty string, so the fallback title appears when nothing
        // is stored.
        vh.setText(R.id.titlebar_text_tv, TextUtils.isEmpty(title) ? "群聊星球" : title);
        startMatch();
        playMusic();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reset so the callbacks of the new match are not dropped after an earlier finish.
        isDestroy = false;
        getIntentData(intent);
        vh.setVisible(R.id.matchingLayout, true);
        startMatch();
        playMusic();
        robotMsgView.setText(getString(R.string.c_vp_msg_alert111));
        // Unlike init, this always uses the string resource rather than the stored title.
        vh.setText(R.id.titlebar_text_tv, this.getString(R.string.c_vp_quick_chatroom_planet));
    }

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    /**
     * Only the classify code and topic id are set; every other extra falls back to its default in
     * getIntentData.
     */
    public static void launch(int classifyCode, int topicId) {
        ActivityUtils.jump(RobotRoomActivity.class, intent -> {
            intent.putExtra("room_classify_code", classifyCode);
            intent.putExtra("hot_topic_id", topicId);
        });
    }
}
