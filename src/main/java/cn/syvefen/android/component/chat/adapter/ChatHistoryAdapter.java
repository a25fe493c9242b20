/*
 * Binds chat-history search results as rows showing the other party's avatar and name from
 * userMap, plus either a count of matching records or the matching message text with the search
 * term highlighted and emoji applied. The message status decides whether the sender or the
 * recipient id is used to look up the other party. A tap goes to onChatClickListener as a multi
 * click when the record count exceeds one, and otherwise as a single click that also carries the
 * message. searchStr is read when a row binds, so setSearchStr affects only rows bound after the
 * call.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.Map;

public class ChatHistoryAdapter extends LoadMoreAdapter<ImMessage> {

    /**
     * Keyed by the id that DataCenter.genUserIdEcpt derives from a message's from or to field.
     */
    Map<String, ImUserBean> userMap;
    private String searchStr;
    private onChatClickListener onChatClickListener;
    private Context mContext;
    private EmojiTextWatcher mEmojiTextWatcher;

    public ChatHistoryAdapter(Context ctx, RecyclerArrayAdapter.OnLoadMoreListener mOnLoadMoreListener, Map<String, ImUserBean> userMap,
                              String searchStr, onChatClickListener onChatClickListener) {
        super(ctx, mOnLoadMoreListener);
        this.userMap = userMap;
        this.searchStr = searchStr;
        this.onChatClickListener = onChatClickListener;
        mContext = ctx;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<ImMessage>(parent, R.layout.c_ct_item_chat) {

            @Override
            public void setData(ImMessage msg) {
                super.setData(msg);

                ImUserBean user;

                // Status 2 uses the sender as the looked-up user, and every other status uses the
                // recipient.
                if (msg.getMsgStatus() == 2) {
                    user = userMap.get(DataCenter.genUserIdEcpt(msg.from));
                } else {
                    user = userMap.get(DataCenter.genUserIdEcpt(msg.to));
                }

                // With no matching user the row clears avatar, text and click handler from any
                // earlier binding and returns early.
                if (user == null) {
                    ((ImageView) getView(R.id.img_head)).setImageDrawable(null);
                    setText(R.id.tv_name, "");
                    setText(R.id.tv_content, "");
                    getView(R.id.ll_chat).setOnClickListener(null);
                    return;
                }

                HeadHelper.setUserAvatar(
                        user.avatarName,
                        user.avatarColor,
                        (ImageView) getView(R.id.img_head));

                try {
                    // The "count" extra holds the number of matching records. If it is missing or
                    // not an integer, the exception is caught below, and the name and click
                    // handler keep what an earlier bind set.
                    final int num = Integer.parseInt(msg.getExt("count").toString());

                    if (num > 1) {
                        // With more than one record, the count goes into the string resource
                        // instead of message text; for example, num 3 is formatted into
                        // c_ct_msg_relate_record.
                        setText(R.id.tv_content, String.format(mContext.getString(R.string.c_ct_msg_relate_record), num));
                    } else {
                        TextView tvContent = (TextView) getView(R.id.tv_content);
                        TextMsg msgContent = (TextMsg) msg.getChatMessage().getMsgContent();
                        EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher(tvContent);
                        // Highlights searchStr in the text using the colour passed here, converts
                        // smiley codes into spans sized to the view's text size, then hands a copy
                        // to the emoji watcher.
                        SpannableStringBuilder spannableStringBuilder = RingSmileUtils.getSearchContent(msgContent.text, searchStr, "#25d4d0");
                        Spannable span = RingSmileUtils.getSmiledText(getContext(), spannableStringBuilder,
                                (int) tvContent.getTextSize()
                        );

                        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(span);
                        // The watcher's afterTextChanged is called directly on the copy instead of
                        // being attached as a listener, so its changes are in place before the
                        // text is set.
                        emojiTextWatcher.afterTextChanged(spannableStringBuilder1);
                        tvContent.setText(spannableStringBuilder1);

                    }

                    // A null signature leaves the previous name. If the user's id matches the
                    // current user's id, the me_only string then replaces the name.
                    if (user.signature != null) {
                        setText(R.id.tv_name, user.signature);
                    }

                    if (!TextUtils.isEmpty(user.userIdEcpt) && user.userIdEcpt.equals(DataCenter.getUserIdEcpt())) {
                        setText(R.id.tv_name, mContext.getString(R.string.me_only));
                    }

                    ImUserBean finalUser = user;
                    // num is captured when the row binds, so the tap picks the callback from the
                    // count shown in this row.
                    setOnClickListener(R.id.ll_chat, v -> {
                        if (num > 1) {
                            onChatClickListener.onMultiClick(finalUser);
                        } else {
                            onChatClickListener.onSingleClick(finalUser, msg);

                        }
                    });

                } catch (Exception e) {
                    // The failure is only printed. The row keeps whatever the steps before the
                    // exception had set.
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Does not rebind rows. Visible rows keep their old highlighting until they bind again.
     */
    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public interface onChatClickListener {
        void onMultiClick(ImUserBean user);

        void onSingleClick(ImUserBean user, ImMessage msg);
    }
}
