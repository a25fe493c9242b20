/*
 * Control overlay for the picture-to-video page: the complete button, music chooser, close button,
 * music label with delete button, and compress-progress overlay. Clicks become bridge messages:
 * complete sends 100001 with the current `isDefault`, choose music sends 100002, and delete sends
 * 100012 with an empty name. Close only calls the supply provider. Any touch on the control layer
 * sends 100008. The subscribed codes drive the loading overlay (100004, 100006), the music
 * chooser's visibility (100011) and the music label (100012). On success (100006) the output path
 * is posted as a `P2VEvent`.
 */
package cn.syvefen.android.mediaedit.p2v;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.p2v.event.P2VEvent;
import cn.syvefen.android.mediaedit.widget.CompressLoadingView;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.slmediasdkandroid.p2v.ui.base.AbsPVWidget;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;

import java.util.List;

public class P2VControlWidget extends AbsPVWidget implements View.OnClickListener {
    private View mP2VComplete, mChooseMusic, mP2vClose, mControlLayouer, mLoadingVG;
    private CompressLoadingView mLoading;
    private LottieAnimationView mMusicSignIcon;
    private TextView mMusicName;
    private View mMusicDelete;
    private Bundle bundleRes;
    /**
     * Starts true and follows the last 100011 message; it is sent with 100001 when the user taps
     * complete.
     */
    boolean isDefault = true;
    private String audioBgName;

    @Override
    public void consumerEvent(IPVSubscribe.PVMessage msg) {
        if (msg.code == 100000L) {
            bundleRes = msg.bundle;
        } else if (msg.code == 100004L) {
            // `View.post` runs the visibility change on the view's UI thread.
            mLoadingVG.post(() -> mLoadingVG.setVisibility(View.VISIBLE));
            double progress = msg.bundle.getDouble("p2v_compress_progress");
            // The bundle carries a fraction, scaled to percent here: 0.427 becomes 42.7, and the
            // int cast shows 42.
            progress = progress * 100;
            mLoading.update((int) progress);
            // Exact match only when the fraction is exactly 1.0; the overlay then hides 200 ms
            // later.
            if (progress == 100.0) {
                mLoadingVG.postDelayed(() -> mLoadingVG.setVisibility(View.INVISIBLE), 200);
            }
            new StringBuilder().append("-------progress:").append(progress);
        } else if (msg.code == 100005L) {
            int errorCode = msg.bundle.getInt("page_compress_error");
            new StringBuilder().append("-------error:").append(errorCode);
        } else if (msg.code == 100006L) {
            String path = msg.bundle.getString("p2v_compress_success");
            new StringBuilder().append("-------success---path:").append(path);
            // Success forces the bar to 100 whatever the last progress was, then hides the overlay
            // after the same 200 ms delay.
            mLoading.update(100.0F);
            mLoadingVG.postDelayed(() -> mLoadingVG.setVisibility(View.INVISIBLE), 200);

            MartianEvent.post(new P2VEvent(path));
            if (mSupplyProvider != null) {
                mSupplyProvider.doThings(null);
            }

        } else if (msg.code == 100011L) {
            // `Bundle.getBoolean` returns false when the key is absent, which hides the music
            // chooser.
            isDefault = msg.bundle.getBoolean("isDefault");
            mChooseMusic.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        } else if (msg.code == 100012L) {
            if (msg.bundle != null) {
                try {
                    audioBgName = msg.bundle.getString("audio_bg_name");
                    // A null or empty name resets the label to the prompt string, stops the
                    // animation and hides the delete button. This is the state the delete button
                    // requests by sending an empty name.
                    if (!TextUtils.isEmpty(audioBgName)) {
                        mMusicName.setText(audioBgName);
                        mMusicSignIcon.setImageResource(R.drawable.edit_icon_bgm_title);
                        mMusicSignIcon.setAnimation(R.raw.lot_bgm_playing);
                        // A repeat count of -1 makes the Lottie animation loop indefinitely.
                        mMusicSignIcon.setRepeatCount(-1);
                        mMusicSignIcon.playAnimation();
                        mMusicDelete.setVisibility(View.VISIBLE);
                    } else {
                        mMusicName.setText(mMusicName.getContext().getResources().getString(R.string.p2v_choose_music));
                        mMusicSignIcon.cancelAnimation();
                        mMusicSignIcon.setImageResource(R.drawable.edit_icon_bgm);
                        mMusicDelete.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }

            }
        }
    }

    @Override
    public void init(LayoutInflater inflater, Bundle bundle, ViewGroup viewGroup) {
        this.bundleRes = bundle;
        // With a root given, `inflate` attaches the layout to `viewGroup` and returns that root,
        // so the lookups below search the whole container.
        View page = inflater.inflate(R.layout.p2v_control_widget, viewGroup);
        mControlLayouer = page.findViewById(R.id.fl_control_layer);
        mP2VComplete = page.findViewById(R.id.tvP2VComplete);
        mChooseMusic = page.findViewById(R.id.ll_choose_music);
        mP2vClose = page.findViewById(R.id.iv_p2v_close);
        mMusicName = page.findViewById(R.id.tv_music_name);
        mMusicSignIcon = page.findViewById(R.id.musicSignIcon);
        mMusicDelete = page.findViewById(R.id.musicDelete);
        mMusicDelete.setOnClickListener(this);

        mLoading = page.findViewById(R.id.compress_loading);
        mLoadingVG = page.findViewById(R.id.fl_loading);
        mP2VComplete.setOnClickListener(this);
        mChooseMusic.setOnClickListener(this);
        mP2vClose.setOnClickListener(this);

        mControlLayouer.setOnTouchListener(new View.OnTouchListener() {
            // One message object is built per listener and reused for every touch; only its code
            // is rewritten.
            IPVSubscribe.PVMessage msg = bridge.buildMessageCommon();

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                msg.code = 100008L;
                pushMessage(msg);
                // Returning false leaves the touch unconsumed, so down, move and up each push
                // 100008 and still reach other handlers.
                return false;
            }
        });

    }

    @Override
    public void loadEvents(List<Long> events) {
        events.add(100000L);
        events.add(100004L);
        events.add(100005L);
        events.add(100006L);
        events.add(100011L);
        events.add(100012L);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvP2VComplete) {
            IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
            Bundle bundle = new Bundle();
            // The default widget acts on 100001 only when this flag is true.
            bundle.putBoolean("isDefault", isDefault);
            message.bundle = bundle;
            message.code = 100001L;
            pushMessage(message);
        } else if (v.getId() == R.id.ll_choose_music) {
            IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
            message.code = 100002L;
            pushMessage(message);
        } else if (v.getId() == R.id.musicDelete) {
            //删除背景音乐
            IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
            message.code = 100012L;
            Bundle bundle = new Bundle();
            // An empty name is the delete signal: receivers of 100012 treat it as no background
            // music.
            bundle.putString("audio_bg_name", "");
            message.bundle = bundle;
            pushMessage(message);
        }else  if (v.getId() == R.id.iv_p2v_close) {
            if (mSupplyProvider != null) {
                // Close does nothing beyond notifying the supply provider with no argument.
                mSupplyProvider.doThings(null);
            }
        }
    }

    @Override
    public void widgetDestory() {

    }
}
