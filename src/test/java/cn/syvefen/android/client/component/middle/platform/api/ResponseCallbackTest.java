/*
 * Sends one real Retrofit call through RRetrofit to the TestApi mock server, which answers 401 to
 * everything, and checks how ResponseCallback handles it. The expected outcome is a single
 * request, no call to onError, and a toast with the sign-in-again text. setUp starts the server
 * and gives RingNetConfig the application; tearDown stops the server.
 */
package cn.syvefen.android.client.component.middle.platform.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.syvefen.android.apiservice.file.FileApiService;
import cn.syvefen.android.client.component.middle.platform.bean.ApiResult;
import cn.syvefen.android.client.component.middle.platform.model.MultiImage;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.net.RingNetConfig;
import cn.syvefen.lib.basic.app.TestMartianApp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;

/** The app's API answers through ResponseCallback (as a chat picture's check does): a signed-out session is told so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ResponseCallbackTest {

    private final TestApi api = new TestApi();

    @Before
    public void setUp() throws Exception {
        api.start();
        RingNetConfig.application = RuntimeEnvironment.getApplication(); // as RingNet.init at the app's start
    }

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void anExpiredSessionIsToldToSignInAgain() throws Exception {
        // Every request, whatever its path, gets status 401 and a small JSON body.
        api.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(401).setBody("{\"message\":\"unauthorized\"}");
            }
        });
        // Gathers onError messages. The condition passed to waitFor reads this list too.
        List<String> errors = new ArrayList<>();

        // The chat picture check call. Its arguments only need to form a request, since the reply
        // is fixed by the dispatcher.
        RRetrofit.create(FileApiService.class).postChatImage("https://img.example/a.png", "u1")
                .enqueue(new ResponseCallback<List<MultiImage>>() {
                    @Override
                    public void onSuccess(Call<ApiResult<List<MultiImage>>> call, ApiResult<List<MultiImage>> result) {
                    }

                    @Override
                    public void onError(Call<ApiResult<List<MultiImage>>> call, Throwable e) {
                        errors.add(e.getMessage());
                    }
                });

        // Returns once a toast appears or onError has run, so the error path also ends the wait.
        TestApi.waitFor(() -> ShadowToast.getLatestToast() != null || !errors.isEmpty());
        // Exactly one request means the 401 was not retried.
        assertEquals(1, api.server.getRequestCount());
        // If the error path ran instead of the toast, the collected messages are printed.
        assertTrue("onError: " + errors, errors.isEmpty());
        assertEquals("登录过期，请重新登录！", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
