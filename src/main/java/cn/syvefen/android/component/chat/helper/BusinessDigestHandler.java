/*
 * Builds the short preview text (digest) for an IM message, returning a string chosen by the
 * message's type codes. The public method sends top-level type 10 to the group helper and switches
 * on the chat message's own type for everything else. It reads app resources, the current user id,
 * config values and parsed JSON payloads to fill labels. Some group branches do more than read:
 * they write the rendered text back into the group message, reset per-group key-value entries, or
 * queue a database status update on a background thread.
 */
package cn.syvefen.android.component.chat.helper;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo;
import cn.syvefen.android.chat.bean.WebLinkModel;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.cg.groupChat.utils.GroupImStringUtil;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.ChatPushBean;
import cn.syvefen.android.component.chat.bean.MpSmartQaMsgContent;
import cn.syvefen.android.component.chat.bean.RingMpNewsBean;
import cn.syvefen.android.component.db.GroupChatDbManager;
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager;
import cn.syvefen.android.component.db.chatdb.ChatImGroupDao;
import cn.syvefen.android.component.group.event.UpdateGroupStatusEvent;
import cn.syvefen.android.component.group.helper.GroupUtil;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.digest.DigestHandler;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.PromptMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.imlib.utils.ListUtils;
import cn.syvefen.imlib.utils.SpUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.utils.core.MateUtilCenter;
import cn.syvefen.lib.utils.ext.StringExtKt;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no mutable instance state. Each call works only from the message it is given and from
 * global singletons for the context, the user id, config and storage.
 */
public class BusinessDigestHandler implements DigestHandler {
    /**
     * Key in a group message's dataMap for types 1017 and 1018. The value "1" selects one set of
     * resource strings; any other value, including a missing key, selects the other set.
     */
    public static final String OPERATE_TYPE = "operateType";
    private final String OPEN = "1";


