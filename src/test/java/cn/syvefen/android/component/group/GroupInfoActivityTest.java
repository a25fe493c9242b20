package cn.syvefen.android.component.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brarilio.android.Tap;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chatroom.view.LimitWordsInputView;
import cn.syvefen.android.component.TestApi;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The group info page, opened from a row of a tag's group list as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupInfoActivityTest {
    private final TestApi api = new TestApi();

    private static String info(int buttonType) {
        return "{\"groupId\":1001,\"groupName\":\"周末徒步\",\"introduction\":\"每周六一起爬山\",\"avatarUrl\":\"\",\"classify\":\"户外\","
                + "\"labels\":[\"爬山\"],\"userSize\":\"12\",\"groupMemberLimit\":500,\"needReview\":1,\"buttonType\":" + buttonType
                + ",\"applyStatus\":\"\",\"groupCode\":\"88001\",\"adminUserList\":[{\"userId\":\"7\",\"role\":1,\"avatarName\":\"a\",\"avatarColor\":\"b\"}]}";
    }

    @Before
    public void setUp() throws Exception {
        EmojiManager.install(new IosEmojiProvider()); // as the app's start task does
        api.answers.put("/message/getGroupProfilebatch", "{\"groupBasicInfoDTOS\":[{\"groupId\":1001,\"groupName\":\"周末徒步\",\"needReview\":1,\"joinStatus\":3}]}");
        api.answers.put("/message/checkGroupStatus", "{\"success\":true}");
        api.answers.put("/message/profile/showV2", info(5));
        api.answers.put("/message/applyCheck", "{\"success\":true}");
        api.answers.put("/message/submitApply", "{\"success\":true,\"desc\":\"申请已发送\"}");
        api.start();
    }

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    private static Intent started() throws Exception {
        Intent[] next = new Intent[1];
        TestApi.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static View open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get().getWindow().getDecorView();
    }

    /** A text view showing exactly this text, on the screen. */
    private static boolean onScreen(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v.getGlobalVisibleRect(new Rect());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (onScreen(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aTagRowOpensTheGroupsInfoWhoseApplyJoinSendsTheApplication() throws Exception {
        RingRouter.instance().build("/chat/tagGroupList").withString("tagName", "户外").withString("groupIds", "1001").navigate();
        View list = open(started());
        TestApi.waitFor(() -> onScreen(list, "周末徒步"));
        assertTrue(Tap.text(list, "周末徒步"));
        View page = open(started());
        TestApi.waitFor(() -> onScreen(page, "每周六一起爬山") && onScreen(page, "申请加入"));
        assertTrue(onScreen(page, "周末徒步"));
        assertTrue(onScreen(page, "每周六一起爬山"));
        assertEquals("1001", api.requests.get("/message/profile/showV2").getRequestUrl().queryParameter("groupId"));

        api.answers.put("/message/profile/showV2", info(3)); // the server's answer once applied
        assertTrue(Tap.text(page, "申请加入"));
        Dialog[] dialog = new Dialog[1];
        TestApi.waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && onScreen(dialog[0].getWindow().getDecorView(), "周末徒步"));
        View form = dialog[0].getWindow().getDecorView();
        ((LimitWordsInputView) form.findViewById(cn.syvefen.android.chatroom.R.id.input_view)).mEditInputView.setText("想一起爬山");
        assertTrue(Tap.text(form, "发送申请"));
        TestApi.waitFor(() -> onScreen(page, "已申请"));
        assertTrue(api.bodies.get("/message/submitApply").contains("\"reason\":\"想一起爬山\""));
        assertTrue(api.bodies.get("/message/submitApply").contains("\"groupId\":\"1001\""));
        assertTrue(onScreen(page, "已申请"));
    }
}
