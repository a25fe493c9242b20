package cn.syvefen.android.component.home.me;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.TestApi;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.user.service.IUserService;
import cn.quarolor.android.component.RingRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My page, the fragment that the user service hands to the main screen's last tab. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void myPageShowsMyDaysAndPostsThatTheServerAnswers() throws Exception {
        api.start();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("10001");
        me.signature = "小鹿";
        DataCenter.updateWhenUserLogin(me, "token-10001");
        api.answers.put("/v2/user/info", "{\"userIdEcpt\":\"" + me.userIdEcpt + "\",\"signature\":\"小鹿\",\"registerDay\":\"12\",\"postCount\":3}");
        api.answers.put("/user/homepage/metrics", "{\"followNum\":2,\"beFollowNum\":5}");

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment page = RingRouter.instance().service(IUserService.class).getMeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        String shown = "12" + host.getString(R.string.day_me) + ", 3" + host.getString(R.string.count_moment);
        TestApi.waitFor(() -> page.getView() != null && page.requireView().findViewById(R.id.me_time) != null
                && shown.contentEquals(((TextView) page.requireView().findViewById(R.id.me_time)).getText()));

        assertEquals(shown, ((TextView) page.requireView().findViewById(R.id.me_time)).getText().toString());
    }
}
