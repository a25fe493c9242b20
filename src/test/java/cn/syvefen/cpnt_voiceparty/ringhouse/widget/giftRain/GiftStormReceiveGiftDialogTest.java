/*
 * Shows GiftStormReceiveGiftDialog for a won storm, a storm restored after the process is ended,
 * and an empty benefit. Each case checks the title, the prize list, the receive button and whether
 * the dialog can be cancelled. open() shows a new dialog over a fresh activity and idles the main
 * looper so its view exists, and text() reads a TextView from that view. The restore case saves
 * the activity's state, passes the bundle through a Parcel as the system does across processes,
 * and builds a new activity from it. The prizes found afterward must therefore have come through
 * the saved state.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.brarilio.android.Tap;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean.GiftBean;
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean.GiftStormBenefit;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Opening a gift storm in a party room: what was won is shown under the storm's grade and must be
 * taken with the confirm button; when nothing came (or the request failed) the "too bad" page shows
 * and can simply be closed. AnimCommonBlock opens it so.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftStormReceiveGiftDialogTest {

    private static GiftStormReceiveGiftDialog open(GiftStormBenefit benefit) {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftStormReceiveGiftDialog dialog = GiftStormReceiveGiftDialog.Companion.newInstance(benefit);
        dialog.show(room.getSupportFragmentManager(), "giftStorm");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static String text(GiftStormReceiveGiftDialog dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void prizesAreShownUnderTheGradeAndTakenWithConfirm() {
        GiftBean rose = new GiftBean();
        rose.setPrizeName("Rose");
        // Amount 3 is what follows the prize name in the row label, as Rosex3 in the restore test.
        rose.setAmount(3);
        rose.setMeasurePrice(10);
        List<GiftBean> prizes = new ArrayList<>();
        prizes.add(rose);
        GiftStormBenefit benefit = new GiftStormBenefit();
        // Grade 3 with success true; the title asserted below is the one shown for this grade.
        benefit.setGrade(3);
        benefit.setSuccess(true);
        benefit.setPrizeList(prizes);

        GiftStormReceiveGiftDialog dialog = open(benefit);

        assertEquals("三级风暴开出了", text(dialog, R.id.title_text));
        RecyclerView list = dialog.getView().findViewById(R.id.gift_list);
        // Counts the adapter's data, not laid-out rows, so no measure or layout is needed here.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.btn_receive).getVisibility());
        // A win cannot be cancelled, so the prizes are taken only through btn_receive.
        assertFalse(shadowOf(dialog.getDialog()).isCancelable());

        Tap.on(dialog.getView().findViewById(R.id.btn_receive));
        ShadowLooper.idleMainLooper();
        // isAdded false shows that the receive tap dismissed the dialog.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void prizesStillShowWhenTheRoomComesBackAfterTheAppWasClosed() {
        GiftBean rose = new GiftBean();
        rose.setPrizeName("Rose");
        rose.setAmount(3);
        rose.setMeasurePrice(10);
        List<GiftBean> prizes = new ArrayList<>();
        prizes.add(rose);
        GiftStormBenefit benefit = new GiftStormBenefit();
        benefit.setGrade(3);
        benefit.setSuccess(true);
        benefit.setPrizeList(prizes);
        ActivityController<FragmentActivity> room = Robolectric.buildActivity(FragmentActivity.class).setup();
        GiftStormReceiveGiftDialog.Companion.newInstance(benefit)
                .show(room.get().getSupportFragmentManager(), "giftStorm");
        ShadowLooper.idleMainLooper();

        // the system stops the app in the background and brings the room back from its saved state
        Bundle saved = new Bundle();
        // Pause and stop come before saveInstanceState, the lifecycle order the system follows
        // before ending a background process.
        room.pause().stop().saveInstanceState(saved);
        // Writing the bundle to a Parcel and reading it back forces every value to be parceled and
        // unparceled, so nothing reaches the new activity by object reference.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        parcel.setDataPosition(0);
        // The test class's loader is passed so the classes inside the bundle can be found when it
        // is read back.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        // The new activity is set up from the restored bundle, and its fragment manager rebuilds
        // the dialog under its old tag.
        FragmentActivity back = Robolectric.buildActivity(FragmentActivity.class).setup(restored).get();
        ShadowLooper.idleMainLooper();
        GiftStormReceiveGiftDialog dialog =
                (GiftStormReceiveGiftDialog) back.getSupportFragmentManager().findFragmentByTag("giftStorm");

        assertEquals("三级风暴开出了", text(dialog, R.id.title_text));
        RecyclerView list = dialog.getView().findViewById(R.id.gift_list);
        // An exact width and an at-most height make the list lay out real rows, so child 0 exists
        // to read its gift_name.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Name and amount are joined with x: Rose and 3 give Rosex3.
        assertEquals("Rosex3", ((TextView) list.getChildAt(0).findViewById(R.id.gift_name)).getText().toString());
    }

    @Test
    public void nothingWonShowsTheTooBadPageThatCanBeClosed() {
        // A benefit with no field set: no grade, no success flag, no prizes.
        GiftStormReceiveGiftDialog dialog = open(new GiftStormBenefit());

        assertEquals("很遗憾", text(dialog, R.id.title_text));
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.fail_text).getVisibility());
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        assertEquals(View.INVISIBLE, dialog.getView().findViewById(R.id.btn_receive).getVisibility());
        // Unlike a win, this page can be cancelled and closed without a tap on receive.
        assertTrue(shadowOf(dialog.getDialog()).isCancelable());
    }
}
