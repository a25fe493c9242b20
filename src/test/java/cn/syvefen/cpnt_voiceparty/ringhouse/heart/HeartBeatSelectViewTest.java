/*
 * Builds a HeartBeatSelectView in a plain Robolectric activity, binds a model with two seats, and
 * taps the second seat's image to check that only that seat's confirm label becomes visible. MMKV
 * is initialised first, and the main looper is drained after binding and after the tap so queued
 * view updates run before visibility is read.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.heart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.brarilio.android.Tap;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatModel;
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatUserModel;
import cn.syvefen.lib.basic.app.TestMartianApp;
import com.tencent.mmkv.MMKV;

/** Choosing a heart-beat partner: only the chosen seat offers the confirm label. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class HeartBeatSelectViewTest {

    /**
     * Builds a seat entry with only a seat id and a user id.
     */
    private static HeartBeatUserModel seat(int seatId, String userId) {
        HeartBeatUserModel user = new HeartBeatUserModel();
        user.setSeatId(seatId);
        user.setUserId(userId);
        return user;
    }

    @Test
    public void confirmShowsOnlyOnTheTappedSeat() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        HeartBeatSelectView view = new HeartBeatSelectView(room);
        room.setContentView(view);
        HeartBeatModel model = new HeartBeatModel();
        model.setCommonUserModelList(Arrays.asList(seat(1, "101"), seat(2, "102")));

        view.bindSelectView(model);
        shadowOf(Looper.getMainLooper()).idle();

        // Right after binding, neither confirm label shows.
        assertEquals(View.GONE, view.findViewById(R.id.tvOneConfirm).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tvTwoConfirm).getVisibility());

        // Tapping the second seat's image shows its confirm label and leaves the first one hidden.
        Tap.on(view.findViewById(R.id.ivTwo));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, view.findViewById(R.id.tvOneConfirm).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvTwoConfirm).getVisibility());
    }
}
