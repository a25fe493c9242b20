/*
 * Drives the group info page, its application dialog and the owner's edit page end to end under
 * Robolectric, against a TestApi whose canned answers are keyed by request path. setUp fills those
 * answers and starts the server through GroupSquareTest.serve. Each test then navigates the tag
 * group list route, taps the group row, and opens each screen the app starts with
 * GroupSquareTest.open(started()), so screens must be opened in the order the app starts them.
 * Assertions read texts visible on screen plus what the server recorded in api.requests (query
 * parameters) and api.bodies (request bodies). An answer replaced mid-test is what the next
 * request to that path receives.
 */
package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.Tap;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chatroom.view.LimitWordsInputView;
import cn.syvefen.android.component.TestApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The group info page, opened from a row of a tag's group list as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupInfoActivityTest {
    /**
     * One fake server per test instance: its answers map decides each endpoint's reply, and its
     * requests and bodies maps record what the app sent, which the asserts read back.
     */
    private final TestApi api = new TestApi();

    /**
     * Builds the showV2 profile JSON for group 1001 with only buttonType varying: 5 puts 申请加入 on
     * the page, 3 follows an application, and 1 gives the owner's 编辑资料. The full-group test
     * splices fullStatus in by replacing the exact text "\"buttonType\":5", so that fragment must
     * stay written exactly this way here.
     */
    private static String info(int buttonType) {
        return "{\"groupId\":1001,\"groupName\":\"周末徒步\",\"introduction\":\"每周六一起爬山\",\"avatarUrl\":\"\",\"classify\":\"户外\","
                + "\"labels\":[\"爬山\"],\"userSize\":\"12\",\"groupMemberLimit\":500,\"needReview\":1,\"buttonType\":" + buttonType
                + ",\"applyStatus\":\"\",\"groupCode\":\"88001\",\"adminUserList\":[{\"userId\":\"7\",\"role\":1,\"avatarName\":\"a\",\"avatarColor\":\"b\"}]}";
    }

    @Before
    public void setUp() throws Exception {
        EmojiManager.install(new IosEmojiProvider()); // as the app's start task does
        // The batch profile gives the tag list its single row, 周末徒步 for group 1001, which every
        // test taps to reach the info page.
        api.answers.put("/message/getGroupProfilebatch", "{\"groupBasicInfoDTOS\":[{\"groupId\":1001,\"groupName\":\"周末徒步\",\"needReview\":1,\"joinStatus\":3}]}");
        api.answers.put("/message/checkGroupStatus", "{\"success\":true}");
        // The default state is the apply-join button; tests that need another state overwrite this
        // entry before they navigate.
        api.answers.put("/message/profile/showV2", info(5));
        api.answers.put("/message/applyCheck", "{\"success\":true}");
        api.answers.put("/message/submitApply", "{\"success\":true,\"desc\":\"申请已发送\"}");
        // The edit page shows class 户外 (id 3), the introduction, and the one label 爬山, which
        // appears as #爬山.
        api.answers.put("/message/profile/edit-page", "{\"groupId\":1001,\"auditType\":\"0\",\"introduction\":\"每周六一起爬山\","
                + "\"labels\":[\"爬山\"],\"classifyRankV1\":{\"classifyId\":3,\"classifyName\":\"户外\"}}");
        // Offers 户外 (3) and 读书 (5), so the picker test can move the group to class 5.
        api.answers.put("/message/classify", "[{\"classifyId\":3,\"classifyName\":\"户外\"},{\"classifyId\":5,\"classifyName\":\"读书\"}]");
        api.answers.put("/message/getMachineCheckRes", "{\"success\":true}");
        api.answers.put("/message/profile/update", "{\"result\":true,\"failedCode\":0}");
        // Starts the server on the port pinned for this JVM, since the API client keeps the first
        // address it saw.
        GroupSquareTest.serve(api);
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down releases the pinned port so the next test's serve can bind it again.
        api.server.shutdown();
    }

    @Test
    public void aTagRowOpensTheGroupsInfoWhoseApplyJoinSendsTheApplication() throws Exception {
        // The route carries 1001 as the only group id; started() then picks up the list activity
        // the router launched.
        RingRouter.instance().build("/chat/tagGroupList").withString("tagName", "户外").withString("groupIds", "1001").navigate();
        View list = GroupSquareTest.open(GroupSquareTest.started());
        TestApi.waitFor(() -> GroupSquareTest.onScreen(list, "周末徒步"));
        assertTrue(Tap.text(list, "周末徒步"));
        View page = GroupSquareTest.open(GroupSquareTest.started());
        // The profile arrives asynchronously, so the test waits for both the introduction and the
        // button before asserting.
        TestApi.waitFor(() -> GroupSquareTest.onScreen(page, "每周六一起爬山") && GroupSquareTest.onScreen(page, "申请加入"));
        assertTrue(GroupSquareTest.onScreen(page, "周末徒步"));
        assertTrue(GroupSquareTest.onScreen(page, "每周六一起爬山"));
        // Proves the info page asked for the tapped row's group, not a hard-coded one.
        assertEquals("1001", api.requests.get("/message/profile/showV2").getRequestUrl().queryParameter("groupId"));

        // Set before the tap, so any showV2 request made after the application returns buttonType
        // 3.
        api.answers.put("/message/profile/showV2", info(3)); // the server's answer once applied
        assertTrue(Tap.text(page, "申请加入"));
        // A one-element array lets the waitFor lambda store the dialog it found, because a lambda
        // can only capture effectively final locals.
        Dialog[] dialog = new Dialog[1];
        // Requiring the group name in the latest dialog waits until the application form itself is
        // showing, not just any dialog.
        TestApi.waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && GroupSquareTest.onScreen(dialog[0].getWindow().getDecorView(), "周末徒步"));
        View form = dialog[0].getWindow().getDecorView();
        ((LimitWordsInputView) form.findViewById(cn.syvefen.android.chatroom.R.id.input_view)).mEditInputView.setText("想一起爬山");
        assertTrue(Tap.text(form, "发送申请"));
        TestApi.waitFor(() -> GroupSquareTest.onScreen(page, "已申请"));
        assertTrue(api.bodies.get("/message/submitApply").contains("\"reason\":\"想一起爬山\""));
        assertTrue(api.bodies.get("/message/submitApply").contains("\"groupId\":\"1001\""));
        assertTrue(GroupSquareTest.onScreen(page, "已申请"));
    }

    @Test
    public void aGroupThatFreesAPlaceWhileItsPageIsAwayTakesTheApplication() throws Exception {
        // Adding fullStatus 1 next to buttonType 5 makes the page show 已满员 in place of 申请加入.
        api.answers.put("/message/profile/showV2", info(5).replace("\"buttonType\":5", "\"buttonType\":5,\"fullStatus\":1"));
        RingRouter.instance().build("/chat/tagGroupList").withString("tagName", "户外").withString("groupIds", "1001").navigate();
        View list = GroupSquareTest.open(GroupSquareTest.started());
        TestApi.waitFor(() -> GroupSquareTest.onScreen(list, "周末徒步"));
        assertTrue(Tap.text(list, "周末徒步"));
        // Built through its own controller rather than open(), so the test can drive the page's
        // lifecycle later.
        ActivityController<GroupInfoActivity> shown = Robolectric.buildActivity(GroupInfoActivity.class, GroupSquareTest.started()).setup();
        View page = shown.get().getWindow().getDecorView();
        TestApi.waitFor(() -> GroupSquareTest.onScreen(page, "已满员"));
        assertTrue(GroupSquareTest.onScreen(page, "已满员"));

        api.answers.put("/message/profile/showV2", info(5)); // a member left while the user was away
        // Pause, stop, restart, resume stands for leaving and coming back. 申请加入 can only appear if
        // the page fetches showV2 again on the way back, which is what this test checks.
        shown.pause().stop().restart().resume();
        TestApi.waitFor(() -> GroupSquareTest.onScreen(page, "申请加入"));
        assertTrue(Tap.text(page, "申请加入"));
        Dialog[] dialog = new Dialog[1];
        TestApi.waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && GroupSquareTest.onScreen(dialog[0].getWindow().getDecorView(), "周末徒步"));
        // The send button proves the dialog found is the application form.
        assertTrue(dialog[0] != null && GroupSquareTest.onScreen(dialog[0].getWindow().getDecorView(), "发送申请"));
    }

    /** The owner (buttonType 1) opens the info page from the tag's list and taps 编辑资料: the edit page, showing the group's class, tag and introduction. */
    private Activity editPage() throws Exception {
        // Set before navigating so the very first showV2 already shows the owner's button.
        api.answers.put("/message/profile/showV2", info(1));
        RingRouter.instance().build("/chat/tagGroupList").withString("tagName", "户外").withString("groupIds", "1001").navigate();
        View list = GroupSquareTest.open(GroupSquareTest.started());
        TestApi.waitFor(() -> GroupSquareTest.onScreen(list, "周末徒步"));
        assertTrue(Tap.text(list, "周末徒步"));
        View info = GroupSquareTest.open(GroupSquareTest.started());
        TestApi.waitFor(() -> GroupSquareTest.onScreen(info, "编辑资料"));
        assertTrue(Tap.text(info, "编辑资料"));
        View page = GroupSquareTest.open(GroupSquareTest.started());
        // The edit page loads edit-page asynchronously, so the test waits for both the
        // introduction and the #-prefixed label.
        TestApi.waitFor(() -> GroupSquareTest.onScreen(page, "每周六一起爬山") && GroupSquareTest.onScreen(page, "#爬山"));
        assertTrue(GroupSquareTest.onScreen(page, "户外"));
        assertEquals("1001", api.requests.get("/message/profile/edit-page").getRequestUrl().queryParameter("groupId"));
        // open() returns only a decor view, so the activity is recovered from a page view's
        // context; the cast relies on that context being the activity itself.
        return (Activity) page.findViewById(cn.syvefen.android.component.chat.R.id.rlClassify).getContext();
    }

    @Test
    public void theOwnersNewClassIsSubmittedAtOnce() throws Exception {
        // Three labels, so the order of the laid-out tags can be checked.
        api.answers.put("/message/profile/edit-page", "{\"groupId\":1001,\"auditType\":\"0\",\"introduction\":\"每周六一起爬山\","
                + "\"labels\":[\"爬山\",\"骑行\",\"周末\"],\"classifyRankV1\":{\"classifyId\":3,\"classifyName\":\"户外\"}}");
        Activity edit = editPage();
        View page = edit.getWindow().getDecorView();
        ViewGroup tags = page.findViewById(cn.syvefen.android.component.chat.R.id.flTagContainer);
        java.util.TreeMap<Integer, CharSequence> byX = new java.util.TreeMap<>(); // the tags by their on-screen x
        int[] at = new int[2];
        // The TreeMap sorts by x ascending, so its values read left to right whatever the child
        // order. Two tags sharing an x would overwrite one another and drop from the string.
        for (int i = 0; i < tags.getChildCount(); i++) {
            tags.getChildAt(i).getLocationOnScreen(at);
            byX.put(at[0], ((TextView) tags.getChildAt(i).findViewById(cn.syvefen.android.chatroom.R.id.pub_tag_text)).getText());
        }
        assertEquals("[#爬山, #骑行, #周末]", byX.values().toString()); // left to right in the group's order
        assertTrue(Tap.text(page, "群分类"));
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        Activity classes = Robolectric.buildActivity(GroupChatInfoClassifyActivity.class, pick.intent).setup().get();
        View list = classes.getWindow().getDecorView();
        TestApi.waitFor(() -> GroupSquareTest.onScreen(list, "读书"));
        assertTrue(Tap.text(list, "读书"));
        assertTrue(Tap.text(list, "完成"));
        shadowOf(edit).receiveResult(pick.intent, shadowOf(classes).getResultCode(), shadowOf(classes).getResultIntent());
        assertTrue(GroupSquareTest.onScreen(page, "读书"));

        // A class-only change needs no confirmation: the update is sent straight after 提交, unlike
        // the introduction change.
        assertTrue(Tap.text(page, "提交"));
        TestApi.waitFor(() -> api.bodies.containsKey("/message/profile/update"));
        // Class 5 is 读书 in the classify answer. This body carries classifyRankV1 and groupId as
        // numbers, unlike submitApply's string groupId.
        assertTrue(api.bodies.get("/message/profile/update").contains("\"classifyRankV1\":5"));
        assertTrue(api.bodies.get("/message/profile/update").contains("\"groupId\":1001"));
    }

    @Test
    public void theClassPickerShowsNoClassesWhenTheServerHasNone() throws Exception {
        // The literal JSON null stands as the whole class list.
        api.answers.put("/message/classify", "null");
        Throwable[] crash = new Throwable[1]; // what reaches the main thread's uncaught handler would end the app on a phone
        Thread main = Thread.currentThread();
        // Saved so the finally block can restore the thread's handler for later tests.
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            Activity classes = Robolectric.buildActivity(GroupChatInfoClassifyActivity.class).setup().get();
            BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) classes.findViewById(cn.syvefen.android.component.chat.R.id.group_chat_data_rv)).getAdapter();
            // Keeps the adapter's current list; the wait ends once the adapter holds a different
            // list object, or once a crash was caught.
            java.util.List<?> shown = list.getData();
            TestApi.waitFor(() -> crash[0] != null || list.getData() != shown);
            assertEquals(null, crash[0]);
            // The picker must show an empty list and stay open, not finish.
            assertTrue(list.getData().isEmpty() && !classes.isFinishing());
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aChangedIntroductionIsSentOnlyOnceConfirmed() throws Exception {
        Activity edit = editPage();
        View page = edit.getWindow().getDecorView();
        assertTrue(Tap.text(page, "群介绍"));
        ShadowActivity.IntentForResult write = shadowOf(edit).getNextStartedActivityForResult();
        // Built from the intent the edit page started, so the editor receives whatever the page
        // passed in.
        Activity intro = Robolectric.buildActivity(GroupInfoIntroductionEditActivity.class, write.intent).setup().get();
        ((LimitWordsInputView) intro.findViewById(cn.syvefen.android.component.chat.R.id.limit_input_view)).mEditInputView.setText("每周日一起骑车");
        assertTrue(Tap.text(intro.getWindow().getDecorView(), "完成"));
        // Waiting for finish ensures the result code and intent are set before they are handed
        // back.
        TestApi.waitFor(intro::isFinishing);
        shadowOf(edit).receiveResult(write.intent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertTrue(GroupSquareTest.onScreen(page, "每周日一起骑车"));

        assertTrue(Tap.text(page, "提交"));
        Dialog[] dialog = new Dialog[1];
        TestApi.waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null
                && GroupSquareTest.onScreen(dialog[0].getWindow().getDecorView(), "提交后需要审核，审核期间不能修改群资料"));
        assertFalse(api.bodies.containsKey("/message/profile/update"));
        assertTrue(Tap.text(dialog[0].getWindow().getDecorView(), "确定提交"));
        TestApi.waitFor(() -> api.bodies.containsKey("/message/profile/update"));
        assertTrue(api.bodies.get("/message/profile/update").contains("\"introduction\":\"每周日一起骑车\""));
    }
}
