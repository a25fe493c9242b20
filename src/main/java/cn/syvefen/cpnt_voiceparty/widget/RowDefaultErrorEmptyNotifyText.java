/*
 * Shows a fixed notice row whose content comes entirely from its own layout, binding nothing from
 * the message.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.imlib.msg.ImMessage;

public class RowDefaultErrorEmptyNotifyText extends RowChatRoom<RowDefaultErrorEmptyNotifyText.ViewHolder> {

    public RowDefaultErrorEmptyNotifyText(BubbleClickListener eventListener){
        super(eventListener);
    }

    @Override
    public int getItemLayout() {
        return R.layout.c_vp_ease_row_received_room_error_empty_notify;
    }

    @Override
    public ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Left empty because the holder keeps no view references and the layout has no
     * message-dependent parts to fill.
     */
    @Override
    protected void onSetUpView(ImMessage message, ViewHolder holder, int position) {

    }

    static class ViewHolder extends RowChatRoom.ViewHolder {

        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
