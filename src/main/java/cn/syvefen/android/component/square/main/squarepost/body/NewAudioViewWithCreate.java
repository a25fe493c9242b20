/*
 * Places a 180 dp voice-post card beside a 38 dp co-create button along their bottom edges.
 * bindPost binds the card, makes a tap anywhere on it toggle playback, and shows the button only
 * for a coauthor post that is waiting to be made and whose priv is not 1. Tapping the button
 * builds a VoiceCreateInfo from the post, re-fetching the post first if it is still being sent. It
 * then downloads the audio and opens the voice-create screen. setPageParams copies the page params
 * into the inner card for its analytics.
 */
package cn.syvefen.android.component.square.main.squarepost.body;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.VoiceCreateInfo;
import cn.syvefen.android.square.music.VoiceCreateHelper;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.track.PostEventV2;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib_input.bean.Coauthor;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class NewAudioViewWithCreate extends LinearLayout {
    public NewAudioView mAudioView;
    private ImageView mCoCreate;
    private IPageParams iPageParams;
    public NewAudioViewWithCreate(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        mAudioView = new NewAudioView(getContext());
        // Both sizes are converted from dp, so the card stays square on every screen density.
        addView(mAudioView, new LayoutParams((int) ScreenUtils.dpToPx(180), (int) ScreenUtils.dpToPx(180)));
        mCoCreate = new ImageView(getContext());
        mCoCreate.setImageResource(R.drawable.audio_icon_together);
        LayoutParams params = new LayoutParams((int) ScreenUtils.dpToPx(38), (int) ScreenUtils.dpToPx(38));
        params.leftMargin = (int) ScreenUtils.dpToPx(10);
        addView(mCoCreate, params);
    }

    private void toMake(Post post) {
        VoiceCreateInfo info = new VoiceCreateInfo();
        // The remote URL is used here. The create flow runs only when it starts with "http" and no
        // voice chat is active; otherwise the tap does nothing.
        info.url = post.attachments.get(0).getUrl();
        info.coauthor = post.coauthor;
        info.avatarColor = post.avatarColor;
        info.avatarName = post.avatarName;
        info.musicSign = post.signature;
        info.parentAuthorIdEcpt = post.authorIdEcpt;
        info.officialTag = post.officialTag;
        info.officialTags = post.officialTags;
        info.atList = post.atList;
        info.innerTags = post.innerTags;
        info.from = 1;
        info.duration = post.attachments.get(0).fileDuration;
        info.tags = post.tags;
        info.content = post.content;
        if (!VoiceRtcEngine.getInstance().checkInChat() && !TextUtils.isEmpty(info.url) && info.url.startsWith("http"))
            VoiceCreateHelper.downloadMusic(this.getContext(), info.url, () -> RingRouter.instance()
                    .route("/voice/voiceCreateActivity")
                    .withSerializable("intentData", info)
                    .navigate());
    }

    public void bindPost(final Post post, final String source) {
        mAudioView.bindData(post, source);
        mAudioView.setOnClickListener(v -> {
            mAudioView.playOrPause();
            PostEventV2.trackClickPost_Audio_clk(post, iPageParams);
        });
        Coauthor coauthor = post.coauthor;
        boolean isPublished = coauthor != null && coauthor.isWaitMake();
        if (post.coauthor != null) {
            // The button is visible only when the coauthor post is waiting to be made and priv is
            // not 1.
            mCoCreate.setVisibility(isPublished && post.coauthor.priv != 1 ? VISIBLE : GONE);
            mCoCreate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(post.isSend) {
                        // A post still being sent is fetched again by id, and toMake receives the
                        // server copy instead of the local one.
                        PostApiService.getPost(post.id, source, new SimpleHttpCallback<Post>() {

                            @Override
                            public void onNext(Post post) {
                                toMake(post);
                            }
                        });
                    }else {
                        toMake(post);
                    }
                }
            });
        } else {
            mCoCreate.setVisibility(GONE);
        }
    }
    /**
     * Until this is called, the card's analytics receive null page params.
     */
    public void setPageParams(IPageParams iPageParams) {
        this.iPageParams = iPageParams;
        mAudioView.iPageParams = this.iPageParams;
    }
}
