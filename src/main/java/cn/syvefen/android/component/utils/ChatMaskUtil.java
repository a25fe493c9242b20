/*
 * Gives chat screens static entry points for the masked-chat feature. The forwarding methods look
 * up IChatMaskService through RingRouter on first use and keep it in one static field that all of
 * them share. They then pass their arguments and the service's result straight through, so no call
 * order is required. The other methods never reach the service: they do nothing or hand back a
 * fixed value such as null, false, 0 or an empty string, and callers see exactly those values.
 */
package cn.syvefen.android.component.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.base.state.IChatViewState;
import cn.syvefen.android.component.chat.base.state.mask.MaskSession;
import cn.syvefen.android.component.chat.bean.MaskChatRoomState;
import cn.syvefen.android.component.chat.bean.MaskFloatInfo;
import cn.syvefen.android.component.chat.bean.MaskTopicDataBean;
import cn.syvefen.android.component.chat.bean.RoleData;
import cn.syvefen.android.component.chat.service.IChatMaskService;
import cn.syvefen.android.component.chat.widget.AbsChatSingleItem;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;

import com.syvefen.android.planet.bean.AnonChatResult;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ChatMaskUtil {

    /**
     * Cached service, null until the first forwarding call. The null check and lookup are repeated
     * in each forwarding method. If the router yields null, the field stays null, the call that
     * follows throws NullPointerException, and the next call tries the lookup again.
     */
    private static IChatMaskService service;

    /**
     * Passes the conversation, saved state and post id on to the service's own mask setup without
     * looking at them.
     */
    public static void initConversationMask(Conversation conversation, Bundle savedInstanceState, String mPostId) {
        if (service == null) {
            service = RingRouter.instance().service(IChatMaskService.class);
        }
        service.initConversationMask(conversation, savedInstanceState, mPostId);
    }

    /**
     * The verdict comes from the service unchanged; this class adds no rule of its own.
     */
    public static boolean shouldInterceptSendMessage(Context context, Conversation mConversation, String mPostId) {
        if (service == null) {
            service = RingRouter.instance().service(IChatMaskService.class);
        }
        return service.shouldInterceptSendMessage(context, mConversation, mPostId);
    }

    public static boolean isDelayOpenMask(String channel) {
        if (service == null) {
            service = RingRouter.instance().service(IChatMaskService.class);
        }
        return service.isDelayOpenMask(channel);
    }

    /**
     * Hands the top bar and delay value to the service together with the anonymous-chat result;
     * nothing here checks or uses delay.
     */
    public static void initMaskCountDownHelper(Conversation mConversation, Activity activity, AnonChatResult data, String mPostId, int delay, CommonNavigateBar mTopBar) {
        if (service == null) {
            service = RingRouter.instance().service(IChatMaskService.class);
        }
        service.initMaskCountDownHelper(mConversation, activity, data, mPostId, delay, mTopBar);
    }

    public static void handlePreSendMaskMessage(ImMessage msg) {
        if (service == null) {
            service = RingRouter.instance().service(IChatMaskService.class);
        }
        service.handlePreSendMaskMessage(msg);
    }

    public static AbsChatSingleItem getRowItem(String targetUserId, ImUserBean targetChatUser, ImMessage message) {
        if (service == null) {
            service = RingRouter.instance().service(IChatMaskService.class);
        }
        return service.getRowItem(targetUserId, targetChatUser, message);
    }

    /**
     * Has no effect: neither the fragment nor the view state is touched, and the service is not
     * looked up.
     */
    public static void bindMaskView(Fragment fragment, IChatViewState chatViewState) {
    }

    /**
     * Always returns null, so a caller that uses the result without checking it gets a
     * NullPointerException.
     */
    public static IChatViewState createMaskChatViewStateB(Fragment fragment) {
        return null;
    }

    /**
     * The room state is whatever int the service returns; this class gives the number no meaning.
     */
    public static int getRoomState(String roomId) {
        if (service == null) {
            service = RingRouter.instance().service(IChatMaskService.class);
        }
        return service.getRoomState(roomId);
    }

    /**
     * No effect for any room id or exit flag.
     */
    public static void release(String roomId, boolean isSelfExit) {
    }

    /**
     * Forwards to the service's loadData, the only forwarding method here whose name differs from
     * the one it calls.
     */
    public static void loadMaskData(Fragment fragment, IChatViewState chatViewState) {
        if (service == null) {
            service = RingRouter.instance().service(IChatMaskService.class);
        }
        service.loadData(fragment, chatViewState);
    }

    /**
     * Leaves the message list as given; nothing is filtered or changed.
     */
    public static void processMaskMessages(List<ImMessage> imMessages) {
    }

    /**
     * Ignores all seven arguments, so the dialog is neither shown nor dismissed here.
     */
    public static void dealMaskedMatchExitDialog(DialogFragment dialog, FragmentManager supportFragmentManager, Conversation mConversation, int exitType,
                                                 boolean isFriendChat, String maskedRoomId, ImUserBean friendUser) {
    }

    /**
     * Takes no arguments; only the lookup and the forwarded call happen.
     */
    public static void registerMaskChat() {
        if (service == null) {
            service = RingRouter.instance().service(IChatMaskService.class);
        }
        service.registerMaskChat();
    }

    public static void queryRecBistroTopics(String sameTag, String userId) {
    }

    /**
     * Returns null, and saveMaskRoomState keeps nothing, so a saved state is never read back
     * through this class.
     */
    public static MaskChatRoomState getMaskRoomState() {
        return null;
    }

    public static void saveMaskRoomState(MaskChatRoomState maskRoomState) {
    }

    public static void setInMask(String mPostId, boolean inMask) {
    }

    /**
     * False for every channel.
     */
    public static boolean isInMaskNew(String channel) {
        return false;
    }

    public static void getMaskTopicData(Fragment chatFragment, IChatViewState mViewState) {
    }

    public static void processMaskChatMessage(ImMessage imMessage, Conversation conversation) {
    }

    public static boolean isChatGuessNew() {
        return false;
    }

    /**
     * Returns null; no session object is created.
     */
    public static MaskSession getSessionConnection() {
        return null;
    }

    /**
     * Always 0.
     */
    public static int getStatus() {
        return 0;
    }

    /**
     * Always an empty string.
     */
    public static String getGameUid() {
        return "";
    }

    /**
     * The callback is never invoked, so code waiting on it receives neither a result nor an error.
     */
    public static void queryRoomState(IHttpCallback<MaskChatRoomState> httpCallback) {
    }

    /**
     * False for any conversation id.
     */
    public static boolean getMaskHasOpenState(String conversationId) {
        return false;
    }

    /**
     * Forwards the child fragment manager and elapsed time; the unit of timePass is not fixed
     * here.
     */
    public static void setMaskTime(FragmentManager childFragmentManager, long timePass) {
        if (service == null) {
            service = RingRouter.instance().service(IChatMaskService.class);
        }
        service.setMaskTime(childFragmentManager, timePass);
    }

    /**
     * Returns null for any provider.
     */
    public static ImUserBean getLevitateUser(AbstractLevitateProvider arg) {
        return null;
    }

    public static void showMaskWindow(MaskFloatInfo bean, Activity activity) {
    }

    public static boolean isNewVersion(String curVersion) {
        return false;
    }

    public static void setActiveLeave(boolean isLeave) {
    }

    public static void openConversation() {
    }

    /**
     * Returns null rather than the intent it was given.
     */
    public static Intent getConversationIntent(Intent intent) {
        return null;
    }

    /**
     * One of the few checks answered by the service; the message is passed unchanged.
     */
    public static boolean isMaskMatchLeave(ImMessage item) {
        if (service == null) {
            service = RingRouter.instance().service(IChatMaskService.class);
        }
        return service.isMaskMatchLeave(item);
    }

    public static String getMaskedMatchTargetUserIdEcpt() {
        return "";
    }

    /**
     * This method and the clear, save and tip methods after it have no effect.
     */
    public static void closeMaskChatManager() {
    }

    public static void updateFailedMsgSuccessAndClear() {
    }

    public static void saveFailedMsgId(String msgId) {
    }

    public static void setTargetUserLeaveTip(String tips) {
    }

    /**
     * The selection callback goes to the service unchanged; whether and when it is called is
     * decided there.
     */
    public static void showGameTopicDialog(Fragment fragment, DialogFragment mGuidDialog, MaskTopicDataBean bean, Function2<MaskTopicDataBean, Boolean, Unit> setTopicSelectState, ImUserBean maskedTargetUser) {
        if (service == null) {
            service = RingRouter.instance().service(IChatMaskService.class);
        }
        service.showGameTopicDialog(fragment, mGuidDialog, bean, setTopicSelectState, maskedTargetUser);
    }

    /**
     * Always false.
     */
    public static boolean isMaskMatchNewOpen() {
        return false;
    }

    public static void releaseCountDown() {
    }

    /**
     * Forwards the dialog and the int type; the range of type is not checked here.
     */
    public static void updateType(DialogFragment maskDialog, int type) {
        if (service == null) {
            service = RingRouter.instance().service(IChatMaskService.class);
        }
        service.updateType(maskDialog, type);
    }

    /**
     * False for every id, including the signed-in user's, since nothing is compared.
     */
    public static boolean isCurrentUser(String userId) {
        return false;
    }

    /**
     * Returns null, as getMaskFloatInfoFromMMKV also does.
     */
    public static MaskFloatInfo getMaskFloatInfo() {
        return null;
    }

    public static void clearGreetingText() {
    }

    /**
     * Returns an empty string whether or not clearGreetingText was called.
     */
    public static String getGreetingText() {
        return "";
    }

    public static AbstractLevitateProvider getMaskLevitate() {
        return null;
    }

    /**
     * False for any context.
     */
    public static boolean isMaskFlag(Context mContext) {
        return false;
    }

    public static MaskTopicDataBean getMaskTopicDataBean() {
        return null;
    }

    public static boolean isLevitateShow() {
        return false;
    }

    public static void setClickFloat(AbstractLevitateProvider levitateObject, boolean isFloatClick) {
    }

    /**
     * Leaves the role list untouched; no avatar is set.
     */
    public static void setUserRoleAvatar(int otherRoleType, int diffRoleNum, ArrayList<RoleData> datas, String squareNonAvatarUrl) {
    }

    /**
     * Forwards the levitate provider and room state for the service to apply on a cold start.
     */
    public static void refreshWhenColdStart(AbstractLevitateProvider levitateObject, MaskChatRoomState maskRoomState) {
        if (service == null) {
            service = RingRouter.instance().service(IChatMaskService.class);
        }
        service.refreshWhenColdStart(levitateObject, maskRoomState);
    }

    /**
     * False for every combination of result type and type.
     */
    public static boolean judgeResult(int channelResultType, int type) {
        return false;
    }

    /**
     * All persistence of mask info happens in the service; this class stores nothing itself.
     */
    public static void saveMaskInfoInToMmkv(Context mContext, AnonChatResult result, String channel, long serverTime, MaskTopicDataBean topic_handshake, ImUserBean user) {
        if (service == null) {
            service = RingRouter.instance().service(IChatMaskService.class);
        }
        service.saveMaskInfoInToMmkv(mContext, result, channel, serverTime, topic_handshake, user);
    }

    public static MaskFloatInfo getMaskFloatInfoFromMMKV() {
        return null;
    }
}
