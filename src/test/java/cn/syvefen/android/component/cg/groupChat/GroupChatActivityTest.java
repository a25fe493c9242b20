/*
 * Runs the group-chat screens end to end in one Robolectric sandbox. A class-wide MockWebServer
 * answers each group API path from static fixture fields; some tests start an IM server through
 * ImStandIn; the router starts screens whose Intents next turns into real activities. signIn
 * resets per-test state (a new group id, the owner, the joined flag, the party answer, the queue
 * of change requests), points every app host at the server and signs in user 20001. Tests that
 * change something wait through change for the recorded request and check its path and body.
 */
package cn.syvefen.android.component.cg.groupChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.brarilio.android.ScreenPng;
import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.daldedex.android.Mate;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent;
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager;
import cn.syvefen.android.component.db.chatdb.ChatImGroupDao;
import cn.syvefen.android.component.group.ConversationGroupSettingActivity;
import cn.syvefen.android.component.group.GroupAnnouncementActivity;
import cn.syvefen.android.component.group.GroupAnnouncementDetailActivity;
import cn.syvefen.android.component.group.GroupApplyDetailActivity;
import cn.syvefen.android.component.group.GroupApplyListActivity;
import cn.syvefen.android.component.group.GroupChatAddUserActivity;
import cn.syvefen.android.component.group.GroupChatSearchHistoryActivity;
import cn.syvefen.android.component.group.GroupDelMemberActivity;
import cn.syvefen.android.component.group.GroupManageParentActivity;
import cn.syvefen.android.component.group.GroupManagerActivity;
import cn.syvefen.android.component.group.GroupOperateManagerActivity;
import cn.syvefen.android.component.group.ModifyGroupInfoActivity;
import cn.syvefen.android.component.group.view.GroupSettingSwitchView;
import cn.syvefen.android.component.group.view.GroupSettingWithSubItemView;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.connection.ImStandIn;
import cn.syvefen.imlib.connection.ShadowRealSleepSystemClock;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.packet.command.SyncPacket;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.DataUtils;
import cn.syvefen.imlib.utils.RunnableWrapper;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.google.android.material.appbar.AppBarLayout;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupCommand;
import com.tencent.mmkv.MMKV;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import imserver.ImServer;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Group chat ("/chat/conversationGroup" with the group's id as a long "groupID", as the group square
 * and the new-group page open it): the page shows the group's name from the server, and a typed
 * text, sent, shows in the message list and is stored in the group's conversation; it reaches a member
 * over the IM server (its stand-in) and is stored sent once the server acknowledges it. The title
 * bar's menu opens the group settings ("/chat/groupSetting"), where the group is renamed, and where
 * the owner's minus tile opens the member removal, which asks the server to remove the tapped member,
 * and the plus tile opens the member adding, which asks the server to add the tapped friend (its 完成
 * is off while nobody is picked).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox for all (the IM library loads once a JVM), drawing the PNG
public class GroupChatActivityTest {

    /**
     * The signed-in user's id; compared with owner to choose each member's role, and also the
     * publisher of the served group notice.
     */
    private static final String ME = "20001";
    // one server for the class: the group API services keep the address they were first made with
    private static MockWebServer server;
    /**
     * New for each test, so rows stored under an earlier test's group in the same sandbox cannot
     * match; the dispatcher reads it on every request.
     */
    private static long groupId;
    /**
     * The owner's user id: 30001 unless a test sets it to ME before opening screens. It picks the
     * roles in the member list and whether the owner's member-details path is answered.
     */
    private static String owner;
    /**
     * Becomes true when the add request reaches the server, after which the member list also holds
     * 30002; volatile because the dispatcher thread reads and writes it while the test thread
     * resets it.
     */
    private static volatile boolean joined;
    /**
     * The data JSON served for party info, inserted as raw text; the text null unless a test sets
     * a list.
     */
    private static volatile String parties;
    /**
     * The IM server of the running test, null when the test does not start one; signOut logs out
     * only when it is set.
     */
    private ImServer im;
    /**
     * Every state-changing request, in arrival order; static so the dispatcher made by the first
     * test still feeds it, and cleared in signIn so one test never reads another's request.
     */
    private static final BlockingQueue<RecordedRequest> changes = new LinkedBlockingQueue<>();

