/*
 * Tests the group square, a tag's group list and group create, each reached through RingRouter
 * routes. The file also holds helpers the other group tests share: serve pins one port per JVM,
 * refreshConfig applies the config, started takes the next activity intent the app issued, open
 * builds and sets up that activity, and onScreen searches a view tree for visible text. Each test
 * runs navigate, then started(), then open(), then taps, and checks the started intents, toasts or
 * recorded requests.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.brarilio.android.Tap;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.cg.groupChat.GroupChatPreviewActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.startup.api.model.config.ConfigUpdate;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The group square, a tag's group list and group create, opened by their routes as the app opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupSquareTest {
    private final TestApi api = new TestApi();
    /**
     * Zero until the first serve in this JVM; from then on every test class that calls serve
     * reuses it.
     */
    private static int port;

    @Before
    public void setUp() throws Exception {
        // Two hot groups, both with joinStatus 3; the join test expects its request to name 1001.
        api.answers.put("/message_square/get_hot_group_list", "{\"currentPage\":1,\"totalPageNum\":1,\"data\":["
                + "{\"groupId\":1001,\"groupName\":\"周末徒步\",\"joinStatus\":3},{\"groupId\":1002,\"groupName\":\"读书会\",\"joinStatus\":3}]}");
        api.answers.put("/message/userLimitCheck", "{\"checkPass\":true,\"friendly\":false}");
        api.answers.put("/message/getGroupConfigLimit", "{\"limitSize\":14,\"currSize\":0}");
        // The server must be running before refreshConfig, because the config update requests
        // /app/apollo/config from it.
        serve(api);
        refreshConfig(api);
    }

    /** Starts the API on the port this JVM's first test took: GroupChatApiService keeps the first test's address. */
    static void serve(TestApi api) throws Exception {
        if (port == 0) { // a given port is served with its address reusable, each test's in turn
            // Port 0 lets the OS pick a free port; the socket closes at once so api.start can bind
            // that same port.
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }
        api.port = port;
        api.start();
    }

    /** The config as the start refreshes it: app/apollo/config answers, the app applies its built-in one. */
    static void refreshConfig(TestApi api) throws Exception {
        api.answers.put("/app/apollo/config", "{}");
        boolean[] applied = new boolean[1];
        // The callback only raises a flag; waiting on it keeps each test from starting before the
        // config has been applied.
        ConfigUpdate.update(() -> {
            applied[0] = true;
            return Unit.INSTANCE;
        });
        TestApi.waitFor(() -> applied[0]);
    }

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    /** The screen that the app starts next. */
    static Intent started() throws Exception {
        Intent[] next = new Intent[1];
        // Each call consumes one started intent from the application's shadow, so calls must match
        // the app's starts one for one and in order.
        TestApi.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Needs an explicit component in the intent, because it loads the class by that name. setup
     * takes the activity through create, start and resume before the decor view is returned.
     */
    static View open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get().getWindow().getDecorView();
    }

    /** A text view showing exactly this text, on the screen. */
    static boolean onScreen(View v, String text) {
        // A match needs exact text, a shown view and a non-empty global visible rect, so views
        // clipped or scrolled off do not count.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v.getGlobalVisibleRect(new Rect());
        }
        // Depth-first through the children, stopping at the first match.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (onScreen(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private View openSquare() throws Exception {
        RingRouter.instance().build("/im/GroupSquareActivity").navigate();
        View root = open(started());
        TestApi.waitFor(() -> onScreen(root, "周末徒步") && onScreen(root, "读书会"));
        return root;
    }

    @Test
    public void theSquareShowsBothHotGroups() throws Exception {
        View root = openSquare();
        assertTrue(onScreen(root, "周末徒步"));
        assertTrue(onScreen(root, "读书会"));
    }

    @Test
    public void aCardsJoinJoinsItsGroup() throws Exception {
        api.answers.put("/message/joinGroupV2", "{\"success\":true,\"desc\":\"已加入群聊\"}");
        View root = openSquare();
        assertTrue(Tap.text(root, "加入"));
        Toast[] toast = new Toast[1];
        // Waits for both the toast and the card's 已加入 label, since they may arrive at different
        // moments.
        TestApi.waitFor(() -> (toast[0] = ShadowToast.getLatestToast()) != null && onScreen(root, "已加入"));
        assertEquals("已加入群聊", ((TextView) toast[0].getView()).getText().toString());
        // The join request is form-encoded, so the group appears as groupId=1001 in the body.
        assertTrue(api.bodies.get("/message/joinGroupV2").contains("groupId=1001"));
        assertTrue(onScreen(root, "已加入"));
    }

    @Test
    public void aCardsTagsOpenWhatTheCardOpens() throws Exception {
        api.answers.put("/message/checkGroupStatus", "{\"success\":true}");
        api.answers.put("/message_square/checkGroupInfoStatus", "{\"data\":{\"groupStatus\":3,\"userJoinStatus\":3}}");
        View root = openSquare();
        assertTrue(Tap.text(root, "周末徒步"));
        Intent card = started();
        // Tapping the tag strip must start the same screen the card's name started, with the same
        // group.
        Tap.on(root.findViewById(cn.syvefen.android.chatroom.R.id.rvTagContainer));
        Intent tags = started();
        assertEquals(GroupChatPreviewActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(card.getComponent(), tags.getComponent());
        // 0 is returned when the extra is missing, so a missing groupID fails here.
        assertEquals(1001L, tags.getLongExtra("groupID", 0));
    }

    @Test
    public void theSquaresCreateOpensGroupCreate() throws Exception {
        assertTrue(Tap.text(openSquare(), "创建群组"));
        assertEquals(GroupChatCreateActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theSquaresSearchFieldOpensGroupSquareSearch() throws Exception {
        // The tap goes to the inner edit text, which is what opens the search screen.
        Tap.on(((CommonSearchView) openSquare().findViewById(R.id.etSearchView)).getEtSearch());
        assertEquals(GroupSquareSearchActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aTagsCreateOpensGroupCreate() throws Exception {
        RingRouter.instance().build("/chat/tagGroupList").withString("tagName", "户外").withString("groupIds", "1001,1002").navigate();
        assertTrue(Tap.text(open(started()), "创建"));
        assertEquals(GroupChatCreateActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void groupCreatesDoneWithNobodyPickedSendsNothing() throws Exception {
        api.answers.put("/message/createGroupMessageV2", "{\"success\":true,\"groupId\":\"1\"}");
        RingRouter.instance().build("/im/GroupCreateActivity").withString("tabIndex", "0").withString("source", "0").navigate();
        View root = open(started());
        TextView done = root.findViewById(R.id.tvComplete);
        // drawn off: not in the colour it has when on
        assertNotEquals(done.getTextColors().getColorForState(new int[] {android.R.attr.state_enabled}, 0), done.getCurrentTextColor());
        Tap.on(done);
        // Advancing the main looper two seconds lets any delayed request go out before the test
        // checks that none was made.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(api.requests.containsKey("/message/createGroupMessageV2"));
        // The page stays on screen after the ignored tap.
        assertTrue(onScreen(root, "完成"));
    }
}
