/*
 * Sends a message check through LibChatApiService to a test server and waits until the server
 * records the request. The bean carries an id and a text, and its other fields are null.
 */
package cn.syvefen.android.chat.api;

import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.syvefen.android.chat.bean.ValidateMsgBean;
import cn.syvefen.android.component.TestApi;

/** The send check reaches the server whether or not the message carries extra content. */
@RunWith(RobolectricTestRunner.class)
public class LibChatApiServiceTest {

    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void aMessageWithoutExtraContentIsStillChecked() throws Exception {
        // The body "null" is registered for the check's path before the server starts.
        api.answers.put("/validate/msg/send", "null");
        api.start();

        // Only the id "m1" and the text "hi" are set on the bean.
        LibChatApiService.asyncValidateMessage(0, "u1", new ValidateMsgBean("m1", null, null, null, "hi", null), null, 0, null);
        // The call returns before the request is sent, so the test waits until the server has
        // recorded it.
        TestApi.waitFor(() -> api.requests.containsKey("/validate/msg/send"));

        assertNotNull(api.requests.get("/validate/msg/send"));
    }
}
