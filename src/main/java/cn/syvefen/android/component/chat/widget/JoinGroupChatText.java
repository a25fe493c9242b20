/*
 * Shows a notice row saying the group has a new join request, with a handle button that opens the
 * join-request list for that group. Every bound message gets the same fixed text and a visible
 * button; only the group id passed on tap depends on the message.
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * Description：申请加群的消息
 */
public class JoinGroupChatText extends AbsChatSingleItem<JoinGroupChatText.ViewHolder> {
    public static final String RECALL_TYPE = "recallType";
    public static final String ROBERT_RECALL = "2";
    /**
     * Kept from the constructor; the binding below does not read it.
     */
    private ImUserBean toUser;

    public JoinGroupChatText(ImUserBean toUser) {
        this.toUser = toUser;
    }

    private void bind(ImMessage message, ViewHolder viewHolder) {
        viewHolder.text.setText("您有一条新的加群申请");
        viewHolder.tv_handle.setVisibility(View.VISIBLE);
        // The group id is parsed when the button is tapped, so a non-numeric id throws
        // NumberFormatException at click time rather than during binding.
        viewHolder.tv_handle.setOnClickListener(v -> RingRouter.instance()
                .build("/im/GroupApplyListActivity")
                .withLong("group_id", Long.parseLong(message.getGroupMsg().groupId))
                .navigate());
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_item_join_group_chat;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;
        TextView tv_handle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = (TextView) obtainView(R.id.text);
            tv_handle = (TextView) obtainView(R.id.tv_handle);
        }
    }
}
