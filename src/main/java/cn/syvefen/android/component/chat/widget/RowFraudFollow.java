/*
 * Renders a single-sided chat row that warns about fraud. bind decides whether to show a timestamp
 * by comparing the message with the row above, loads the peer's avatar, and then fills the content
 * and prompt texts. When the stored "is_net_answer" flag is set and the message id is not in the
 * locked set, the row shows the message's own text and a warning prompt; otherwise it shows fixed
 * resource strings. Both prompt builders end the text with an inline icon and a tappable tail that
 * opens an H5 page, and those taps work only because bind installs a LinkMovementMethod. One emoji
 * text watcher is created lazily and reused by every row this item binds.
 */
package cn.syvefen.android.component.chat.widget;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.helper.ConversationEmojiTextWatcher;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.post.input.span.CenterImageSpan;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.utils.SpUtils;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

import com.quarolor.ringglide.transform.BlurTransformation;
import com.vanniktech.emoji.EmojiTextView;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import logging.Logger2;


/**
 * 反欺诈、欺诈分析Row
 */
public class RowFraudFollow extends AbsChatSingleItem<RowFraudFollow.ViewHolder> {

    /**
     * Created on the first bind with that row's content view and reused for later rows; bind
     * re-targets it with setTvContent before each use.
     */
    private ConversationEmojiTextWatcher mEmojiTextWatcher;
    /**
     * Peer shown in the avatar; when null, loadAvatar returns without touching the view.
     */
    private final ImUserBean mToUser;
    private final AbsChatDualItem.OnRowChatItemClickListener listener;
    /**
     * Square pixel size requested for the pendant image: 54dp scaled by 1.2 and truncated. For
     * example, on a screen where 54dp is 162px this gives 194.4, stored as 194.
     */
    private int avatarPendantSize = (int) (ScreenUtils.dpToPx(54) * 1.2f);

