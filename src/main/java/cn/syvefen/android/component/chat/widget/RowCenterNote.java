/*
 * Shows a chat message as a single centred note whose text is the message's content string. The
 * single-item base creates the holder through onCreateViewHolder and then calls bindView1, which
 * hands over to bind. bind writes the content into the holder's text view or clears that view.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

public class RowCenterNote extends AbsChatSingleItem<RowCenterNote.ViewHolder> {
    @Override
    public int getSingleItemLayout() {
        return R.layout.c_ct_item_chat_note;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, holder);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull View itemView) {
        return new ViewHolder(itemView);
    }

    private void bind(ImMessage message, ViewHolder holder) {
        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        // A null content clears the text. Because rows are recycled, the previous text could
        // otherwise show another message's note.
        if (jsonMsg != null && jsonMsg.content != null) {
            holder.text.setText(jsonMsg.content);
        } else {
            holder.text.setText("");
        }
    }

    /**
     * Looks up the note's text view once, when the holder is built from the inflated row.
     */
    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {

        TextView text = obtainView(R.id.text);

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
