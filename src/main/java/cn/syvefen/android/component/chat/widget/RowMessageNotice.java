/*
 * Abstract base for notice rows that use one notice layout in both directions. Each bind looks up
 * the image, title and desc views and hands them to the subclass along with the holder and
 * position. The layout's views must match the types the abstract method expects, RoundImageView
 * and TextView.
 */
package cn.syvefen.android.component.chat.widget;

import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.imlib.msg.ImMessage;

import java.util.List;

public abstract class RowMessageNotice extends SimpleRowChatDualLayoutItem {
    public RowMessageNotice(int viewType, ImUserBean user, OnRowChatItemClickListener listener) {
        super(viewType, user, listener);
    }

    @Override
    protected void bindReceiveView(ReceiveViewHolder holder, ImMessage baseItem, int position, List<Object> payloads) {
        bind(holder, baseItem, position);
    }

    @Override
    protected void bindSendView(SendViewHolder holder, ImMessage baseItem, int position, List<Object> payloads) {
        bind(holder, baseItem, position);
    }

    private void bind(EasyViewHolder holder, ImMessage info, int position) {
        bind(holder, holder.obtainView(R.id.image),
                holder.obtainView(R.id.title),
                holder.obtainView(R.id.desc),
                info,
                position);
    }

    /**
     * Subclasses fill in the views from the message. Package-private, so only subclasses in this
     * package can implement it.
     */
    abstract void bind(EasyViewHolder holder, RoundImageView image, TextView title, TextView desc, ImMessage info, int position);

    @Override
    protected int getSendContentLayout() {
        return R.layout.c_ct_item_chat_message_notice;
    }

    @Override
    protected int getReceiveContentLayout() {
        return R.layout.c_ct_item_chat_message_notice;
    }
}
