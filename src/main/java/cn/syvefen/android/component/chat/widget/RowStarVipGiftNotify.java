/*
 * Renders a notice row that announces a star VIP level. Tapping it marks the message as clicked,
 * stores that mark and opens the super-star H5 page. bind restyles the shared notice views from
 * RowMessageNotice: sent rows hide the action label and pull the text down to the icon, while
 * received rows show a check label whose colour tells whether the notice was already tapped. The
 * "click" trans-ext flag links the two methods: onBubbleClick sets it and then asks for a rebind,
 * so bind can pick the clicked colour.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import java.util.HashMap;

public class RowStarVipGiftNotify extends RowMessageNotice {

    public RowStarVipGiftNotify(@AbsChatDualItem.Constraint int gravity, ImUserBean toUser, OnRowChatItemClickListener onRowChatItemClickListener) {
        super(gravity, toUser, onRowChatItemClickListener);
    }

    @Override
    void bind(EasyViewHolder holder, RoundImageView icon, TextView contentText, TextView action, ImMessage imMessage, int position) {

        // salesUnitValue is taken as the star level and formatted into the c_ct_star_vip_notify
        // string further down.
        String appliedStarLevel = (String) ((JsonMsg) imMessage.getChatMessage().getMsgContent()).getExt("salesUnitValue");
        // The flag reads false until onBubbleClick has stored it, so a fresh notice gets the
        // color_s_01 label and a tapped one gets color_s_06.
        boolean extIsClicked = imMessage.getChatMessage().getBooleanTransExt("click");
        boolean receive = isReceive();

        View bubble = holder.obtainView(R.id.bubble);
        // Fixes the bubble width at 223 dp in both directions.
        bubble.getLayoutParams().width = dpToPx(223);
        if (!receive) {
            action.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams caLp = (ConstraintLayout.LayoutParams) contentText.getLayoutParams();
            // With the action label gone, the text's bottom is tied to the icon's bottom and its
            // top margin is dropped, so the text lines up against the icon alone.
            caLp.bottomToBottom = icon.getId();
            caLp.topMargin = 0;
        } else {
            action.setTextSize(12);
            action.setText(R.string.c_ct_click_check);
            if (!extIsClicked) {
                action.setTextColor(ContextCompat.getColor(context, R.color.color_s_01));
            } else {
                action.setTextColor(ContextCompat.getColor(context, R.color.color_s_06));
            }
        }
        contentText.setTextSize(13);
        contentText.setText(context.getString(R.string.c_ct_star_vip_notify, appliedStarLevel));
        contentText.setTextColor(ContextCompat.getColor(context, R.color.color_s_02));
        icon.setBackgroundResource(R.drawable.c_ct_img_chat_superstar);
    }

    @Override
    protected boolean onBubbleClick(View view, ImMessage imMessage, int position) {
        // The flag is set before anything else so that the rebind at the end of this method sees
        // it.
        imMessage.getChatMessage().putTransExt("click", true);

        // The flag is saved only if the conversation is found by the user id derived from
        // mToUser.userIdEcpt, so mToUser must be non-null here.
        Conversation conversation = ChatManager.getInstance().getConversation(DataCenter.genUserIdFromEcpt(mToUser.userIdEcpt));
        if (conversation != null) {
            conversation.updateMessage(imMessage);
        }
        HashMap<String, String> map = new HashMap<>();
        // sourceCode goes to H5Helper.buildUrl as a parameter of the super-star page URL.
        map.put("sourceCode", "1703");

        RingRouter.instance().route("/H5/H5Activity")
                .withString("url", H5Helper.buildUrl(Const.H5URL.SUPER_STAR, map))
                .withBoolean("isShare", false)
                .navigate();
        // Rebinds this row so the action label switches to the clicked colour.
        notifyItemChanged(position);
        return true;
    }
}
