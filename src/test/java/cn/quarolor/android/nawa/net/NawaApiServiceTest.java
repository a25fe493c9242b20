/*
 * Builds the micro-universe preview against a local test server, has it load the avatar list and
 * checks the query the request carried. TestApi supplies the server, a map of canned bodies by
 * path and a map of recorded requests by path. A body must be registered before start, and the
 * server is shut after each test.
 */
package cn.quarolor.android.nawa.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.syvefen.android.component.TestApi;
import cn.syvefen.lib.sensetime.ui.metaverse.MUPreviewViewModel;
import okhttp3.HttpUrl;

/** The micro-universe preview asks the server for the user's avatars of its own business type. */
@RunWith(RobolectricTestRunner.class)
public class NawaApiServiceTest {

    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void thePreviewAsksForItsOwnBusinessTypeOfTheCurrentAvatarVersion() throws Exception {
        // An empty JSON array is enough for the preview's live data to get a value, which the wait
        // below needs.
        api.answers.put("/avatar/headMaskList", "[]");
        api.start();

        MUPreviewViewModel preview = new MUPreviewViewModel(RuntimeEnvironment.getApplication());
        preview.loadAvatarList(null);
        // Loading runs off the test thread, so the test waits until the live data holds something.
        TestApi.waitFor(() -> preview.getAvatarListLiveData().getValue() != null);

        assertNotNull(preview.getAvatarListLiveData().getValue());
        HttpUrl asked = api.requests.get("/avatar/headMaskList").getRequestUrl();
        // The expected parameter values are compared as query strings, "1" and "2", not as
        // numbers.
        assertEquals("1", asked.queryParameter("businessType"));
        assertEquals("2", asked.queryParameter("avatarVersion"));
    }
}
