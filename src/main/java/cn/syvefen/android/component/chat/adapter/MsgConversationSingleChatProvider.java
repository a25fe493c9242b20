/*
 * Binds one row of the conversation list for the single-chat item type of a provider-based
 * multi-type adapter. convert takes the UserConversation out of the model and sets the edit-mode
 * check box from the presenter's edit flag and check map. bindUserState then fills the peer's
 * avatar, name, online dot and attribute tag, and bindConversationInfo fills the pinned highlight,
 * time, unread badge and last-message summary. The summary comes from the conversation's shown
 * last message when it has one; otherwise a callback fetches a message and runs the same
 * updateLastMessage. Taps on the avatar are forwarded to the MyAvatarClick listener with the whole
 * UserConversation.
 */
package cn.syvefen.android.component.chat.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.melvono.lib.ring_view.userheader.AvatarLifeHelper;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.chat.bean.UserExtInfoBean;
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.publish.EaseSmileUtils;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.business.LastMsgUtils;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgConversationSingleChatProvider extends BaseItemProvider<ChatNoticeModel> {
    private final ConversationListPresenter presenter;
    private final AvatarLifeHelper avatarLifeHelper;
    private final MsgConversationAdapter.MyAvatarClick myAvatarClick;
    private final boolean isNight;
    private final BaseProviderMultiAdapter<ChatNoticeModel> adapter;

    public MsgConversationSingleChatProvider(ConversationListPresenter presenter, AvatarLifeHelper avatarLifeHelper, MsgConversationAdapter.MyAvatarClick myAvatarClick, BaseProviderMultiAdapter<ChatNoticeModel> adapter) {
        this.presenter = presenter;
        this.avatarLifeHelper = avatarLifeHelper;
        this.myAvatarClick = myAvatarClick;
        // Registering the avatar id makes the base adapter route taps on that view to
        // onChildClick; without it onChildClick would not run for avatar taps.
        addChildClickViewIds(R.id.avatar);
        // The night-mode flag is read once here, so a later change of the setting is not seen by
        // an existing provider.
        this.isNight = SPUtils.getBoolean(R.string.sp_night_mode);
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.c_ct_msg_ease_row_chat_history;
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, ChatNoticeModel data) {
        final UserConversation userConversation = data.userConversation;
        // A model without a UserConversation or without its conversation returns before any view
        // is touched.
        if (userConversation == null || userConversation.conversation == null) return;
        final Conversation conversation = userConversation.conversation;
        final ImUserBean user = userConversation.user;
        helper.setGone(R.id.check_box, !presenter.isEditMode());
        // The check box is selected only in edit mode and only when the session id is a key of
        // presenter.checkList; outside edit mode it is hidden and unselected.
        helper.getView(R.id.check_box).setSelected(presenter.isEditMode() && presenter.checkList.containsKey(conversation.getSessionId()));
        bindUserState(helper, user, conversation);
        bindConversationInfo(helper, conversation);
    }

    @Override
    public int getItemViewType() {
        // This value must match what the owning adapter's getItemType returns for rows this
        // provider should draw; MsgFansAdapter returns 1 for every chat type other than 1.
        return 1;
    }

    @Override
    public void onViewAttachedToWindow(@NotNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, ChatNoticeModel data, int position) {
        // The listener receives the whole UserConversation, not only the user; a null listener
        // means taps do nothing beyond the base call.
        super.onChildClick(helper, view, data, position);
        if (myAvatarClick != null) {
            myAvatarClick.onClickAvatar(data.userConversation);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ChatNoticeModel item, @NotNull List<?> payloads) {
        // Payload rebinds only defer to the base class, so no partial update is done here.
        super.convert(helper, item, payloads);

    }

    /**
     * 绑定用户在线状态
     */
    private void bindUserState(BaseViewHolder helper, ImUserBean user, Conversation conversation) {
        // With a null user the avatar, name, online dot and tag keep whatever the recycled view
        // showed before.
        if (user == null) return;

        MateImageView avatar = helper.getView(R.id.avatar);
        avatar.setVisibility(View.VISIBLE);
        // Stores userIdEcpt on the avatar view under the tag_key_im_user_id key.
        avatar.setTag(R.id.tag_key_im_user_id, user.userIdEcpt);

        avatar.load(user.avatarName);
        // The name falls back to the signature when the alias is empty; the name view is made
        // visible in both cases.
        if (StringUtils.isEmpty(user.alias)) {
            helper.setText(R.id.name, user.signature);
            helper.setGone(R.id.name, false);
        } else {
            helper.setGone(R.id.name, false);
            helper.setText(R.id.name, user.alias);
        }

        // Online state and tags come from the presenter's cached map keyed by userIdEcpt; a user
        // missing from the map gets the online dot and the tag frame hidden.
        UserExtInfoBean userExtInfoBean = presenter.userExtInfoHelper.userOnlineMap.get(user.userIdEcpt);
        if (userExtInfoBean != null) {
            helper.setGone(R.id.iv_online, !userExtInfoBean.authorOnline);
            helper.setText(R.id.tv_attributeTags, userExtInfoBean.attributeTags);
            helper.setGone(R.id.fl_attributeTags, TextUtils.isEmpty(userExtInfoBean.attributeTags));
        } else {
            helper.setGone(R.id.iv_online, true);
            helper.setGone(R.id.fl_attributeTags, true);
        }
    }

    /**
     * One watcher is shared by every row: it is created on the first bind with that row's message
     * view and then reused on each row's span.
     */
    private EmojiTextWatcher mEmojiTextWatcher;

    /**
     * 绑定会话的状态
     */
    private void bindConversationInfo(BaseViewHolder helper, Conversation conversation) {
        // 判断是否是置顶会话
        helper.setTextColorRes(R.id.message, R.color.color_s_06);

        // The row is drawn selected (pinned) when the topped id list contains genUserIdEcpt of the
        // peer's user id; an empty list gives false without calling contains.
        helper.getView(R.id.list_itease_layout).setSelected(ListUtils.isEmpty(SPFUtil.getToppedConversationIds()) ?
                false : SPFUtil.getToppedConversationIds().contains(DataCenter.genUserIdEcpt(conversation.getToUserId())));

        // 最后一次消息时间
        helper.setText(R.id.time, DateUtils.getChatTimestampString(new Date(conversation.getImSession().timestamp)));

        TextView mMessageView = helper.getView(R.id.message);

        String sessionId = conversation.getSessionId();
        RingRedDotView red_unread = helper.getView(R.id.unread_msg_number);
        red_unread.setShowType(2);
        // A positive unread count shows the badge, and counts of 100 or more read "99+", so 99
        // shows "99" and 150 shows "99+"; zero or less hides it.
        if (conversation.getUnreadCount() > 0) {
            //设置未读相关
            red_unread.setRedText(conversation.getUnreadCount() >= 100 ? "99+" : String.valueOf(conversation.getUnreadCount()));
            helper.setGone(R.id.unread_msg_number, false);
        } else {
            helper.setGone(R.id.unread_msg_number, true);
        }

        //草稿提示
        String replyContent = SKVExt.getStringWithUser("MsgDraft" + conversation.getSessionId(), "");
        // The saved draft for this session is a JSON string parsed into ReplyContent; when the
        // parsed bean is null the draft text is empty.
        ReplyContent replyBean = GsonTool.jsonToEntity(replyContent, ReplyContent.class);
        String draft = null != replyBean ? ChatUtils.getQuoteMsgContent(replyBean.getImMsg()) : "";

        if (mEmojiTextWatcher == null) {
            mEmojiTextWatcher = new EmojiTextWatcher(mMessageView, (int) ScreenUtils.dpToPx(1.0f), 255);
        }
        // Without a shown last message the conversation is asked for one with the type list {1};
        // the callback can run after convert returns and writes into the same holder.
        ImMessage msg = conversation.getShowLastMsg();
        if (msg != null) {
            updateLastMessage(helper, conversation, msg);
        } else {
            conversation.getLastNotInShowType(new Conversation.OnImMessageResult() {
                @Override
                public void onImMessageResult(ImMessage lastMessage) {
                    updateLastMessage(helper, conversation, lastMessage);
                }
            }, new int[]{1});
        }
    }

    /**
     * The summary text is built in steps that each overwrite the last: digest or session text with
     * smileys, emoji spans, a plain digest for message type 9, and finally replaceContent from
     * extString. A null message leaves the row's summary as it was.
     */
    private void updateLastMessage(BaseViewHolder helper, Conversation conversation, ImMessage msg) {
        if (msg == null) {
            return;
        }
        TextView mMessageView = helper.getView(R.id.message);

        //显示消息摘要
        String str = LastMsgUtils.getMessageDigest(msg);
        // An empty digest falls back to the session's stored lastMsgText.
        if (TextUtils.isEmpty(str)) {
            str = conversation.getImSession().lastMsgText;
        }
        mMessageView.setText(EaseSmileUtils.getSmiledText(getContext(), str, (int) mMessageView.getTextSize()),
                TextView.BufferType.SPANNABLE);

        // The text is copied into a SpannableStringBuilder so the emoji watcher can edit its
        // spans, then set back; empty text skips this.
        SpannableStringBuilder span = new SpannableStringBuilder(mMessageView.getText());
        if (!TextUtils.isEmpty(span)) {
            mEmojiTextWatcher.afterTextChanged(span);
            mMessageView.setText(span);
        }
        // Message type 9 shows the raw digest, replacing the smiley and emoji spans set above.
        if (msg.getChatMessage() != null && msg.getChatMessage().msgType == 9) {
            mMessageView.setText(LastMsgUtils.getMessageDigest(msg));
        }

        // Messages with source 2 show the tv_ext_notice label with c_ct_web_msg and set the
        // mentioned view's color to 0xFFFF5F5F; all other sources hide the label.
        if (msg.getMsgSource() == 2) {
            helper.setGone(R.id.tv_ext_notice, false);// 显示图标
            helper.setTextColor(R.id.mentioned, 0XFFFF5F5F);
            helper.setText(R.id.tv_ext_notice, R.string.c_ct_web_msg);
        } else {
            helper.setGone(R.id.tv_ext_notice, true);
        }

        // When extString is set, the replaceContent key becomes the message text; a missing key
        // gives "" and so an empty summary, while malformed JSON is logged and the text kept.
        if (!StringUtils.isEmpty(msg.getChatMessage().extString)) {
            try {
                JSONObject jsonObject = new JSONObject(msg.getChatMessage().extString);
                String content = jsonObject.optString("replaceContent", "");
                helper.setText(R.id.message, content);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // msg_state is hidden unless the status is 5 and the type is not 9; in that remaining case
        // this method leaves its visibility unchanged.
        if (msg.getMsgStatus() != 5 || msg.getChatMessage().getMsgType() == 9) {
            helper.setGone(R.id.msg_state, true);
        }
    }
}
