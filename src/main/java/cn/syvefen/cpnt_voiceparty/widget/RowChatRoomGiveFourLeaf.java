/*
 * Renders a row showing a sender and a receiver side by side. Names and avatars come from the
 * senderName, getterName, senderAvatar and getterAvatar entries of the room message's roomMap.
 * Names are rewritten on every bind, while avatars change only when a value is present.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.imlib.msg.ImMessage;

import java.util.Map;

/**
 * Built with the no-arg base constructor, so shared bubble and avatar taps reach no listener and
 * avatar taps use the base navigation.
 */
public class RowChatRoomGiveFourLeaf extends RowChatRoom<RowChatRoomGiveFourLeaf.ViewHolder> {

    @Override
    public int getItemLayout() {
        return R.layout.c_vp_ease_row_received_room_give_four_leaf;
    }

    @Override
    public RowChatRoomGiveFourLeaf.ViewHolder onCreateViewHolder(View view) {
        return new RowChatRoomGiveFourLeaf.ViewHolder(view);
    }

    static class ViewHolder extends RowChatRoom.ViewHolder {
        RelativeLayout llSend;
        TextView       tvSignatureNameSender;
        TextView       tvSignatureNameGetter;
        ImageView      ivUserHeadSender;
        ImageView      ivUserHeadGetter;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            llSend = (RelativeLayout) obtainView(R.id.ll_send);
            tvSignatureNameSender = (TextView) obtainView(R.id.tv_signature_name_sender);
            tvSignatureNameGetter = (TextView) obtainView(R.id.tv_signature_name_getter);
            ivUserHeadSender = (ImageView) obtainView(R.id.iv_userhead_sender);
            ivUserHeadGetter = (ImageView) obtainView(R.id.iv_userhead_getter);
        }
    }


    @Override
    protected void onSetUpView(ImMessage message, ViewHolder holder, int position) {
        Map<String, String> roomMap;
        String senderName = "";
        String getterName = "";
        String senderAvatar = "";
        String getterAvatar = "";
        // This read is outside the try, so a message whose getRoomMsg() returns null throws a
        // NullPointerException to the caller instead of being ignored.
        roomMap = message.getRoomMsg().roomMap;
        if (roomMap != null) {
            senderName = roomMap.get("senderName");
            getterName = roomMap.get("getterName");
            senderAvatar = roomMap.get("senderAvatar");
            getterAvatar = roomMap.get("getterAvatar");
        }
        try {
            // A missing name clears the text, so a reused view shows no previous row's name.
            if (!StringUtils.isEmpty(senderName)) {
                holder.tvSignatureNameSender.setText(senderName);
            } else {
                holder.tvSignatureNameSender.setText("");
            }
            if (!StringUtils.isEmpty(getterName)) {
                holder.tvSignatureNameGetter.setText(getterName);
            } else {
                holder.tvSignatureNameGetter.setText("");
            }

            if (!StringUtils.isEmpty(senderAvatar)) {
                // Avatars are drawn with an empty background colour. An empty avatar value leaves
                // whatever image the reused view last showed.
                HeadHelper.setUserAvatar(senderAvatar, "", holder.ivUserHeadSender);
            }
            if (!StringUtils.isEmpty(getterAvatar)) {
                HeadHelper.setUserAvatar(getterAvatar, "", holder.ivUserHeadGetter);
            }
        } catch (Exception e) {
        }
    }
}
