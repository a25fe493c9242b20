/*
 * Shows the opening-line row of a chat: the intro text from a JSON message framed by a left and a
 * right icon, plus the time stamp and the other user's avatar. bindView1 hands each bind to bind.
 * bind builds the framed text as a SpannableString whose first and last characters are covered by
 * 14 dp image spans.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.post.input.span.CenterImageSpan;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.util.AvatarHeadHelper;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * 开场白
 */
public class RowOnBoardingIntro extends AbsChatSingleItem<RowOnBoardingIntro.ViewHolder> {

    /**
     * The other user; when it is null, bind leaves the avatar view as it was.
     */
    private ImUserBean toUser;

    public RowOnBoardingIntro(ImUserBean mToUser) {
        this.toUser = mToUser;
    }

    @Override
    public int getSingleItemLayout() {
        return R.layout.c_ct_row_on_boarding_intro;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void bind(ImMessage message, ViewHolder holder, int position) {
        // The time stamp is set only when the layout provides a time view.
        if (holder.tvTime != null) {
            setTimeStamp(position, message, holder.tvTime);
        }
        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        // With no content, bind returns early and the row keeps whatever text and avatar it
        // already held.
        if (jsonMsg == null || jsonMsg.content == null) {
            return;
        }

        // The two p characters are placeholders for the image spans to draw over. For example,
        // content Hi gives "p Hi p", length 6, with icons on [0,1) and [5,6) and a space between
        // each icon and the text.
        String content = "p " + jsonMsg.content + " p";
        SpannableString spanString = new SpannableString(content);
        int spanSize = dpToPx(14);
        Drawable drawableLeft = context.getResources().getDrawable(R.drawable.c_ct_onboarding_intro_left);
        // An ImageSpan drawable needs bounds to get a size; both icons use the same 14 dp square.
        drawableLeft.setBounds(0, 0, spanSize, spanSize);
        CenterImageSpan imageSpan = new CenterImageSpan(drawableLeft);

        Drawable drawableRight = context.getResources().getDrawable(R.drawable.c_ct_onboarding_intro_right);
        drawableRight.setBounds(0, 0, spanSize, spanSize);
        CenterImageSpan imageSpanRight = new CenterImageSpan(drawableRight);

        spanString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(imageSpanRight, spanString.length() - 1, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.text.setText(spanString);

        if (toUser != null) {
            // The avatar is drawn from the user's avatar name and color, not from a loaded image.
            AvatarHeadHelper.INSTANCE.setNewAvatar(holder.imgHead, toUser.avatarName, toUser.avatarColor);
        }

    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage imMessage, int position, List<Object> payloads) {
        bind(imMessage, holder, position);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull View viewRoot) {
        return new ViewHolder(viewRoot);
    }

    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;
        TextView tvTime;
        RingAvatarView imgHead;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.tvTopicContent);
            tvTime = obtainView(R.id.tvTime);
            imgHead = obtainView(R.id.img_head);
        }
    }


}
