/*
 * Lists the messages exchanged with one user for a search. Each row shows that user's avatar and
 * name, the message time, and the text with the search term highlighted and emoji applied. A tap
 * passes the user and message to onChatMultiListener. Every row reads the imUser given at
 * construction, so it must be non-null before rows bind. searchStr is read at bind time and can be
 * changed with setSearchStr.
 */
package cn.syvefen.android.component.chat.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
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
import cn.syvefen.lib.basic.utils.DateFormatUtils;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ChatMultiHistoryAdapter extends LoadMoreAdapter<ImMessage> {

    ImUserBean imUser;
    private String searchStr;
    private onChatMultiListener onChatMultiListener;
    private Context mContext;

    public ChatMultiHistoryAdapter(Context ctx, RecyclerArrayAdapter.OnLoadMoreListener mOnLoadMoreListener, ImUserBean imUser,
                                   String searchStr, onChatMultiListener onChatMultiListener) {
        super(ctx, mOnLoadMoreListener);
        this.imUser = imUser;
        this.searchStr = searchStr;
        this.onChatMultiListener = onChatMultiListener;
        mContext = ctx;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<ImMessage>(parent, R.layout.c_ct_item_chat_content) {

            @Override
            public void setData(ImMessage msg) {
                super.setData(msg);

                // Every row uses the same user, whoever sent the message.
                ImUserBean user = imUser;

                HeadHelper.setUserAvatar(
                        user.avatarName,
                        user.avatarColor,
                        (ImageView) getView(R.id.img_head));

                // The content is cast to TextMsg outside the try below, so every message bound
                // here must carry text content.
                final TextMsg msgContent = (TextMsg) msg.getChatMessage().getMsgContent();

                try {
                    String timeFormat;
                    // older than one day
                    boolean isLieTime = (System.currentTimeMillis() - msg.serverTime) > 86400000L;
                    if (isLieTime){
                        timeFormat = DateFormatUtils.formatTimeDifferential(msg.serverTime, "yyyy/MM/dd");
                    }else {
                        timeFormat = DateFormatUtils.formatTimeDifferential(msg.serverTime, "hh:mm");
                    }
                    // An empty result leaves the previous row's time but still shows the view. Any
                    // exception while formatting hides the time view instead.
                    if(!TextUtils.isEmpty(timeFormat)) setText(R.id.tv_time, timeFormat);
                    getView(R.id.tv_time).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    getView(R.id.tv_time).setVisibility(View.GONE);
                }

                // With null content or text, tv_content keeps whatever an earlier bind put there.
                if (msgContent != null && msgContent.text != null) {
                    TextView tvContent = (TextView) getView(R.id.tv_content);
                    // A new watcher is made on every bind and used only by calling
                    // afterTextChanged on the copy below.
                    EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher((TextView) getView(R.id.tv_content));
                    SpannableStringBuilder spannableStringBuilder = RingSmileUtils.getSearchContent(msgContent.text,
                            searchStr, "#25d4d0");
                    Spannable span = RingSmileUtils.getSmiledText(mContext, spannableStringBuilder,
                            (int) tvContent.getTextSize()
                    );

                    SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(span);
                    emojiTextWatcher.afterTextChanged(spannableStringBuilder1);
                    tvContent.setText(spannableStringBuilder1);


                }

                // A null signature leaves the previous name. A match with the current user's id
                // then replaces it with the me_only string.
                if (imUser.signature != null) {
                    setText(R.id.tv_name, imUser.signature);
                }

                if (imUser.userIdEcpt != null && imUser.userIdEcpt.equals(DataCenter.getUserIdEcpt())) {
                    setText(R.id.tv_name, mContext.getString(R.string.me_only));
                }

                // The click handler is set again on every bind, so it reports the message this row
                // now shows.
                setOnClickListener(R.id.ll_chat, v -> {
                    onChatMultiListener.onChatClick(imUser, msg);
                });

            }

        };

    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public interface onChatMultiListener {
        void onChatClick(ImUserBean user, ImMessage msg);
    }
}
