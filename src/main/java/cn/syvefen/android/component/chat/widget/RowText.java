/*
 * Renders text-like chat bubbles for plain text, voice-call records, JSON notices and notice
 * messages, on both sides of a chat. Each direction hook picks a voice-call icon and passes it to
 * bind. bind chooses the content by message type, applies any override text and search highlight,
 * runs the emoji watcher over the result, and then either strips the bubble for emoji-only
 * messages or applies the skin named in the bubble ext. The emoji watcher is created once per row
 * instance on the first bind and is reconfigured on every later bind.
 */
package cn.syvefen.android.component.chat.widget;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.helper.BubbleHelper;
import cn.syvefen.android.component.helper.ConversationEmojiTextWatcher;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.widget.floatlayer.viewer.DurationFloatWindow;
import cn.syvefen.lib.widget.floatlayer.viewer.TipFloatWindow;

import com.bumptech.glide.Glide;

import java.util.List;

public class RowText extends RowChatTextWrapper {
    private DurationFloatWindow<View> guideTipView;
    private long startTime = 0;
    /**
     * Created lazily on the first bind with that bind's TextView and container, then reused. Its
     * per-message settings are reset on each bind before use.
     */
    private ConversationEmojiTextWatcher mEmojiTextWatcher;

    public RowText(@AbsChatDualItem.Constraint int gravity, ImUserBean toUser, OnRowChatItemClickListener onRowChatItemClickListener) {
        super(gravity, toUser, onRowChatItemClickListener);
    }


    private void bind(Drawable left, AbsChatDualItem.ViewHolder container, TextView tv, ImMessage imMessage) {

        // The bubble ext names the bubble skin. It feeds both the emoji watcher and BubbleHelper.
        String bgInfo = imMessage.getChatMessage().getStringTransExt("bubble");

        if (mEmojiTextWatcher == null)
            mEmojiTextWatcher = new ConversationEmojiTextWatcher(tv, container.container.findViewById(R.id.content_text_container), (int) ScreenUtils.dpToPx(1));

        mEmojiTextWatcher.setBackGround = false;
        // isOnlyRingBig is true only for messages that are not quoted.
        mEmojiTextWatcher.isOnlyRingBig = !isQuoted(imMessage);
        mEmojiTextWatcher.setBubble(bgInfo);

        String content = "";
        View contentView = container.container.findViewById(R.id.content_text_container);
        // setLineHeight exists from API 28 on, so older devices keep the default line spacing.
        if (Build.VERSION.SDK_INT >= 28) {
            tv.setLineHeight(Dp2pxUtils.dip2px(context, 20));
        }

        // Clears any icon left over from a recycled voice-call row. Only type 30 sets one again.
        tv.setCompoundDrawables(null, null, null, null);
        // 1: text, 30: voice chat, 35: json, 40: notice
        if (imMessage.getChatMessage().getMsgType() == 1) {
            TextMsg textMsg = (TextMsg) imMessage.getChatMessage().getMsgContent();
            if (textMsg != null) {
                content = textMsg.text;
            }

        } else if (imMessage.getChatMessage().getMsgType() == 30) {
            // Sizes the voice-call icon to 24 dp square. setCompoundDrawables draws a drawable
            // only within the bounds set on it.
            float drawableSize = Dp2pxUtils.dip2px(context, 24);
            if (left != null) {
                left.setBounds(0, 0, (int) drawableSize, (int) drawableSize);
            }
            tv.setCompoundDrawables(left, null, null, null);
            content = ((VoiceChatMsg) imMessage.getChatMessage().getMsgContent()).content;
        } else if (imMessage.getChatMessage().getMsgType() == 35) {
            content = ((JsonMsg) imMessage.getChatMessage().getMsgContent()).notice;
        } else if (imMessage.getChatMessage().getMsgType() == 40) {
            content = imMessage.getChatMessage().notice;
        }

        // Later steps can replace this text. A non-empty ext string overrides it, and a keyMsg
        // search term overrides it again with highlighted text built from content, not from the
        // ext string.
        tv.setText(content, TextView.BufferType.SPANNABLE);
        if (!StringUtils.isEmpty(imMessage.getChatMessage().getExtString())) {
            tv.setText(imMessage.getChatMessage().getExtString());
        }

        if (imMessage.getExt("keyMsg") != null) {
            // Status 2 highlights the search term in color_40; any other status uses color_41.
            if (imMessage.getMsgStatus() == 2) {
                tv.setText(RingSmileUtils.getSearchBgContent(content, (String) imMessage.getExt("keyMsg"), CornerStone.getContext().getResources().getColor(R.color.color_40)));
            } else {
                tv.setText(RingSmileUtils.getSearchBgContent(content, (String) imMessage.getExt("keyMsg"), CornerStone.getContext().getResources().getColor(R.color.color_41)));
            }
        }


        // Tells the watcher whether the current user sent this message by comparing DataCenter's
        // user id with imMessage.from.
        mEmojiTextWatcher.setTvContent(tv, DataCenter.getUserId().equals(imMessage.from));

        // The watcher edits a copy of the displayed text, and the copy is set back afterwards, so
        // emoji spans are applied to whatever text the steps above left in place.
        SpannableStringBuilder spannable = new SpannableStringBuilder(tv.getText());
        mEmojiTextWatcher.newAfterTextChanged(spannable);
        tv.setText(spannable);

        // Emoji-only messages that are not quoted lose the bubble: any Glide load on the container
        // is cleared and its background and padding are removed. All other messages get the bubble
        // skin for the sender's side and the night-mode setting.
        if (!isQuoted(imMessage) && mEmojiTextWatcher.isOnlyRingEmoji(content)) {
            Glide.with(contentView).clear(contentView);
            contentView.setBackground(null);
            contentView.setPadding(0, 0, 0, 0);
        } else {
            BubbleHelper.setBubble(container.container.findViewById(R.id.content_text_container),
                    bgInfo, DataCenter.getUserId().equals(imMessage.from), SPUtils.getBoolean(cn.syvefen.android.square.R.string.sp_night_mode));
        }

        showQuoteGuideView(imMessage, container.container);
    }