    public RowFraudFollow(ImUserBean toUser, AbsChatDualItem.OnRowChatItemClickListener listener) {
        mToUser = toUser;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RowFraudFollow.ViewHolder onCreateViewHolder(View itemView) {
        return new RowFraudFollow.ViewHolder(itemView);
    }

    @Override
    protected void bindView1(RowFraudFollow.ViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        // Payloads are ignored, so a partial update redoes the whole bind.
        bind(message, holder, position);
    }

    @Override
    public void bindItemClickListener(RowFraudFollow.ViewHolder holder, ImMessage message, int position) {
        super.bindItemClickListener(holder, message, position);
        // The long press is forwarded to the row listener when one was given, and returning false
        // reports it as not consumed.
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onBubbleLongClick(holder.itemView, message, position);
            }
            return false;
        });
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_item_chat_fraud;
    }

    /**
     * Works in a fixed order: timestamp, avatar, text, then emoji processing. The emoji step must
     * run last because it rewrites whatever text was just set.
     */
    private void bind(ImMessage message, RowFraudFollow.ViewHolder holder, int position) {
        TextView timeStamp = holder.timeStamp;
        // The first row always shows its time; later rows compare with the previous entry in the
        // adapter's data list.
        if (position == 0) {
            timeStamp.setText(DateUtils.getTimestampString(new Date(message.getServerTime())));
            timeStamp.setVisibility(View.VISIBLE);
        } else {
            ImMessage previous = getDataList().get(position - 1);
            // A previous message with these type codes forces the timestamp to show even when the
            // two times are close.
            if (previous != null && previous.getMsgType() != 10 && previous.getChatMessage().getMsgType() == 27) {
                timeStamp.setText(DateUtils.getTimestampString(new Date(message.getServerTime())));
                timeStamp.setVisibility(View.VISIBLE);
            } else if (previous != null && DateUtil.isCloseEnough(message.getServerTime(), previous.getServerTime())) {
                timeStamp.setVisibility(View.GONE);
            } else {
                timeStamp.setText(DateUtils.getTimestampString(new Date(message.getServerTime())));
                timeStamp.setVisibility(View.VISIBLE);
            }
        }
        loadAvatar(holder.imgAvatar);
        // The "bubble" ext of the message is handed to the watcher for this row's styling.
        String bubbleId = message.getChatMessage().getStringTransExt("bubble");
        if (mEmojiTextWatcher == null) {
            mEmojiTextWatcher = new ConversationEmojiTextWatcher(holder.content,
                    (int) ScreenUtils.dpToPx(1));
        }
        mEmojiTextWatcher.setBubble(bubbleId);
        // Without a link movement method, the clickable spans built by the prompt helpers would be
        // drawn but would not react to taps.
        holder.promt.setMovementMethod(new LinkMovementMethod());
        boolean isNetAnswer = SpUtils.getBoolean("is_net_answer");
        // The real message text is shown only when the global flag is on and the message id is not
        // among the locked ones; every other case shows the fixed fraud title and prompt.
        if (isNetAnswer
                && !SPFUtil.getLockedMessageIds().contains(message.getMsgId())) {
            // The cast assumes that these messages carry a TextMsg as content.
            TextMsg textMsg = (TextMsg) message.getChatMessage().getMsgContent();
            holder.content.setText(textMsg.text, TextView.BufferType.SPANNABLE);
            // A non-empty "warnText" ext is trimmed and given a fixed suffix whose last character
            // becomes the icon in promptQuestion; otherwise the resource subtitle is used.
            if (!TextUtils.isEmpty(message.getChatMessage().getStringTransExt("warnText")))
                holder.promt.setText(promptQuestion(message.getChatMessage().getStringTransExt("warnText").trim() + "  了解网络诈骗形式 p"));
            else holder.promt.setText(promptQuestion(context.getResources().getString(R.string.c_ct_fraud_question_subtitle)));
        } else {
            holder.content.setText(R.string.c_ct_fraud_un_question_title, TextView.BufferType.SPANNABLE);
            holder.promt.setText(promptUnQuestion());
        }
        // Points the shared watcher at this row's view; the flag tells whether the current user
        // sent the message.
        mEmojiTextWatcher.setTvContent(holder.content, DataCenter.getUserId().equals(message.from));
        // The text is copied into a builder, processed by the watcher and set back, so emoji spans
        // end up on the row's content.
        SpannableStringBuilder ssb = new SpannableStringBuilder(holder.content.getText());
        mEmojiTextWatcher.afterTextChanged(ssb);
        holder.content.setText(ssb);
    }

    /**
     * Builds the prompt with its last character drawn as the fraud icon and its last ten
     * characters clickable. With the warnText suffix "  了解网络诈骗形式 p" (12 characters), the clickable
     * range is "了解网络诈骗形式 p" and the icon covers the final "p". The content must be at least ten
     * characters long for this range to be valid.
     */
    private SpannableString promptQuestion(String content) {
        Logger2.d("-----content:" + content);
        SpannableString spannableString = new SpannableString(content);
        Drawable drawable = context.getResources().getDrawable(R.drawable.c_ct_icon_chat_fraud);
        // The icon is sized to a 10dp square so it sits inline with the text.
        drawable.setBounds(0, 0, dpToPx(10), dpToPx(10));
        spannableString.setSpan(new CenterImageSpan(drawable), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in the theme colour and without an underline.
                ds.setColor(ContextCompat.getColor(context, R.color.color_s_01));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NotNull View widget) {
                // Opens the fraud description page in the in-app H5 activity with sharing turned
                // off.
                RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl(Const.H5URL.FRAUD_DESC_URL, null))
                        .withBoolean("isShare", false)
                        .navigate();
            }
        };
        spannableString.setSpan(clickableSpan, spannableString.length() - 10, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Same layout as promptQuestion but built on the fixed subtitle, with only the last six
     * characters clickable and a different H5 target.
     */
    private SpannableString promptUnQuestion() {
        SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.c_ct_fraud_un_question_subtitle));
        Drawable drawable = context.getResources().getDrawable(R.drawable.c_ct_icon_chat_fraud);
        drawable.setBounds(0, 0, dpToPx(10), dpToPx(10));
        spannableString.setSpan(new CenterImageSpan(drawable), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.color_s_01));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NotNull View widget) {
                RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl(Const.H5URL.FRAUD_URL, null))
                        .withBoolean("isShare", false)
                        .navigate();
            }
        };
        spannableString.setSpan(clickableSpan, spannableString.length() - 6, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Chooses between a blurred avatar and a full avatar with pendant and birthday hat.
     */
    protected void loadAvatar(ChatAvatarTouchAnimatorView imgAvatar) {
        // The blurred branch is taken even when only the mask flag is true; with no mToUser there
        // is nothing to load, so the avatar is left as is.
        if (mToUser == null) {
            return;
        }
        // A peer with userRole 2, or an active mask flag, gets the avatar through a
        // BlurTransformation and none of the pendant or hat settings.
        if ((mToUser != null && mToUser.userRole == 2) || ChatMaskUtil.isMaskFlag(context)) {
            // 特殊角色或面具模式下显示模糊头像
            HeadHelper.setNewAvatar(
                    imgAvatar.getRingAvatar(),
                    mToUser.avatarName, mToUser.avatarColor,
                    new BlurTransformation(cn.syvefen.android.client.component.middle.platform.CornerStone.getContext(), 60));
        } else {
            // The hat view is optional in the layout; when present, its visibility follows the
            // peer's birthday flag.
            if (imgAvatar.getBirthDayHat() != null) {
                imgAvatar.getBirthDayHat().setVisibility(mToUser.isBirthday ? View.VISIBLE : View.GONE);
            }
            // The pendant URL is prepared for the square size held in avatarPendantSize.
            String url = CDNSwitchUtils.preHandlePendantUrl(mToUser.commodityUrl, new Size(avatarPendantSize, avatarPendantSize));
            HeadHelper.setAvatarGuardianPendant(url, imgAvatar.getRingAvatar());
            // The mask and pendant-shape settings are applied before the avatar is loaded.
            imgAvatar.getRingAvatar().showMask(false);
            imgAvatar.getRingAvatar().setShowOctagonPendantBitmap(true);
            HeadHelper.setNewAvatar(
                    imgAvatar.getRingAvatar(),
                    mToUser.avatarName, mToUser.avatarColor);
        }
    }

    /**
     * Holds the row's views; only the avatar, content, prompt and timestamp are looked up here.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        ChatAvatarTouchAnimatorView imgAvatar;
        EmojiTextView content;
        ImageView birthHat;
        ImageView guardianPendant;
        TextView promt;
        TextView timeStamp;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = obtainView(R.id.chat_avatar);
            content = obtainView(R.id.content_text);
            promt = obtainView(R.id.tv_prompt);
            timeStamp = obtainView(R.id.timestamp);
        }
    }
}
