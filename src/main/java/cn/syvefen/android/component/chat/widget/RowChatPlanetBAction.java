/*
 * Draws a single-column chat row showing one image described by a JSON payload, with an optional
 * tap that opens a routed link. The adapter first asks for the layout, then builds the ViewHolder,
 * which looks up the image view once, and then calls bindView1 for each message. Binding parses
 * the payload with Gson every time and sets or clears both the image and its click listener.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.PlanetBActionMsg;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;

public class RowChatPlanetBAction extends AbsChatSingleItem<RowChatPlanetBAction.ViewHolder> {

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_chat_planetb_activity;
    }

    @Override
    protected void bindView1(@NonNull RowChatPlanetBAction.ViewHolder holder, ImMessage message, int position, @NonNull List<Object> payLoads) {
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();

        // A missing image URL clears both the image and the click listener.
        PlanetBActionMsg contentMsg = new Gson().fromJson(msg.content, PlanetBActionMsg.class);
        if (contentMsg != null && !TextUtils.isEmpty(contentMsg.getImgUrl())) {
            Glide.with(context).load(contentMsg.getImgUrl()).transform(new GlideRoundTransform(4)).into(holder.ivActivity);
            if (!TextUtils.isEmpty(contentMsg.getImgJumpUrl())) {
                // The lambda captures the payload parsed in this bind, so a tap always opens the
                // link of the message currently shown.
                holder.ivActivity.setOnClickListener(v -> RingRouter.instance().build(contentMsg.getImgJumpUrl()).navigate());
            } else {
                holder.ivActivity.setOnClickListener(null);
            }
        } else {
            Glide.with(context).clear(holder.ivActivity);
            holder.ivActivity.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RowChatPlanetBAction.ViewHolder onCreateViewHolder(@NonNull View view) {
        return new RowChatPlanetBAction.ViewHolder(view);
    }

    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {

        /**
         * Looked up once when the holder is created and reused on every bind.
         */
        ImageView ivActivity;

        ViewHolder(@NonNull View v) {
            super(v);
            ivActivity = obtainView(R.id.iv_activity);
        }
    }


}
