/*
 * Renders a prompt card with a title, a description and two buttons from a JsonMsg, where
 * messageType selects the button labels and what confirm does. Two expiration types route straight
 * to purchase flows and record click events. Every other type, and a missing payload, forwards
 * confirm to the row click listener's onBubbleClick. Cancel asks the closeable callback to close
 * the item, and either callback may be null, in which case the tap does nothing.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.helper.ChatPrivilegeHelper;
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

public class RowMsgPrompt extends AbsChatSingleItem<RowMsgPrompt.ViewHolder> {
    private ImUserBean mToUser;
    private AbsScreenshotItem.IChatItemCloseable itemCloseable;
    private AbsChatDualItem.OnRowChatItemClickListener itemClickListener;

    public RowMsgPrompt(ImUserBean toUser, AbsScreenshotItem.IChatItemCloseable closeable, AbsChatDualItem.OnRowChatItemClickListener clickListener) {
        mToUser = toUser;
        itemCloseable = closeable;
        itemClickListener = clickListener;
    }

    /**
     * Views are looked up once when the holder is created and reused on every bind.
     */
    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView tvTitle;
        TextView tvDesc;
        TextView tvCancel;
        TextView tvConfirm;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDesc = itemView.findViewById(R.id.tv_content);
            tvCancel = itemView.findViewById(R.id.tv_left);
            tvConfirm = itemView.findViewById(R.id.tv_right);
        }

    }


    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_item_row_msg_prompt;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, ImMessage imMessage, int position, List<Object> payloads) {
        bind(imMessage, holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull View itemView) {
        return new ViewHolder(itemView);
    }

    private void bind(ImMessage imMessage, ViewHolder holder, int position) {
        final JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
        // With no payload the views are not written here, but both buttons still get listeners
        // below.
        if (jsonMsg != null) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(jsonMsg.notice);
            holder.tvDesc.setText(jsonMsg.content);
            // Both expiration types share the renew labels and "ringmate_speed_up" gets the
            // speed-up label. For any other type the button texts are not set here, so they keep
            // what the layout or an earlier bind left.
            if ("ringmate_speed_up_expiration".equals(jsonMsg.messageType) || "bubble_expiration".equals(jsonMsg.messageType)) {
                holder.tvCancel.setText("先不用了");
                holder.tvConfirm.setText("立即续费");
            } else if ("ringmate_speed_up".equals(jsonMsg.messageType)) {
                holder.tvCancel.setText("先不用了");
                holder.tvConfirm.setText("立即加速");
            }
        }
        // The listener reads jsonMsg.messageType only when a payload is present; otherwise the
        // tap goes to the click callback.
        holder.tvConfirm.setOnClickListener(v -> {
            // The check on jsonMsg guards the null-payload case, so that case reaches the final
            // branch.
            if (jsonMsg != null && "ringmate_speed_up_expiration".equals(jsonMsg.messageType)) {
                //伴语加速到期
                ConcernAlertUtils.goSuperStar("ringmate");
                PlatformUBTRecorder.onClickEvent("RingmateImDeadline_PayNow");
            } else if (jsonMsg != null && "bubble_expiration".equals(jsonMsg.messageType)) {
                //气泡到期
                PlatformUBTRecorder.onClickEvent("BubbleImDeadline_PayNow");
                ChatPrivilegeHelper.INSTANCE.toSuperSubscribe();
            } else {
                //其他类型交给点击回调处理
                if (itemClickListener != null) {
                    // This branch also handles "ringmate_speed_up" and any unknown type, passing
                    // the tapped view, message and position so the owner can act on the message.
                    itemClickListener.onBubbleClick(v, imMessage, position);
                }
            }
        });
        // Passing message and position lets the owner identify which card to close.
        holder.tvCancel.setOnClickListener(v -> {
            if (itemCloseable != null) {
                itemCloseable.onItemClose(imMessage, position);
            }
        });
    }
}
