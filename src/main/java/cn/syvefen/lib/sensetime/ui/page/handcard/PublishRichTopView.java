/*
 * Builds the top bar of a rich-text publish page by inflating a layout into this FrameLayout and
 * caching its buttons and the ConstraintLayout params of the music and voice buttons. Each button
 * click goes through onClick to one matching callback on a single host listener. The host drives
 * the bar from outside with visibility setters and icon swaps, and calls updateTopViewState to
 * switch between a compact layout (stages 2 and 3) and a full layout (stage 4). Inflation must
 * finish before initView, because every lookup depends on the inflated children.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.melvono.lib.ring_entity.publish.PublishRichTextBean;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.sensetime.R;

public class PublishRichTopView extends FrameLayout implements View.OnClickListener {

    private TextView tvSwitchMusic;             // 更换音乐
    private FrameLayout flSwitchVoice;          // 切换声音
    private ImageView ivVoice;
    private ImageView ivBack;                   // 返回
    private FrameLayout flSwitchCard;           // 切换尺寸
    private ImageView ivCard;
    private TextView tvNext;                    // 下一步
    private TextView tvSwitchQuestion;          // 切换问题

    /**
     * The same objects the two children already hold. updateTopViewState edits them in place and
     * then passes them back through setLayoutParams so the change triggers a relayout.
     */
    private ConstraintLayout.LayoutParams voiceLayoutParams;
    private ConstraintLayout.LayoutParams musicLayoutParams;

    /**
     * Null until setOnRichTextMusicClickListener is called, and while it is null every click is
     * dropped.
     */
    private OnRichTextMusicClickListener mOnRichTextMusicClickListener;

    public PublishRichTopView(@NonNull Context context) {
        this(context, null);
    }

    public PublishRichTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishRichTopView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout as children of this view, which is what
        // lets the findViewById calls in initView resolve.
        View.inflate(context, R.layout.layout_publish_rich_top_view, this);
        initView();
    }

    private void initView() {
        tvSwitchMusic = findViewById(R.id.tv_switch_music);
        flSwitchVoice = findViewById(R.id.fl_switch_voice);
        ivVoice = findViewById(R.id.iv_voice);
        ivBack = findViewById(R.id.iv_back);
        flSwitchCard = findViewById(R.id.fl_switch_card);
        ivCard = findViewById(R.id.iv_card);
        tvNext = findViewById(R.id.tv_next);
        tvSwitchQuestion = findViewById(R.id.tv_switch_question);

        // These casts need the two buttons' parent in the inflated layout to be a
        // ConstraintLayout, or construction fails with ClassCastException.
        voiceLayoutParams = (ConstraintLayout.LayoutParams) flSwitchVoice.getLayoutParams();
        musicLayoutParams = (ConstraintLayout.LayoutParams) tvSwitchMusic.getLayoutParams();

        tvSwitchMusic.setOnClickListener(this);
        flSwitchVoice.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        flSwitchCard.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        tvSwitchQuestion.setOnClickListener(this);
    }

    /**
     * Reports whether the size-switch button is showing. In stages 2 and 3, updateTopViewState
     * makes it visible only when the bean carries a non-empty verticalSourceUrl.
     */
    public boolean isLargeVisible() {
        return flSwitchCard != null && flSwitchCard.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Each branch checks the listener on its own, so a listener set
        // after construction still receives clicks.
        int id = v.getId();
        if (id == R.id.tv_switch_music) {
            if (mOnRichTextMusicClickListener != null) {
                mOnRichTextMusicClickListener.onSwitchMusic();
            }
        } else if (id == R.id.fl_switch_voice) {
            if (mOnRichTextMusicClickListener != null) {
                mOnRichTextMusicClickListener.onSwitchVoice();
            }
        } else if (id == R.id.iv_back) {
            if (mOnRichTextMusicClickListener != null) {
                mOnRichTextMusicClickListener.onBackClick();
            }
        } else if (id == R.id.fl_switch_card) {
            if (mOnRichTextMusicClickListener != null) {
                mOnRichTextMusicClickListener.onSwitchCard();
            }
        } else if (id == R.id.tv_next) {
            if (mOnRichTextMusicClickListener != null) {
                mOnRichTextMusicClickListener.onNext();
            }
        } else if (id == R.id.tv_switch_question) {
            if (mOnRichTextMusicClickListener != null) {
                mOnRichTextMusicClickListener.onSwitchQuestion();
            }
        }
    }

    /**
     * Each visibility setter takes a View constant (VISIBLE, INVISIBLE or GONE) and passes it to
     * one child unchanged.
     */
    public void setBackVisibility(int visibility) {
        ivBack.setVisibility(visibility);
    }

    public void setNextVisibility(int visibility) {
        tvNext.setVisibility(visibility);
    }

    public void setOnRichTextMusicClickListener(OnRichTextMusicClickListener listener) {
        this.mOnRichTextMusicClickListener = listener;
    }

    public void setSwitchCardVisibility(int visibility) {
        flSwitchCard.setVisibility(visibility);
    }

    public void setSwitchMusicVisibility(int visibility) {
        tvSwitchMusic.setVisibility(visibility);
    }

    public void setSwitchVoiceVisibility(int visibility) {
        flSwitchVoice.setVisibility(visibility);
    }

    public void setTvSwitchQuestionVisibility(int visibility) {
        tvSwitchQuestion.setVisibility(visibility);
    }

    /**
     * Only swaps the size icon, for example true gives the large drawable. It writes to the same
     * ImageView as updateSmallCardState, so whichever runs last decides the icon.
     */
    public void updateCardState(boolean isLarge) {
        ivCard.setImageResource(isLarge ? R.drawable.icon_publish_rich_large : R.drawable.icon_publish_rich_small);
    }

    public void updateNextState(boolean enable) {
        if (tvNext != null) {
            // Only colour and background change with enable. Clicks on the next button still reach
            // onNext when it looks disabled.
            tvNext.setTextColor(getResources().getColor(enable ? R.color.color_s_00 : R.color.color_s_19));
            tvNext.setBackgroundResource(enable ? R.drawable.shape_publish_rich_next_enable : R.drawable.shape_publish_rich_next_disable);
        }
    }

    public void updateSmallCardState(boolean enable) {
        if (ivCard != null) {
            ivCard.setImageResource(enable ? R.drawable.icon_publish_rich_small : R.drawable.icon_publish_rich_small_disable);
        }
    }

    /**
     * Only stages 2, 3 and 4 change anything, and any other value leaves the bar as it is. Stage 4
     * centres the question button horizontally with a 20dp top margin, and stages 2 and 3 never
     * undo that, so after stage 4 the question button keeps its centred position.
     */
    public void updateTopViewState(int stage, PublishRichTextBean publishRichTextBean) {
        if (stage == 2 || stage == 3) {
            ivBack.setVisibility(View.GONE);
            // A null bean is treated like one with no vertical source, and both hide the
            // size-switch button.
            if (publishRichTextBean != null && !TextUtils.isEmpty(publishRichTextBean.verticalSourceUrl)) {
                flSwitchCard.setVisibility(View.VISIBLE);
            } else {
                flSwitchCard.setVisibility(View.GONE);
            }
            tvNext.setVisibility(View.GONE);
            // The int cast drops any fractional pixels that dpToPx returns.
            musicLayoutParams.topMargin = (int) ScreenUtils.dpToPx(16f);

            voiceLayoutParams.topMargin = (int) ScreenUtils.dpToPx(16f);
            voiceLayoutParams.width = (int) ScreenUtils.dpToPx(24f);
            voiceLayoutParams.height = (int) ScreenUtils.dpToPx(24f);
            voiceLayoutParams.rightMargin = (int) ScreenUtils.dpToPx(12f);
            // The voice button's right edge is tied to the size-switch button's left edge with a
            // 12dp gap. ConstraintLayout still resolves this against the collapsed position of
            // that button when it is GONE.
            voiceLayoutParams.rightToLeft = R.id.fl_switch_card;
            
            musicLayoutParams.width = (int) ScreenUtils.dpToPx(52f);
            musicLayoutParams.height = (int) ScreenUtils.dpToPx(24f);

            // Reapplying the edited params is what makes the parent measure and lay out the new
            // sizes and margins.
            tvSwitchMusic.setLayoutParams(musicLayoutParams);
            flSwitchVoice.setLayoutParams(voiceLayoutParams);
        } else if (stage == 4) {
            ivBack.setVisibility(View.VISIBLE);
            flSwitchCard.setVisibility(View.GONE);
            tvNext.setVisibility(View.VISIBLE);
            musicLayoutParams.topMargin = (int) ScreenUtils.dpToPx(18f);
            
            voiceLayoutParams.topMargin = (int) ScreenUtils.dpToPx(18f);
            voiceLayoutParams.width = (int) ScreenUtils.dpToPx(28f);
            voiceLayoutParams.height = (int) ScreenUtils.dpToPx(28f);
            voiceLayoutParams.rightMargin = (int) ScreenUtils.dpToPx(55f);
            // In stage 4 the voice button anchors to the next button instead, with a wider 55dp
            // gap and a 28dp size.
            voiceLayoutParams.rightToLeft = R.id.tv_next;
            
            musicLayoutParams.width = (int) ScreenUtils.dpToPx(60f);
            musicLayoutParams.height = (int) ScreenUtils.dpToPx(28f);

            tvSwitchMusic.setLayoutParams(musicLayoutParams);
            flSwitchVoice.setLayoutParams(voiceLayoutParams);

            // Unlike the voice and music params, these are read fresh each time rather than
            // cached.
            ConstraintLayout.LayoutParams questionLayoutParams = (ConstraintLayout.LayoutParams) tvSwitchQuestion.getLayoutParams();
            questionLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            questionLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            questionLayoutParams.topMargin = (int) ScreenUtils.dpToPx(20f);
            tvSwitchQuestion.setLayoutParams(questionLayoutParams);
        }
    }

    /**
     * true shows the mute icon and false shows the sound icon, and playback itself is not touched.
     */
    public void updateVoiceState(boolean isMute) {
        ivVoice.setImageResource(isMute ? R.drawable.icon_publish_rich_mute : R.drawable.icon_publish_rich_sound);
    }

    /**
     * Implemented by the host. onClick calls each method from a click on the matching button.
     */
    public interface OnRichTextMusicClickListener {

        void onBackClick();        // 点击返回

        void onNext();             // 进入下一页

        void onSwitchCard();       // 切换卡片

        void onSwitchMusic();      // 切换音乐

        void onSwitchVoice();      // 切换声音

        void onSwitchQuestion();   // 切换问题
    }

}
