/*
 * Builds and shows the long-press menu for a single chat message. initChatMessageMenu picks which
 * menu items apply from the message's type, its status and the state of the conversation fragment.
 * showChatMessageMenu shows those items in a ChatLongClickPopUp and dispatches each click by the
 * item's numeric id. The ids given to the items when they are built are the only link between the
 * two methods, so an id changed in one place must change in the other. Both methods read and
 * change fields of the passed fragment directly: the adapter, the message lists, the speaker flag
 * and the reply state.
 */
package cn.syvefen.android.component.chat.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.bean.WebLinkModel;
import cn.syvefen.android.chat.utils.MediaListUtil;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.Tools;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.bean.ReplayType;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.chat.business.AIGouDanHandler;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.presenter.BaseConversationPersenter;
import cn.syvefen.android.component.chat.window.ChatLongClickPopUp;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.utils.ImageUtil;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.ExpressionMsg;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.MusicMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.imlib.utils.SpUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.storage.helper.FileHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 对话框Menu工厂
 */
public class ChatMessageMenuUtils {

    /**
     * 初始化聊天菜单
     */
    public static List<ChatLongClickPopUp.MenuItem> initChatMessageMenu(BaseConversationFragment fragment, View view, ImMessage message) {
        // Returns null, not an empty list, when fragment or message is missing;
        // showChatMessageMenu treats null and empty alike and shows nothing.
        if (fragment == null || message == null) {
            return null;
        }

        // The context resolves every label below, and the speaker flag is read once here to decide
        // which playback item to offer.
        Context context = fragment.getContext();
        boolean isSpeakerOn = fragment.isSpeakerOn;
        String toChatUserId = fragment.toChatUserId;
        // When this is true, the recall item is never offered in the first branch below.
        boolean isProguardGift = fragment.isProguardOrAvatarGift(message);

        List<ChatLongClickPopUp.MenuItem> menus = new ArrayList<>();

        // Every item is created up front even though only some are added. The third constructor
        // argument is the id that showChatMessageMenu switches on, for example copy 0, delete 1
        // and cancel 3, which is handled as a withdraw. The two-space padding only widens the
        // labels of the first items.
        ChatLongClickPopUp.MenuItem copy = new ChatLongClickPopUp.MenuItem("  " + context.getString(R.string.copy_only) + "  "
                , R.drawable.c_ct_copy_menu, 0);
        ChatLongClickPopUp.MenuItem delete = new ChatLongClickPopUp.MenuItem("  " + context.getString(R.string.delete_only) + "  "
                , R.drawable.c_ct_delete_menu, 1);
        ChatLongClickPopUp.MenuItem square_report = new ChatLongClickPopUp.MenuItem("  " + context.getString(R.string.square_report) + "  "
                , R.drawable.c_ct_report_menu, 2);
        ChatLongClickPopUp.MenuItem cancel = new ChatLongClickPopUp.MenuItem("  " + context.getString(R.string.c_ct_has_cancel) + "  "
                , R.drawable.c_ct_chehui_menu, 3);
        // This item carries id 5, so clicking it runs the image-upload branch (case 5) of the
        // click listener, not the expression-store branch (case 4).
        ChatLongClickPopUp.MenuItem addToMuse = new ChatLongClickPopUp.MenuItem("添加"
                , R.drawable.c_ct_add_expression_menu, 5);
        ChatLongClickPopUp.MenuItem asr = new ChatLongClickPopUp.MenuItem(context.getString(R.string.c_ct_voice_to_text)
                , R.drawable.c_ct_translate_menu, 6);
        ChatLongClickPopUp.MenuItem copyText = new ChatLongClickPopUp.MenuItem(context.getString(R.string.c_ct_copy_text)
                , R.drawable.c_ct_copy_menu, 7);
        ChatLongClickPopUp.MenuItem icon_send_again = new ChatLongClickPopUp.MenuItem(context.getString(R.string.c_ct_repeat_send)
                , R.drawable.c_ct_resend_menu, 8);
        // The earpiece item (id 9) and the speaker item (id 10) share one click branch, which
        // toggles the speaker flag whichever one was shown.
        ChatLongClickPopUp.MenuItem earpercu_play = new ChatLongClickPopUp.MenuItem(context.getString(R.string.c_ct_phone_play)
                , R.drawable.c_ct_phone_menu, 9);
        ChatLongClickPopUp.MenuItem speaker_play = new ChatLongClickPopUp.MenuItem("扬声器"
                , R.drawable.c_ct_audio_menu, 10);
        ChatLongClickPopUp.MenuItem slient_play = new ChatLongClickPopUp.MenuItem(context.getString(R.string.c_ct_slient_play)
                , R.drawable.c_ct_slient_play_menu, 11);
        ChatLongClickPopUp.MenuItem replyMsg = new ChatLongClickPopUp.MenuItem("回复"
                , R.drawable.c_ct_reply_menu, 15);
        ChatLongClickPopUp.MenuItem bubble = new ChatLongClickPopUp.MenuItem("气泡"
                , R.drawable.c_ct_bubble_menu, 16);

        // Status 2 messages take the second branch below, which never offers resend or recall and
        // always offers delete; every other status goes through this branch.
        if (message.getMsgStatus() != 2) {
            // Types not listed add nothing here, so such a message may end up with only resend,
            // delete or recall.
            switch (message.getChatMessage().getMsgType()) {
                case 1:
                    menus.add(copy);
                    menus.add(replyMsg);
                    break;
                case 2:
                case 3:
                    menus.add(replyMsg);
                    break;
                //语音
                case 5:
                    // Offers the opposite of the current output: the earpiece item when the
                    // speaker is on, otherwise the speaker item.
                    menus.add(isSpeakerOn ? earpercu_play : speaker_play);
                    // The transcription layout is looked up in the parent of the pressed view, so
                    // that parent must contain audioContentLayout. If the transcript is already
                    // visible, the menu offers copying its text; otherwise it offers converting
                    // the voice.
                    View voice_bubble = ((View) view.getParent()).findViewById(R.id.audioContentLayout);
                    if (voice_bubble.getVisibility() == View.VISIBLE) {
                        menus.add(copyText);
                    } else {
                        menus.add(asr);
                    }
                    menus.add(replyMsg);
                    break;
                case 4:
                    menus.add(slient_play);
                    menus.add(replyMsg);
                    break;
                case 35:
                    // Type 35 content is a JsonMsg; only its webLink subtype can be copied, and
                    // case 0 then copies the link's external URL rather than message text.
                    JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
                    if ("webLink".equals(jsonMsg.messageType)) {
                        menus.add(copy);
                    }
                    break;
                case 34:
                    menus.add(copy);
                    break;
            }

            // Example: a type 1 message with status 5, for which isGouDanMessage and the gift
            // check are both false, gets copy, reply, resend and delete, in that order.
            if (message.getMsgStatus() == 5) {
                menus.add(icon_send_again);
            }

            // Messages for which AIGouDanHandler.isGouDanMessage is true get neither delete nor
            // recall in this branch.
            if(!AIGouDanHandler.isGouDanMessage(message)){
                menus.add(delete);
            }

            if (!isProguardGift) {
                // Recall is offered only for statuses 3 and 4, and only when
                // isProguardOrAvatarGift was false. Example: a type 1 message with status 4 gets
                // copy, reply, delete and cancel.
                if (message.getMsgStatus() == 4 || message.getMsgStatus() == 3) {
                    if(!AIGouDanHandler.isGouDanMessage(message)){
                        menus.add(cancel);
                    }

                }
            }

        } else {
            int msgType = message.getChatMessage().getMsgType();
            // Stays empty for every type except 1 and 5, so only those two types can get the
            // bubble item at the end.
            String bubbleJson = "";

            switch (msgType) {
                case 1:
                    TextMsg msgContent = (TextMsg) message.getChatMessage().getMsgContent();
                    // A text message whose TextMsg.type is 1 gets copy and reply only when the
                    // shared-preference flag is_net_answer is set; any other text type always gets
                    // them.
                    if (msgContent.type != 1 || SpUtils.getBoolean("is_net_answer")) {
                        menus.add(copy);
                        menus.add(replyMsg);
                    }
                    // Reads the bubble extension string; any non-empty value adds the
                    // bubble-setting item after delete.
                    bubbleJson = message.getChatMessage().getStringTransExt("bubble");
                    break;
                case 2:
                case 3:
                    menus.add(replyMsg);
                    break;
                //语音
                case 5:
                    menus.add(isSpeakerOn ? earpercu_play : speaker_play);
                    View voice_bubble = ((View) view.getParent()).findViewById(R.id.audioContentLayout);
                    if (voice_bubble.getVisibility() == View.VISIBLE) {
                        menus.add(copyText);
                    } else {
                        menus.add(asr);
                    }
                    menus.add(replyMsg);
                    bubbleJson = message.getChatMessage().getStringTransExt("bubble");
                    break;
                case 4:
                    menus.add(slient_play);
                    menus.add(replyMsg);
                    break;
                case 8:
                    // The handler for the add item reads the image URL from an ExpressionMsg when
                    // the message type is 8.
                    menus.add(addToMuse);
                    menus.add(replyMsg);
                    break;
                case 35:
                    JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
                    if ("webLink".equals(jsonMsg.messageType)) {
                        menus.add(copy);
                    }
                    if ("REL_POLICY".equals(jsonMsg.messageType)) {

                    }
                    break;
                case 34:
                    menus.add(copy);
                    break;
                default:
                    break;
            }

            // Unlike the first branch, delete is added here for every type with no further check.
            menus.add(delete);
            if (!TextUtils.isEmpty(bubbleJson)) {
                menus.add(bubble);
            }
        }


        // Runs after both branches, so reply is removed from every MP conversation whatever the
        // type. remove matches the same replyMsg instance added above and does nothing if it was
        // never added.
        if (MpChatViewState.isMpChatId(toChatUserId)) {
            menus.remove(replyMsg);//MP 屏蔽引用
        }
        return menus;
    }