    @Before
    public void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Mate.INSTANCE.init(app);
        EmojiManager.install(new IosEmojiProvider());
        SKV.init(true);
        // For example a nanoTime of 12_345_678_901_234 gives group id 678_901_234.
        groupId = System.nanoTime() % 1_000_000_000L;
        owner = "30001";
        joined = false;
        parties = "null";
        changes.clear();
        // Created and started only once; its dispatcher reads the static fields on each request,
        // so later tests still get their own group id and owner.
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath();
                    // Paths are matched by substring in this order and the first hit answers;
                    // anything unmatched gets data null.
                    if (path.contains("/gm/getGroupList")) {
                        return ok("{\"data\":[{\"groupId\":" + groupId + ",\"groupName\":\"周末爬山群\",\"inGroup\":true,\"ownerId\":" + owner + "}]}");
                    }
                    if (path.contains("/gmUser/partyInfo")) {
                        return ok(parties);
                    }
                    if (path.contains("/gmUser/getGroupUserList")) {
                        // ME and 30001 are always listed, with role 1 for whichever is owner and 3
                        // for the other; 30002 is appended once joined is true, while
                        // totalRoomerNum stays 2.
                        return ok("{\"data\":{\"curPageNum\":1,\"hasNext\":false,\"totalRoomerNum\":2,\"gmUserModelList\":["
                                + member(ME, "晚风", owner.equals(ME) ? 1 : 3) + "," + member("30001", "山风", owner.equals(ME) ? 3 : 1)
                                + (joined ? "," + member("30002", "林间", 3) : "") + "]}}");
                    }
                    if (path.contains("/getGMCloseFriendList")) {
                        // The friend list offers only 30002, the friend the adding test picks.
                        return ok("{\"currentPage\":1,\"totalPageNum\":1,\"data\":[{\"userId\":30002,\"userIdEcpt\":\""
                                + DataCenter.genUserIdEcpt("30002") + "\",\"signature\":\"林间\",\"avatarName\":\"a1\"}]}");
                    }
                    if (path.contains("/joinGroupMessage")) {
                        joined = true;
                        changes.add(request);
                        return ok("{\"joinResult\":true,\"groupId\":" + groupId + "}");
                    }
                    // Matched without a leading slash, so this text anywhere in the path hits;
                    // both group name and join review are answered as modifiable.
                    if (path.contains("groupModifyCheck")) {
                        return ok("{\"success\":true,\"data\":{\"group_name\":{\"canModify\":true},\"group_manage_audit\":{\"canModify\":true}}}");
                    }
                    if (path.contains("/setGroupConfig")) {
                        changes.add(request);
                        return ok("{\"success\":true}");
                    }
                    if (path.contains("/kickOutUser")) {
                        changes.add(request);
                        return ok("{\"result\":true}");
                    }
                    if (path.contains("/setup/manager")) {
                        changes.add(request);
                        return ok("{\"result\":true}");
                    }
                    // Answered only while ME owns the group; otherwise the path falls through to
                    // data null.
                    if (path.contains("/getUserModelByUserList") && owner.equals(ME)) { // the owner's member details
                        return ok("{\"" + ME + "\":" + member(ME, "晚风", 1) + ",\"30001\":" + member("30001", "山风", 3) + "}");
                    }
                    if (path.contains("/getAllApplyList")) { // two pending requests on the first page
                        // Only a query with pageIndex=1 returns the two requests 501 and 502; any
                        // other page returns an empty list.
                        return ok(path.contains("pageIndex=1") ? "{\"list\":[" + apply(501, "林间") + "," + apply(502, "溪边") + "]}" : "{\"list\":[]}");
                    }
                    if (path.contains("/noticeInfo")) { // the notice the owner published, by 晚风
                        return ok("{\"notice\":\"周六早上八点山脚集合\",\"operator\":\"" + ME + "\",\"createTime\":\"05-18 08:00\",\"mustRead\":1,\"groupId\":\""
                                + groupId + "\",\"userModel\":" + member(ME, "晚风", 1) + "}");
                    }
                    if (path.contains("/getApplyDetail")) {
                        return ok(apply(502, "溪边"));
                    }
                    if (path.contains("/reviewApply") || path.contains("/setGroupNeedReview")) {
                        changes.add(request);
                        return ok("{\"success\":true,\"code\":200}");
                    }
                    return ok("null");
                }
            });
            server.start();
        }
        // Every domain key of map 0 gets the same server root, so requests to any app host reach
        // the dispatcher.
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        // A private static factory method called by reflection once the new hosts are in place.
        ReflectionHelpers.callStaticMethod(ApiConstants.class, "initRingApiFactory");
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        // Without this reset the router would keep the application of the first test that
        // initialised it.
        ReflectionHelpers.setStaticField(RingRouter.class, "sContext", app); // init keeps the first test's application
        // The IM library gets the test application as context and ME as user, empty device ids and
        // token, and drops crash and trace reports.
        ImStaticHolder.init(new InitListener() {
            @Override public Context getIMContext() { return app; }
            @Override public String getAppName() { return "test"; }
            @Override public String getUserId() { return ME; }
            @Override public String getDeviceId() { return ""; }
            @Override public String getOldDeviceId() { return ""; }
            @Override public String getToken() { return ""; }
            @Override public void onCrashReport(Throwable throwable) { }
            @Override public void traceLog(String requestId, String message, Map<String, Object> extra) { }
        });
        // The chat database opened for ME, from which the sending test reads its message back.
        ChatDbManager.getInstance().init(app, ME);
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt(ME);
        me.signature = "晚风";
        // The signed-in user is set by reflection with ME's encrypted id and the signature 晚风;
        // pick lists later must leave this name out.
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);
    }

    @After
    public void signOut() throws Exception {
        if (im != null) {
            ImStandIn.logOut(RuntimeEnvironment.getApplication(), ME, im);
        }
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Null when no test of the class reached signIn.
        if (server != null) {
            server.shutdown();
        }
    }

    private static MockResponse ok(String data) {
        // Wraps data in the envelope the app reads, code 10001; data is pasted in raw, so the
        // argument must already be JSON, and the text null gives JSON null.
        return new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":" + data + "}");
    }

    /**
     * role is 1 for the owner and 3 for other members in this fixture.
     */
    private static String member(String userId, String name, int role) {
        return "{\"userId\":" + userId + ",\"userIdEcpt\":\"" + DataCenter.genUserIdEcpt(userId) + "\",\"groupId\":" + groupId
                + ",\"signature\":\"" + name + "\",\"avatarName\":\"a1\",\"role\":" + role + "}";
    }

    private static String apply(long id, String name) {
        // userId is the digit 3 followed by the id, so request 501 gives 3501; every request has
        // status 1, dayCount 30, source 1 and the current time.
        return "{\"id\":" + id + ",\"status\":1,\"signature\":\"" + name + "\",\"reason\":\"想一起去爬山\",\"avatarName\":\"a1\",\"createTime\":"
                + System.currentTimeMillis() + ",\"dayCount\":30,\"source\":1,\"userId\":3" + id + "}";
    }

    private static void texts(View view, List<String> out) {
        // EditTexts are left out so typed input never counts as shown text; isShown skips views
        // that are gone, invisible or under a hidden parent.
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth first, so texts come out in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> shownUntil(View root, String... wanted) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        // Up to 100 rounds, each idling the main looper five times with 10 ms sleeps, so at least
        // 5 s; the list is rebuilt each round and the last snapshot is returned so a failing
        // assertion can print it.
        for (int i = 0; i < 100 && !shown.containsAll(List.of(wanted)); i++) {
            for (int t = 0; t < 5; t++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shown.clear();
            texts(root, shown);
        }
        return shown;
    }

    /** The next screen the app starts (through its router or an intent), set up as it would be. */
    private static <T extends Activity> ActivityController<T> next(Class<T> type) throws InterruptedException {
        Intent started = null;
        // Up to 500 polls 20 ms apart; any started Intent for another class is dropped, so only
        // the wanted screen stops the loop.
        for (int i = 0; i < 500 && (started == null || !type.getName().equals(started.getComponent().getClassName())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(type.getName(), started.getComponent().getClassName());
        // setup drives create, start, postCreate, resume and visible on the activity built from
        // the captured Intent, so its extras reach it.
        return Robolectric.buildActivity(type, started).setup();
    }

    /** The group chat as the group square opens it, showing the group's name. */
    private GroupChatActivity openGroupChat() throws Exception {
        // groupID goes as a long extra, the form the chat is opened with.
        RingRouter.instance().build("/chat/conversationGroup").withLong("groupID", groupId).navigate();
        GroupChatActivity chat = next(GroupChatActivity.class).get();
        List<String> shown = shownUntil(chat.getWindow().getDecorView(), "周末爬山群");
        assertTrue(shown.toString(), shown.contains("周末爬山群"));
        return chat;
    }

    /** The group settings, opened by a tap on the chat's title-bar menu. */
    private ActivityController<ConversationGroupSettingActivity> openSettings() throws Exception {
        // Every test that opens the settings starts the IM server and sets im, so signOut logs ME
        // out afterwards.
        im = ImStandIn.start(RuntimeEnvironment.getApplication());
        ImStandIn.logIn(RuntimeEnvironment.getApplication(), ME);
        GroupChatActivity chat = openGroupChat();
        // the owner's chat has its member details (its role, which the settings read once) before the menu is tapped
        for (int i = 0; i < 500 && owner.equals(ME) && GroupChatDriver.getInstance().get(ImGroupBean.class).role != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Tap.on(chat.getWindow().getDecorView().findViewById(R.id.rightLayout));
        return next(ConversationGroupSettingActivity.class);
    }

    /**
     * Idles the main looper before each 20 ms poll, up to 500 polls; returns null on timeout, so
     * the caller's next step on the request fails.
     */
    private static RecordedRequest change(BlockingQueue<RecordedRequest> queue) throws InterruptedException {
        RecordedRequest got = null;
        for (int i = 0; i < 500 && got == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            got = queue.poll(20, TimeUnit.MILLISECONDS);
        }
        return got;
    }

    @Test
    @Config(shadows = ShadowRealSleepSystemClock.class)
    public void theSettingsRenameTheGroup() throws Exception {
        ActivityController<ConversationGroupSettingActivity> settings = openSettings();
        View page = settings.get().getWindow().getDecorView();
        // Runs with the default owner 30001, so the settings show the group name from the server
        // and member 30001's name.
        List<String> shown = shownUntil(page, "群聊名称", "周末爬山群", "山风");
        assertTrue(shown.toString(), shown.contains("群聊名称") && shown.contains("周末爬山群") && shown.contains("山风"));

        Tap.on(page.findViewById(R.id.setting_group_name));
        ActivityController<ModifyGroupInfoActivity> modify = next(ModifyGroupInfoActivity.class);
        // Paused and stopped as Android does once the form covers them; restarting and resuming
        // them later makes them show the new name.
        settings.pause().stop();
        View form = modify.get().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.modify_sign_content)).setText("周日爬山群");
        View done = form.findViewById(R.id.modify_sign_ok_btn);
        // The form's done button must be usable as soon as the new name is typed.
        assertTrue(done.isEnabled());
        Tap.on(done);
        RecordedRequest sent = change(changes);
        assertTrue(sent.getPath(), sent.getPath().contains("/setGroupConfig"));
        String body = sent.getBody().readUtf8();
        // This body is JSON; type 6 comes with the new name. The removal and adding requests
        // instead send form fields that are URL-decoded before matching.
        assertTrue(body, body.contains("\"groupName\":\"周日爬山群\"") && body.contains("\"type\":6"));
        // Up to 100 rounds of 10 ms for the form to close after the server's success answer.
        for (int i = 0; i < 100 && !modify.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(modify.get().isFinishing());
        settings.restart().resume();
        shown = shownUntil(page, "周日爬山群");
        assertTrue(shown.toString(), shown.contains("周日爬山群"));
    }

    @Test
    @Config(shadows = ShadowRealSleepSystemClock.class)
    public void theSettingsPinTheGroupWithoutMutingIt() throws Exception {
        View page = openSettings().get().getWindow().getDecorView();
        shownUntil(page, "周末爬山群");
        // The pin row sits below the header, so scrolledTo folds the header and brings the row
        // into sight before its switch is tapped.
        Tap.on(((GroupSettingSwitchView) scrolledTo(page, R.id.setting_group_top)).getSwitchView());
        String body = change(changes).getBody().readUtf8();
        // Pinning sends topFlag 1 with type 1.
        assertTrue(body, body.contains("\"topFlag\":1") && body.contains("\"type\":1"));
        ChatImGroupDao dao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao();
        // The stored group row can lag the request, so this polls up to 200 rounds of 10 ms for
        // topFlag 1; pushFlag must still be 0 afterwards.
        for (int i = 0; i < 200 && dao.getImGroupUserByGroupIdAndUserId(groupId).topFlag != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ImGroupBean stored = dao.getImGroupUserByGroupIdAndUserId(groupId);
        assertEquals(1, stored.topFlag);
        assertEquals(0, stored.pushFlag);
    }

    @Test
    @Config(shadows = ShadowRealSleepSystemClock.class)
    public void theOwnerRemovesAMember() throws Exception {
        // Set before openSettings so the dispatcher, the role wait and the member list all treat
        // ME as the owner.
        owner = ME;
        View page = openSettings().get().getWindow().getDecorView();
        shownUntil(page, "山风");
        RecyclerView heads = page.findViewById(R.id.setting_group_users);
        // The last tile of the member heads opens the removal screen; the adding test takes the
        // tile before it.
        Tap.on(heads.getChildAt(heads.getChildCount() - 1).findViewById(R.id.fl_item));
        GroupDelMemberActivity remove = next(GroupDelMemberActivity.class).get();
        View screen = remove.getWindow().getDecorView();
        List<String> shown = shownUntil(screen, "山风");
        // The removal list holds member 30001 but not the owner's own name.
        assertTrue(shown.toString(), shown.contains("山风") && !shown.contains("晚风"));

        RecyclerView members = screen.findViewById(R.id.normalFriendRv);
        // Tapping the first member picks it, which turns the confirm text to 完成(1).
        Tap.on(members.getChildAt(0));
        shownUntil(screen, "完成(1)");
        TextView confirm = screen.findViewById(R.id.tv_confirm);
        assertEquals("完成(1)", confirm.getText().toString());
        Tap.on(confirm);
        // The question dialog has its own tv_confirm, found through the latest dialog and distinct
        // from the screen's button.
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        RecordedRequest sent = change(changes);
        assertTrue(sent.getPath(), sent.getPath().contains("/kickOutUser"));
        String body = URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8");
        // The form body is URL-decoded so the pairs can be matched as plain text; the target is
        // 30001's encrypted id.
        assertTrue(body, body.contains("groupId=" + groupId) && body.contains("targetUserIdEcpt=" + DataCenter.genUserIdEcpt("30001")));
    }

    @Test
    @Config(shadows = ShadowRealSleepSystemClock.class)
    public void theOwnerAddsAFriend() throws Exception {
        owner = ME;
        ActivityController<ConversationGroupSettingActivity> settings = openSettings();
        View page = settings.get().getWindow().getDecorView();
        shownUntil(page, "山风");
        RecyclerView heads = page.findViewById(R.id.setting_group_users);
        // The second tile from the end opens the adding screen.
        Tap.on(heads.getChildAt(heads.getChildCount() - 2).findViewById(R.id.fl_item));
        ActivityController<GroupChatAddUserActivity> add = next(GroupChatAddUserActivity.class);
        settings.pause().stop();
        View screen = add.get().getWindow().getDecorView();
        List<String> shown = shownUntil(screen, "添加群成员", "林间");
        assertTrue(shown.toString(), shown.contains("添加群成员") && shown.contains("林间"));

        // 完成 with nobody picked is off: it sends nothing, says nothing and leaves the screen open
        TextView confirm = screen.findViewById(R.id.tv_confirm);
        // The text colour with nobody picked, kept to show later that the button changed once
        // someone is picked.
        int off = confirm.getCurrentTextColor();
        Tap.on(confirm);
        // Moves the looper clock 2 s so a delayed toast or close would have happened before the
        // check that nothing did.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(changes.isEmpty() && ShadowToast.getLatestToast() == null && !add.get().isFinishing());

        Tap.on(((RecyclerView) screen.findViewById(R.id.rv_member)).getChildAt(0));
        shownUntil(screen, "完成(1)");
        // Writes a PNG of the screen, drawn with the class's native graphics mode; nothing asserts
        // on the file.
        ScreenPng.write(add.get(), null, new File("/tmp/group-add-member.png"));
        assertEquals("完成(1)", confirm.getText().toString());
        assertNotEquals(off, confirm.getCurrentTextColor());
        Tap.on(confirm);
        RecordedRequest sent = change(changes);
        assertTrue(sent.getPath(), sent.getPath().contains("/joinGroupMessage"));
        String body = URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("groupId=" + groupId) && body.contains("inviteeTargetUserIds=" + DataCenter.genUserIdEcpt("30002")));
        // Steps the looper clock 100 ms at a time, up to about 10 s, for the adding screen to
        // close.
        for (int i = 0; i < 100 && !add.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue(add.get().isFinishing());
        settings.restart().resume();
        // 林间 shows once the settings reload, because the dispatcher set joined and the member list
        // now includes 30002.
        shown = shownUntil(page, "林间");
        assertTrue(shown.toString(), shown.contains("林间"));
    }

    @Test
    @Config(shadows = ShadowRealSleepSystemClock.class)
    public void theOwnerMakesAMemberManagerAndRemovesIt() throws Exception {
        // openGroupManage makes ME the owner and opens the manage page from the settings.
        Tap.on(openGroupManage().findViewById(R.id.group_manager));
        ActivityController<GroupManagerActivity> managers = next(GroupManagerActivity.class);
        View screen = managers.get().getWindow().getDecorView();
        RecyclerView heads = screen.findViewById(R.id.group_manager_users);
        shownUntil(screen, "群管理员");
        assertEquals(1, heads.getChildCount()); // nobody manages yet: only the add tile
        Rect bar = new Rect();
        Rect tiles = new Rect();
        screen.findViewById(R.id.top_bar).getGlobalVisibleRect(bar);
        heads.getGlobalVisibleRect(tiles);
        // The tiles must start at or below the bottom of the top bar and be exactly as wide as it.
        assertTrue(bar + " over " + tiles, tiles.top >= bar.bottom && tiles.width() == bar.width());

        // Type 1 on the only tile there is, the add tile.
        pickManager(managers, heads.getChildAt(0), 1);
        List<String> shown = shownUntil(screen, "山风");
        assertTrue(shown.toString(), shown.contains("山风"));
        assertEquals(3, heads.getChildCount()); // 山风, then the add and the remove tiles

        // Child 2 is the remove tile after 山风 and the add tile; afterwards this polls up to 100
        // rounds of 10 ms for the list to be back to one tile.
        pickManager(managers, heads.getChildAt(2), 0);
        for (int i = 0; i < 100 && heads.getChildCount() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, heads.getChildCount());
    }

    /** The settings row, scrolled into sight as a finger does (the header folded up first). */
    private static View scrolledTo(View page, int id) {
        ((AppBarLayout) page.findViewById(R.id.appbar_layout)).setExpanded(false, false);
        // Collapsing without animation, then idling, settles the layout before the row's size is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = page.findViewById(id);
        // immediate is true, so the scroll happens without animation and one more idle puts the
        // row on screen.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }

    /** Taps the manager page's add (type 1) or remove (type 0) tile, picks 山风 and confirms it; the request sent. */
    private static void pickManager(ActivityController<GroupManagerActivity> managers, View tile, int type) throws Exception {
        Tap.on(tile);
        ActivityController<GroupOperateManagerActivity> pick = next(GroupOperateManagerActivity.class);
        // The manager page is paused and stopped while the picker covers it and is resumed at the
        // end.
        managers.pause().stop();
        View screen = pick.get().getWindow().getDecorView();
        List<String> shown = shownUntil(screen, "山风");
        // The picker lists member 30001 but not the owner.
        assertTrue(shown.toString(), shown.contains("山风") && !shown.contains("晚风"));
        int off = ((TextView) screen.findViewById(R.id.tv_confirm)).getCurrentTextColor(); // 完成 greyed while nobody is picked
        Tap.on(((RecyclerView) screen.findViewById(R.id.rv_member)).getChildAt(0));
        shownUntil(screen, "完成(1)");
        assertNotEquals(off, ((TextView) screen.findViewById(R.id.tv_confirm)).getCurrentTextColor());
        assertTrue(Tap.text(screen, "完成(1)"));
        if (type == 0) { // a removal asks first
            View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            shown = shownUntil(ask, "确定将山风移出管理员吗？");
            assertTrue(shown.toString(), shown.contains("确定将山风移出管理员吗？") && shown.contains("取消"));
            assertTrue(Tap.text(ask, "确定"));
        }
        RecordedRequest sent = change(changes);
        assertTrue(sent.getPath(), sent.getPath().contains("/setup/manager"));
        String body = URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8");
        // type in the body matches the tile, 1 for add and 0 for remove; the target is 30001's
        // encrypted id in both cases.
        assertTrue(body, body.contains("groupId=" + groupId) && body.contains("type=" + type)
                && body.contains("targetUserIds=" + DataCenter.genUserIdEcpt("30001")));
        for (int i = 0; i < 100 && !pick.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(pick.get().isFinishing());
        // Restarting and resuming the manager page lets it show the new manager list.
        managers.restart().resume();
    }

    @Test
    @Config(shadows = ShadowRealSleepSystemClock.class)
    public void theOwnerPublishesTheAnnouncementOnceConfirmed() throws Exception {
        // Set before openSettings so the announcement row is used as the owner.
        owner = ME;
        ActivityController<ConversationGroupSettingActivity> settings = openSettings();
        View page = settings.get().getWindow().getDecorView();
        shownUntil(page, "山风");
        Tap.on(page.findViewById(R.id.setting_group_announcement));
        ActivityController<GroupAnnouncementActivity> editor = next(GroupAnnouncementActivity.class);
        settings.pause().stop();
        View form = editor.get().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.text_content)).setText("周六早上八点山脚集合");
        // Confirm in the editor opens a question dialog instead of sending at once; the request
        // goes out only after 发布 is tapped.
        Tap.on(form.findViewById(R.id.tv_confirm));

        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView question = ask.findViewById(R.id.tv_title);
        TextView cancel = ask.findViewById(R.id.tv_cancel);
        TextView publish = ask.findViewById(R.id.tv_confirm);
        assertEquals("确定发布该群公告吗？", question.getText().toString());
        assertEquals("取消", cancel.getText().toString());
        assertEquals("发布", publish.getText().toString());
        Rect q = new Rect();
        Rect c = new Rect();
        Rect p = new Rect();
        question.getGlobalVisibleRect(q);
        cancel.getGlobalVisibleRect(c);
        publish.getGlobalVisibleRect(p);
        // the question above, 取消 and 发布 side by side below it
        assertTrue(q + " " + c + " " + p, q.bottom <= c.top && q.bottom <= p.top && c.right <= p.left && q.width() >= c.width());
        Tap.on(publish);
        RecordedRequest sent = change(changes);
        assertTrue(sent.getPath(), sent.getPath().contains("/setGroupConfig"));
        String body = sent.getBody().readUtf8();
        // The published notice goes with groupNoticeRead 1 and type 7.
        assertTrue(body, body.contains("\"groupNotice\":\"周六早上八点山脚集合\"") && body.contains("\"groupNoticeRead\":1") && body.contains("\"type\":7"));

        // the editor closes (the settings' update event left for their resume); back there the notice shows under 群公告,
        // and a tap on it opens its reading page
        for (int i = 0; i < 100 && (!editor.get().isFinishing() || GroupChatDriver.getInstance().get(UpdateGroupInfoEvent.class) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        settings.restart().resume();
        shownUntil(page, "周六早上八点山脚集合");
        // The tap goes to the row's contentView field rather than the row itself.
        Tap.on(((GroupSettingWithSubItemView) scrolledTo(page, R.id.setting_group_announcement)).contentView);
        View read = next(GroupAnnouncementDetailActivity.class).get().getWindow().getDecorView();
        // The reading page shows the noticeInfo answer: ME as publisher with signature 晚风, the
        // served time text and the notice.
        List<String> shown = shownUntil(read, "群公告", "晚风", "05-18 08:00", "周六早上八点山脚集合", "编辑");
        assertTrue(shown.toString(), shown.containsAll(List.of("群公告", "晚风", "05-18 08:00", "周六早上八点山脚集合", "编辑")));
        Rect text = new Rect();
        Rect name = new Rect();
        Rect time = new Rect();
        Rect head = new Rect();
        Rect edit = new Rect();
        read.findViewById(R.id.notice_content).getGlobalVisibleRect(text);
        read.findViewById(R.id.tv_publisher_name).getGlobalVisibleRect(name);
        read.findViewById(R.id.tv_publisher_time).getGlobalVisibleRect(time);
        read.findViewById(R.id.avatar).getGlobalVisibleRect(head);
        read.findViewById(R.id.tv_confirm).getGlobalVisibleRect(edit);
        // the notice below the publisher's row; the edit button at the right of the bar, above that row
        assertTrue(text + " under " + name + " " + time + " " + head, text.top >= name.bottom && text.top >= time.bottom && text.top >= head.bottom);
        // A left edge past half the page width places the edit button on the right; its bottom at
        // or above the avatar's top places it above the publisher row.
        assertTrue(edit + " of " + read.getWidth(), edit.left > read.getWidth() / 2 && edit.bottom <= head.top);
        Tap.on(read.findViewById(R.id.tv_confirm));
        View again = next(GroupAnnouncementActivity.class).get().getWindow().getDecorView();
        // The editor reopened from 编辑 starts with the published text filled in.
        assertEquals("周六早上八点山脚集合", ((EditText) again.findViewById(R.id.text_content)).getText().toString());
    }

    @Test
    @Config(shadows = ShadowRealSleepSystemClock.class)
    public void theHistorySearchFindsAStoredTextOrSaysThereIsNone() throws Exception {
        im = ImStandIn.start(RuntimeEnvironment.getApplication());
        ImStandIn.logIn(RuntimeEnvironment.getApplication(), ME);
        View chat = openGroupChat().getWindow().getDecorView();
        ((EditText) chat.findViewById(R.id.et_send_message)).setText("周六早上八点集合");
        // The message sent here is what the history search later finds.
        Tap.on(chat.findViewById(R.id.btn_send));
        shownUntil(chat, "周六早上八点集合");
        Tap.on(chat.findViewById(R.id.rightLayout));
        View page = next(ConversationGroupSettingActivity.class).get().getWindow().getDecorView();
        Tap.on(scrolledTo(page, R.id.setting_find_history));
        View search = next(GroupChatSearchHistoryActivity.class).get().getWindow().getDecorView();
        CommonSearchView box = search.findViewById(R.id.searchView);
        // The search box must take more than half the page width.
        assertTrue(box.getWidth() + " of " + search.getWidth(), box.getWidth() * 2 > search.getWidth());

        Tap.on(box.getEtSearch());
        box.getEtSearch().setText("八点");
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        box.getEtSearch().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> shown = shownUntil(search, "周六早上八点集合");
        assertTrue(shown.toString(), shown.contains("周六早上八点集合"));
        Rect row = new Rect();
        Rect top = new Rect();
        ((RecyclerView) search.findViewById(R.id.historyRecyclerView)).getChildAt(0).getGlobalVisibleRect(row);
        box.getGlobalVisibleRect(top);
        // The first result row must sit at or below the bottom of the search box.
        assertTrue(row + " under " + top, row.top >= top.bottom);

        // 露营 is not in the stored message, so the empty view must show and the earlier result must
        // be gone.
        box.getEtSearch().setText("露营");
        box.getEtSearch().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shown = shownUntil(search, "没有内容");
        assertTrue(shown.toString(), shown.contains("没有内容") && !shown.contains("周六早上八点集合"));
        View empty = search.findViewById(R.id.emptyView);
        Rect none = new Rect();
        empty.findViewById(R.id.tvDesc).getGlobalVisibleRect(none);
        // The empty text's centre must be within a twentieth of the width from the page's middle,
        // so on a 1080 px page within 54 px.
        assertTrue(none + " under " + top + ", centred in " + search.getWidth(),
                none.top >= top.bottom && Math.abs(none.centerX() - search.getWidth() / 2) < search.getWidth() / 20);
        View picture = empty.findViewById(R.id.ivImage);
        assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);
    }

    /** The owner's group manage page, opened from the group settings' 群管理 row. */
    private View openGroupManage() throws Exception {
        // Set before the settings open, so the 群管理 row is shown and the manage page treats ME as
        // owner.
        owner = ME;
        View page = openSettings().get().getWindow().getDecorView();
        shownUntil(page, "群管理");
        Tap.on(scrolledTo(page, R.id.setting_group_manage));
        return next(GroupManageParentActivity.class).get().getWindow().getDecorView();
    }

    @Test
    @Config(shadows = ShadowRealSleepSystemClock.class)
    public void theOwnersGroupManageSwitchesJoinReview() throws Exception {
        View manage = openGroupManage();
        List<String> shown = shownUntil(manage, "群管理", "群管理员", "加群需要审核", "申请列表", "转让群主");
        assertTrue(shown.toString(), shown.containsAll(List.of("群管理", "群管理员", "加群需要审核", "申请列表", "转让群主")));
        GroupSettingSwitchView review = manage.findViewById(R.id.join_group_need_verify);
        // The state before the tap; the request must carry the opposite, needReview 0 when it was
        // on and 1 when off, in the query string rather than the body.
        boolean was = review.isOpen();
        Tap.on(review.getSwitchView());
        RecordedRequest sent = change(changes);
        assertTrue(sent.getPath(), sent.getPath().contains("/setGroupNeedReview") && sent.getPath().contains("groupId=" + groupId)
                && sent.getPath().contains("needReview=" + (was ? 0 : 1)));
        // Up to 100 rounds of 10 ms for the switch to show the new state after the server's
        // answer.
        for (int i = 0; i < 100 && review.isOpen() == was; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotEquals(was, review.isOpen());
    }

    @Test
    @Config(shadows = ShadowRealSleepSystemClock.class)
    public void theOwnerAgreesToOneJoinRequestAndIgnoresTheOther() throws Exception {
        Tap.on(openGroupManage().findViewById(R.id.join_group_apply));
        View screen = next(GroupApplyListActivity.class).get().getWindow().getDecorView();
        List<String> shown = shownUntil(screen, "申请列表", "林间", "溪边");
        assertTrue(shown.toString(), shown.containsAll(List.of("申请列表", "林间", "溪边", "同意")));
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Agreeing on the first row sends request 501 with status 2 for this group.
        Tap.on(rows.getChildAt(0).findViewById(R.id.btnAgree));
        RecordedRequest sent = change(changes);
        String body = sent.getBody().readUtf8();
        assertTrue(sent.getPath(), sent.getPath().contains("/reviewApply"));
        assertTrue(body, body.contains("\"id\":501") && body.contains("\"status\":2") && body.contains("\"groupId\":" + groupId));
        shown = shownUntil(screen, "已同意");
        // After agreeing, the row shows 已同意 and its agree button is no longer shown.
        assertTrue(shown.toString(), shown.contains("已同意") && !rows.getChildAt(0).findViewById(R.id.btnAgree).isShown());

        // The second row is request 502, and the dispatcher serves 502 for its detail.
        Tap.on(rows.getChildAt(1));
        View detail = next(GroupApplyDetailActivity.class).get().getWindow().getDecorView();
        shown = shownUntil(detail, "溪边", "想一起去爬山", "忽略");
        assertTrue(shown.toString(), shown.containsAll(List.of("溪边", "想一起去爬山", "同意", "拒绝")));
        // 忽略 on the detail sends request 502 with status 4.
        assertTrue(Tap.text(detail, "忽略"));
        sent = change(changes);
        body = sent.getBody().readUtf8();
        assertTrue(sent.getPath(), sent.getPath().contains("/reviewApply"));
        assertTrue(body, body.contains("\"id\":502") && body.contains("\"status\":4"));
    }

    @Test
    @Config(shadows = ShadowRealSleepSystemClock.class)
    public void theGroupChatShowsTheGroupAndStoresASentText() throws Exception {
        // the app's user logged in on the IM server; a member on a second connection fetches the
        // group's history, saying that it is in the group
        im = ImStandIn.start(RuntimeEnvironment.getApplication());
        ImStandIn.logIn(RuntimeEnvironment.getApplication(), ME);
        ImStandIn.Peer member = new ImStandIn.Peer(im, "30001");
        // The member asks for the group's history by group id with a new message id, then waits
        // for the GROUP_ROAM answer before the chat opens.
        member.send(new SyncPacket(String.valueOf(groupId), "", "", DataUtils.generateMsgId(), false, true));
        member.next(CommandMessage.Type.GROUP_ROAM);

        View page = openGroupChat().getWindow().getDecorView();

        ((EditText) page.findViewById(R.id.et_send_message)).setText("周六早上八点集合");
        Tap.on(page.findViewById(R.id.btn_send));
        List<String> shown = shownUntil(page, "周六早上八点集合");
        assertTrue(shown.toString(), shown.contains("周六早上八点集合"));
        // The conversation is looked up by group id and type 1; its last cached message is the one
        // just sent.
        List<ImMessage> sent = ChatManager.getInstance().getConversation(String.valueOf(groupId), 1).getAllCacheMsgs();
        ImMessage last = sent.get(sent.size() - 1);
        assertEquals("周六早上八点集合", last.getGroupMsg().text);
        CountDownLatch done = new CountDownLatch(1);
        // A marker task on the IM database thread, waited for up to 10 s, before the stored
        // message is read back.
        AsyncUtils.runOnDbThread(new RunnableWrapper(done::countDown));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("周六早上八点集合", ChatDbManager.getInstance().query(last.msgId, 1).getGroupMsg().text);

        // The member's connection gets a GROUP command carrying the group id, ME as sender and the
        // typed text.
        GroupCommand got = member.next(CommandMessage.Type.GROUP).getGroupCommand();
        assertEquals(String.valueOf(groupId), got.getGroupId());
        assertEquals(ME, got.getUserId());
        assertEquals("周六早上八点集合", got.getText());
        // Polls up to 500 rounds of 20 ms for the stored message status to become 4 after the
        // member has received it.
        for (int i = 0; i < 500 && ChatDbManager.getInstance().query(last.msgId, 1).getMsgStatus() != 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(4, ChatDbManager.getInstance().query(last.msgId, 1).getMsgStatus());
    }

    @Test
    @Config(shadows = ShadowRealSleepSystemClock.class)
    public void theMembersPartyCardsStartWithPagesOnBothSides() throws Exception {
        // Two party entries served as the party info data.
        parties = "[{\"partyType\":1,\"roomId\":1,\"roomTopic\":\"开黑\"},{\"partyType\":2,\"roomId\":2,\"roomTopic\":\"狼人杀\"}]";
        View page = openGroupChat().getWindow().getDecorView();
        // With two parties served, the chat is expected to show 2动态.
        List<String> shown = shownUntil(page, "2动态");
        assertTrue(shown.toString(), shown.contains("2动态"));

        View dots = page.findViewById(R.id.llDotContainer);
        // The ViewPager2 is found through the dot container's parent, beside the dots.
        ViewPager2 cards = ((View) dots.getParent()).findViewById(R.id.viewPager);
        // the first card, far from page 0, so a swipe back from it reaches the last card
        assertEquals(20000, cards.getCurrentItem());
    }
}
