/*
 * Gathers chat-screen actions: filing a chat complaint, building the media preview list when an
 * image is tapped, opening the remark screen, toggling follow state and choosing the chat
 * background. An instance holds the conversation fragment and the partner's plain and encrypted
 * ids, and the static helpers need neither. Results leave through the router, the event bus,
 * shared preferences and the fragment's setChatBackground.
 */
package cn.syvefen.android.component.chat.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.service.IPreViewService;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.complaint.bean.Complaint;
import cn.syvefen.android.square.constant.ComplaintType;
import cn.syvefen.android.square.net.ComplaintNet;
import cn.syvefen.android.user.api.FollowUserNet;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ExpressionMsg;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.ImgMsgs;
import cn.syvefen.imlib.msg.chat.VideoMsg;

import com.quarolor.component.componentlib.service.user.bean.User;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@ClassExposed
public class ChatHandler {
    /**
     * Set to true each time onImageClicked requests a preview, even when no preview service was
     * found; nothing in this class resets it.
     */
    public static boolean openPreview = false;
    public static final String KEY_USER_ID_ECPT = "userIdEcpt";
    public static final String KEY_REMARK = "c_ct_remark";
    private final String toChatUsername;
    private String screenShotUrl;
    private final String toChatUsernameEcpt;
    private final BaseConversationFragment conversationFragment;

    public ChatHandler(BaseConversationFragment conversationFragment, String toChatUsername) {
        this.conversationFragment = conversationFragment;
        this.toChatUsername = toChatUsername;
        // Derived once here and reused as the preferences key in setChatBg.
        this.toChatUsernameEcpt = DataCenter.genUserIdEcpt(toChatUsername);
    }

    /**
     * The same id fills both target fields. The screenshot URL is attached only when non-empty,
     * and the request is sent with no callback.
     */
    public static void doChatComplaint(String userId, String screenShotUrl) {
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.CHAT;
        complaint.targetIdEcpt = userId;
        complaint.targetUserIdEcpt = userId;
        complaint.authorIdEcpt = DataCenter.getUserIdEcpt();
        if (!StringUtils.isEmpty(screenShotUrl)) {
            complaint.imageUrl = screenShotUrl;
        }
        new ComplaintNet().complaint(complaint, null);
    }

    private void doComplaint(String content) {
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.CHAT;
        complaint.targetIdEcpt = DataCenter.genUserIdEcpt(toChatUsername);
        complaint.targetUserIdEcpt = DataCenter.genUserIdEcpt(toChatUsername);
        complaint.authorIdEcpt = DataCenter.getUserIdEcpt();
        complaint.content = content;
        if (!StringUtils.isEmpty(screenShotUrl)) {
            complaint.imageUrl = screenShotUrl;
        }
        new ComplaintNet().complaint(complaint, null);
    }

    /**
     * Builds the preview list from every message in messageList, in order, not just the tapped
     * one, and hands it to the preview service together with the tapped message.
     */
    public static void onImageClicked(View imageView, String tag, ImMessage currMessage, List<ImMessage> messageList) {
        List<PreviewMedia> toShowList = new ArrayList<>();
        for (ImMessage msg : messageList) {
            ChatMessage chatMessage = msg.getChatMessage();
            int msgType = chatMessage.getMsgType();
            // Only types 2, 3, 4 and 8 are kept, each cast to its content class below. For
            // example, a list of one message of another type, one of type 2 and one of type 4
            // gives two entries.
            if (msgType != 3 && msgType != 4 && msgType != 8 && msgType != 2) {
                continue;
            }
            if (msgType == 8) {
                ExpressionMsg mesContent = (ExpressionMsg) chatMessage.getMsgContent();
                String imageUrl = mesContent.imageUrl;
                toShowList.add(new PreviewMedia(imageUrl, 0, currMessage.getFrom()));
            }

            if (msgType == 2) {
                ImgMsg imgMsg = (ImgMsg) chatMessage.getMsgContent();
                // A single image without a URL is left out, while each image of a type 3 message
                // is added as it is.
                if (TextUtils.isEmpty(imgMsg.imageUrl)) continue;
                toShowList.add(new PreviewMedia(imgMsg.imageUrl, 0, currMessage.getFrom()));
            }
            if (msgType == 3) {
                ImgMsgs mesContent = (ImgMsgs) chatMessage.getMsgContent();
                for (ImgMsg item : mesContent.imgMsgList) {
                    toShowList.add(new PreviewMedia(item.imageUrl, 0, currMessage.getFrom()));
                }
            }
            if (msgType == 4) {
                VideoMsg videoMsg = (VideoMsg) chatMessage.getMsgContent();
                // Videos are marked 1 and images 0 in the preview item, and a video uses its
                // remote URL when set, else its local path.
                toShowList.add(new PreviewMedia(!TextUtils.isEmpty(videoMsg.url) ? videoMsg.url : videoMsg.localUrl, 1, currMessage.getFrom()));
            }
        }
        IPreViewService iPreViewService = RingRouter.instance().service(IPreViewService.class);
        if (iPreViewService != null) {
            iPreViewService.preViewSingle(imageView, tag, "chat", toShowList, currMessage);
        }
        openPreview = true;
    }

