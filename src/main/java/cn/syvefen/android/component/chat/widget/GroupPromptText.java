/*
 * Renders a one-line group notice for recalled messages as a single chat-list row. bind builds the
 * text only for group messages of type 1008: a bot recall shows the raw group text, your own
 * recall shows a fixed string, and anyone else's recall is formatted with a display name,
 * preferring toUser's alias or group alias when toUser sent it. Apart from that, a re-edit button
 * is shown for messages whose "callType" extra is "1", and tapping it goes to the
 * BubbleClickListener.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * Description：群聊撤回提示消息
 */
public class GroupPromptText extends AbsChatSingleItem<GroupPromptText.ViewHolder> {
    public static final String RECALL_TYPE = "recallType";
    /**
     * Value of the recallType entry in dataMap that marks a bot recall.
     */
    public static final String ROBERT_RECALL = "2";
    private BubbleClickListener bubbleClickListener;
    /**
     * Optional; only used to replace the sender's name with an alias when this user is the sender.
     */
    private ImUserBean toUser;

    public GroupPromptText(BubbleClickListener bubbleClickListener) {
        this.bubbleClickListener = bubbleClickListener;
    }

    /**
     * Use this form so the recall text can show an alias instead of the signature.
     */
    public GroupPromptText(BubbleClickListener bubbleClickListener, ImUserBean toUser) {
        this.bubbleClickListener = bubbleClickListener;
        this.toUser = toUser;
    }



    private void bind(ImMessage message, ViewHolder viewHolder) {
        if (message.getGroupMsg().type == 1008) {
            // The sender's signature is the fallback name. When toUser is the sender, a non-empty
            // alias wins over groupAlias, which wins over the signature.
            String name = message.getGroupMsg().userInfoMap.get("signature");
            // Compares the sender id with the user id derived from toUser's encrypted id; a null
            // toUser skips the alias lookup.
            if (toUser != null && message.getFrom().equals(DataCenter.genUserIdFromEcpt(toUser.userIdEcpt))) {
                if (!TextUtils.isEmpty(toUser.alias)) {
                    name = toUser.alias;
                } else if (!TextUtils.isEmpty(toUser.groupAlias)) {
                    name = toUser.groupAlias;
                }
            }
            String recallType = message.getGroupMsg().dataMap.get(RECALL_TYPE);
            // A bot recall shows the group message text as sent instead of a built recall
            // sentence.
            if (!TextUtils.isEmpty(recallType) && ROBERT_RECALL.equals(recallType)) {
                viewHolder.text.setText(message.getGroupMsg().text);
            } else {
                // Your own recall uses a fixed string; anyone else's formats the name chosen above
                // into the recall template.
                viewHolder.text.setText(
                    message.getFrom().equals(DataCenter.getUserId())
                        ? CornerStone.getContext().getResources().getString(R.string.c_ct_you_recall_a_message)
                        : String.format(
                        CornerStone.getContext().getResources().getString(R.string.c_ct_group_msg_other_recall_a_message),
                        name
                    )
                );

            }
        }
        // Comparing the "callType" extra with "1" decides the re-edit button, separately from the
        // 1008 text above.
        if (message.getExt("callType") != null && message.getExt("callType").equals("1")) {
            viewHolder.tvRedit.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvRedit.setVisibility(View.GONE);
        }
        // The click listener is set on every bind, so a recycled row always reports the message it
        // now shows.
        viewHolder.tvRedit.setOnClickListener(v -> bubbleClickListener.onReEditClick(viewHolder.tvRedit, message));
    }

    public interface BubbleClickListener {
        void onReEditClick(View views, ImMessage message);
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_item_chat_withdraw;
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, holder);
    }


    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Looks up the recall text and the re-edit button once per inflated row.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;

        TextView tvRedit;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = (TextView) obtainView(R.id.text);
            tvRedit = (TextView) obtainView(R.id.tv_redit);
        }
    }
}
