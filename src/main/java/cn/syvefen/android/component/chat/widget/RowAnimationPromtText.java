/*
 * Renders one-line prompt texts for animated chat actions. bindView1 forwards to bind. bind acts
 * only on messages of msgType 35 that have a JsonMsg body, and dispatches on the body's
 * messageType string to one of three handlers. Each handler reads values from the JsonMsg ext map
 * and picks one of two string resources by whether the message status equals 2. It then formats
 * the chosen resource into the single TextView that the ViewHolder holds.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.utils.ext.StringExtKt;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * 动画提示text
 *
 */

public class RowAnimationPromtText extends AbsChatSingleItem<RowAnimationPromtText.ViewHolder> {

    @Override
    protected int getSingleItemLayout() {
        // The layout must contain R.id.text, the only view that ViewHolder looks up.
        return R.layout.c_ct_item_chat_anim_promt;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message,holder);
    }

    private void bind(ImMessage message, ViewHolder holder) {
        if (message.getChatMessage().getMsgType() == 35) {
            JsonMsg content = (JsonMsg) message.getChatMessage().getMsgContent();
            // A missing body is skipped without touching the text view.
            if (content == null) {
                return;
            }
            // A messageType matching none of these cases calls no setText, so a recycled row keeps
            // whatever text it showed before.
            switch (content.messageType) {
                case "popup_it":
                    handlePopupITMsg(message, holder, content);
                    break;
                case "pat_it":
                    handlePatITMsg(message, holder, content);
                    break;
                case "bubble_explode": {
                    handleBubbleExplodeMsg(message, holder, content);
                    break;
                }
            }
        }
    }

    /**
     * With status 2 this uses sendSignature and the received template; otherwise it uses signature
     * and the send template. Both branches pass three format arguments: the shortened signature,
     * the moodTip ext, and the bottom description.
     */
    private void handleBubbleExplodeMsg(ImMessage message, ViewHolder holder, JsonMsg content) {
        String signature = (String) content.getExt("signature");
        String sendSignature = (String) content.getExt("sendSignature");
        String tagName = (String) content.getExt("moodTip");
        String title = (String) content.getExt("stateTip");
        String desc = (String) content.getExt("desc");

        boolean isReceiverGet = message.getMsgStatus() == 2;
        if (isReceiverGet) {
            String allWords = "";
            // A signature longer than 7 characters is cut to its first 8 and gains "...".
            // "abcdefghij" becomes "abcdefgh...". An 8-character signature keeps all 8 characters
            // and still gains "...". Shorter ones are appended whole.
            if (StringExtKt.isNotBlank(sendSignature) && sendSignature.length() > 7) {
                allWords += sendSignature.substring(0, 8) + "...";
            } else {
                allWords += sendSignature;
            }
            String btmDesc;
            // For example, stateTip "Tired" with desc "need rest" gives "Tired：need rest". A blank
            // desc gives only "Tired".
            if (StringExtKt.isNotBlank(desc)) {
                btmDesc = title + "：" + desc;
            } else {
                btmDesc = title;
            }
            holder.text.setText(holder.text.getContext().getString(R.string.c_ct_bubble_bottom_received,allWords , tagName, btmDesc));
        } else {
            String allWords = "";
            if (StringExtKt.isNotBlank(signature) && signature.length() > 7) {
                allWords += signature.substring(0, 8) + "...";
            } else {
                allWords += signature;
            }
            String btmDesc;
            if (StringExtKt.isNotBlank(desc)) {
                btmDesc = title + "：" + desc;
            } else {
                btmDesc = title;
            }
            holder.text.setText(holder.text.getContext().getString(R.string.c_ct_bubble_bottom_send, allWords, tagName, btmDesc));
        }
    }

    /**
     * 拍一拍
     * 消息状态为2时用 content 扩展字段，否则按正文是否为空显示默认文案或 notice 扩展字段
     */
    private void handlePatITMsg(ImMessage message, ViewHolder holder, JsonMsg content) {
        boolean isSend = message.getMsgStatus() == 2;
        if (isSend) {
            String username = (String) content.getExt("content");
            // The template comes from the application context held by CornerStone, not the view's
            // context. The "content" ext value fills its format specifier.
            holder.text.setText(String.format(CornerStone.getContext().getResources().getString(R.string.c_ct_pat_it_str), username));
        } else {
            String atMe = content.content;
            // An empty body selects a fixed resource text with no formatting. A non-empty body
            // serves only as the switch, and the displayed name comes from the "notice" ext.
            if (TextUtils.isEmpty(atMe)) {
                atMe = CornerStone.getContext().getResources().getString(R.string.c_ct_pat_me_str);
                holder.text.setText(atMe);
            } else {
                String username = (String) content.getExt("notice");
                holder.text.setText(String.format(CornerStone.getContext().getResources().getString(R.string.c_ct_pat_it_me_str), username));
            }

        }
    }

    /**
     * 弹窗提示
     * 消息状态为2时用 content 扩展字段，否则用 notice 扩展字段
     */
    private void handlePopupITMsg(ImMessage message, ViewHolder holder, JsonMsg content) {
        boolean isSend = message.getMsgStatus() == 2;
        String warn;
        if (isSend) {
            warn = (String) content.getExt("content");
            // The "content" ext value is used with status 2 and the "notice" ext value otherwise;
            // each is formatted into its own template.
            holder.text.setText(String.format(CornerStone.getContext().getResources().getString(R.string.c_ct_popup_it_str), warn));
        } else {
            warn = (String) content.getExt("notice");
            holder.text.setText(String.format(CornerStone.getContext().getResources().getString(R.string.c_ct_popup_it_me_str), warn));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * obtainView from the screenshot-item base class resolves the text view once per holder.
     */
    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = (TextView) obtainView(R.id.text);

        }

    }
}
