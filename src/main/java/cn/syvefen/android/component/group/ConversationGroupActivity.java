/*
 * Hosts a group chat screen. The static launchForResult overloads route to "/chat/chatGroup" with
 * request code 102, passing the group id and, depending on the overload, share data, a source
 * string or the group bean with an unread count; one shared timestamp debounces all of them.
 * initView reads the group id and an invite string from the intent, and registers a send listener
 * that clears the static needDelete flag. finish uses that flag, the id and the invite string to
 * delete the conversation or open the close page, and the id also feeds the analytics parameters
 * reported from onResume.
 */
package cn.syvefen.android.component.group;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chatroom.utils.ActivityStackHelper;
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.VoiceManager;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.ImManager;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ConversationGroupActivity extends BaseKotlinActivity implements IPageParams {


    /**
     * Invite text from the "dismissInviteJoinGroup" extra; when it is non-empty, finish forwards
     * it to "/chat/roomClosePage".
     */
    private String mInviteStr;

    @Deprecated
    public static void launchForResult(Activity activity, long groupId) {
        if (activity == null) {
            return;
        }
        // Debounce shared by every overload: after a launch at t=5000 ms, a call at 5600 is
        // dropped and one at 6000 goes ahead, because 1000 is not below 1000.
        if (System.currentTimeMillis() - inSaveActTime < 1000) {
            return;
        }
        inSaveActTime = System.currentTimeMillis();
        RingRouter.instance().build("/chat/chatGroup").withLong("groupID", groupId)
                .navigate(102, activity);
    }

    @Deprecated
    public static void launchForResult(Activity activity, long groupId, ChatShareInfo shareInfo) {
        if (activity == null) {
            return;
        }
        if (System.currentTimeMillis() - inSaveActTime < 1000) {
            return;
        }
        inSaveActTime = System.currentTimeMillis();
        RingRouter.instance().build("/chat/chatGroup").withLong("groupID", groupId)
                .withParcelable("share_data", shareInfo)
                .navigate(102, activity);
    }

    @Deprecated
    public static void launchForResult(Activity activity, long groupId, ChatShareInfo shareInfo, String groupSource) {
        if (activity == null) {
            return;
        }
        if (System.currentTimeMillis() - inSaveActTime < 1000) {
            return;
        }
        inSaveActTime = System.currentTimeMillis();
        RingRouter.instance().build("/chat/chatGroup").withLong("groupID", groupId)
                .withParcelable("share_data", shareInfo)
                .withString("groupSource", groupSource)
                .navigate(102, activity);
    }

    @Deprecated
    public static void launchForResult(Activity activity, long groupId, String groupSource) {
        if (activity == null) {
            return;
        }
        if (System.currentTimeMillis() - inSaveActTime < 1000) {
            return;
        }
        inSaveActTime = System.currentTimeMillis();
        RingRouter.instance().build("/chat/chatGroup").withLong("groupID", groupId)
                .withString("groupSource", groupSource)
                .navigate(102, activity);
    }

    @Deprecated
    public static void launchForResult(Activity activity, ImGroupBean group, int unReadCount) {
        if (activity == null) {
            return;
        }
        if (System.currentTimeMillis() - inSaveActTime < 1000) {
            return;
        }
        inSaveActTime = System.currentTimeMillis();
        // This overload does not check group for null.
        RingRouter.instance().build("/chat/chatGroup")
                .withLong("groupID", group.groupId)
                .withSerializable("group", group)
                .withInt("unread_msg_count", unReadCount)
                .navigate(102, activity);
    }

    /**
     * Static, so one launch through any overload blocks launches through the other overloads for
     * the next second.
     */
    private static long inSaveActTime = 0;
    /**
     * Stays -1 when the intent carries the id neither as a long nor as a non-empty string; finish
     * then skips the conversation delete.
     */
    private long groupId = -1L;

    /**
     * Public static flag set outside this class; the send listener registered in initView clears
     * it, so a conversation in which a message was sent is not deleted on exit.
     */
    public static boolean needDelete = false;

    @Override
    public void finish() {
        super.finish();

        ActivityStackHelper.remove(this);

        if (needDelete && groupId != -1L) {
            // Cleared before the delete so a later finish does not repeat it.
            needDelete = false;
            ImManager.getInstance().getChatManager().deleteConversationByTo(1, String.valueOf(groupId));
            //邀请进群被解散跳转到弹框页面
        }
        if (!TextUtils.isEmpty(mInviteStr)) {
            RingRouter.instance().build("/chat/roomClosePage")
                    .withString("dismissInviteJoinGroup", mInviteStr)
                    .navigate();
        }
        overridePendingTransition(0, R.anim.slide_out_to_right);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.c_ct_act_group_chat;
    }

    @Override
    public void initView() {
        // Callers may pass "groupID" as a long, as the launch methods do, or as a string; the -1
        // default selects the string fallback below.
        groupId = getIntent().getLongExtra("groupID", -1);
        if (groupId == -1) {
            String groupIdStr = getIntent().getExtras().getString("groupID");
            if (!TextUtils.isEmpty(groupIdStr)) {
                groupId = Long.parseLong(groupIdStr);
            }
        }

        mInviteStr = getIntent().getStringExtra("dismissInviteJoinGroup");
        // The listener returns true after clearing the flag.
        ChatManager.getInstance().setOnMessageSendListener(message -> {
            needDelete = false;
            return true;
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Drops the saved fragment state before super.onCreate restores it, so the system does
            // not recreate fragments from a previous instance.
            savedInstanceState.remove("android:support:fragments");
        }

        // Set before super.onCreate so the enter animation pairs with the slide-out that finish
        // applies.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_no);

        super.onCreate(savedInstanceState);
        // Paired with the ActivityStackHelper.remove call in finish.
        ActivityStackHelper.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops voice playback when the screen is destroyed.
        VoiceManager.getInstance().stopPlayVoice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        return "ChatGroupDetail_Main";
    }

    @Override
    public Map<String, Object> params() {
        // Builds a new map on each call; an unresolved id is reported as "-1".
        Map<String, Object> params = new HashMap<>();
        params.put("ChatGroupID", String.valueOf(groupId));
        return params;
    }
}
