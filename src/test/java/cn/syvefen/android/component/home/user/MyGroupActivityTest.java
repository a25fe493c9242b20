/*
 * Robolectric tests of the groups page reached by the route "/user/MyGroupActivity", with every
 * server call answered by a local test server. Each test puts a JSON body for a request path into
 * api.answers, opens the page through open(), polls with TestApi.waitFor until the expected text
 * is visible, then checks the screen, the recorded request or the next started intent. setUp
 * starts the server and rebuilds the static API service before each test, and tearDown shuts the
 * server down, so no answers or recorded requests carry over between tests.
 */
package cn.syvefen.android.component.home.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.Tap;
import cn.brarilio.android.R;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.home.api.group.ChatGroupApiService;
import cn.syvefen.android.component.home.api.group.IChatGroupApi;
import cn.syvefen.android.component.group.GroupChatCreateActivity;
import cn.syvefen.android.component.startup.api.model.config.ConfigUpdate;
import cn.syvefen.android.net.RingApiManager;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** My groups, opened by its route as the address list opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class MyGroupActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own TestApi with empty
     * answers and requests.
     */
    private final TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        // The server starts before the static field is replaced, so the service built on the next
        // line is made while this test's server is running.
        api.start();
        // the list's API service keeps the address it was first made with (once a process), each test has its own server
        ReflectionHelpers.setStaticField(ChatGroupApiService.class, "api", RingApiManager.getInstance().obtainApi(IChatGroupApi.class));
    }

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    /**
     * Under Robolectric the router's navigate only records the intent; the shadow application
     * hands it back once, and the activity class is read from that intent, so the test follows
     * whatever class the route resolves to and setup() runs it through create, start, resume and
     * visible.
     */
    private static Activity open() throws Exception {
        RingRouter.instance().build("/user/MyGroupActivity").navigate();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
    }

    /** A text view showing exactly this text, on the screen. */
    private static boolean onScreen(View v, String text) {
        // contentEquals compares against any CharSequence, styled text included; isShown needs the
        // view and every ancestor to be visible, and getGlobalVisibleRect is false when the view
        // is clipped away entirely.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v.getGlobalVisibleRect(new Rect());
        }
        // Depth-first search in which the instanceof test sits in the loop condition, so a plain
        // view ends the walk at once; the first visible match anywhere returns true.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (onScreen(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Page 1 holding two groups, 1001 and 1002; the tests look for the names and the row test
     * expects id 1002 in the started intent.
     */
    private static final String TWO = "{\"masterTotal\":2,\"curPageNum\":1,\"followGroupModels\":["
            + "{\"groupId\":1001,\"groupName\":\"周末徒步\"},{\"groupId\":1002,\"groupName\":\"读书会\"}]}";

    @Test
    public void myCreatedGroupsShowBothRows() throws Exception {
        api.answers.put("/message/gmUser/userRelationGroup", TWO);
        Activity page = open();
        View root = page.getWindow().getDecorView();
        TestApi.waitFor(() -> onScreen(root, "周末徒步") && onScreen(root, "读书会"));
        assertTrue(onScreen(root, "周末徒步") && onScreen(root, "读书会"));
        // The first load asks for page 1: the request recorded for this path carries pageNo=1.
        assertEquals("1", api.requests.get("/message/gmUser/userRelationGroup").getRequestUrl().queryParameter("pageNo"));
    }

    @Test
    public void aRowOpensItsGroupChat() throws Exception {
        api.answers.put("/message/gmUser/userRelationGroup", TWO);
        Activity page = open();
        View root = page.getWindow().getDecorView();
        TestApi.waitFor(() -> onScreen(root, "读书会"));
        assertTrue(Tap.text(root, "读书会"));
        // The tap starts the chat page at once, so the intent is taken without waiting.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), started.getComponent().getClassName());
        // The default 0 means a missing extra fails here; 1002 is the id of the tapped 读书会 row.
        assertEquals(1002L, started.getLongExtra("groupID", 0));
    }

    @Test
    public void withNoGroupsCreateGroupOpensGroupCreate() throws Exception {
        // the config as the start refreshes it: app/apollo/config answers, the app applies its built-in one
        api.answers.put("/app/apollo/config", "{}");
        // A one-element array, because the lambda can only capture effectively final locals and
        // must set the flag.
        boolean[] applied = new boolean[1];
        ConfigUpdate.update(() -> {
            applied[0] = true;
            return Unit.INSTANCE;
        });
        // The page is opened only after the config callback has run, so the page is built with the
        // applied config.
        TestApi.waitFor(() -> applied[0]);
        // An empty followGroupModels list and no masterTotal, so the page shows its empty state
        // with the 创建群组 button.
        api.answers.put("/message/gmUser/userRelationGroup", "{\"curPageNum\":1,\"followGroupModels\":[]}");
        api.answers.put("/message/userLimitCheck", "{\"checkPass\":true,\"friendly\":false}");
        // currSize 0 is below limitSize 14, and with checkPass true the create path is let
        // through.
        api.answers.put("/message/getGroupConfigLimit", "{\"limitSize\":14,\"currSize\":0}");
        Activity page = open();
        View root = page.getWindow().getDecorView();
        TestApi.waitFor(() -> onScreen(root, "创建群组"));
        assertTrue(Tap.text(root, "创建群组"));
        Intent[] opened = new Intent[1];
        // The create page starts asynchronously, so the poll stores each intent it takes and stops
        // on the first one that is not null.
        TestApi.waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(GroupChatCreateActivity.class.getName(), opened[0].getComponent().getClassName());
    }

    @Test
    public void theSearchFindsALoadedGroupByItsName() throws Exception {
        api.answers.put("/message/gmUser/userRelationGroup", TWO);
        Activity page = open();
        View root = page.getWindow().getDecorView();
        TestApi.waitFor(() -> onScreen(root, "读书会"));
        // Tapping the search area brings up the search view whose text field is filled next.
        Tap.on(page.findViewById(R.id.searchLayout));
        ((CommonSearchView) page.findViewById(R.id.v_search)).getEtSearch().setText("读书");
        RecyclerView found = page.findViewById(R.id.group_list);
        // Of the two loaded names only 读书会 contains 读书, so the filtered adapter is expected to
        // hold exactly one item.
        TestApi.waitFor(() -> found.getAdapter().getItemCount() == 1 && onScreen(found, "读书会"));
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(onScreen(found, "读书会"));
    }
}
