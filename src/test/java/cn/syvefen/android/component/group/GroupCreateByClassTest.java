/*
 * Walks group creation from the square's create button against a TestApi server. pick opens the
 * square, taps the create button, checks that the create page opens on tab "1" and taps a class on
 * that tab. The first test then fills in a name, two tags and an introduction, checking limits and
 * counters along the way, and reads the form body sent to create the group and the chat it opens.
 * The second picks a class of type 1, chooses a school and checks the bean handed to the name
 * page.
 */
package cn.syvefen.android.component.group;

import static cn.syvefen.android.component.group.GroupSquareTest.onScreen;
import static cn.syvefen.android.component.group.GroupSquareTest.open;
import static cn.syvefen.android.component.group.GroupSquareTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.brarilio.android.Tap;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chatroom.view.LimitWordsInputView;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Group create by class, from the group square's create button: a class, the name, tags and introduction, or a school first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupCreateByClassTest {
    private final TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        // These answers are shared by both tests; the create and school-list answers are set
        // inside each test before pick runs.
        api.answers.put("/message/userLimitCheck", "{\"checkPass\":true,\"friendly\":false}");
        api.answers.put("/message/getGroupConfigLimit", "{\"limitSize\":14,\"currSize\":0}");
        // Only 同学 carries classifyType 1, and it is the class that leads to the school page in the
        // second test.
        api.answers.put("/message/getGroupClassfyList", "{\"data\":["
                + "{\"id\":1,\"classifyName\":\"兴趣爱好\",\"classifyModelList\":[{\"classifyId\":11,\"classifyName\":\"户外运动\"},{\"classifyId\":12,\"classifyName\":\"读书\"}]},"
                + "{\"id\":2,\"classifyName\":\"校园\",\"classifyModelList\":[{\"classifyId\":21,\"classifyName\":\"同学\",\"classifyType\":1}]}]}");
        api.answers.put("/message/getMachineCheckRes", "{\"success\":true}");
        GroupSquareTest.serve(api);
        GroupSquareTest.refreshConfig(api);
    }

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    /** The square's create button, then group create's 按分类 tab with the classes the server lists, this one tapped. */
    private void pick(String name) throws Exception {
        RingRouter.instance().build("/im/GroupSquareActivity").navigate();
        View square = open(started());
        TestApi.waitFor(() -> onScreen(square, "创建群组"));
        assertTrue(Tap.text(square, "创建群组"));
        Intent create = started();
        // The tab index travels as a String extra, so getIntExtra would not find it.
        assertEquals("1", create.getStringExtra("tabIndex"));
        View classes = open(create);
        TestApi.waitFor(() -> onScreen(classes, "兴趣爱好") && onScreen(classes, name));
        assertTrue(Tap.text(classes, name));
        // the 按分类 tab's own 完成 (the 选人 tab has one too)
        Tap.on(((View) classes.findViewById(R.id.recyclerView).getParent()).findViewById(R.id.tvComplete));
    }

    @Test
    public void aClassANameTwoTagsAndAnIntroductionCreateTheGroupAndOpenItsChat() throws Exception {
        // groupId is a JSON string here, yet the chat intent below carries it as the long 555.
        api.answers.put("/message/createGroupMessageClassify", "{\"success\":true,\"groupId\":\"555\"}");
        pick("户外运动");
        View name = open(started());
        TestApi.waitFor(() -> onScreen(name, "下一步"));
        assertTrue(Tap.text(name, "下一步")); // an empty name: off, nothing sent
        assertFalse(api.requests.containsKey("/message/getMachineCheckRes"));
        EditText field = name.findViewById(R.id.modify_sign_content);
        Tap.on(field);
        field.setText("周末徒步群");
        Rect typed = new Rect(), count = new Rect();
        field.getGlobalVisibleRect(typed);
        name.findViewById(R.id.modify_sign_size).getGlobalVisibleRect(count);
        // 周末徒步群 is 5 characters of the 15 allowed.
        assertTrue(onScreen(name, "5/15"));
        assertFalse(Rect.intersects(typed, count)); // the count beside the name, not over it
        for (char c : "一二三四五六七八九十一".toCharArray()) {
            field.getText().append(c); // key by key, as a keyboard enters them: the 16th is not entered
        }
        // 5 typed plus 11 appended would make 16, so only the first 10 appended stay and the final
        // 一 is dropped, leaving 15.
        assertEquals("周末徒步群一二三四五六七八九十", field.getText().toString());
        assertTrue(onScreen(name, "15/15"));
        // Back to the 5-character name, which is what the name check and the create call must
        // carry.
        field.setText("周末徒步群");
        assertTrue(Tap.text(name, "下一步"));
        View tags = open(started());
        // The name goes to the check as the content query parameter, and that request is already
        // recorded once the tags page has been opened.
        assertEquals("周末徒步群", api.requests.get("/message/getMachineCheckRes").getRequestUrl().queryParameter("content"));

        EditText tag = (EditText) ((ViewGroup) tags.findViewById(R.id.tag_input_view)).getChildAt(0);
        for (String t : new String[] {"爬山", "露营"}) {
            Tap.on(tag);
            tag.setText(t);
            // Each tag is entered with the IME done action and waited on until its "#" chip shows,
            // before the next one is typed.
            tag.onEditorAction(EditorInfo.IME_ACTION_DONE);
            TestApi.waitFor(() -> onScreen(tags, "#" + t));
        }
        // Two tags are chosen out of a five-tag maximum.
        assertTrue(onScreen(tags, "已选标签 2/5"));
        assertTrue(Tap.text(tags, "下一步"));
        View intro = open(started());
        EditText text = ((LimitWordsInputView) intro.findViewById(R.id.limit_input_view)).mEditInputView;
        Tap.on(text);
        text.setText("每周六一起爬山");
        assertTrue(Tap.text(intro, "完成"));
        Intent chat = started();

        // The body is URL-encoded form data. Decoding it as UTF-8 lets the Chinese values be
        // matched as text, and passing sent as the message shows the whole body on a failure.
        String sent = java.net.URLDecoder.decode(api.bodies.get("/message/createGroupMessageClassify"), "UTF-8");
        assertTrue(sent, sent.contains("classifyId=11"));
        assertTrue(sent, sent.contains("groupName=周末徒步群"));
        // Each label is followed by a comma, the last one too.
        assertTrue(sent, sent.contains("labels=爬山,露营,"));
        assertTrue(sent, sent.contains("introduction=每周六一起爬山"));
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(555L, chat.getLongExtra("groupID", 0));
    }

    @Test
    public void aSchoolmateClassAsksForTheSchoolThenTheName() throws Exception {
        api.answers.put("/message_square/get_user_school_list", "{\"classifyLevel1Id\":7,\"userEduDTOS\":["
                + "{\"id\":\"1\",\"classifyName\":\"清华大学\",\"classifyId\":\"301\"},{\"id\":\"2\",\"classifyName\":\"北京大学\",\"classifyId\":\"302\"}]}");
        pick("同学");
        View schools = open(started());
        TestApi.waitFor(() -> onScreen(schools, "清华大学") && onScreen(schools, "北京大学"));
        assertTrue(onScreen(schools, "编辑"));
        assertTrue(Tap.text(schools, "北京大学"));
        assertTrue(Tap.text(schools, "下一步"));
        Intent name = started();

        assertEquals(GroupNameEditActivity.class.getName(), name.getComponent().getClassName());
        ImGroupBean bean = (ImGroupBean) name.getSerializableExtra("key_im_group_bean");
        // schoolId is the chosen school's classifyId 302, not its list id 2. classifyLevel1Id is
        // the 7 from the school answer, not the class list's 2.
        assertEquals("302", bean.schoolId);
        assertEquals(7, bean.classifyLevel1Id);
        assertTrue(onScreen(open(name), "群名称"));
    }
}
