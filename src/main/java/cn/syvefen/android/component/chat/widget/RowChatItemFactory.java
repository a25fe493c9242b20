/*
 * Chooses the row binder that draws each chat message, based on the view type passed in and on
 * whether the message was received or sent. produce switches on viewType, checks isReceived, and
 * for JSON and call messages also reads the message payload before picking a binder. Each binder
 * is built with a direction flag of 0 for received and 1 for sent. Any type or subtype with no
 * match ends in RowEmptyMsg, so produce never returns null. produceAudio is a separate entry point
 * that builds an audio row with its last constructor flag set to true.
 */
package cn.syvefen.android.component.chat.widget;

import android.app.Activity;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib_input.view.AbsScreenshotItem;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RowChatItemFactory {

    /**
     * Static map shared by every caller of this class; the map is thread-safe, but nothing shown
     * here reads or writes it.
     */
    public static ConcurrentHashMap<Integer, String> roomMap = new ConcurrentHashMap<>();

    /**
     * Parses the JSON message body for the share_link checks. A malformed body is logged and
     * replaced by an empty object, so the optString and optBoolean lookups fall back to their
     * defaults and the message becomes a plain link share.
     */
    private static JSONObject getJSONOBJ(JsonMsg message) {
        JSONObject objField = null;
        try {
            objField = new JSONObject(message.content);
        } catch (JSONException e) {
            e.printStackTrace();
            objField = new JSONObject();
        }
        return objField;
    }

    @SuppressWarnings({"unchecked"})
    public static BaseTypeAdapter.AdapterBinder<ImMessage, ? extends EasyViewHolder> produce(ImMessage message, Activity activity, IChatMsgListener listener, ImUserBean user, RowToastFollow.OnFollowCardClickListener onFollowCardClickListener,
                                                                                     RowShareBackground.IShareBgClick shareBgClick, AbsScreenshotItem.IChatItemCloseable onCloseable, int viewType, AbsChatDualItem.OnRowChatItemClickListener clickListener) {
        // The switch uses the view type supplied by the adapter, not a type read from the message.
        // The payload casts in cases 1, 35 and 39 assume the two agree.
        int msgType = viewType;

        // 0 = received, 1 = sent
        switch (msgType) {
            case 1:
                TextMsg textMsg = (TextMsg) message.getChatMessage().getMsgContent();
                // A received text whose type field is 1 gets the fraud-follow row. Otherwise there
                // is no break, so control falls into case 30 and yields a normal RowText.
                if (isReceived(message) && textMsg != null && textMsg.type == 1) {
                    return new RowFraudFollow(user, clickListener);
                }
            case 30:
                if (!isReceived(message)) {
                    return new RowText(1, user, clickListener);
                } else {
                    return new RowText(0, user, clickListener);
                }
            case 5:
                if (isReceived(message)) {
                    return new RowAudio(0, user, listener, clickListener, false);
                }
                return new RowAudio(1, user, listener, clickListener, false);
            case 4:
                if (isReceived(message)) {
                    return new RowVideo(0, listener, clickListener, user);
                } else {
                    return new RowVideo(1, listener, clickListener, user);
                }
            case 2:
                if (isReceived(message)) {
                    return new RowImage(0, activity, listener, user, clickListener);
                } else {
                    return new RowImage(1, activity, listener, user, clickListener);
                }
            case 35:
                JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();

                // The messageType checks run in order and the first match returns. A JSON message
                // whose type matches none of them reaches the break and ends in RowEmptyMsg.
                if ("signal_reply".equals(jsonMsg.messageType)) {
                    return new RowHeartBeatReminder(user, clickListener);
                }
                if ("text_warning".equals(jsonMsg.messageType)) {
                    return new RowTextWarning();
                }
                if ("little_tip_new".equals(jsonMsg.messageType)) {
                    return new RowTextLinkNew();
                }
                if ("warm_tips".equals(jsonMsg.messageType)) {
                    return new RowWarmWarning();
                }
                if ("little_tip".equals(jsonMsg.messageType)) {
                    return new RowTextLink(listener);
                }

                if ("share_link".equals(jsonMsg.messageType)) {
                    JSONObject obj = getJSONOBJ(jsonMsg);
                    // The subtype is checked before the pet flag. For example, a body of
                    // {"subType":"TopicShare","isPetGame":true} gives RowTopicLinkShare, not
                    // PetInvite.
                    if (obj.optString("subType", "").equals("TopicShare")) {
                        return new RowTopicLinkShare(isReceived(message) ? 0 : 1, user, clickListener);
                    }
                    if (obj.has("isPetGame") && obj.optBoolean("isPetGame")) {
                        return new PetInvite(isReceived(message) ? 0 : 1, user, clickListener);
                    }
                    if (isReceived(message)) {
                        return new RowLinkShare(0, user, clickListener);
                    } else {
                        return new RowLinkShare(1, user, clickListener);
                    }
                }

                if ("gift_notify".equals(jsonMsg.messageType)) {

                    if (isReceived(message)) {
                        return new RowHeartfeltGiftNotify(0, user, clickListener);
                    } else {
                        return new RowHeartfeltGiftNotify(1, user, clickListener);
                    }
                }

                if ("refer_reply_card".equals(jsonMsg.messageType)) {
                    if (isReceived(message)) {
                        return new RowTextMsgReply(0, user, clickListener);
                    } else {
                        return new RowTextMsgReply(1, user, clickListener);
                    }
                }
                if ("webLink".equals(jsonMsg.messageType)) {
                    if (isReceived(message)) {
                        return new RowWebLink(0, user, clickListener);
                    } else {
                        return new RowWebLink(1, user, clickListener);
                    }
                }
                break;
            case 21:
            case 28:
                return new RowWarn();
            case 10:
                if (isReceived(message)) {
                    return new RowShareUser(0, user, clickListener);
                } else {
                    return new RowShareUser(1, user, clickListener);
                }
            case 31:
                if (isReceived(message)) {
                    return new RowShareTag(0, user, clickListener);
                } else {
                    return new RowShareTag(1, user, clickListener);
                }

            case 8:
                if (isReceived(message)) {
                    return new RowCustomExpression(0, user, clickListener, listener);
                } else {
                    return new RowCustomExpression(1, user, clickListener, listener);
                }

            case 27:
                return new RowChatCardNew(user);
            case 9:
            case 19:
                return new PromptText(listener);
            case 17:
                return new RowLongClickTip();

            case 39:
                CallMsg callMsg = (CallMsg) message.getChatMessage().getMsgContent();
                // Only call types 0 and 1 get an icon row. Any other call type breaks out and gets
                // RowEmptyMsg.
                if (callMsg.type == 0 || callMsg.type == 1) {
                    if (isReceived(message)) {
                        return new IconChatText(0, user, clickListener);
                    } else {
                        return new IconChatText(1, user, clickListener);
                    }
                }
                break;
            case 36:
                return new FewPostsText();
            case 37:
                return new RowToastDrainage(onCloseable);
            case 22:
                // The typing indicator is always built as received (flag 0) and does not call
                // isReceived.
                return new RowChatInputting(0, user, clickListener);
        }
        return new RowEmptyMsg(user, clickListener);
    }

    /**
     * Group messages count as received when the sender id differs from the signed-in user's id.
     * One-to-one messages count as received only when their status is 2, so any other status is
     * drawn as sent.
     */
    public static boolean isReceived(ImMessage message) {
        if (message.getGroupMsg() != null) {
            return !DataCenter.getUserId().equals(message.from);
        }
        return message.getMsgStatus() == 2;

    }

    /**
     * When the sender id is "1", the real sender is read from the group userInfoMap and written
     * back into both message.from and the group message's userId before it is returned. The
     * message is therefore changed as a side effect.
     */
    private static String getSenderUserId(ImMessage message) {
        if ("1".equals(message.from)) {
            message.from = message.getGroupMsg().userInfoMap.get("userId");
            message.getGroupMsg().userId = message.getGroupMsg().userInfoMap.get("userId");
            return message.getGroupMsg().userInfoMap.get("userId");
        } else {
            return message.from;
        }
    }

    /**
     * Same received/sent choice as case 5 of produce, but it passes true as the last RowAudio
     * argument where produce passes false.
     */
    public static BaseTypeAdapter.AdapterBinder<ImMessage, ? extends EasyViewHolder> produceAudio(ImMessage message, IChatMsgListener listener, AbsChatDualItem.OnRowChatItemClickListener clickListener, ImUserBean user) {
        if (isReceived(message)) {
            return new RowAudio(0, user, listener, clickListener, true);
        }
        return new RowAudio(1, user, listener, clickListener, true);
    }
}
