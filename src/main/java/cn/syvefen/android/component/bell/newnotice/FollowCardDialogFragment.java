/*
 * Bottom-sliding dialog that shows a follow card built from a CardInfo and a Notice: tip lines
 * with tappable tag links, a match percentage with a progress bar, both avatars, and follow and
 * chat buttons. getInstance packs both objects into the fragment arguments. initViews, an override
 * of the base dialog's hook, binds the views, unpacks the arguments and fills in the content. The
 * isFollow field holds the current follow state and is shared by setFollowButton and the follow
 * click listener, so each successful follow or unfollow response flips the button and the next tap
 * sends the opposite request. The chat button posts a ConversationFinishEvent, routes to the
 * conversation screen and dismisses the dialog.
 */
package cn.syvefen.android.component.bell.newnotice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.Tools;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.event.ConversationFinishEvent;
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment;
import cn.syvefen.android.square.api.tag.bean.CardInfo;
import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.math.BigDecimal;
import java.util.List;

/**
 * 关注卡片信息
 */
public class FollowCardDialogFragment extends BottomTouchSlideDialogFragment {
    TextView tvPercent;
    TextView tvFrom;
    ProgressBar progress_bar;

    View topLine;
    ImageView imgUserAvatar;
    ImageView imgMyAvatar;
    LinearLayout userInfo;
    RelativeLayout rootview;
    LinearLayout textContainer;
    RelativeLayout pipeilayout;

    TextView imgFollow;
    TextView imgChat;
    /**
     * Pixel size of 20dp, set in initViews before setFollowButton first uses it for the icon
     * bounds.
     */
    int dp20;
    private CardInfo cardInfo;
    private Notice notice;
    /**
     * Current follow state; it decides whether a tap sends unfollow or follow. It is seeded from
     * the card and then rewritten by setFollowButton after each successful response.
     */
    boolean isFollow;

