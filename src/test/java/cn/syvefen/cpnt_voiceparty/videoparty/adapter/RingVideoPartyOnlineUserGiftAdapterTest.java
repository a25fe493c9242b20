/*
 * Puts a single user into the online-users adapter inside a RecyclerView on a fresh
 * FragmentActivity, lays the list out at a fixed 1080 by 1920 and reads text views of the first
 * row. The @Before method initializes MMKV on the test application, so it runs before any row is
 * built. Each test varies only rank and contribution through user(...).
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel;
import cn.syvefen.lib.basic.app.TestMartianApp;
import com.tencent.mmkv.MMKV;

/** A video party's online users list: each row shows the user's rank and contribution. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class RingVideoPartyOnlineUserGiftAdapterTest {

    @Before
    public void startStores() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * setList and a looper idle deliver the update to the list; the explicit measure and layout
     * with exact sizes make the list create and bind its rows, so child 0 is the only user's row.
     */
    private View showRow(RingVideoPartyUserInfoModel user) {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        RingVideoPartyOnlineUserGiftAdapter adapter = new RingVideoPartyOnlineUserGiftAdapter();
        list.setAdapter(adapter);
        page.setContentView(list);
        List<RingVideoPartyUserInfoModel> users = new ArrayList<>();
        users.add(user);
        adapter.setList(users);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /**
     * Id and signature stay fixed; rank is an Integer so a test can pass null for a user without a
     * rank.
     */
    private RingVideoPartyUserInfoModel user(Integer rank, String ringValue) {
        RingVideoPartyUserInfoModel user = new RingVideoPartyUserInfoModel();
        user.setUserId("2001");
        user.setSignature("Tom");
        user.setRank(rank);
        user.setRingValue(ringValue);
        return user;
    }

    @Test
    public void userWithoutARankShowsNotRanked() {
        // A null rank, with contribution "12", must put the not-ranked text into the medal view.
        View row = showRow(user(null, "12"));

        assertEquals("未上榜", ((TextView) row.findViewById(R.id.ivRewardMedal)).getText().toString());
    }

    @Test
    public void wholeContributionShowsWithoutADecimal() {
        // A contribution string of "500" must show as 500 followed by the suffix, with no ".0".
        View row = showRow(user(5, "500"));

        assertEquals("500贡献值", ((TextView) row.findViewById(R.id.tvAtaValue)).getText().toString());
    }
}