    /**
     * Clickable span that opens its URL in the H5 activity with sharing off. The URL passes
     * through H5Helper.buildUrl with no extra parameters.
     */
    public static class H5UrlSpan extends ClickableSpan {
        private String url;

        public H5UrlSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            RingRouter.instance()
                    .route("/H5/H5Activity")
                    .withString("url", H5Helper.buildUrl(this.url, null))
                    .withBoolean("isShare", false)
                    .navigate();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Sets an opaque blue link colour before the base class applies linkColor to the
            // paint.
            ds.linkColor = 0xff0000ff;
            super.updateDrawState(ds);
        }
    }

    /**
     * Builds a tooltip anchored to the given view. It shows a fixed hint in white 14 dp text, at
     * most 230 dp wide, and is tagged quoteView. The tooltip has 8 dp corners, 16 dp vertical
     * spacing and a mostly opaque black fill.
     */
    public static DurationFloatWindow<View> createView(View view) {
        TextView tv = new TextView(view.getContext());
        tv.setMaxWidth(MateScreenUtil.INSTANCE.dp2px(230F));
        tv.setText("长按消息框，可选择对指定消息进行回复哦");
        tv.setPadding(MateScreenUtil.INSTANCE.dp2px(16F), MateScreenUtil.INSTANCE.dp2px(8F), MateScreenUtil.INSTANCE.dp2px(16F), MateScreenUtil.INSTANCE.dp2px(8F));
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F);
        return new TipFloatWindow.Builder<>(view, "quoteView").anchor(6).actionByAnim().shadow(false)
                .floatLayerClick(null, true).floatLayerTouch(null, true)
                .radius(cn.syvefen.lib.basic.utils.Dp2pxUtils.dip2px(8F)).debug(false).color(0xE6000000)
                .floatAnimation()
                .ySpace(cn.syvefen.lib.basic.utils.Dp2pxUtils.dip2px(16F))
                .content(tv).forever()
                .outsideTouchable(true).create();
    }


    /**
     * Returns early when the conversation is missing, when couldShowQuoteGuide is false, when the
     * user id is empty, or when the current user sent the message.
     */
    private void showQuoteGuideView(ImMessage imMessage, View view) {
        Conversation conversation = ImManager.getInstance().getChatManager().getConversation(imMessage.getOtherId(), 0);
        if (conversation == null) return;
        boolean showGuide = conversation.getBooleanExt("couldShowQuoteGuide");
        if (!showGuide) return;
        if (TextUtils.isEmpty(DataCenter.getUserId()) || DataCenter.getUserId().equals(imMessage.from))
            return;


        ImMessage lastTextMsg = conversation.getLastMsgByType(1, false);
        lastTextMsg.msgId.equals(imMessage.msgId);

    }

    @Override
    protected void bindReceiveTextView(ReceiveViewHolder container, TextView tv, ImMessage imMessage, int position, List<Object> payloads) {
        // Received rows use the other side's voice-call icon. bind shows it only for type 30.
        Drawable left = ContextCompat.getDrawable(context, R.drawable.c_ct_audio_chat_other_icon);
        bind(left, container, tv, imMessage);
    }

    @Override
    protected void bindSendTextView(SendViewHolder container, TextView tv, ImMessage imMessage, int position, List<Object> payloads) {
        Drawable left = ContextCompat.getDrawable(context, R.drawable.c_ct_audio_chat_icon);
        // Sent voice-call records hide the read marker. INVISIBLE keeps the space the marker takes
        // up in the layout.
        if (imMessage != null && imMessage.getChatMessage().getMsgType() == 30) {
            container.messageRead.setVisibility(View.INVISIBLE);
        }
        bind(left, container, tv, imMessage);
    }

    @Override
    public void onViewHolderCreated(AbsChatDualItem.ViewHolder viewHolder, ViewGroup group, int viewType) {
        super.onViewHolderCreated(viewHolder, group, viewType);
    }


}
