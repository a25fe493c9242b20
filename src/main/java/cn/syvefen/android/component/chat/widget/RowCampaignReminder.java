/*
 * Renders a campaign reminder chat row that shows the title from the message's "content" extension
 * beside a fixed remote image. Tapping the row routes to the H5 page with the campaign detail URL,
 * with sharing turned off. Sent and received rows use the same layout and the same bind step.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import com.bumptech.glide.Glide;

import java.util.List;

public class RowCampaignReminder extends SimpleRowChatDualLayoutItem {

    public RowCampaignReminder(int chatType, ImUserBean mToUser, OnRowChatItemClickListener clickListener) {
        super(chatType, mToUser, clickListener);
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_message_activity_reminder;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_message_activity_reminder;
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
        // Builds the URL from the campaign detail constant with null parameters, so every reminder
        // opens the same page whatever the message holds. Returning true consumes the click.
        RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(Const.H5URL.CAMPAIGN_DETAIL, null))
                .withBoolean("isShare", false)
                .navigate();
        return true;
    }

    private void bind(EasyViewHolder holder, ImMessage message) {
        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        // The title comes from the extension map, not from the message body.
        String content = (String) jsonMsg.getExt("content");
        // When the content is missing or empty, the title view keeps the text it already had.
        if (!TextUtils.isEmpty(content)) {
            holder.setText(R.id.title, content);
        }
        RoundImageView image = holder.obtainView(R.id.image);
        // Loads the same fixed image for every reminder.
        Glide.with(context).load("https://cdn.example/admin/2020-12-10/ac085e2c-e1e9-4024-a6c6-c79a21067791.png").into(image);
    }
}
