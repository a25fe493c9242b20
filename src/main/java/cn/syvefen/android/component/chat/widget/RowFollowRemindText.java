/*
 * Renders a text row whose message content is a JSON string carrying "content" and "buttonContent"
 * fields. The content fills the main text. A non-empty button text shows a link; on click, when
 * the topmost resumed activity is the conversation screen, the link calls followUser on its
 * conversation fragment and then records a click event. Empty message content clears the text and
 * hides the link.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;

public class RowFollowRemindText extends AbsChatSingleItem<RowFollowRemindText.ViewHolder> {

    @SuppressLint("CheckResult")
    private void bind(ImMessage bean, RowFollowRemindText.ViewHolder holder) {
        // A message without a chat payload binds nothing.
        if (bean.getChatMessage() != null) {
            JsonMsg jsonMsg = (JsonMsg) bean.getChatMessage().getMsgContent();
            if (!TextUtils.isEmpty(jsonMsg.content)) {
                // Malformed JSON would make the parser throw during bind; an empty string clears
                // the text and hides the link.
                JSONObject jsonObject = JSON.parseObject(jsonMsg.content);
                String content = jsonObject.getString("content");
                String buttonContent = jsonObject.getString("buttonContent");

                holder.text.setText(content);
                if (!TextUtils.isEmpty(buttonContent)) {
                    holder.text_link.setVisibility(View.VISIBLE);
                    holder.text_link.setText(buttonContent);
                    // The activity is resolved at click time from the top resumed activity, not
                    // from the row's context; the fragment cast assumes the conversation screen
                    // holds a BaseConversationFragment.
                    holder.text_link.setOnClickListener(v -> {
                        Activity topActivity = AppListenerHelper.getTopResumedActivity();
                        if(topActivity != null && topActivity instanceof ConversationActivity){
                            ConversationActivity activity = (ConversationActivity) topActivity;
                            BaseConversationFragment fragment = (BaseConversationFragment) activity.getConversationFragment();
                            fragment.followUser();
                        }

                        // Recorded even when the top activity is not the conversation screen and
                        // no follow happens.
                        RingAnalyticsV2.getInstance().onEvent("clk", "Retrogradation_clk", new HashMap<>());
                    });
                } else {
                    // Hiding the link also clears it from a recycled row that showed one before.
                    holder.text_link.setVisibility(View.GONE);
                }
            } else {
                holder.text.setText("");
                holder.text_link.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_text_link_no_image;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * Fetches both text views once through the base holder's obtainView.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;
        TextView text_link;

        ViewHolder(@NonNull View v) {
            super(v);
            text = (TextView) obtainView(R.id.text);
            text_link = (TextView) obtainView(R.id.text_link);
        }
    }
}
