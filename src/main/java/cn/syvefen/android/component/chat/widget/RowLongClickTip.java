/*
 * Shows a fixed long-click tip row with a guide view; bindView1 is empty, so no message data ever
 * changes it.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.view.AppGuideView;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

public class RowLongClickTip extends AbsChatSingleItem<RowLongClickTip.ViewHolder> {
    @Override
    public int getSingleItemLayout() {
        return R.layout.c_ct_item_chat_longclick_tip;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage baseItem, int position, List<Object> payloads) {

    }

    /**
     * The guide view is looked up once when the holder is created and kept for reuse.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        AppGuideView appGuideView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            appGuideView = obtainView(R.id.appGuideView);
        }
    }
}
