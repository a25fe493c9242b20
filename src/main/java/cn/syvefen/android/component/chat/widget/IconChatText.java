/*
 * Draws call-record messages in a chat as a text bubble with a voice or video icon. The send and
 * receive hooks each pick an icon from the CallMsg type and pass it to bindLogic, which sizes the
 * icon, places it on the text and turns the call result code into a short status line. The bubble
 * style comes from BubbleHelper, using the night-mode flag read once when the item is built.
 */
package cn.syvefen.android.component.chat.widget;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.component.helper.BubbleHelper;
import cn.syvefen.android.square.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.lib.basic.utils.SPUtils;

import java.util.List;
import java.util.Locale;

public class IconChatText extends RowChatTextWrapper {
    /**
     * Pixel size for 20 dp, computed on first bind and then reused.
     */
    private int dp20;
    /**
     * Read from preferences only in the constructor, so a later night-mode change does not reach
     * an existing item.
     */
    private boolean isNight;
    public IconChatText(@Constraint int layoutType, ImUserBean imUser, OnRowChatItemClickListener listener) {
        super(layoutType, imUser, listener);
        isNight = SPUtils.getBoolean(R.string.sp_night_mode);
    }

    private void bindLogic(Drawable leftDrawable, AbsChatDualItem.ViewHolder holder, ImMessage imMessage) {
        // Zero marks "not computed yet", so the dp conversion runs only once per item.
        if (dp20 == 0) {
            dp20 = Dp2pxUtils.dip2px(context, 20);
        }
        if(leftDrawable!=null) {
            // setCompoundDrawables draws a drawable using its current bounds, so the icon must be
            // given a 20 dp square before it is attached.
            leftDrawable.setBounds(0, 0, dp20, dp20);
        }
        TextView textView = (TextView) holder.obtainView(cn.syvefen.android.component.chat.R.id.content_text);
        // The icon goes on the left side of the text for sent and received calls alike.
        textView.setCompoundDrawables(leftDrawable, null, null, null);
        textView.setCompoundDrawablePadding(Dp2pxUtils.dip2px(8));
        CallMsg msg = (CallMsg)imMessage.getChatMessage().getMsgContent();
        // Maps the call result code to the status line. Codes other than 1 to 5 leave the text
        // unchanged.
        switch (msg.callType) {
            case 1:
                // Code 1 depends on which side of the chat the row is on: layout type 0 gets one
                // wording, any other type gets the other.
                if (mLayoutType == 0) {
                    textView.setText("已取消");
                } else {
                    textView.setText("对方未应答");
                }
                break;
            case 2:
                textView.setText("已拒绝");
                break;
            case 3:
                // A duration that starts with the two-character matched-call prefix is shown with
                // that prefix moved to the front and dropped from the duration, so content
                // "匹配03:12" becomes "匹配通话时长 03:12".
                if (msg.voiceChatMsg.content.startsWith("匹配")) {
                    textView.setText("匹配通话时长 " + msg.voiceChatMsg.content.substring(2));
                } else {
                    textView.setText(String.format(Locale.getDefault(), "通话时长 %s", msg.voiceChatMsg.content));
                }

                break;
            case 4:
                // Code 4 picks its wording from the notCloseFriend flag stored in the message's
                // extras.
                boolean notCloseFriend= imMessage.getChatMessage().getBooleanTransExt("notCloseFriend");
                if (notCloseFriend){
                    textView.setText("未接通");
                }else {
                    textView.setText("对方忙");
                }
                break;
            case 5:
                textView.setText("已取消");
                break;
        }
        // Styles the text container with the bubble id stored in the message extras; the third
        // argument is true for any message status other than 2.
        BubbleHelper.setBubble(holder.container.findViewById(cn.syvefen.android.component.chat.R.id.content_text_container), imMessage.getChatMessage().getStringTransExt("bubble"), imMessage.getMsgStatus() != 2,isNight);
    }

    @Override
    protected void bindReceiveTextView(AbsChatDualItem.ReceiveViewHolder holder, TextView receiveTextView, ImMessage imMessage, int position, @NonNull List<Object> payloads) {
        Drawable leftDrawable;
        CallMsg msg = (CallMsg) imMessage.getChatMessage().getMsgContent();

        // Type 0 gets the voice-call icon; any other type gets the video icon.
        if (msg.type == 0) {
            leftDrawable = ContextCompat.getDrawable(context, cn.syvefen.android.component.chat.R.drawable.icon_tab_voicecall);
        } else {
            leftDrawable = ContextCompat.getDrawable(context, cn.syvefen.android.component.chat.R.drawable.c_ct_icon_toolbar_video);
        }
        bindLogic(leftDrawable, holder, imMessage);

    }

    @Override
    protected void bindSendTextView(AbsChatDualItem.SendViewHolder holder, TextView sendTextView, ImMessage imMessage, int position, List<Object> payloads) {
        Drawable rightDrawable;
        CallMsg msg = (CallMsg)imMessage.getChatMessage().getMsgContent();
        // Sent rows use their own voice and video icons, with the same type-0 test as received
        // rows.
        if (msg.type == 0) {
            rightDrawable =  ContextCompat.getDrawable(context, cn.syvefen.android.component.chat.R.drawable.c_ct_icon_send_voice);
        } else {
            rightDrawable =  ContextCompat.getDrawable(context, cn.syvefen.android.component.chat.R.drawable.c_ct_icon_send_video);
        }
        bindLogic( rightDrawable,holder,imMessage);
    }
}
