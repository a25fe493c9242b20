/*
 * Renders a chat bubble for an invitation card carried in a JsonMsg and, when it is tapped, opens
 * an H5 game through IWebService. Sent and received messages share one layout and one bind path,
 * which fills a title, an invite line and a rounded thumbnail from the message's ext fields. The
 * tap handler reads targetUidEcpt and url from the message's raw JSON content to build the game
 * query path.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quarolor.ringglide.transform.GlideRoundTransform;

import java.util.List;

import org.json.JSONObject;

public class PetInvite extends SimpleRowChatDualLayoutItem {

    public PetInvite(int i, ImUserBean imUserBean, AbsChatDualItem.OnRowChatItemClickListener onRowChatItemClickListener) {
        super(i, imUserBean, onRowChatItemClickListener);

    }

    private void bind(ImMessage imMessage, ViewHolder viewHolder) {
        // Each ext value is cast straight to String, so every key read here must hold a string or
        // be absent.
        JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();

        String str = (String) jsonMsg.getExt("platform");
        String imageUrl = (String) jsonMsg.getExt("thumb");

        String title = (String) jsonMsg.getExt("title");
        // Falls back to the thumbImage ext when thumb is absent or empty; if both are missing,
        // Glide is handed null.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = (String) jsonMsg.getExt("thumbImage");
        }

        // An empty or missing platform ext shows the fixed label "Ring" as the title.
        if (TextUtils.isEmpty(str)) {
            viewHolder.tvRoomTitle.setText("Ring");
        } else {
            viewHolder.tvRoomTitle.setText(str);
        }

        // The title ext goes to the invite text, not the title view. After it, the thumbnail is
        // loaded center-cropped and passed through GlideRoundTransform(12) into ivRoomBg.
        viewHolder.tvInvite.setText(title);


        ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                .load(imageUrl)
                .centerCrop())
                .transform(new GlideRoundTransform(12)))
                .into(viewHolder.ivRoomBg);
    }


    @Override
    protected void bindReceiveView(@NonNull AbsChatDualItem.ReceiveViewHolder receiveViewHolder, ImMessage imMessage, int i, @NonNull List<Object> list) {
        // A fresh ViewHolder wrapper is built on each bind, so the three views are looked up in
        // the item view every time.
        bind(imMessage, new ViewHolder(receiveViewHolder));
    }

    @Override
    protected void bindSendView(@NonNull AbsChatDualItem.SendViewHolder sendViewHolder, ImMessage imMessage, int i, @NonNull List<Object> list) {
        bind(imMessage, new ViewHolder(sendViewHolder));

    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_pet_invite;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_pet_invite;
    }

    /**
     * Parses the JsonMsg's raw content string. On any parse failure it returns an empty object, so
     * the later optString calls yield empty strings instead of throwing.
     */
    public JSONObject getJsonMsg(ImMessage imMessage) {
        JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
        JSONObject json;
        try {
            json = new JSONObject(jsonMsg.content);


        } catch (Exception e) {
            e.printStackTrace();
            json = new JSONObject();
        }

        return json;
    }

    @Override
    public boolean onBubbleClick(View view, ImMessage imMessage, int i) {
        super.onBubbleClick(view, imMessage, i);
        // The superclass handler always runs first. When VoiceRtcEngine.checkInChatOnly() returns
        // true, no game is launched, yet the click is still reported as consumed.
        if (VoiceRtcEngine.getInstance().checkInChatOnly()) return true;
        JSONObject json = getJsonMsg(imMessage);
        String targetUid = json.optString("targetUidEcpt");
        String url = json.optString("url");


        IWebService iWebService = RingRouter.instance().service(IWebService.class);

        // The query path is built from targetUid and url. The fixed challenge id 1000002 is passed
        // as a string both to look up the game name and to launch, with null as the fourth launch
        // argument.
        String path = iWebService.createQuery(targetUid, url);
        String challengeId = Integer.toString(1000002);
        String name = iWebService.gameName(challengeId);
        iWebService.launchH5Game(view.getContext(), challengeId, name, null,path);
        return true;
    }

    /**
     * Finds the card's image and its two text views in the wrapped EasyViewHolder's item view.
     */
    static class ViewHolder extends AbsChatDualItem.ViewHolder {

        ImageView ivRoomBg;
        TextView tvRoomTitle;
        TextView tvInvite;

        ViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
            ivRoomBg = (ImageView) obtainView(R.id.iv_room_bg);
            tvRoomTitle = (TextView) obtainView(R.id.tv_room_title);
            tvInvite = (TextView) obtainView(R.id.tv_invite);
        }
    }
}