    /**
     * Returns "" for a null message and for the types it leaves alone. Otherwise it returns a
     * fixed or resource label, a field copied from the message content, or text built from JSON. A
     * few cases return directly and skip the shared digest variable.
     */
    @Override
    public String getMessageDigest(ImMessage imMessage) {
        // Starting from "" means every case that only breaks produces an empty digest. That covers
        // 22, 27, 40, the default case and several JSON subtypes.
        String digest = "";
        // The null check has to run before the type is read, because every branch below
        // dereferences the message.
        if (imMessage == null) return "";
        // Type 10 is handled by getGroupMsg. All other messages go through getChatMessage(), and
        // that result is not null-checked before the inner switch reads its type.
        if (imMessage.getMsgType() == 10) {
            digest = getGroupMsg(imMessage);
        } else {
            // Each case casts getMsgContent() to the content class that its type code implies. A
            // case either sets digest and breaks, or returns its value at once.
            switch (imMessage.getChatMessage().getMsgType()) {
                case 2:
                case 3:
                    // Types 2 and 3 share the same picture label read from resources.
                    digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_pic_im_only);
                    break;
                case 5: {
                    digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_voice_im_only);
                    break;
                }
                case 39: {
                    // callType selects a fixed bracketed label. Any callType outside 1 to 5 gets
                    // the generic call label.
                    switch (((CallMsg) imMessage.getChatMessage().getMsgContent()).callType) {
                        case 1:
                            // For callType 1, message status 2 selects one label and every other
                            // status selects the second label.
                            if (imMessage.getMsgStatus() == 2) {
                                digest = "[已取消]";
                            } else {
                                digest = "[对方未应答]";
                            }
                            break;
                        case 2:
                            digest = "[已拒绝]";
                            break;
                        case 3:
                            digest = "[通话结束]";
                            break;
                        case 4:
                            // For callType 4, the boolean trans-ext flag "notCloseFriend" chooses
                            // between two labels.
                            if (imMessage.getChatMessage().getBooleanTransExt("notCloseFriend")) {
                                digest = "[未接通]";
                            } else {
                                digest = "[对方忙]";
                            }
                            break;

                        case 5:
                            digest = "[已取消]";
                            break;
                        default:
                            digest = "[通话消息]";
                            break;
                    }
                    break;
                }
                case 12: {
                    digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_caiquan_im_only);
                    break;
                }
                case 13: {
                    digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_shaizi_im_only);
                    break;
                }
                case 15: {
                    digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_can_you_accept_be_ringmate_im_only);
                    break;
                }
                case 6:
                case 31:
                case 32: {
                    digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_share_im_only);
                    break;
                }
                case 9: {
                    // The "outToast" trans-ext wins when it is non-empty and is wrapped in
                    // brackets, so "x" becomes "[x]". Otherwise the sender is compared with the
                    // current user id to pick between the you-resent and other-resent resource
                    // strings.
                    String txt = imMessage.getChatMessage().getStringTransExt("outToast");
                    if (!TextUtils.isEmpty(txt)) {
                        digest = "[" + txt + "]";
                    } else if (!TextUtils.isEmpty(imMessage.getFrom()) && imMessage.getFrom().equals(ImStaticHolder.getUserId())) {
                        digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_you_resend_a_msg_im_only);
                    } else {
                        digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_other_resend_a_msg_im_only);
                    }
                    break;
                }
                case 1:
                case 21:
                case 28: {
                    TextMsg msg = (TextMsg) imMessage.getChatMessage().getMsgContent();
                    // The text is replaced by the prompt string only when three things hold:
                    // status is 2, TextMsg.type is 1, and either the "is_net_answer" preference is
                    // false or MsgService reports this message id as locked. In every other case
                    // the raw text is used, and it may be null.
                    if (imMessage.getMsgStatus() == 2 && msg.type == 1 && (!SpUtils.getBoolean("is_net_answer")
                            || RingRouter.instance().service(MsgService.class).isLockedMessageByMsgId(imMessage.getMsgId()))) {
                        digest = ImManager.getInstance().getContext().getResources().getString(R.string.prompt_im_only);
                    } else {
                        digest = msg.text;
                    }
                    break;
                }
                case 7:
                case 8: {
                    digest = ImManager.getInstance().getContext().getResources().getString(R.string.expression_im_only);
                    break;
                }
                case 4: {
                    digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_video_im_only);
                    break;
                }
                case 10: {
                    digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_user_introduce_im_only);
                    break;
                }
                case 18: {
                    digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_share_chat_bg_im_only);
                    break;
                }
                case 19: {
                    // A "chatTipsGuide" prompt shows the conversation's stored lastMsgText instead
                    // of its own text, as long as a conversation and session exist for otherId. If
                    // either is missing, control falls through to the PromptMsg text below.
                    if ("chatTipsGuide".equals(imMessage.getChatMessage().getStringTransExt("type"))) {
                        Conversation conversation = ChatManager.getInstance().getConversation(imMessage.getOtherId());
                        if (conversation != null && conversation.getImSession() != null) {
                            return conversation.getImSession().lastMsgText;
                        }
                    }
                    PromptMsg msg = (PromptMsg) imMessage.getChatMessage().getMsgContent();
                    digest = msg.text;
                    break;
                }
                case 16: {
                    digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_focus_tip_im_only);
                    break;
                }
                case 17: {
                    digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_long_click_tip_im_only);
                    break;
                }
                // These three types deliberately keep the empty digest.
                case 22:
                case 27:
                case 40:
                    break;
                case 29: {
                    // Only ExtChatMsg subtype 7 yields a digest, its content, which is returned at
                    // once. Other subtypes end empty.
                    ExtChatMsg msg = (ExtChatMsg) imMessage.getChatMessage().getMsgContent();
                    if (msg.type == 7) {
                        return msg.content;
                    }
                    break;
                }
                case 30: {
                    VoiceChatMsg voiceMsg = (VoiceChatMsg) imMessage.getChatMessage().getMsgContent();
                    digest = voiceMsg.content;
                    break;
                }
                case 33: {
                    digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_position_im_only);
                    break;
                }
                case 34: {
                    digest = ImManager.getInstance().getContext().getResources().getString(R.string.music_im_only);
                    break;
                }
                case 35: {
                    // Type 35 payloads are routed by the JsonMsg messageType string. Every break
                    // inside this if/else chain leaves the outer switch, so the first match
                    // decides the digest. A null content leaves it empty.
                    JsonMsg msg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
                    if (msg != null) {
                        // content is parsed as a WebLinkModel for every JsonMsg, but only the
                        // "webLink" branch reads the result.
                        WebLinkModel linkModel = GsonUtils.jsonToEntity(msg.content, WebLinkModel.class);
                        if ("webLink".equals(msg.messageType)) {
                            try {
                                // The linkState mapping works like this. null gives empty. "1"
                                // gives the link prefix plus the title. "2" or "4" gives the
                                // external link. Any other value gives empty. For example, "4"
                                // with an external link "u" yields "u". An exception here, such as
                                // a non-String ext or a null model, is caught, and the digest
                                // stays empty.
                                String linkState = (String) msg.getExt("linkState");
                                if (linkState == null) {
                                    break;
                                }
                                if ("1".equals(linkState)) {
                                    digest = "[链接]" + linkModel.getTitle();
                                    break;
                                } else if (!"2".equals(linkState)) {
                                    if (!"4".equals(linkState)) {
                                        break;
                                    }
                                }
                                digest = linkModel.getExternalLink();
                                break;
                            } catch (Exception e) {
                                break;
                            }
                        } else if ("Invite_GroupChat".equals(msg.messageType)) {
                            digest = "[邀请]";
                            break;
                        } else if ("Invate_ChatRoom".equals(msg.messageType)) {
                            digest = "[快来加入超好玩的群聊派对]";
                            break;
                        } else if ("Invite_VideoParty".equals(msg.messageType)) {
                            // The party name comes from the config center, with the given default
                            // when the key is absent. It is inserted into the resource template
                            // with String.format.
                            String pName = RingConfigCenter.INSTANCE.getString("video_party_name", "视频派对");
                            digest = String.format(CornerStone.getContext().getString(R.string.c_ct_share_video_party_im_only), pName);
                            break;
                        } else if ("avatar_gift_card".equals(msg.messageType)) {
                            digest = "[超萌捏脸卡]";
                            break;
                        } else if ("guard_prop_gift".equals(msg.messageType) || "gift_notify".equals(msg.messageType) || "gift_vip_notify".equals(msg.messageType)) {
                            digest = "送你一份小惊喜";
                            break;
                        } else if (TextUtils.equals("knead_face_image", msg.messageType) || TextUtils.equals("knead_face_image_pay", msg.messageType)) {
                            digest = "[Ring 超萌捏脸]";
                            break;
                        } else if ("planet_activity".equals(msg.messageType)) {
                            digest = "[活动匹配]";
                            break;
                        } else if ("share_link".equals(msg.messageType)) {
                            // When the "title" ext contains the fixed substring, the game-invite
                            // label is used. An empty title or any other title gives the plain
                            // link label.
                            if (TextUtils.isEmpty((String) msg.getExt("title")) || !((String) msg.getExt("title")).contains("狼人")) {
                                digest = "[链接]";
                            } else {
                                digest = "邀请你加入[Ring狼人游戏]";
                            }
                            break;
                        } else if ("video_match_invite".equals(msg.messageType) || "video_match_record_share".equals(msg.messageType)) {
                            digest = ImManager.getInstance().getContext().getString(R.string.c_ct_video_match_invite_msg_page_hint);
                            break;
                        } else if ("qq_music".equals(msg.messageType)) {
                            digest = "[音乐]";

                            break;
                        } else if ("share_music_post".equals(msg.messageType) || "share_musicstory_post".equals(msg.messageType)) {
                            digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_share_im_only);
                            break;
                        } else if ("dice_game_invide".equals(msg.messageType)) {
                            digest = "[摇骰子]快来和我一起摇骰子吧";
                            break;
                        } else if ("invite_follow".equals(msg.messageType)) {
                            digest = "[对方邀请您关注]";
                            break;
                        } else if ("gift_moji_goods".equals(msg.messageType)) {
                            digest = "送你一个心选好物";
                            break;
                        } else if ("miracle_house".equals(msg.messageType)) {
                            digest = "「解忧奇妙铺」请你帮我解决一个问题";
                            break;
                        } else if ("miracle_house_msg".equals(msg.messageType)) {
                            digest = ResUtils.getString(R.string.c_ct_relieve_answer_message_digest);
                            break;
                        } else if ("mh_new_msg".equals(msg.messageType)) {
                            digest = "[解忧奇妙铺]" + msg.getExt("content");
                            break;
                        } else if ("sochat_vibrate_words".equals(msg.messageType)) {
                            digest = msg.notice;
                            break;
                        } else if ("campaign_invite".equals(msg.messageType)) {
                            digest = msg.getExt("content");
                            break;
                        } else if ("ring_match".equals(msg.messageType)) {
                            digest = msg.content;
                            break;
                        } else if ("game_together".equals(msg.messageType)) {
                            digest = msg.content;
                            break;
                        } else if ("match_teamgame".equals(msg.messageType)) {
                            // Status 2 selects the first account-info label and any other status
                            // selects the second.
                            if (imMessage.getMsgStatus() == 2) {
                                digest = "[对方发来一条游戏账号信息]";
                            } else {
                                digest = "[你发来一条游戏账号信息]";
                            }
                            break;
                        } else if ("popup_it".equals(msg.messageType)) {
                            // Status 2 formats the "content" ext into one template. Any other
                            // status formats the "notice" ext into the sender-side template.
                            if (imMessage.getMsgStatus() == 2) {
                                String content = msg.getExt("content");
                                digest = String.format(ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_popup_it_str), content);
                            } else {
                                String notice = msg.getExt("notice");
                                digest = String.format(ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_popup_it_me_str), notice);
                            }
                            break;
                        } else if ("TOPIC_MATCH_RECOMMEND".equals(msg.messageType)) {
                            digest = String.format("[提示]%s", (String) msg.getExt("content"));
                            break;
                        } else if ("pat_it".equals(msg.messageType)) {
                            if (imMessage.getMsgStatus() == 2) {
                                String content = msg.getExt("content");
                                digest = String.format(ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_pat_it_str), content);
                            } else {
                                // On the non-2 path, an empty msg.content selects the plain pat
                                // string. Otherwise the "notice" ext is formatted into the
                                // template, even though the test was made on content.
                                if (TextUtils.isEmpty(msg.content)) {
                                    digest = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_pat_me_str);
                                } else {
                                    String notice = msg.getExt("notice");
                                    digest = String.format(ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_pat_it_me_str), notice);
                                }
                            }
                            break;
                        } else if ("poke_it".equals(msg.messageType)) {
                            //戳一戳
                            digest = "[戳一下]";
                            break;
                        } else if ("signal_reply".equals(msg.messageType)) {
                            digest = msg.content;
                            break;
                        } else if ("ring_user_back_card".equals(msg.messageType)) {
                            //找回好友
                            try {
                                if (TextUtils.isEmpty(msg.content)) {
                                    break;
                                }
                                // The content is parsed into a raw HashMap, so its nested objects
                                // come back as Gson LinkedTreeMaps, which explains the casts
                                // below. The current user's own message reads "myCard.sessionText"
                                // and any other sender's reads "friendCard.sessionText". A missing
                                // card or any exception leaves the digest empty.
                                HashMap<String, Object> map = GsonUtils.jsonToEntity(msg.content, HashMap.class);
                                if (map == null) {
                                    break;
                                }
                                if (!TextUtils.isEmpty(imMessage.getFrom()) && imMessage.getFrom().equals(ImStaticHolder.getUserId())) {
                                    //我发送的消息
                                    LinkedTreeMap<String, String> myCard = (LinkedTreeMap<String, String>) map.get("myCard");
                                    if (myCard == null) {
                                        break;
                                    }
                                    digest = myCard.get("sessionText");
                                } else {
                                    LinkedTreeMap<String, String> friendCard = (LinkedTreeMap<String, String>) map.get("friendCard");
                                    if (friendCard == null) {
                                        break;
                                    }
                                    digest = friendCard.get("sessionText");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        } else if ("bubble_explode".equals(msg.messageType)) {
                            if (!TextUtils.isEmpty(msg.content)) {
                                try {
                                    // optString returns "" for a missing key, so absent fields
                                    // become empty strings rather than nulls.
                                    JSONObject json = new JSONObject(msg.content);
                                    String mySignature = json.optString("signature");
                                    String sendSignature = json.optString("sendSignature");
                                    String moodTip = json.optString("moodTip");
                                    String stateTip = json.optString("stateTip");
                                    String state = json.optString("desc");
                                    // Status 2 shows the sender's signature and any other status
                                    // shows the user's own signature. Both use the same truncation
                                    // and state text.
                                    if (imMessage.getMsgStatus() == 2) {
                                        //接收方
                                        if (StringExtKt.isNotBlank(sendSignature) && sendSignature.length() > 8) {
                                            sendSignature = sendSignature.substring(0, 8) + "...";
                                        }
                                        // The state line is stateTip, then a full-width colon,
                                        // then desc when desc is non-blank; otherwise it is
                                        // stateTip alone. For example, "A" and "B" give "A：B".
                                        String msgState = StringExtKt.isNotBlank(state) ? stateTip + "：" + state : stateTip;
                                        // The resource template is filled in order with the
                                        // signature, the mood tip and the state line.
                                        digest = MateUtilCenter.getApp().getString(R.string.c_ct_bubble_bottom_received,
                                                sendSignature, moodTip, msgState
                                        );
                                        // This break exits the switch, so the sender-side
                                        // formatting below runs only for statuses other than 2.
                                        break;
                                    }
                                    if (StringExtKt.isNotBlank(mySignature) && mySignature.length() > 8) {
                                        mySignature = mySignature.substring(0, 8) + "...";
                                    }
                                    String msgState = StringExtKt.isNotBlank(state) ? stateTip + "：" + state : stateTip;
                                    digest = MateUtilCenter.getApp().getString(R.string.c_ct_bubble_bottom_send,
                                            mySignature, moodTip, msgState
                                    );
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        } else if ("question_answer".equals(msg.messageType)) {
                            digest = msg.getExt("answer");
                            break;
                        } else if ("set_question".equals(msg.messageType)) {
                            digest = "";
                            break;
                        } else if ("gift_moji_return".equals(msg.messageType)) {
                            digest = msg.notice;
                            break;
                        } else if ("voice_card".equals(msg.messageType)) {
                            digest = "[对方通过声音名片发来了消息]";
                            break;
                        } else if ("love_bell_speed_up_push".equals(msg.messageType)) {
                            digest = msg.content;
                            break;
                        } else if ("ringmate_speed_up_expiration".equals(msg.messageType) || "ringmate_speed_up".equals(msg.messageType)) {
                            digest = msg.notice;
                            break;
                        } else if ("refer_reply_card".equals(msg.messageType)) {
                            digest = (String) msg.getExt("answer");
                            break;
                        } else if ("personalize_shop_cute_face".equals(msg.messageType)) {
                            digest = "[送你一个头像，快来看看吧～]";
                            break;
                        } else {
                            // "show_question" deliberately keeps the empty digest.
                            if ("show_question".equals(msg.messageType)) {
                                break;
                            }
                            if ("water_gun".equals(msg.messageType)) {
                                //水枪
                                digest = CornerStone.getContext().getString(R.string.c_ct_water_gun_content);
                                break;
                            } else if ("cat_paw".equals(msg.messageType)) {
                                //猫爪
                                digest = CornerStone.getContext().getString(R.string.c_ct_cat_paw_content);
                                break;
                            } else if ("clapping_head".equals(msg.messageType)) {
                                //拍拍头
                                digest = CornerStone.getContext().getString(R.string.c_ct_clapping_head);
                                break;
                            } else if ("MP_NEWS".equals(msg.messageType)) {
                                // Only the first parsed news item is examined, in this priority
                                // order. A "TUI_REN_AND_TAG" item with a non-empty supply list
                                // gives a fixed sentence. Next comes the title. Next, the video
                                // label when there is a media URL and the type is "video". Last,
                                // the picture label when a picUrl exists. Each match returns at
                                // once; with no match, control reaches the break after this chain
                                // and the digest stays empty.
                                if (!TextUtils.isEmpty(msg.content)) {
                                    List<RingMpNewsBean> bean = GsonUtils.jsonToArrayEntity(msg.content, RingMpNewsBean.class);
                                    if (bean.size() > 0) {
                                        RingMpNewsBean newsBean = bean.get(0);
                                        if (newsBean != null) {
                                            if ("TUI_REN_AND_TAG".equals(newsBean.getShowType()) && !ListUtils.isEmpty(newsBean.getSupplyList())) {
                                                return "哇哦，遇见同城的有趣灵魂！";
                                            } else if (!TextUtils.isEmpty(newsBean.getTitle())) {
                                                return newsBean.getTitle();
                                            } else if (!TextUtils.isEmpty(newsBean.getMediaUrl()) && "video".equals(newsBean.getMediaType())) {
                                                return ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_video_im_only);
                                            } else if (!TextUtils.isEmpty(newsBean.getPicUrl())) {
                                                return ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_pic_im_only);
                                            }
                                        }
                                    }
                                }

                            } else if ("little_tip".equals(msg.messageType)) {
                                digest = "";
                                break;
                            } else if ("MP_FEEDBACK_NEWS".equals(msg.messageType)) {
                                String content = msg.content;
                                // The content is parsed as MpSmartQaMsgContent and its flattened
                                // text is shown. A failed parse that gives null leaves the digest
                                // empty.
                                MpSmartQaMsgContent qaMsgContent = GsonUtils.jsonToEntity(content, MpSmartQaMsgContent.class);
                                if (qaMsgContent != null) {
                                    digest = qaMsgContent.getFlatMsgContent();
                                }
                                break;
                            } else if ("ktv_share_card".equals(msg.messageType)) {
                                digest = "[分享]";
                                break;
                            } else if ("mask_bistro_topic_multi_choice_msg".equals(msg.messageType)) {
                                digest = (String) msg.getExt("msgContent");
                                break;
                            } else if ("REL_POLICY".equals(msg.messageType)) {
                                // A non-empty content is parsed as ChatPushBean and its preview
                                // text is shown. An empty content gets a fixed card label.
                                if (!TextUtils.isEmpty(msg.content)) {
                                    ChatPushBean pushBean = GsonUtils.jsonToEntity(msg.content, ChatPushBean.class);
                                    digest = pushBean.getPreviewText();
                                } else {
                                    digest = "[内容卡片消息]";
                                }
                                break;
                            } else {
                                digest = msg.notice;
                                break;
                            }
                        }
                    }
                    // This break is reached by "MP_NEWS" when no news field matched and by a null
                    // JsonMsg.
                    break;
                }
                case 41:
                    digest = "[新动态] 更新了签名，找ta聊聊吧？";
                    break;
                case 42:
                    // A non-empty "title" trans-ext is used. Otherwise a fixed label is used.
                    if (imMessage.getChatMessage() != null
                        && !TextUtils.isEmpty(imMessage.getChatMessage().getStringTransExt("title"))) {
                        digest = imMessage.getChatMessage().getStringTransExt("title");
                    } else {
                        digest = "[新动态] 更新了瞬间，找ta聊聊吧？";
                    }
                    break;
                // Unknown chat types produce an empty digest.
                default:
                    break;
            }
        }
        // The result can be null when the field chosen for it is null, for example TextMsg.text or
        // JsonMsg.notice.
        return digest;
    }

    /**
     * For ordinary group types below 1000, messages from others get a "name:  " prefix and the
     * user's own messages get none. System types at 1000 and above mostly build text from dataMap
     * fields and resource templates. Several of those write the built text back into
     * getGroupMsg().text, so later reads of the message show the rendered text.
     */
    private String getGroupMsg(ImMessage imMessage) {
        // isSelf is true only when the group message's userId equals the current user id and the
        // sender id is non-empty.
        boolean isSelf = false;
        if (DataCenter.getUserId().equals(imMessage.getGroupMsg().userId) && !TextUtils.isEmpty(imMessage.getFrom())) {
            isSelf = true;
        }
        // The display name is resolved in this order, each step only when the previous one is
        // empty: stored alias for (group, sender), stored nickname, userInfoMap "signature", then
        // userInfoMap "nickname". For example, with no alias or nickname and signature "S", the
        // name is "S".
        String name = GroupChatDbManager.getGroupUserAlias(imMessage.to, imMessage.from);
        if (TextUtils.isEmpty(name)) {
            name = GroupChatDbManager.getGroupUserNickName(imMessage.to, imMessage.from);
            if (TextUtils.isEmpty(name)) {
                name = imMessage.getGroupMsg().userInfoMap.get("signature");
            }
            if (TextUtils.isEmpty(name)) {
                name = imMessage.getGroupMsg().userInfoMap.get("nickname");
            }
        }

        switch (imMessage.getGroupMsg().type) {
            case 1:
            case 8:
            case 19:
                if (isSelf) {
                    return imMessage.getGroupMsg().text;
                } else {
                    // The separator is a colon followed by two spaces, so name "Amy" and text "hi"
                    // give "Amy:  hi".
                    return name + ":  " + imMessage.getGroupMsg().text;
                }
            case 2:
                if (isSelf) {
                    return "[图片]";
                } else {
                    return name + ":  [图片]";
                }
            // These types return the stored text whoever sent them, with no name prefix.
            case 6:
            case 7:
            case 9:
            case 10:
                return imMessage.getGroupMsg().text;
            case 11:
            case 15:
            case 22:
                return isSelf ? ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_share_im_only) :
                        name + ":  " + ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_share_im_only);
            case 12:
                return "[群公告]" + imMessage.getGroupMsg().text;
            case 13:
                return isSelf ? "[快来加入超好玩的群聊派对]" : name + ":  [快来加入超好玩的群聊派对]";
            case 14:
                return isSelf ? ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_user_introduce_im_only) :
                        name + ":  " + ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_user_introduce_im_only);
            case 16:
                // dataMap "link" is parsed as a JsonMsg. A "title" ext containing the fixed
                // substring gives the game label, and any other title gives the link label. Both
                // get the name prefix for other senders.
                JsonMsg msg = GsonUtils.jsonToEntity(imMessage.getGroupMsg().dataMap.get("link"), JsonMsg.class);
                if (!TextUtils.isEmpty((String) msg.getExt("title")) &&
                        ((String) msg.getExt("title")).contains("狼人")) {
                    return isSelf ? "[Ring狼人]" : name + ":  [Ring狼人]";
                } else {
                    return isSelf ? "[链接]" : name + ":  [链接]";
                }
            case 17:
                return isSelf ? "[音乐故事]" : name + ":  [音乐故事]";
            case 18:
                // This uses the same linkState mapping as the single-chat web link. Missing gives
                // "", "1" gives the link prefix plus the title, "2" or "4" gives the external
                // link, and anything else gives "".
                if (imMessage.getGroupMsg().dataMap.get("linkState") == null) {
                    return "";
                }
                WebLinkModel webLinkModel = GsonUtils.jsonToEntity(imMessage.getGroupMsg().dataMap.get("webLink"), WebLinkModel.class);
                String linkState = imMessage.getGroupMsg().dataMap.get("linkState");
                if (linkState == null) {
                    return "";
                }
                // A null name becomes "", so another user's message with no resolved name still
                // gets a bare ":  " prefix.
                String u = isSelf ? "" : (name == null ? "" : name) + ":  ";
                if ("1".equals(linkState)) {
                    return u + "[链接]" + webLinkModel.getTitle();
                } else if ("2".equals(linkState) || "4".equals(linkState)) {
                    return u + webLinkModel.getExternalLink();
                }
                return "";
            case 20: {
                // This reads the same config key and default as the single-chat video party
                // invite, so both previews match.
                String pName = RingConfigCenter.INSTANCE.getString("video_party_name", "视频派对");
                String shareText = String.format(CornerStone.getContext().getString(R.string.c_ct_share_video_party_im_only), pName);
                return isSelf ? shareText : name + ":  " + shareText;
            }
            case 21:
                return (isSelf ? "" : (name == null ? "" : name) + ":  ") + "[我送出了一份小惊喜，快来看看吧]";
            case 1004:
            case 2022: {//邀请消息通知
                String inviteStringText;
                // allUserList holds every member named in the notice. It is parsed only when
                // present; without it, the stored text is returned unchanged.
                String users = imMessage.getGroupMsg().dataMap.get("allUserList");
                String source = imMessage.getGroupMsg().dataMap.get("source");
                String sourceString = imMessage.getGroupMsg().dataMap.get("sourceString");
                String userIntroCard = imMessage.getGroupMsg().dataMap.get("userIntroCardODTO");
                // The literal "null" check catches a serialized null as well as an empty value.
                // When a user intro card is present, building the whole text is handed to
                // GroupImStringUtil.
                if (!"null".equals(userIntroCard) && !TextUtils.isEmpty(userIntroCard)) {
                    return GroupImStringUtil.getInviteStringText(imMessage);
                }
                if (!TextUtils.isEmpty(users)) {
                    List<GroupMemberSimpleInfo> userList = GsonUtils.jsonToArrayEntity(users, GroupMemberSimpleInfo.class);
                    // The invited subset is taken from creatorId through GroupUtil when present.
                    // Otherwise it is parsed from the separate "userList" JSON, and it stays null
                    // if neither is available.
                    String invitedUserId = imMessage.getGroupMsg().dataMap.get("creatorId");
                    List<GroupMemberSimpleInfo> invitedUserList = null;
                    if (!TextUtils.isEmpty(invitedUserId)) {
                        invitedUserList = GroupUtil.INSTANCE.getInvitedUserList(invitedUserId, userList);
                    } else {
                        String inviteUsersData = imMessage.getGroupMsg().dataMap.get("userList");
                        if (!TextUtils.isEmpty(inviteUsersData)) {
                            invitedUserList = GsonUtils.jsonToArrayEntity(inviteUsersData, GroupMemberSimpleInfo.class);
                        }
                    }

                    // The user's own invite gets the inviter view. Only the path for other senders
                    // stores its generated tip back into the group text.
                    if (isSelf) {
                        inviteStringText = GroupImStringUtil.INSTANCE.setInviterView(imMessage, source, sourceString);
                    } else {
                        inviteStringText = GroupImStringUtil.INSTANCE.generateInviteMsgTip(imMessage, GroupUtil.INSTANCE.getSenderUserId(imMessage), userList, invitedUserList, false, source, sourceString).toString();
                        imMessage.getGroupMsg().text = inviteStringText;
                    }
                    return inviteStringText;
                } else {
                    return imMessage.getGroupMsg().text;
                }
            }
            case 1001: {
                // groupName falls back to "" when dataMap has no "groupName". The sender check
                // picks between the one-argument own template and the two-argument template with
                // operator and name. Either result is stored in the group text and then returned.
                String groupName = "";
                if (imMessage.getGroupMsg().dataMap.get("groupName") != null) {
                    groupName = imMessage.getGroupMsg().dataMap.get("groupName");
                }
                if (Objects.equals(GroupUtil.INSTANCE.getSenderUserId(imMessage), DataCenter.getUserId())) {
                    imMessage.getGroupMsg().text = String.format(CornerStone.getContext().getResources().getString(R.string.c_ct_update_group_name_place), groupName);
                } else {
                    // The operator's name is "groupNickName" when present and "signature"
                    // otherwise.
                    String operatorName = imMessage.getGroupMsg().userInfoMap.get("groupNickName") == null
                            ? imMessage.getGroupMsg().userInfoMap.get("signature")
                            : imMessage.getGroupMsg().userInfoMap.get("groupNickName");
                    imMessage.getGroupMsg().text = String.format(CornerStone.getContext().getResources().getString(R.string.c_ct_update_group_name_place2),
                            operatorName, groupName);
                }
                return imMessage.getGroupMsg().text;
            }
            case 2019: {
                // The tip object is converted with toString before the null test. The notify
                // string is used only when that string is null.
                String unfriendlyTips = GroupImStringUtil.getLocalUnfriendlyInviteTips(null, imMessage).toString();
                return unfriendlyTips == null ? CornerStone.getContext().getResources().getString(R.string.c_ct_notify_only) : unfriendlyTips;
            }
            case 1003:
                // Reading the digest of type 1003 also resets three per-group key-value entries,
                // each keyed by groupId plus a suffix: two flags set to false and a timestamp set
                // to 0. Every time this digest is computed, the reset happens again.
                ChatMKVUtil.putBoolean(imMessage.getGroupMsg().groupId + "hasLoadHistoryFromIm", false);
                ChatMKVUtil.putBoolean(imMessage.getGroupMsg().groupId + "is_update_last_msg", false);
                ChatMKVUtil.putLong(imMessage.getGroupMsg().groupId + GroupChatActivity.ADD_ME_TIME_STAMP, 0L);
                return imMessage.getGroupMsg().text;
            case 1008:
                // If "hideText" is "true", the result is empty. If "recallType" is missing or not
                // "2", the own-recall resource string is used for self and the quoted name plus a
                // fixed suffix for others; "Amy" gives "\"Amy\"" followed by that suffix. A
                // recallType of "2" uses the stored text.
                String showHide = imMessage.getGroupMsg().dataMap.get("recallType");
                String hidetext = imMessage.getGroupMsg().dataMap.get("hideText");
                if ("true".equals(hidetext)) {
                    return "";
                } else if (TextUtils.isEmpty(showHide) || !"2".equals(showHide)) {
                    return isSelf ? ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_you_resend_a_msg_im_only) :
                            String.format("\"%s\"撤回了一条消息", name);
                } else {
                    return imMessage.getGroupMsg().text;
                }
            case 1029:
                return imMessage.getGroupMsg().text;
            case 1013:
                return GroupImStringUtil.INSTANCE.upDataGroupNameFailure(imMessage);
            case 1019:
                return GroupImStringUtil.INSTANCE.upDataGroupNikeNameFailure(imMessage);
            case 1027:
                // The tip is built only when "userList" parses to a non-empty list. A newline is
                // appended to it, and it is stored and returned. In every other case the result is
                // "".
                String userInfo = imMessage.getGroupMsg().dataMap.get("userList");
                String text = "因长期不活跃，已自动退出本群～";
                if (!TextUtils.isEmpty(userInfo)) {
                    ArrayList<ImUserBean> userList = (ArrayList<ImUserBean>) GsonUtils.jsonToArrayEntity(userInfo, ImUserBean.class);
                    if (!userList.isEmpty()) {
                        SpannableStringBuilder spannable = GroupImStringUtil.INSTANCE.generateCreateCommonTip("", text, "", userList, false);
                        spannable.append("\n");
                        imMessage.getGroupMsg().text = spannable.toString();
                        return imMessage.getGroupMsg().text;
                    }
                }
                return "";
            case 1017: {
                // When "allUserList" is present, a manager-change tip is built from resource
                // parts, with the group message's userId and the parsed list. The user's own
                // action uses the head plus the end or remove-end string. Another sender uses tip1
                // with the add or remove tip2/tip4 pair. Without the list, nothing is returned
                // here.
                String type = imMessage.getGroupMsg().dataMap.get(OPERATE_TYPE);
                List<ImUserBean> list = null;
                String allUserListStr = imMessage.getGroupMsg().dataMap.get("allUserList");
                if (!TextUtils.isEmpty(allUserListStr)) {
                    list = GsonUtils.jsonToArrayEntity(allUserListStr, ImUserBean.class);

                    StringBuilder stringBuilder = null;
                    String userId = imMessage.getGroupMsg().userId;
                    if (isSelf) {
                        stringBuilder = GroupImStringUtil.INSTANCE.generateCreateCommonTip2(CornerStone.getContext().getResources().getString(R.string.c_ct_group_manager_head),
                                "1".equals(type) ? CornerStone.getContext().getResources().getString(R.string.c_ct_group_manager_end)
                                        : CornerStone.getContext().getResources().getString(R.string.c_ct_group_manager_remove_end), userId, list);
                    } else {
                        if ("1".equals(type)) {
                            stringBuilder = GroupImStringUtil.INSTANCE.generateInviteCommonTip2(CornerStone.getContext().getResources().getString(R.string.c_ct_tobe_manager_tip1),
                                    CornerStone.getContext().getResources().getString(R.string.c_ct_tobe_manager_tip2),
                                    CornerStone.getContext().getResources().getString(R.string.c_ct_tobe_manager_tip4), userId, list);
                        } else {
                            stringBuilder = GroupImStringUtil.INSTANCE.generateInviteCommonTip2(CornerStone.getContext().getResources().getString(R.string.c_ct_tobe_manager_tip1),
                                    CornerStone.getContext().getResources().getString(R.string.c_ct_tobe_manager_remove_tip2),
                                    CornerStone.getContext().getResources().getString(R.string.c_ct_tobe_manager_remove_tip4), userId, list);
                        }
                    }

                    return stringBuilder.toString();
                }
                // 没有成员列表时继续按 1018 的邀请开关提示处理
            }
            // When control arrives from 1017 without a member list, the same operateType value
            // drives this branch. A sender who is the current user gets the open or close head
            // plus the end tip. Anyone else gets one of two fixed strings. Either result is stored
            // in the group text.
            case 1018: {
                String type = imMessage.getGroupMsg().dataMap.get(OPERATE_TYPE);
                String noticeTips = null;
                String senderUserId = GroupUtil.INSTANCE.getSenderUserId(imMessage);
                if (Objects.equals(senderUserId, DataCenter.getUserId())) {
                    String firstPart = "1".equals(type) ? CornerStone.getContext().getResources().getString(R.string.c_ct_open_invite_head) : CornerStone.getContext().getResources().getString(R.string.c_ct_close_invite_head);
                    String lastPart = CornerStone.getContext().getResources().getString(R.string.c_ct_invite_end_tip);
                    noticeTips = firstPart + lastPart;
                    imMessage.getGroupMsg().text = noticeTips;
                } else {
                    if ("1".equals(type)) {
                        imMessage.getGroupMsg().text = CornerStone.getContext().getResources().getString(R.string.c_ct_other_invite_end1);
                    } else {
                        imMessage.getGroupMsg().text = ImManager.getInstance().getContext().getResources().getString(R.string.c_ct_other_invite_end2);
                    }
                }
                return imMessage.getGroupMsg().text;
            }
            case 1014:
            case 1015:
            case 1016:
            case 1021:
                return imMessage.getGroupMsg().text;
            case 1023: {
                //设置群状态为活跃
                LightExecutor.executeIO(new MateRunnable("activeGroup") {
                    @Override
                    public void execute() {
                        ChatImGroupDao chatImGroupDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao();
                        String groupIdStr = imMessage.getGroupMsg().dataMap.get("groupId");
                        if (TextUtils.isEmpty(groupIdStr)) {
                            return;
                        }
                        long groupId = Long.parseLong(groupIdStr);
                        chatImGroupDao.updateGroupStatus(groupId, 3);
                        // The event is posted through the UI executor only after the database
                        // write has finished. The lambda returns null to satisfy the callback's
                        // return type.
                        LightExecutor.ui(() -> {
                            MartianEvent.post(new UpdateGroupStatusEvent(3));
                            return null;
                        });

                    }
                });
                return "";
            }
            case 1022:
                // The stored text is preferred, and the "content" field of dataMap is used only
                // when the text is empty.
                String t = imMessage.getGroupMsg().text;
                if (TextUtils.isEmpty(t)) {
                    t = imMessage.getGroupMsg().dataMap.get("content");
                    return t;
                } else {
                    return t;
                }
            case 1020: {
                return imMessage.getGroupMsg().text;
            }
            case 1028:
                // When userInfoMap is null or has an empty "signature", the stored text is
                // returned as is. Otherwise the result is the signature, a full-width colon, then
                // the text.
                if (imMessage.getGroupMsg().userInfoMap == null) {
                    return imMessage.getGroupMsg().text;
                }
                String displayName = imMessage.getGroupMsg().userInfoMap.get("signature");
                if (TextUtils.isEmpty(displayName)) {
                    return imMessage.getGroupMsg().text;
                }
                return displayName + "：" + imMessage.getGroupMsg().text;
        }

        // Types not matched above fall through to here, and a non-empty "versionNotice" replaces
        // the stored text.
        String versionNotice = imMessage.getGroupMsg().dataMap.get("versionNotice");
        // Only types below 1000 get the self/name prefix rule: nothing for self and "name:  " for
        // others. For example, type 5 from "Amy" with text "x" gives "Amy:  x". Types at 1000 and
        // above keep the raw resolved name, with no separator, in front of the text.
        if (imMessage.getGroupMsg().type < 1000) {
            name = isSelf ? "" : (name == null ? "" : name) + ":  ";
        }
        if (!TextUtils.isEmpty(versionNotice))
            return (name != null ? name : "") + versionNotice;
        return (name != null ? name : "") + imMessage.getGroupMsg().text;
    }
}
