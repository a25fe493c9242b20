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
import cn.syvefen.android.component.chat.presenter.FriendListPresenter;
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

/**
 * Renders single-chat rows with avatar, name, online state, unread badge and last-message digest.
 */
public class FriendConversationSingleChatProvider extends BaseItemProvider<ChatNoticeModel> {

    private EmojiTextWatcher mEmojiTextWatcher;
    /**
     * The night flag is read once, when the provider is built; a later change needs a new
     * provider.
     */
    private final boolean isNight;
    private final FriendListPresenter presenter;

    private final AvatarLifeHelper avatarLifeHelper;

    private final FriendConversationAdapter.MyAvatarClick myAvatarClick;
    private final BaseProviderMultiAdapter<ChatNoticeModel> adapter;

    public FriendConversationSingleChatProvider(FriendListPresenter presenter,
                                                AvatarLifeHelper avatarLifeHelper, FriendConversationAdapter.MyAvatarClick myAvatarClick,
                                                BaseProviderMultiAdapter<ChatNoticeModel> adapter) {
        this.presenter = presenter;
        this.avatarLifeHelper = avatarLifeHelper;
        this.myAvatarClick = myAvatarClick;
        isNight = SPUtils.getBoolean((R.string.sp_night_mode));
        // Registering the avatar as a child click view makes onChildClick fire for it.
        addChildClickViewIds(R.id.avatar);
        this.adapter = adapter;
    }

