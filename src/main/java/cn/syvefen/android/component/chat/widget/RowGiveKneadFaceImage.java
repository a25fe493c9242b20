/*
 * Shows a message about a gifted knead-face image and opens a detail dialog when tapped. Binding
 * parses the JsonMsg content into a GiveKneadFaceImageIMMessageExtBean, picks the title and
 * subtitle strings from giveType, and loads the preferred avatar. A tap parses the same content
 * again and copies several things into a HelpKneadFaceMsgJumpParcel for KneadFaceMsgDialog: the
 * bean's fields, the message id, a used-status extra, the current user's gender and the chat
 * partner's id. Sent and received rows share one layout and one binder.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.home.api.user.user.bean.GiveKneadFaceImageIMMessageExtBean;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.user.bean.HelpKneadFaceMsgJumpParcel;
import cn.syvefen.android.user.dialog.KneadFaceMsgDialog;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ViewTools;

import com.bumptech.glide.Glide;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.util.List;

public class RowGiveKneadFaceImage extends SimpleRowChatDualLayoutItem {
    public RowGiveKneadFaceImage(int imType, ImUserBean toUser, AbsChatDualItem.OnRowChatItemClickListener listener) {
        super(imType, toUser, listener);
    }

    private void bind(ImMessage message, ViewHolder holder) {
        // Any exception while parsing or binding is caught and printed, so one bad message does
        // not stop the list from binding. Views set before the failure keep their new values.
        try {
            JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
            GiveKneadFaceImageIMMessageExtBean giveKneadFaceImageIMMessageExtBean = GsonTool.jsonToEntity(jsonMsg.content, GiveKneadFaceImageIMMessageExtBean.class);
            if (giveKneadFaceImageIMMessageExtBean != null) {
                // Only giveType 1 and 3 have their own title. Every other value, including a
                // missing field, uses the pay-and-give title. Types other than 3 share the
                // give-target subtitle.
                if (giveKneadFaceImageIMMessageExtBean.getGiveType() == 1) {
                    holder.tvTitle.setText(R.string.c_ct_im_msg_notice_give_knead_face_image_me);
                    holder.subTitle.setText(R.string.c_ct_im_msg_title_give_knead_face_image_target);
                } else if (giveKneadFaceImageIMMessageExtBean.getGiveType() == 3) {
                    holder.tvTitle.setText(R.string.c_ct_im_msg_notice_personalize_shop);
                    holder.subTitle.setText(R.string.c_ct_im_msg_title_personalize_shop_target);
                } else {
                    holder.tvTitle.setText(R.string.c_ct_im_msg_notice_pay_and_give_knead_face_image_me);
                    holder.subTitle.setText(R.string.c_ct_im_msg_title_give_knead_face_image_target);
                }
                // Prefers oriAvatar and falls back to avatar when it is empty. For example,
                // oriAvatar "" with avatar "a1" gives "a1". If both are empty, the icon is hidden
                // below.
                String targetAvatar = EmptyUtils.textIsEmpty(giveKneadFaceImageIMMessageExtBean.getOriAvatar()) ?
                        giveKneadFaceImageIMMessageExtBean.getAvatar() : giveKneadFaceImageIMMessageExtBean.getOriAvatar();
                if (!EmptyUtils.textIsEmpty(targetAvatar)) {
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    // Clearing first cancels any load still pending on this recycled view, so an
                    // older request cannot finish into this row. The loads use the application
                    // context rather than the row's context.
                    Glide.with(CornerStone.getContext()).clear(holder.ivIcon);
                    // The stored avatar name is turned into a URL by HeadHelper and passed through
                    // CDNSwitchUtils before loading.
                    Glide.with(CornerStone.getContext()).asDrawable().load(CDNSwitchUtils.preHandleUrl(HeadHelper.getAvatarUrl(targetAvatar))).into(holder.ivIcon);
                } else {
                    // With no avatar the icon is hidden but keeps its space. It is shown again
                    // when the row is reused for a message that has an avatar.
                    ViewTools.viewShowHideSwitch(holder.ivIcon, false, View.INVISIBLE);
                }
            } else {
                // When parsing returns null the title and subtitle are cleared.
                holder.tvTitle.setText("");
                holder.subTitle.setText("");
                ViewTools.viewShowHideSwitch(holder.ivIcon, false, View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder vh, ImMessage message, int position, List<Object> payloads) {
        // A new ViewHolder wraps the same itemView on every bind, so the three views are looked up
        // again each time.
        ViewHolder holder = new ViewHolder(vh);
        bind(message, holder);
    }

    @Override
    protected void bindSendView(SendViewHolder vh, ImMessage message, int position, List<Object> payloads) {
        ViewHolder holder = new ViewHolder(vh);
        bind(message, holder);
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_received_give_knead_face_image;
    }

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_received_give_knead_face_image;
    }

    @Override
    public boolean onBubbleClick(@NonNull View v, ImMessage message, int position) {
        // Every path returns true, so the tap counts as handled even when the content is missing
        // or does not parse.
        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        if (jsonMsg == null || EmptyUtils.textIsEmpty(jsonMsg.content)) {
            return true;
        }
        GiveKneadFaceImageIMMessageExtBean giveKneadFaceImageIMMessageExtBean =
                GsonTool.jsonToEntity(jsonMsg.content, GiveKneadFaceImageIMMessageExtBean.class);
        if (giveKneadFaceImageIMMessageExtBean != null) {
            HelpKneadFaceMsgJumpParcel jumpModel = new HelpKneadFaceMsgJumpParcel();
            jumpModel.setAvatarName(giveKneadFaceImageIMMessageExtBean.getAvatar());
            jumpModel.setGiftId(giveKneadFaceImageIMMessageExtBean.getGiftId());
            jumpModel.setOriAvatarName(giveKneadFaceImageIMMessageExtBean.getOriAvatar());
            jumpModel.setGifterAutograph(giveKneadFaceImageIMMessageExtBean.getGifterAutograph());
            jumpModel.setGiveType(giveKneadFaceImageIMMessageExtBean.getGiveType());
            jumpModel.setTargetUserIdEcpt(giveKneadFaceImageIMMessageExtBean.getTargetUserIdEcpt());
            jumpModel.setImMessageId(message.getMsgId());
            jumpModel.setCommodityIdentity(giveKneadFaceImageIMMessageExtBean.getCommodityIdentity());
            jumpModel.setUserPrivilegeId(giveKneadFaceImageIMMessageExtBean.getUserPrivilegeId());
            // The used status is read from the message's transient extras, not from the JSON
            // content, so it can differ between copies of the same message.
            jumpModel.setKneadFaceImageUsedStatus(message.getChatMessage().getIntTransExt("knead_face_image_used_status"));

            Mine user = DataCenter.getUser();
            if (user != null) {
                // FEMALE maps to 0 and any other gender maps to 1. With no logged-in user, the
                // gender is left unset.
                jumpModel.setUserGender(user.gender == Gender.FEMALE ? 0 : 1);
            }

            // The chat partner held by the base class is passed as the sender, whichever side the
            // bubble is on.
            jumpModel.setFromUserIdEcpt(mToUser.userIdEcpt);

            DialogFragment kneadFaceMsgDialog = KneadFaceMsgDialog.Companion.newInstance(jumpModel);
            // When the context is not a FragmentActivity, the dialog is created but never shown.
            if (context instanceof FragmentActivity) {
                kneadFaceMsgDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "kneadFace");
            }
        }
        return true;
    }

    static class ViewHolder extends AbsChatDualItem.ViewHolder {
        /**
         * These initializers run after the super constructor sets itemView, so the lookups find
         * the views in the wrapped row.
         */
        ImageView ivIcon = obtainView(R.id.iv_icon);
        TextView tvTitle = obtainView(R.id.tvTitle);
        TextView subTitle = obtainView(R.id.sub_title);

        ViewHolder(@NonNull EasyViewHolder itemView) {
            super(itemView.itemView);
        }
    }
}
