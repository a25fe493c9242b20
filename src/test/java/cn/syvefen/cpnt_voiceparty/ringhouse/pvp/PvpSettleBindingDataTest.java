/*
 * Binds a SettleInfo with three ranked reward users into PvpSettleBindingData and checks that the
 * reward list holds one row per user, in list order, each named by its signature. The binding is
 * created with a null first argument and the activity, then bound. It is set as the activity's
 * content, so its views are attached before the looper is idled and the list is read.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.RewardTopUser;
import cn.syvefen.cpnt_voiceparty.bean.SettleInfo;

/** The PVP settle page, as the match's end shows it with the round's top reward users. */
@RunWith(RobolectricTestRunner.class)
public class PvpSettleBindingDataTest {

    /**
     * Sets only rank and signature; the signature is what the row's tvName is expected to show.
     */
    private static RewardTopUser top(int rank, String name) {
        RewardTopUser user = new RewardTopUser();
        user.setRank(rank);
        user.setSignature(name);
        return user;
    }

    @Test
    public void theSettlePageShowsAllThreeTopRewardUsers() {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettleInfo info = new SettleInfo();
        // Status 2 is set together with a winner signature; with these values all three rows are
        // expected.
        info.setStatus(2);
        info.setSignature("winner");
        List<RewardTopUser> tops = new ArrayList<>();
        tops.add(top(1, "first"));
        tops.add(top(2, "second"));
        tops.add(top(3, "third"));
        info.setRewardTopList(tops);

        PvpSettleBindingData settle = new PvpSettleBindingData(null, room);
        settle.bindData(info);
        // Attaching the view as content before idling lets layout work posted during binding run
        // on a window-attached tree.
        room.setContentView(settle.getView());
        shadowOf(getMainLooper()).idle();

        ViewGroup shown = settle.getView().findViewById(R.id.vgRewardUserList);
        // Three children for three users; the next checks tie indexes 0, 1 and 2 to ranks 1, 2 and
        // 3.
        assertEquals(3, shown.getChildCount());
        assertEquals("first", ((TextView) shown.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("second", ((TextView) shown.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        assertEquals("third", ((TextView) shown.getChildAt(2).findViewById(R.id.tvName)).getText().toString());
    }
}
