/*
 * Renders a centred system text on a rounded background, chosen by the sender's mask state. The
 * message body is a JSON string, and only its text field is shown. The holder looks up the
 * TextView once when it is created, so each bind only sets the text and the background.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class RowSystemBgText extends AbsChatSingleItem<RowSystemBgText.ViewHolder> {
    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_text_link_bg;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage imMessage, int position, List<Object> payloads) {
        bind(imMessage, holder);

    }

    @SuppressLint("CheckResult")
    private void bind(ImMessage imMessage, ViewHolder holder) {
        // Without a chat message nothing is touched, and the recycled view keeps whatever it
        // showed last.
        if (imMessage.getChatMessage() != null) {
            JsonMsg msg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
            // Empty content clears any text and background left by a previous binding.
            if (msg != null && !TextUtils.isEmpty(msg.content)) {
                // Parses the content as a JSON object. A body without a text field gives null,
                // which leaves the TextView empty.
                JSONObject jsStr = JSON.parseObject(msg.content);
                holder.text.setText(jsStr.getString("text"));
                // ChatMaskUtil is asked about the sender id. Its answer picks between the s_14
                // rounded background and the black rounded background.
                if (ChatMaskUtil.getMaskHasOpenState(imMessage.getFrom())) {
                    holder.text.setBackgroundResource(R.drawable.c_ct_bg_s_14_corner_20);
                } else {
                    holder.text.setBackgroundResource(R.drawable.c_ct_bg_black_coner_20);
                }
            } else {
                holder.text.setText(null);
                holder.text.setBackground(null);
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(View contentView) {
        return new ViewHolder(contentView);
    }

    static class ViewHolder extends AbsScreenshotItem.ViewHolder {

        TextView text;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
        }
    }
}
