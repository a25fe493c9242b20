/*
 * Starts TestApi, gives an answer for the official aggregation path, and opens the page through
 * its router path; the Intent the router starts is captured from the application's shadow and used
 * to build SystemNoticeNewActivity. The titles helper scrolls to each adapter position and lays
 * the list out so that row is bound, then reads its title. The test waits until two titles appear
 * and checks they follow the module order of the answer. tearDown shuts down the server that start
 * opened.
 */
package cn.syvefen.android.component.bell.sytemnotice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.bell.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bell's official notices ("/common/ringOfficial"): one row per module that the server answers. */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeNewActivityTest {
    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    /** The title of each row, top to bottom (each row is brought on screen in turn). */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The adapter is read on every pass because it can be missing before the page has loaded;
        // a missing adapter gives an empty result.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // scrollToPosition only records the target; the measure and layout after it bind that
            // row so findViewByPosition can return it.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View row = list.getLayoutManager().findViewByPosition(i);
            // A position with no bound row, or a row without a title view, is left out, so the
            // result can be shorter than the item count.
            TextView title = row == null ? null : row.findViewById(R.id.tv_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void theModulesThatTheServerAnswersAreListed() throws Exception {
        api.start();
        // The dispatcher reads answers on each request, so adding the entry after start works as
        // long as it comes before navigation triggers the request.
        api.answers.put("/official/aggregation/page", "{\"officialModules\":["
                + "{\"code\":\"ACTIVITY\",\"moduleName\":\"活动通知\",\"contentList\":[{\"id\":1,\"title\":\"周末派对\",\"content\":\"周六晚八点\"}]},"
                + "{\"code\":\"SYSTEM\",\"moduleName\":\"系统通知\",\"contentList\":[{\"id\":2,\"title\":\"版本更新\",\"content\":\"新版本上线\"}]}]}");
        RingRouter.instance().route("/common/ringOfficial").navigate();
        // The router only asks to start an activity; Robolectric records the Intent, which is then
        // built into a real activity here.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SystemNoticeNewActivity page = Robolectric.buildActivity(SystemNoticeNewActivity.class, started).setup().get();
        RecyclerView list = ((EasyRecyclerView) page.findViewById(R.id.rv_list)).getRecyclerView();
        // Two titles appear only once the response has been parsed and both rows bound.
        TestApi.waitFor(() -> titles(list).size() >= 2);

        assertEquals("[活动通知, 系统通知]", titles(list).toString());
    }
}