    /**
     * 显示ChatLongClickPopUp
     */
    public static void showChatMessageMenu(final BaseConversationFragment fragment, List<ChatLongClickPopUp.MenuItem> menus, View view, ImMessage message, final int position) {
        // Null or empty menus, as initChatMessageMenu may return, show nothing.
        if (menus == null || menus.size() == 0) {
            return;
        }
        if (fragment == null) {
            return;
        }
        // The click listener uses this captured context and presenter, not values read again at
        // click time.
        final Context context = fragment.getContext();
        final BaseConversationPersenter persenter = fragment.persenter;

        new ChatLongClickPopUp(context)
                .bindData(menus)
                .setOnItemClickListener((parent, menu, itemPosition) -> {
                    // content stays empty unless the copy branch fills it; the recall branch also
                    // falls back to it, and there it is still empty.
                    String content = "";
                    switch (menu.getId()) {
                        case 0:
                            // The copy source depends on the type. A webLink JsonMsg yields its
                            // external link parsed from the JSON content; a parse failure leaves
                            // the empty string, which is still copied. A type 34 MusicMsg yields
                            // its url. Anything else yields extString if set, else the TextMsg
                            // text.
                            if (message.getChatMessage().getMsgType() == 35) {
                                JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
                                if ("webLink".equals(msg.messageType)) {
                                    try {
                                        WebLinkModel webLinkModel = GsonUtils.jsonToEntity(msg.content,
                                                WebLinkModel.class);
                                        content = webLinkModel.getExternalLink();
                                    } catch (Exception e) {
                                    }
                                }
                            } else if (message.getChatMessage().getMsgType() == 34) {
                                MusicMsg msgContent = (MusicMsg) message.getChatMessage().getMsgContent();
                                content = msgContent.url;
                            } else {
                                if (!StringUtils.isEmpty(message.getChatMessage().extString)) {
                                    content = message.getChatMessage().getExtString();
                                }
                                if (TextUtils.isEmpty(content)) {
                                    // Every other type is cast to TextMsg here, which matches the
                                    // menu builder offering copy only for types 1, 34 and 35.
                                    final TextMsg msg = (TextMsg) message.getChatMessage().getMsgContent();
                                    if (msg != null) {
                                        content = msg.text;
                                    }
                                }
                            }
                            if (context != null) {
                                Tools.copyToClipboard(content, context);
                            }
                            break;
                        //删除消息
                        case 1:
                            // The message is removed from three places: the conversation store,
                            // the adapter's data list and the fragment's emMessages list, which
                            // keeps them consistent with each other. The full notifyDataSetChanged
                            // then redraws every row.
                            fragment.conversation.removeMessage(message.getMsgId());
                            fragment.adapter.getDataList().remove(message);
                            fragment.emMessages.remove(message);
                            fragment.adapter.notifyDataSetChanged();
                            break;
                        case 2:
                            // For three JsonMsg subtypes, the report carries a text taken from the
                            // message's ext map: answer, contentStr, or json, which is reported
                            // with type GIFT_CARD. The return leaves the listener just as break
                            // would, since nothing follows the switch.
                            if (message.getChatMessage().getMsgType() == 35) {
                                JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
                                if ("question_answer".equals(jsonMsg.messageType)
                                        || "refer_reply_card".equals(jsonMsg.messageType)) {
                                    persenter.reportChatData(fragment.getChildFragmentManager(),
                                            BaseConversationFragment.toUser.isTeenager,
                                            fragment.toChatUserIdEcpt,
                                            (String) jsonMsg.getExt("answer"), "CHAT");
                                    return;
                                } else if ("sochat_vibrate_words".equals(jsonMsg.messageType)) {
                                    persenter.reportChatData(fragment.getChildFragmentManager(),
                                            BaseConversationFragment.toUser.isTeenager,
                                            fragment.toChatUserIdEcpt,
                                            (String) jsonMsg.getExt("contentStr"), "CHAT");
                                    return;
                                } else if ("gift_moji_goods".equals(jsonMsg.messageType)) {
                                    persenter.reportChatData(fragment.getChildFragmentManager(),
                                            BaseConversationFragment.toUser.isTeenager,
                                            fragment.toChatUserIdEcpt,
                                            (String) jsonMsg.getExt("json"), "GIFT_CARD");
                                    return;
                                }
                            }
                            // Every other message is reported with empty content and type CHAT.
                            persenter.reportChatData(fragment.getChildFragmentManager(),
                                    BaseConversationFragment.toUser.isTeenager,
                                    fragment.toChatUserIdEcpt,
                                    "", "CHAT");
                            break;
                        case 3:
                            // Text messages first hand their text to textRecallListView and then
                            // withdraw; a null TextMsg passes content, which is still empty here.
                            // Other types withdraw first and then refresh the list with
                            // updateEmMessageListView.
                            if (message.getChatMessage().getMsgType() == 1) {
                                TextMsg msgContent = (TextMsg) message.getChatMessage().getMsgContent();
                                fragment.textRecallListView(message.getMsgId(), msgContent != null ? msgContent.text : content);
                                fragment.withDrawHandler.withDrawMessage(message);

                            } else {
                                fragment.withDrawHandler.withDrawMessage(message);
                                fragment.updateEmMessageListView();
                            }
                            break;
                        case 4:
                            // Id 4 stores an expression message's image in the user's collection.
                            // An image URL that is already stored shows the success toast without
                            // any network call.
                            ExpressionMsg expression = (ExpressionMsg) message.getChatMessage().getMsgContent();
                            if (ExpressionNet.alreadyHaveTheExpression(expression.imageUrl)) {
                                ToastUtils.show(context.getString(R.string.c_ct_square_store_suc));
                                return;
                            }

                            ExpressionNet expressionNet = new ExpressionNet();
                            // On success, only the first element of result is added locally, then
                            // an ACTION_REFRESH_EMOJ event is posted so listeners can reload
                            // expressions. Failure only shows a toast.
                            expressionNet.addUserExpression(expression.imageUrl, expression.imageW, expression.imageH, (isSuccess, result) -> {
                                if (isSuccess) {
                                    ExpressionNet.addMyExpression(result.get(0));
                                    MartianEvent.post(new EventMessage(EventAction.ACTION_REFRESH_EMOJ));
                                    ToastUtils.show(context.getString(R.string.c_ct_square_store_suc));
                                } else {
                                    ToastUtils.show(context.getString(R.string.c_ct_square_store_failed));
                                }
                            });
                            break;
                        case 5:
                            try {
                                // Type 8 reads an ExpressionMsg image URL, and any other type
                                // reads an ImgMsg one. A failed cast or Glide error thrown at this
                                // point is caught and shown as the add-failed toast.
                                String filePath = message.getChatMessage().getMsgType() == 8 ? ((ExpressionMsg) message.getChatMessage().getMsgContent()).imageUrl : ((ImgMsg) message.getChatMessage().getMsgContent()).imageUrl;
                                // Glide delivers the image as a local file later through
                                // onResourceReady, so work done in that callback runs after this
                                // try block has finished.
                                Glide.with(context).asFile().load(filePath).into(new SimpleTarget<File>() {
                                    @Override
                                    public void onResourceReady(File resource, Transition<? super File> transition) {

                                        String ext = FileUtil.getInternalExtensionImg(resource.getPath());
                                        // Only a detected gif extension keeps .gif; anything else,
                                        // including an unknown extension, is saved as .jpeg.
                                        // Example: a png loaded at millisecond 1000 gets a file
                                        // name built from 1000.jpeg.
                                        String format = "gif".equals(ext) ? ".gif" : ".jpeg";
                                        String fileName = FileHelper.getImageFileName(System.currentTimeMillis() + format);
                                        File compressedFile = FileHelper.createAppFile(CornerStone.getContext(), fileName);
                                        String path = compressedFile.getAbsolutePath();
                                        // The image is compressed to a maximum height into the new
                                        // app file, and the compressor's output path and size are
                                        // passed to the presenter for upload.
                                        ImageUtil.compileImageByMaxHeight(resource.getPath(), path, (outPath, width, height) -> persenter.uploadFile(outPath, width, height));
                                    }
                                });
                            } catch (Exception ex) {
                                ToastUtils.show(context.getString(R.string.c_ct_square_add_failed));
                            }
                            break;
                        //声音翻译到文字
                        case 6:
                            final AudioMsg audioMessageBody = (AudioMsg) message.getChatMessage().getMsgContent();
                            View linearLayout = null;
                            // A missing audio body leaves the listener before the message is
                            // marked as read.
                            if (audioMessageBody == null) {
                                return;
                            }

                            //如果已经转换过了就直接显示，没有转换过就转换
                            if (TextUtils.isEmpty(audioMessageBody.word) && !message.getChatMessage().getBooleanTransExt("is_convert")) {
                                fragment.initAsr(view, message);
                            } else {
                                final ViewGroup itemParent = (ViewGroup) view.getParent();
                                linearLayout = itemParent.findViewById(R.id.audioContentLayout);
                                linearLayout.setVisibility(View.VISIBLE);
                            }

                            // translateMessages is static, so it is shared by all fragment
                            // instances; the contains check keeps each message in it only once.
                            if (!BaseConversationFragment.translateMessages.contains(message)) {
                                BaseConversationFragment.translateMessages.add(message);
                            }
                            // Showing the transcript marks the message as acknowledged locally,
                            // sends a read ack for its sender, and then redraws every row.
                            message.setIsAck(1);
                            ImManager.getInstance().getChatManager().ackMsgRead(message.getFrom(), message);
                            fragment.adapter.notifyDataSetChanged();
                            break;
                        case 7:
                            final AudioMsg audioMsg = (AudioMsg) message.getChatMessage().getMsgContent();
                            if (audioMsg == null || context == null) {
                                return;
                            }
                            // Copies the transcription stored in the audio message, not the
                            // visible view text.
                            Tools.copyToClipboard(audioMsg.word, context);
                            break;
                        case 8:
                            // Uses the adapter position passed to showChatMessageMenu, not the
                            // popup item index.
                            fragment.showResentDialog(message, position);
                            break;
                        case 9:
                        case 10:
                            // Both playback items flip the speaker flag; the stored value is 0
                            // when the speaker becomes on and 1 when it becomes off. The voice
                            // bubble in the row at position is then clicked to replay with the new
                            // output. A row that has no view holder, such as one scrolled off
                            // screen, is not replayed.
                            boolean isSpeaker = !fragment.isSpeakerOn;
                            fragment.isSpeakerOn = isSpeaker;
                            SPFUtil.putNotifyOpenState("SPEAKER", isSpeaker ? 0 : 1);
                            //重新播放当前的音频消息
                            try {
                                RecyclerView.ViewHolder viewHolder = fragment.recyclerView.findViewHolderForAdapterPosition(position);
                                //播放当前的那一条语音
                                if (viewHolder != null) {
                                    View playView = viewHolder.itemView.findViewById(R.id.voice_bubble);
                                    playView.performClick();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 11:
                            //设置为静音状态
                            MediaListUtil.isSilence = true;
                            try {
                                // Clicking the row's container starts playback after isSilence has
                                // been set; the flag is not reset here, and any exception from the
                                // lookup or the click is only printed.
                                RecyclerView.ViewHolder viewHolder = fragment.recyclerView.findViewHolderForAdapterPosition(position);
                                //播放当前的那一条语音
                                if (viewHolder != null) {
                                    View playView = viewHolder.itemView.findViewById(R.id.container);
                                    playView.performClick();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 12:
                            AIGouDanHandler.trackAIFeedbackClk(1);
                            // Like and dislike pass the listener's itemPosition rather than the
                            // adapter position, together with a key naming the status to set.
                            fragment.setLikeStatus(message, itemPosition, "isLike");
                            break;
                        case 13:
                            AIGouDanHandler.trackAIFeedbackClk(2);
                            fragment.setLikeStatus(message, itemPosition, "isDislike");
                            break;
                        case 14:
                            AIGouDanHandler.trackAIFeedbackClk(3);
                            // Opens a feedback page through a route URL whose last query parameter
                            // is this message's msgId.
                            String url = "demoapp://links.demoapp.example/flutter/container?flutterPageId=page_aigoudan_reply_feedback&present=YES&animated=NO&transparent=YES&msgId=" + message.msgId;
                            RingRouter.instance().build(url).navigate();
                            break;
                        //回复消息
                        case 15:
                            // The quoted name is the current user's signature when the message
                            // came from them, else the peer's signature. It is stored on the chat
                            // message as userNickName, and only when every value it needs is
                            // non-null.
                            if (message != null && message.getChatMessage() != null && !TextUtils.isEmpty(message.from)
                                    && BaseConversationFragment.toUser != null && DataCenter.getUser() != null) {
                                String showName = message.from.equals(DataCenter.getUserId()) ? DataCenter.getUser().signature : BaseConversationFragment.toUser.signature;
                                message.getChatMessage().put("userNickName", showName);
                            }
                            RingAnalyticsV2.getInstance().onEvent("clk", "Replybutton_click", new HashMap<>());
                            boolean isShowReplyContent = fragment.chatMediaMenu.isShowReplyContent();
                            // A new ReplyContent with empty strings replaces any earlier one, so
                            // only one message is quoted at a time.
                            fragment.replyContent = new ReplyContent(ReplayType.NORMAL, "", "", "", "", message);
                            // If the reply panel was hidden and the keyboard is showing,
                            // onStateChanged is called with isKeyboardShow false and the
                            // media-menu height. If the panel was already shown, only its content
                            // is replaced.
                            if (!isShowReplyContent) {
                                fragment.chatMediaMenu.showReplyContent(fragment.replyContent);
                                if (fragment.chatMediaMenu.isKeyboardShow()) {
                                    boolean isKeyboardShow = false;
                                    int keyboardHeight = fragment.chatMediaMenu.getMediaMenuHeight();
                                    int currentState = fragment.chatMediaMenu.getCurrentState();
                                    fragment.onStateChanged(isKeyboardShow, keyboardHeight, currentState, true);
                                }
                            } else {
                                fragment.chatMediaMenu.showReplyContent(fragment.replyContent);
                            }
                            // The input field gets the keyboard in both cases, so the user can
                            // type the reply at once.
                            KeyboardHelper.showKeyboard(fragment.getActivity(), fragment.etEdit, true);
                            break;
                        case 16:
                            //聊天-气泡设置
                            HashMap<String, Object> bubbleClkMap = new HashMap<>();
                            //是否是vip，0 不是vip，1 连续包月vip，2 飞行包vip
                            bubbleClkMap.put("isvip", DataCenter.getHasFlyPackage() ? "2" : (DataCenter.getVIP() ? "1" : "0"));
                            // Example: a user with a fly package is reported as 2 even if also
                            // VIP, because that check comes first. The H5 bubble-setting page then
                            // opens with sharing turned off.
                            RingAnalyticsV2.getInstance().onEvent( "clk","ChatingBubble_clk",bubbleClkMap);
                            RingRouter.instance()
                                    .route("/H5/H5Activity")
                                    .withString("url", H5Helper.buildUrl(Const.H5URL.BUBBLE_SETTING,null))
                                    .withBoolean("isShare",false)
                                    .navigate();
                            break;
                        default:
                            break;
                    }
                })
                .showPopupWindow(view);
    }

}
