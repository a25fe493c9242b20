/*
 * Shows a centered status line for a personalize-transfer message. bind parses the message's JSON
 * content into PersonalizeTransferMsg and puts its status text into the text view.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.PersonalizeTransferMsg;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

public class RowPersonalizeTransferLink extends AbsChatSingleItem<RowPersonalizeTransferLink.ViewHolder> {

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_text_link;
    }

    /**
     * bindView1 passes only the message and holder here; the position and payloads are not used.
     */
    @SuppressLint("CheckResult")
    private void bind(ImMessage imMessage, ViewHolder holder) {
        // A missing message, chat message or content, or a failed parse, returns early and leaves
        // the view's previous text in place.
        if (imMessage == null || imMessage.getChatMessage() == null) {
            return;
        }
        JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
        if (jsonMsg == null || TextUtils.isEmpty(jsonMsg.content)) {
            return;
        }
        // The content string is JSON and is parsed afresh on every bind.
        PersonalizeTransferMsg personTipMsg = GsonUtils.jsonToEntity(jsonMsg.content, PersonalizeTransferMsg.class);
        if (personTipMsg == null) {
            return;
        }
        holder.text.setText(personTipMsg.getStatusText());
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage imMessage, int p1, List<Object> p2) {
        bind(imMessage, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Looks up its views once, when the holder is created, so binding only sets their content.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;
        TextView text_link;
        ImageView imgHead;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
            text_link = obtainView(R.id.text_link);
            imgHead = obtainView(R.id.img_head);
        }
    }


}
