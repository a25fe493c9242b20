/*
 * Base class for two-sided chat text rows: it picks the send or receive text layout and leaves
 * filling the main text to subclasses. After the subclass binds the text, the base class shows or
 * hides a quoted-reply preview in the same container. The preview uses one lazily created emoji
 * watcher per row instance, which formats the quote text and caps its width. The send flag passed
 * along lets the watcher style the quote for the bubble's side.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.component.helper.ConversationEmojiTextWatcher;
import cn.syvefen.android.lib.common.utils.settings.RingSettings;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import java.util.List;

public abstract class RowChatTextWrapper extends SimpleRowChatDualLayoutItem {

    private ConversationEmojiTextWatcher mEmojiTextWatcher;

    public RowChatTextWrapper(@Constraint int locateIn, ImUserBean user,
                              OnRowChatItemClickListener mClickListener) {
        super(locateIn, user, mClickListener);
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_content_plaint_text_receive;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_content_plaint_text_send;
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage message, int position, List<Object> payLoads) {
        // The subclass binds the main text first, then the quote block is updated. Both lookups
        // use the same content_text id, which appears in both layouts.
        TextView text = holder.obtainView(R.id.content_text);
        this.bindReceiveTextView(holder, text, message, position, payLoads);
        processReplyQuote(holder, message, false);

    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage message, int position, List<Object> payLoads) {
        TextView sendText = holder.obtainView(R.id.content_text);
        this.bindSendTextView(holder, sendText, message, position, payLoads);
        processReplyQuote(holder, message, true);
    }

    protected abstract void bindSendTextView(SendViewHolder holder, TextView sendText, ImMessage message, int position, List<Object> payLoads);

    protected abstract void bindReceiveTextView(ReceiveViewHolder holder, TextView receiveText, ImMessage message, int position, List<Object> payLoads);

    /**
     * Quote views are looked up on every bind, not cached in the holder. The group is always set
     * to GONE or VISIBLE, so a recycled row never keeps an earlier message's quote.
     */
    private void processReplyQuote(ViewHolder holder, ImMessage message, boolean isSend) {
        Group groupQuote = holder.container.findViewById(R.id.c_ct_reply_quote);
        if (!isQuoted(message)) {
            groupQuote.setVisibility(View.GONE);
        } else {
            groupQuote.setVisibility(View.VISIBLE);
            TextView quoteContentText = holder.container.findViewById(R.id.quote_content_text);
            View quoteContentStartLine = holder.container.findViewById(R.id.quote_content_start_line);
            View quoteContentLine = holder.container.findViewById(R.id.quote_content_line);
            // The divider views are null-checked because a layout may lack them. The quote text
            // view is not checked.
            if (quoteContentStartLine != null && quoteContentLine != null) {
                // The dividers are drawn at 0.2 alpha in night mode and 0.4 in day mode, so they
                // stay faint against either background.
                if (RingSettings.isNightMode()) {
                    quoteContentStartLine.setAlpha(0.2f);
                    quoteContentLine.setAlpha(0.2f);
                } else {
                    quoteContentStartLine.setAlpha(0.4f);
                    quoteContentLine.setAlpha(0.4f);
                }
            }
            this.setContent(quoteContentText, ChatUtils.getQuoteMsgContent(message.quoteMsg), isSend);
        }

    }

    /**
     * The watcher is created from the first TextView it sees and then pointed at the current one
     * with setTvContent on each call. This lets one instance serve recycled rows and both bubble
     * sides.
     */
    private void setContent(TextView tvContent, String content, boolean isSend) {
        if (mEmojiTextWatcher == null) {
            mEmojiTextWatcher = new ConversationEmojiTextWatcher(tvContent, (int) ScreenUtils.dpToPx(1f), false);
        }
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder(content);
        // The width cap comes from the watcher and is set before the text, so long quotes wrap
        // inside the bubble.
        tvContent.setMaxWidth(mEmojiTextWatcher.quoteMaxWidth());
        mEmojiTextWatcher.setTvContent(tvContent, isSend);
        mEmojiTextWatcher.setEmoji(contentBuilder);
        tvContent.setText(contentBuilder);
    }

    protected boolean isQuoted(ImMessage message) {
        // A message counts as quoted only when its quote text is non-empty and its own chat type
        // is 1. A non-empty quote on a message of another type is hidden.
        return !TextUtils.isEmpty(ChatUtils.getQuoteMsgContent(message.quoteMsg)) && message.getChatMessage().msgType == 1;
    }
}
