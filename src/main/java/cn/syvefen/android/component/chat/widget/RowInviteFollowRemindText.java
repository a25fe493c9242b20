/*
 * Renders a single-layout chat notice that invites the user to follow back the other party, with a
 * link that triggers the follow. The prompt and link labels are fixed and do not come from the
 * message; the message only decides whether anything is bound. A tap on the link reaches the
 * conversation screen through the top resumed activity rather than through a stored reference. The
 * head image is hidden on each bind that sets the text.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.List;

/**
 * 提示对方在等你关注 的自定义Item
 */
public class RowInviteFollowRemindText extends AbsChatSingleItem<RowInviteFollowRemindText.ViewHolder> {

    /**
     * Holds the prompt text, the follow-back link and a head image.
     */
    static class ViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView text;
        TextView text_link;
        ImageView imgHead;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = obtainView(R.id.text);
            imgHead = obtainView(R.id.img_head);
            text_link = obtainView(R.id.text_link);
        }
    }

    @SuppressLint("CheckResult")
    private void bind(ImMessage message, ViewHolder holder) {
        // When the message has no chat message, nothing is set, so the recycled views keep their
        // earlier state.
        if (message.getChatMessage() != null) {
            holder.text.setText("Ta邀请你关注，回粉Ta可解锁密友专属权益");
            holder.text_link.setVisibility(View.VISIBLE);
            holder.text_link.setText("回粉Ta");
            holder.text_link.setOnClickListener(v -> {
                // The follow happens only if the top resumed activity is a ConversationActivity.
                // On any other screen, or when there is none, the tap does nothing. That
                // activity's conversation fragment is cast to BaseConversationFragment to reach
                // followUser.
                Activity topActivity = AppListenerHelper.getTopResumedActivity();
                if (topActivity != null
                        && topActivity instanceof ConversationActivity) {
                    ConversationActivity activity1 = (ConversationActivity) topActivity;
                    BaseConversationFragment chatFragment = (BaseConversationFragment) activity1.getConversationFragment();
                    chatFragment.followUser();
                }
            });
            holder.imgHead.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getSingleItemLayout() {
        return R.layout.c_ct_view_text_link;
    }

    @Override
    public ViewHolder onCreateViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindView1(ViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bind(message, holder);
    }
}
