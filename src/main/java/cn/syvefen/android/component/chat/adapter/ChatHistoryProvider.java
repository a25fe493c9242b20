/*
 * Binds messages from a single conversation as rows with avatar, name, time and text, highlighting
 * the search term and applying emoji. setImUser looks up the other party through IMUserProvider's
 * callback, and onBindViewHolder leaves the row untouched until that callback has stored a user.
 * Messages sent by the current user show that user's own DataCenter profile, and all others show
 * the stored partner. Only type-1 messages provide text; any other type binds empty content.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.basic.utils.DateUtils;

import java.util.Date;

import com.belnonor.lightadapter.multiType.ItemProvider;

public class ChatHistoryProvider extends ItemProvider<ImMessage, ChatHistoryProvider.HistoryVH> {

    private ImUserBean imUser;
    private String searchStr;
    private EmojiTextWatcher mEmojiTextWatcher;


    /**
     * The callback stores the bean whatever isUser says. Rows that were already bound or skipped
     * are not refreshed when it arrives.
     */
    public void setImUser(String userId) {
        IMUserProvider.getUser(userId, (bean, isUser) -> {
            this.imUser = bean;
        });
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    @Override
    public void onBindViewHolder(Context context, ImMessage msg, HistoryVH viewHolder, int i) {
        if (imUser == null) {
            return;
        }

        try {
            // Exceptions while setting avatar or name are swallowed, so the time and content below
            // are still bound.
            if (msg.getFrom().equals(DataCenter.getUserId())) {
                HeadHelper.setUserAvatar(DataCenter.getUser().avatarName, DataCenter.getUser().avatarBgColor, viewHolder.userAvatar);
                viewHolder.userName.setText(DataCenter.getUser().signature);
            } else {
                HeadHelper.setUserAvatar(imUser.avatarName, imUser.avatarColor, viewHolder.userAvatar);
                // A non-empty alias wins over the signature.
                viewHolder.userName.setText(StringUtils.isEmpty(imUser.alias) ? imUser.signature : imUser.alias);
            }
        } catch (Exception e) {
        }
        // Uses the message's local time, not a server time.
        viewHolder.chatTime.setText(DateUtils.getTimestampString(new Date(msg.getLocalTime())));

        // 文本消息
        String content = "";
        // Type 1 is read as a TextMsg. Other types keep the empty string, which still goes through
        // highlighting and clears the previous row's text.
        if (msg.getChatMessage().getMsgType() == 1) {
            TextMsg msgContent = (TextMsg) msg.getChatMessage().getMsgContent();
            if (msgContent != null && msgContent.text != null) {
                content = msgContent.text;
            }
        }
        // Created once, bound to the content view of the first holder it binds, and reused for
        // every later row. It is used only by calling afterTextChanged on a copy of the text.
        if (mEmojiTextWatcher == null) {
            mEmojiTextWatcher = new EmojiTextWatcher(viewHolder.chatContent);
        }
        SpannableStringBuilder spannableStringBuilder = RingSmileUtils.getSearchContent(content, searchStr, "#25d4d0");
        viewHolder.chatContent.setText(RingSmileUtils.getSmiledText(context, spannableStringBuilder,
                (int) viewHolder.chatContent.getTextSize()
        ));

        // Re-reads the smiley-converted text from the view, lets the watcher process a copy, and
        // sets that copy back as the final text.
        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(viewHolder.chatContent.getText());
        mEmojiTextWatcher.afterTextChanged(spannableStringBuilder1);
        viewHolder.chatContent.setText(spannableStringBuilder1);
    }

    /**
     * Caches the four views of c_ct_item_chat_content so binding does no lookups.
     */
    class HistoryVH extends RecyclerView.ViewHolder {
        TextView userName;
        ImageView userAvatar;
        TextView chatTime;
        TextView chatContent;

        HistoryVH(View itemView) {
            super(itemView);

            userAvatar = itemView.findViewById(R.id.img_head);
            userName = itemView.findViewById(R.id.tv_name);
            chatTime = itemView.findViewById(R.id.tv_time);
            chatContent = itemView.findViewById(R.id.tv_content);
        }
    }

    @Override
    public HistoryVH onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new HistoryVH(layoutInflater.inflate(R.layout.c_ct_item_chat_content, viewGroup, false));
    }
}