    /**
     * Inflates one row per card description into textContainer and shows the raw text first. When
     * the text holds chatCardTag markers, it replaces that text with a marker-free copy in which
     * each tagged word is colored and opens the tag square with "#" plus the tag. For example,
     * "Likes <chatCardTag>cats</chatCardTag>" is shown as "Likes cats", with "cats" clickable.
     */
    private void addTipMessage(CardInfo cardInfo) {
        for (String cards : cardInfo.cardDescs) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.c_bl_, null);
            TextView textView = view.findViewById(R.id.text_tip);
            textView.setText(cards);
            textContainer.addView(view);
            if (cards.contains("<chatCardTag>")) {
                // Both markers are stripped so that span offsets are computed against the text
                // actually displayed, not the marked-up source.
                String tes = cards.replaceAll("<chatCardTag>", "").replaceAll("</chatCardTag>", "");
                List<String> allCards = Tools.getSubString(cards, "<chatCardTag>(.*?)</chatCardTag>");
                if (!ListUtils.isEmpty(allCards)) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(tes);
                    for (int i = 0; i < allCards.size(); i++) {
                        String tag = allCards.get(i);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
                        final ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                RingRouter.instance().route("/square/tagSquareActivity").withString("topic", "#" + tag).navigate();
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Drops the default link underline so the tag appears as colored
                                // text only.
                                ds.setUnderlineText(false);
                            }
                        };
                        // Spans go on the first occurrence of the tag in the stripped text. For
                        // example, in "cats like cats", the tag "cats" covers offsets 0 to 4.
                        int startIndex = tes.indexOf(tag);
                        builder.setSpan(clickableSpan, startIndex, startIndex + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(foregroundColorSpan, startIndex, startIndex + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // LinkMovementMethod is needed for taps on a ClickableSpan to reach its
                    // onClick.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(builder);
                }
            }
        }
    }

    /**
     * Stores both objects as Serializable arguments under the same keys that initViews reads back,
     * so they survive fragment re-creation.
     */
    public static FollowCardDialogFragment getInstance(CardInfo cardInfo, Notice notice) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardInfo", cardInfo);
        bundle.putSerializable("notice", notice);
        FollowCardDialogFragment editPostDialogFragment = new FollowCardDialogFragment();
        editPostDialogFragment.setArguments(bundle);
        return editPostDialogFragment;
    }

    /**
     * Records the new state first, even when there is no context, and then swaps the background,
     * label and left icon. Followed shows the cancel-follow style; not followed shows the
     * follow-back style. If the context or the drawable is missing, it returns without touching
     * the views.
     */
    private void setFollowButton(boolean isFollow) {
        this.isFollow = isFollow;
        if (getContext() == null) {
            return;
        }
        if (isFollow) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.c_bl_ic_notice_unfollow);
            if (drawable == null) {
                return;
            }
            // setCompoundDrawables draws with the drawable's own bounds, so the icon must be given
            // a 20dp square first or it would have no size.
            drawable.setBounds(0, 0, Dp2pxUtils.dip2px(20), dp20);
            imgFollow.setBackgroundResource(R.drawable.bg_notice_unfollow_corner);
            imgFollow.setText(R.string.c_bl_square_cancel_follow_simple);
            imgFollow.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.c_bl_ic_notice_follow);
            if (drawable == null) {
                return;
            }
            drawable.setBounds(0, 0, dp20, dp20);
            imgFollow.setBackgroundResource(R.drawable.bg_notice_corner);
            imgFollow.setText(R.string.c_bl_follow_back);
            imgFollow.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * layout id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.c_bl_view_notice_card;
    }

    /**
     * view init
     */
    @Override
    protected void initViews(View view) {
        topLine = view.findViewById(R.id.top_line);
        tvFrom = view.findViewById(R.id.tv_from);
        imgUserAvatar = view.findViewById(R.id.userAvatar);
        progress_bar = view.findViewById(R.id.progress_bar);
        tvPercent = view.findViewById(R.id.percentTv);
        pipeilayout = view.findViewById(R.id.pipeilayout);
        imgMyAvatar = view.findViewById(R.id.myAvatar);
        userInfo = view.findViewById(R.id.userInfo);
        textContainer = view.findViewById(R.id.textContainer);
        imgFollow = view.findViewById(R.id.user_bottom_follow);
        imgChat = view.findViewById(R.id.user_bottom_chat);
        rootview = view.findViewById(R.id.rootview);
        // Without arguments the views stay bound but empty, and no click listeners are attached.
        if (getArguments() == null) {
            return;
        }
        cardInfo = (CardInfo) getArguments().getSerializable("cardInfo");
        notice = (Notice) getArguments().getSerializable("notice");
        // Must be computed before setFollowButton runs below, because that method reads dp20 for
        // the icon bounds.
        dp20 = Dp2pxUtils.dip2px(20);
        //设置文案
        addTipMessage(cardInfo);
        // Both conversions truncate. A matchDegree of "87.6" shows 匹配度87% and sets progress 87. A
        // non-numeric string makes the BigDecimal constructor throw NumberFormatException.
        if (!TextUtils.isEmpty(cardInfo.matchDegree)) {
            BigDecimal bigDecimal = new BigDecimal(cardInfo.matchDegree);
            tvPercent.setText(String.format("匹配度%s", bigDecimal.intValue() + "%"));
            progress_bar.setProgress((int) Double.valueOf(cardInfo.matchDegree).doubleValue());
        }
        if (!TextUtils.isEmpty(cardInfo.planet)) {
            tvFrom.setText(cardInfo.planet);
        }
        HeadHelper.setUserAvatar(cardInfo.userAvatar, cardInfo.userAvColor, imgMyAvatar);
        HeadHelper.setUserAvatar(cardInfo.tUserAvatar, cardInfo.tUserAvColor, imgUserAvatar);
        imgFollow.setTag(notice);
        imgChat.setTag(notice);
        // Seeds both the field and the button look from the card's followed flag.
        setFollowButton(isFollow = cardInfo.followed);
        // Only the onNext path updates the state, so a failed request leaves the button and
        // isFollow unchanged, and the next tap repeats the same request.
        imgFollow.setOnClickListener(v -> {
            String actorIdEcpt = notice.actorIdEcpt;
            if (isFollow) {
                UserApiService.unFollowUser(actorIdEcpt, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The toast text is read through the app-wide context, so it does not
                        // depend on the fragment still being attached when the response arrives.
                        ToastUtils.show(CornerStone.getContext().getString(R.string.square_cancel_follow_suc));
                        setFollowButton(false);
                    }
                });
            } else {
                UserApiService.followUser(actorIdEcpt, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(CornerStone.getContext().getString(R.string.square_follow_suc));
                        setFollowButton(true);
                    }
                });
            }
        });
        imgChat.setOnClickListener(v -> {
            // The event is built with the no-argument constructor, so listeners see a null
            // finishToChatUserIdEcpt.
            MartianEvent.post(new ConversationFinishEvent());
            RingRouter.instance().route("/im/conversationActivity")
                    .withInt("chatType", 1)
                    .withString("userIdEcpt", notice.actorIdEcpt).withInt("unread_msg_count", 0)
                    .navigate(-1, getActivity());
            // getDialog can return null; when a dialog exists, it is dismissed after the route has
            // been started.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        });
    }
}
