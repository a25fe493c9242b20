/*
 * Renders a bubble-explode chat message and opens the bubble screen when it is tapped. Bind parses
 * the message's JSON content into the mood tip, state tip, mood image URL, description and combo
 * count, and turns them into one sentence. If a mood URL is present, the image file is downloaded
 * and added in front of the text as an inline icon. Otherwise the mood tip is shown in brackets.
 * The text view's tag records the message it is bound to, so a download that finishes after the
 * row has been reused is ignored.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.bubble.BubbleActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 炸气泡
 */
public class RowBubbleExplode extends SimpleRowChatDualLayoutItem {

    public RowBubbleExplode(int chatType, ImUserBean mToUser, OnRowChatItemClickListener clickListener) {
        super(chatType, mToUser, clickListener);
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_row_bubble_explode;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_row_bubble_explode;
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(holder, message);
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(holder, message);
    }

    @Override
    @SuppressLint("CheckResult")
    protected boolean onBubbleClick(View v, ImMessage message, int position) {
        // When the context's activity is finished, the click is still consumed but nothing is
        // opened.
        if (GlideUtils.isActivityFinished(context)) return true;
        BubbleActivity.openActivity(context);
        PlatformUBTRecorder.onClickEvent("ChatDetail_PokeBubblesClk");
        return true;
    }

    //装载数据
    private void bind(EasyViewHolder holder, ImMessage message) {
        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        // A missing message body or empty content returns before any view is touched.
        if (jsonMsg == null || TextUtils.isEmpty(jsonMsg.content)) {
            return;
        }
        String moodTip;
        String stateTip;
        String consecutiveTimes;//连击
        String moodUrl;
        String desc;
        try {
            JSONObject jsonObject = new JSONObject(jsonMsg.content);
            // optString gives an empty string for missing keys, so every later emptiness check
            // sees "" and never null.
            moodTip = jsonObject.optString("moodTip");
            stateTip = jsonObject.optString("stateTip");
            moodUrl = jsonObject.optString("mood","");
            desc = jsonObject.optString("desc", "");
            consecutiveTimes = jsonObject.optString("consecutiveTimes");
            // Appends the combo count to the state tip, for example stateTip "A" with
            // consecutiveTimes "3" gives "Ax3". An empty count leaves the tip unchanged.
            stateTip = stateTip + (TextUtils.isEmpty(consecutiveTimes) ? "" : "x" + consecutiveTimes) ;
            ImageView img_head = holder.obtainView(R.id.img_head);
            Glide.with(context).load("https://cdn.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/bubble_explode_head.png").centerCrop().into(img_head);
            TextView tvContent = holder.obtainView(R.id.tv_content);
            // Records which message this text view now shows; the download callback compares
            // against it by identity.
            tvContent.setTag(R.id.tv_content, message);
            // Fills the sentence resource with the state tip and, when the description is not
            // empty, with a full-width colon followed by the description.
            String temp = String.format( CornerStone.getContext().getString(R.string.c_ct_bubble_explode_send),
                    stateTip, (TextUtils.isEmpty(desc) ? "" : "：" + desc));

            // With a mood image URL, the icon is added only after the file downloads. Until then,
            // and if the download fails, the view shows the text without the icon. Without a URL
            // the mood tip is shown in brackets instead.
            if (!TextUtils.isEmpty(moodUrl)) {
                // Shows the plain sentence at once so the row has text while the download runs.
                tvContent.setText(temp);
                Glide.with(context).downloadOnly().load(moodUrl).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // The row may have been reused for another message during the download, so
                        // the icon is applied only if the tag still holds this same message
                        // object.
                        if (resource.exists() && tvContent.getTag(R.id.tv_content) == message) {
                            Drawable moodDrawable = new BitmapDrawable(
                                    CornerStone.getContext().getResources(), resource.getAbsolutePath());
                            ImageSpan imageSpan = new ImageSpan(moodDrawable);
                            // Sizes the icon to a square one line high so it matches the text; the
                            // drawable needs bounds before it can be drawn.
                            moodDrawable.setBounds(0, 0, tvContent.getLineHeight(), tvContent.getLineHeight());
                            // 文本前置空格
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(" " + temp);
                            // The span covers only index 0, the space added in front of the
                            // sentence, so the icon takes that character's place.
                            spannableStringBuilder.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            tvContent.setText(spannableStringBuilder);
                        }
                    }
                });
            } else {
                // For example moodTip "M", stateTip "Ax3" and desc "d" show as "[M]Ax3：d".
                tvContent.setText(String.format("[%s]%s%s", moodTip, stateTip,(TextUtils.isEmpty(desc) ? "" : "：" + desc)));
            }
        } catch (JSONException e) {
            // Invalid JSON only prints the stack trace.
            e.printStackTrace();
        }
    }
}
