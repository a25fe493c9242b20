/*
 * Shows a drainage notice row whose text comes from a static prompt. Its close button reports the
 * message and adapter position to the closeable supplied at construction.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * 引流界面提示
 *
 */
@ClassExposed
public class RowToastDrainage extends AbsChatSingleItem<RowToastDrainage.ViewHolder> {


    /**
     * This static field is shared by every instance and read on each bind. While it is null or
     * empty, the layout's own text is left in place.
     */
    public static String inviteVPrompt;
    private AbsScreenshotItem.IChatItemCloseable mCloseable;

    public RowToastDrainage(AbsScreenshotItem.IChatItemCloseable mCloseable) {
        this.mCloseable = mCloseable;
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_layout_drainage_notice;
    }

    @Override
    protected void bindView1(@NonNull ViewHolder holder, @NonNull final ImMessage chatMessage, final int position, @NonNull List<Object> payloads) {

        if (TextUtils.isEmpty(inviteVPrompt) == false){
            holder.text.setText(inviteVPrompt);

        }

        // 取消 引流 页面提示
        holder.close.setOnClickListener(v -> {
            // The closeable may be null, in which case tapping close does nothing.
            if (mCloseable!=null){
                // The position is captured at bind time, so it is the adapter position from the
                // moment the row was last bound.
                mCloseable.onItemClose(chatMessage, position);
            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;
        ImageView close;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
            close = obtainView(R.id.close);
        }
    }
}
