package cn.syvefen.android.component.chat.hotarea;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cn.syvefen.lib.basic.app.TestMartianApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The floats above the private chat's input bar (SingleChatMediaMenu): a reply float (priority 1)
 * and the assistant's post prompt (priority 2) share the spot, the smaller number is shown, and
 * closing a float hides it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ChatHotAreaManagerTest {

    @After
    public void tearDown() {
        ChatHotAreaManager.clear();
    }

    private static View hiddenView() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setVisibility(View.GONE);
        return view;
    }

    @Test
    public void aPromptArrivingDuringAReplyWaitsUntilTheReplyIsClosed() {
        View reply = hiddenView();
        View prompt = hiddenView();
        ChatHotAreaManager.addCompontent(new HotAreaComponent(HotAreaConstants.KEY_MSG_REPLY_FLOAT, 1, reply));
        ChatHotAreaManager.addCompontent(new HotAreaComponent(HotAreaConstants.KEY_POST_CONTENT_FLOAT, 2, prompt));

        assertEquals(View.VISIBLE, reply.getVisibility());
        assertEquals(View.GONE, prompt.getVisibility());

        ChatHotAreaManager.removeCompontentByName(HotAreaConstants.KEY_MSG_REPLY_FLOAT);
        assertEquals(View.GONE, reply.getVisibility());
        assertEquals(View.VISIBLE, prompt.getVisibility());
    }

    @Test
    public void theShownReplyStillClosesAfterTheWaitingPromptIsRemoved() {
        View reply = hiddenView();
        View prompt = hiddenView();
        ChatHotAreaManager.addCompontent(new HotAreaComponent(HotAreaConstants.KEY_POST_CONTENT_FLOAT, 2, prompt));
        ChatHotAreaManager.addCompontent(new HotAreaComponent(HotAreaConstants.KEY_MSG_REPLY_FLOAT, 1, reply));
        assertEquals(View.VISIBLE, reply.getVisibility());

        // The prompt, waiting behind the reply, is taken away; then the user closes the reply.
        ChatHotAreaManager.removeCompontentByName(HotAreaConstants.KEY_POST_CONTENT_FLOAT);
        ChatHotAreaManager.removeCompontentByName(HotAreaConstants.KEY_MSG_REPLY_FLOAT);

        assertEquals(View.GONE, reply.getVisibility());
        assertEquals(View.GONE, prompt.getVisibility());
    }
}
