/*
 * Checks that a group text from another member reaches the group page's message pool when it
 * arrives in the same IM batch as a gift message sent by the signed-in user. Before each test, IM
 * is started with a listener whose user id is ME, MMKV storage is opened, and DataCenter's private
 * static user is set by reflection to a Mine carrying ME's encrypted id. After each test, the
 * driver is destroyed and that user is cleared. The test creates a driver for a fresh group, takes
 * the controller's private listener and hands it the batch directly, with no connection involved.
 */
package cn.syvefen.android.component.cg.groupChat.utils;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.cg.bean.ChatMsgEntity;
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver;
import cn.syvefen.android.component.cg.groupChat.GroupMsgPool;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;

/** Group messages arriving over IM while the group page is open reach its message list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class GroupIMControllerTest {

    private static final String ME = "20001";
    private GroupChatDriver driver;

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        ImStaticHolder.init(new InitListener() {
            @Override public Context getIMContext() { return app; }
            @Override public String getAppName() { return "test"; }
            @Override public String getUserId() { return ME; }
            @Override public String getDeviceId() { return ""; }
            @Override public String getOldDeviceId() { return ""; }
            @Override public String getToken() { return ""; }
            // Rethrowing turns any crash that IM reports into a test failure instead of a silent
            // log.
            @Override public void onCrashReport(Throwable throwable) { throw new AssertionError(throwable); }
            @Override public void traceLog(String requestId, String message, Map<String, Object> extra) { }
        });
        MMKV.initialize(app);
        SKV.init(true);
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt(ME);
        // The field is private and static, so it is set by reflection; signOut resets it to null
        // so one test's user does not leak into the next.
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);
    }

    @After
    public void signOut() {
        // The driver is null when the test failed before creating it.
        if (driver != null) driver.destroyDriver();
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
    }

    /**
     * Builds an outgoing group message with the given type, sender and text; the test uses 21 for
     * the gift and 1 for the text.
     */
    private static ImMessage groupMessage(String groupId, int type, String from, String text) {
        GroupMsg groupMsg = new GroupMsg();
        groupMsg.type = type;
        groupMsg.userId = from;
        groupMsg.text = text;
        return ImMessage.createGroupSendMsg(groupMsg, groupId);
    }

    @Test
    public void aTextAfterMyOwnGiftInTheSameBatchReachesTheList() {
        // A remainder of nanoTime stays under 10^9 and differs between runs, so group-keyed state
        // held by singletons is unlikely to be shared with an earlier test.
        String groupId = String.valueOf(System.nanoTime() % 1_000_000_000L);
        driver = GroupChatDriver.firstNewInstance(groupId);
        GroupMsgPool.INSTANCE.init();
        // msgListener is private, so it is read by reflection in order to feed messages as IM
        // would.
        MsgListener listener = ReflectionHelpers.getField(new GroupIMController(driver), "msgListener");
        ImMessage text = groupMessage(groupId, 1, "30001", "大家好");

        // The gift from ME comes first and the text from 30001 second, in one list.
        listener.onGroupChatMsgReceive(Arrays.asList(groupMessage(groupId, 21, ME, "[礼物]"), text));

        boolean listed = false;
        // The check compares references (==), so it passes only if the very ImMessage delivered is
        // held by an entry under the "GroupChatActivity" key.
        for (ChatMsgEntity entity : GroupMsgPool.INSTANCE.getAllMsg("GroupChatActivity")) {
            listed |= entity.getData() == text;
        }
        assertTrue(listed);
    }
}
