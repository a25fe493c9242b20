/*
 * Shows a system line reminding the user about mutual follow, with an optional link to friend
 * permission settings. The JsonMsg body is parsed with fastjson. Its "content" field fills the
 * text, and a non-empty "buttonContent" shows a link that opens ConcernSpecialActivity for the
 * other user and records a click event.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.ConcernSpecialActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * 互相关注提醒系统消息，可跳转关注好友权限设置
 */
public class RowMutualFollowRemindText extends AbsChatSingleItem<RowMutualFollowRemindText.ViewHolder> {
    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_text_link_no_image;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage message, int position, List<Object> extra) {
        bind(message, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    private void bind(ImMessage message, ViewHolder holder) {
        // With no chat message or an empty JSON body, the holder is left as it was.
        if (message.getChatMessage() != null) {
            JsonMsg content = (JsonMsg) message.getChatMessage().getMsgContent();
            if (!TextUtils.isEmpty(content.content)) {
                JSONObject jsonObject = JSON.parseObject(content.content);
                String text = jsonObject.getString("content");
                String linkText = jsonObject.getString("buttonContent");
                holder.text.setText(text);
                // The link is hidden when buttonContent is missing or empty, so a recycled row
                // does not keep an earlier link.
                if (!TextUtils.isEmpty(linkText)) {
                    holder.text_link.setVisibility(View.VISIBLE);
                    holder.text_link.setText(linkText);
                    holder.text_link.setOnClickListener(v -> {
                        // The other party's id from getOtherId is passed through
                        // DataCenter.genUserIdEcpt before it goes into the "TO_USER" extra, and
                        // IS_CLOSE_FRIEND is always set to true.
                        String toUserEcpt = message.getOtherId();
                        ActivityUtils.jump(ConcernSpecialActivity.class, intent -> {
                            intent.putExtra("TO_USER", DataCenter.genUserIdEcpt(toUserEcpt));
                            intent.putExtra("IS_CLOSE_FRIEND", true);
                        });
                        // The analytics event "FriendsSettings_clk" is sent with an empty
                        // parameter map after the jump is requested.
                        RingAnalyticsV2.getInstance().onEvent("clk", "FriendsSettings_clk", new HashMap<>());
                    });
                } else {
                    holder.text_link.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Looks up the text and link views by id from c_ct_view_text_link_no_image.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;
        TextView text_link;

        ViewHolder(@NonNull View view) {
            super(view);
            text = obtainView(R.id.text);
            text_link = obtainView(R.id.text_link);
        }
    }
}
