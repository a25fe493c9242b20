/*
 * Renders a chat row from one fixed layout and binds nothing per message, so every message routed
 * here shows the same static view; the constructor ignores both its arguments.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

public class RowEmptyMsg extends AbsChatSingleItem<RowEmptyMsg.ViewHolder> {
    public RowEmptyMsg(ImUserBean user, AbsChatDualItem.OnRowChatItemClickListener listener) {
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_item_chat_empty;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage message, int position, List<Object> payloads) {

    }

    @Override
    public ViewHolder onCreateViewHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * Adds no view lookups of its own beyond the base holder.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        ViewHolder(@NonNull View v) {
            super(v);
        }
    }

}