    public void doRemark(ImUserBean user, String currentRemark) {
        if (user == null) return;
        // Opens the remark screen with the user's encrypted id and current remark, started for a
        // result with request code 104 from the fragment's activity; a null user does nothing.
        RingRouter.instance().route("/im/RemarkActivity")
                .withString(KEY_USER_ID_ECPT, user.userIdEcpt)
                .withString(KEY_REMARK, currentRemark)
                .navigate(104, conversationFragment.getActivity());
    }

    public void followUser(ImUserBean user, FollowUserNet.NetCallback callback) {
        FollowUserNet followUserNet = new FollowUserNet();
        // Passes the current followed flag to the request, then flips it on success (false becomes
        // true). It then posts a User copy with mutualFollow recomputed on the event bus. The
        // callback runs only on success, with true.
        followUserNet.followUser(user.followed, user.userIdEcpt, success -> {
            user.followed = !user.followed;
            User user1 = new User();
            user1.follow = user.follow;
            user1.followed = user.followed;
            user1.mutualFollow = user.followed && user.follow;
            user1.userIdEcpt = user.userIdEcpt;
            EventMessage eventMessage = new EventMessage(EventAction.ACTION_USER_FOLLOW);
            eventMessage.obj = user1;
            EventBus.getDefault().post(eventMessage);
            callback.onCallback(true);
        });
    }

    public void setChatBg(ImageView imageView) {
        if (DataCenter.getUser() == null || imageView == null) {
            return;
        }
        // When the all-users background was set later than this conversation's own one, the
        // per-conversation entry is cleared first. For example, an own time of 100 and a global
        // time of 200 blank the entry, so the global path is read below.
        long userTime = SPFUtil.getChatBackgroundTimeByUser(DataCenter.getUserIdEcpt(), toChatUsernameEcpt);
        long allUserTime = SPFUtil.getChatBackgroundTimeAllUser(DataCenter.getUserIdEcpt());
        if (allUserTime > userTime) {
            SPFUtil.putChatBackgroudByUser(DataCenter.getUserIdEcpt(),
                    toChatUsernameEcpt, "");
        }
        String localPath = SPFUtil.getChatBackgroundByUser(DataCenter.getUserIdEcpt(), toChatUsernameEcpt);
        if (TextUtils.isEmpty(localPath)){
            localPath = SPFUtil.getChatBackgroundAllUser(DataCenter.getUserIdEcpt());
        }
        // An empty path clears the view. Otherwise the path goes to the fragment, not to the view,
        // and only while the fragment is attached to an activity.
        if (StringUtils.isEmpty(localPath)) {
            if (imageView != null) {
                imageView.setImageDrawable(null);
            }
        } else {
            if (conversationFragment != null && conversationFragment.getActivity() != null) {
                conversationFragment.setChatBackground(localPath, true);
            }
        }
    }
}