    @Override
    public int getItemViewType() {
        // This must equal FriendConversationAdapter.ITEM_TYPE_SINGLE_CHAT so the adapter routes
        // those rows here.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.c_ct_msg_ease_row_chat_history;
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
    public void onChildClick(@NotNull BaseViewHolder helper, @NotNull View view, ChatNoticeModel data,
                             int position) {
        super.onChildClick(helper, view, data, position);
        if (myAvatarClick != null) {
            myAvatarClick.onClickAvatar(data.userConversation);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ChatNoticeModel data, @NotNull List<?> payloads) {
        super.convert(helper, data, payloads);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ChatNoticeModel data) {
        UserConversation info = data.userConversation;
        // A row without a conversation is left unbound.
        if (info == null || info.conversation == null) return;
        final Conversation conversation = info.conversation;
        final ImUserBean user = info.user;

        helper.setGone(R.id.check_box,!presenter.isEditMode());
        // A row is checked only in edit mode and when its session id is a key in the presenter's
        // checklist.
        helper.getView(R.id.check_box).setSelected(presenter.isEditMode() && presenter.checkList.containsKey(conversation.getSessionId()));

        //设置会话状态信息
        bindUserState(helper, user, conversation);
        //设置会话消息详细内容
        bindConversationInfo(helper, conversation);
    }

    //设置用户信息
    private void bindUserState(BaseViewHolder helper, ImUserBean imUserBean, Conversation conversation) {

        // With a null user the name, avatar and online views are not rebound and keep a recycled
        // row's values.
        if (imUserBean == null){
            return;
        }

        MateImageView avatar = (MateImageView) helper.getView(R.id.avatar);
        avatar.setVisibility(View.VISIBLE);
        avatar.setTag(R.id.tag_key_im_user_id, imUserBean.userIdEcpt);
        avatar.load(imUserBean.avatarName);
        //设置昵称
        if (StringUtils.isEmpty(imUserBean.alias)) {
            helper.setText(R.id.name, imUserBean.signature);
            helper.setGone(R.id.name, false);
        } else {
            helper.setGone(R.id.name, false);
            helper.setText(R.id.name, imUserBean.alias);
        }
        // Online state and tags come from a cache keyed by the encrypted user id. When it has no
        // entry, both indicators are hidden.
        UserExtInfoBean userExtInfoBean = presenter.userExtInfoHelper.userOnlineMap.get(imUserBean.userIdEcpt);
        if (userExtInfoBean != null) {
            helper.setGone(R.id.iv_online, !userExtInfoBean.authorOnline);
            helper.setText(R.id.tv_attributeTags, userExtInfoBean.attributeTags);
            helper.setGone(R.id.fl_attributeTags, TextUtils.isEmpty(userExtInfoBean.attributeTags));
        } else {
            helper.setGone(R.id.iv_online, true);
            helper.setGone(R.id.fl_attributeTags, true);
        }
    }


    //设置会话信息
    private void bindConversationInfo(BaseViewHolder holder, final Conversation conversation) {
        holder.setTextColorRes(R.id.message, R.color.color_s_06);

        holder.getView(R.id.list_itease_layout).setSelected(!ListUtils.isEmpty(SPFUtil.getToppedConversationIds()) && SPFUtil.getToppedConversationIds().contains(DataCenter.genUserIdEcpt(conversation.getToUserId())));
        holder.setText(R.id.time, DateUtils.getChatTimestampString(new Date(conversation.getImSession().timestamp)));

        TextView message = (TextView) holder.getView(R.id.message);
        String draftCacheKey = "MsgDraft" + conversation.getSessionId();
        RingRedDotView unReadView = (RingRedDotView) holder.getView(R.id.unread_msg_number);
        // A show type of 2 selects the badge style that shows text.
        unReadView.setShowType(2);
        if (conversation.getUnreadCount() > 0) {
            // Counts from 100 upward show "99+"; for example, 150 shows "99+" and 42 shows "42".
            unReadView.setRedText(String.valueOf(conversation.getUnreadCount() >= 100 ? "99+" : conversation.getUnreadCount()));
            holder.setGone(R.id.unread_msg_number, false);
        } else {
            holder.setGone(R.id.unread_msg_number,  true);
        }

        //会话草稿
        ReplyContent replyContent = GsonTool.jsonToEntity(SKVExt.getStringWithUser(draftCacheKey, ""), ReplyContent.class);
        // The parsed quote content is not used, and the draft does not change the message text.
        if (replyContent != null) {
            ChatUtils.getQuoteMsgContent(replyContent.getImMsg());
        }

        // One watcher is created lazily and bound to the first row's message view, then shared by
        // all rows.
        if (mEmojiTextWatcher == null) {
            mEmojiTextWatcher = new EmojiTextWatcher(message, (int) ScreenUtils.dpToPx(1), 255);
        }
        ImMessage imMessage = conversation.getShowLastMsg();
        if (imMessage != null) {
            updateLastMessage(holder, conversation, imMessage);
        } else {
            // When no shown last message exists, the digest is fetched asynchronously and excludes
            // type 1. The holder may have been recycled to another row by the time the result
            // arrives.
            conversation.getLastNotInShowType(new Conversation.OnImMessageResult() {
                @Override
                public void onImMessageResult(ImMessage imMessage) {
                    updateLastMessage(holder, conversation, imMessage);
                }
            }, new int[]{1});
        }

    }

    private void updateLastMessage(BaseViewHolder holder, final Conversation conversation, ImMessage imMessage) {
        if (imMessage == null) {
            return;
        }
        TextView message = holder.getView(R.id.message);
        String content = LastMsgUtils.getMessageDigest(imMessage);
        // An empty digest falls back to the session's cached last text.
        if (TextUtils.isEmpty(content)) {
            content = conversation.getImSession().lastMsgText;
        }
        message.setText(EaseSmileUtils.getSmiledText(context, content, (int) message.getTextSize()), TextView.BufferType.SPANNABLE);
        // Emoji spans are reapplied on a copy and then set back, so the watcher never edits the
        // displayed text in place.
        SpannableStringBuilder draftSpannable = new SpannableStringBuilder(message.getText());
        if (!TextUtils.isEmpty(draftSpannable)) {
            mEmojiTextWatcher.afterTextChanged(draftSpannable);
            message.setText(draftSpannable);
        }
        //消息类型为9时直接显示摘要
        if (imMessage.getChatMessage() != null && imMessage.getChatMessage().msgType == 9) {
            message.setText(LastMsgUtils.getMessageDigest(imMessage));
        }

        //拓展消息特殊处理,来源为web
        if (imMessage.getMsgSource() == 2) {
            holder.setGone(R.id.tv_ext_notice, false);
            holder.setTextColor(R.id.mentioned, 0xFFFF5F5F);
            holder.setText(R.id.tv_ext_notice, R.string.c_ct_web_msg);
        } else {
            holder.setGone(R.id.tv_ext_notice, true);
        }

        // Ext JSON with a replaceContent key overrides every digest set above. A missing key sets
        // empty text, and bad JSON keeps the earlier text.
        if(!StringUtils.isEmpty(imMessage.getChatMessage().extString)) {
            try {
                JSONObject extObject = new JSONObject(imMessage.getChatMessage().extString);
                holder.setText(R.id.message, extObject.optString("replaceContent", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The state icon is only ever hidden here, never shown again, so status 5 rows depend on
        // the layout's default.
        if (imMessage.getMsgStatus() != 5 || imMessage.getChatMessage().getMsgType() == 9) {
            holder.setGone(R.id.msg_state, true);
        }

    }
}
