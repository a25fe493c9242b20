/*
 * Renders a question-and-answer reply bubble in send and receive layouts. bindSendView and
 * bindReceiveView both wrap the item view in this file's ViewHolder and call bind. bind styles the
 * bubble by whether the current user sent the message, reads question, answer, desc, signature and
 * mood from the JsonMsg extras, and runs the texts through EmojiTextWatcher. When desc, signature
 * and mood are all present, it loads mood as an image with Glide and places it inside the question
 * line. Night mode is read once in the constructor, and the emoji watchers are created on the
 * first bind and reused for every later row.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.ReplayType;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.helper.BubbleHelper;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Description 文字气泡回复：提问
 */
public class RowTextMsgReply extends SimpleRowChatDualLayoutItem {
    /**
     * Set once from preferences in the constructor, so a later change to the night-mode setting
     * does not restyle bubbles from this instance.
     */
    private boolean isNight = false;
    private EmojiTextWatcher mEmojiQuestionTextWatcher;
    private EmojiTextWatcher mEmojiAnswerTextWatcher;

    public RowTextMsgReply(int viewType, ImUserBean fromUser, OnRowChatItemClickListener listener) {
        super(viewType, fromUser, listener);
        isNight = SPUtils.getBoolean(cn.syvefen.android.square.R.string.sp_night_mode);
    }

    @SuppressLint("RtlHardcoded")
    private void bind(@NonNull ImMessage message, ViewHolder viewHolder) {
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        // Only a null content stops here; an empty content string continues, and the extras decide
        // what is shown.
        if (msg == null || msg.content == null) {
            return;
        }
        // Bubble style depends on whether the current user's id equals message.from; a null
        // message.from counts as a received message.
        BubbleHelper.setBubble(viewHolder.mMain, null, DataCenter.getUserId().equals(message.from),isNight);
        // Each extra is cast to String, so a non-string value under one of these keys throws
        // ClassCastException.
        String question = (String) msg.getExt("question");
        String answer = (String) msg.getExt("answer");
        String desc = (String) msg.getExt("desc");
        String signature = (String) msg.getExt("signature");
        String mood = (String) msg.getExt("mood");

        // Without both a question and an answer, any Glide load still pending on the question view
        // is cleared so a late image cannot write into it. Both texts are then emptied.
        if (TextUtils.isEmpty(question) || TextUtils.isEmpty(answer)) {
            Glide.with(this.context).clear(viewHolder.mQuestion);
            viewHolder.mQuestion.setText("");
            viewHolder.mAnswer.setText("");
            return;
        }

        // Created on the first bind, using that row's answer view, and kept for all later binds.
        if (mEmojiAnswerTextWatcher == null) {
            mEmojiAnswerTextWatcher = new EmojiTextWatcher(viewHolder.mAnswer, (int) ScreenUtils.dpToPx(1), 0xff);
        }
        viewHolder.mAnswer.setText(answer, TextView.BufferType.SPANNABLE);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(answer);
        // The watcher's afterTextChanged is called directly on a separate builder rather than
        // being registered on the view. The processed builder then replaces the text set just
        // above.
        mEmojiAnswerTextWatcher.afterTextChanged(spannableString);
        viewHolder.mAnswer.setText(spannableString);

        if (mEmojiQuestionTextWatcher == null)
            mEmojiQuestionTextWatcher = new EmojiTextWatcher(viewHolder.mQuestion, (int) ScreenUtils.dpToPx(1), 0xff);

        // The image path needs all three of desc, signature and mood; if any one is empty, the
        // plain question is shown instead.
        if(!TextUtils.isEmpty(desc)&&!TextUtils.isEmpty(signature)&& !TextUtils.isEmpty(mood)){
            final ReplyContent replyContent = new ReplyContent(ReplayType.BUBBLE, desc, mood, signature, "");
            // The target is bound to the question view, so a later load into that view, or clear
            // on it, cancels this request before its callbacks run.
            Glide.with(this.context)
                    .asDrawable()
                    .load(mood)
                    .into(new CustomViewTarget<TextView, Drawable>(viewHolder.mQuestion) {

                        @Override
                        public void onResourceReady(@NonNull @NotNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (viewHolder.mQuestion == null) {
                                return;
                            }
                            // Sizing the drawable to one line height square lets it sit in the
                            // text like a single character.
                            resource.setBounds(0, 0, viewHolder.mQuestion.getLineHeight(), viewHolder.mQuestion.getLineHeight());
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(replyContent.getShowContent());
                            ImageSpan imageSpan = new ImageSpan(resource, ImageSpan.ALIGN_BOTTOM);
                            // The image replaces one character just after the signature. For
                            // example, a show signature of length 3 gives the span range [4, 5),
                            // the fifth character of the show content.
                            spannableStringBuilder.setSpan(imageSpan, replyContent.getShowSignature().length() + 1, replyContent.getShowSignature().length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            mEmojiAnswerTextWatcher.afterTextChanged(spannableStringBuilder);
                            viewHolder.mQuestion.setText(spannableStringBuilder);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // If the mood image fails to load, the plain question text is shown
                            // instead of the composed content.
                            SpannableStringBuilder failedString = new SpannableStringBuilder(question);
                            mEmojiAnswerTextWatcher.afterTextChanged(failedString);
                            viewHolder.mQuestion.setText(failedString);
                        }

                        // Left empty, so clearing the request does not change the text already set
                        // on the question view.
                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }else {
            // Clearing first cancels any image load still pending from an earlier bind of this
            // view, so it cannot overwrite the plain question.
            Glide.with(this.context).clear(viewHolder.mQuestion);
            SpannableStringBuilder spannableString2 = new SpannableStringBuilder(question);
            mEmojiAnswerTextWatcher.afterTextChanged(spannableString2);
            viewHolder.mQuestion.setText(spannableString2);
        }
    }

    @Override
    protected void bindReceiveView(@NonNull ReceiveViewHolder holder,
                                   @NonNull ImMessage message, int position, @NonNull List<Object> payloads) {
        // A new ViewHolder is built around the item view on every bind, which looks up all three
        // views by id each time.
        bind(message, new ViewHolder(holder.itemView));
    }

    @Override
    protected void bindSendView(@NonNull SendViewHolder holder,
                                @NonNull ImMessage message, int position, @NonNull List<Object> payloads) {
        bind(message, new ViewHolder(holder.itemView));
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_row_text_message_reply_receive;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_row_text_message_reply_send;
    }

    public static class ViewHolder extends AbsChatDualItem.ViewHolder {
        TextView mQuestion;
        TextView mAnswer;
        View mMain;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mQuestion = obtainView(R.id.tv_question);
            mAnswer = obtainView(R.id.tv_answer);
            mMain = obtainView(R.id.cl_main);
        }
    }
}
