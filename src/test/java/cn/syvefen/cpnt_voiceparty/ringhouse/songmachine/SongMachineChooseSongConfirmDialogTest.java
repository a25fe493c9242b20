/*
 * Drives SongMachineChooseSongConfirmDialog through confirm and cancel and records what its
 * confirm callback receives. open() shows a fresh dialog over a new activity with a cost text and
 * a callback that appends the don't-ask-again flag to ordered. tap() clicks a view in the dialog's
 * root, then idles the main looper so the click's effects, dismissal included, finish before the
 * checks.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.brarilio.android.Tap;
import cn.syvefen.cpnt_voiceparty.R;

/**
 * Ordering a paid song on the room's song machine: the confirm dialog shows what it costs; confirming
 * orders it (and passes on whether "don't ask again" was ticked), cancelling orders nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SongMachineChooseSongConfirmDialogTest {

    /**
     * Each confirm callback appends its flag here, so the size counts orders and each entry shows
     * the tick state.
     */
    private final List<Boolean> ordered = new ArrayList<>();

    private SongMachineChooseSongConfirmDialog open() {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SongMachineChooseSongConfirmDialog dialog = SongMachineChooseSongConfirmDialog.Companion.newInstance();
        dialog.setPayConfirmDesc("This song costs 10 coins");
        // The callback is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE.
        dialog.setOnConfirmBtn(dontAskAgain -> {
            ordered.add(dontAskAgain);
            return Unit.INSTANCE;
        });
        dialog.show(room.getSupportFragmentManager(), "song_machine_choose_song");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static void tap(SongMachineChooseSongConfirmDialog dialog, int id) {
        Tap.on(dialog.getMRootView().findViewById(id));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void confirmingOrdersTheSongAndPassesTheTick() {
        SongMachineChooseSongConfirmDialog dialog = open();
        assertEquals("This song costs 10 coins",
                ((TextView) dialog.getMRootView().findViewById(R.id.tv_content)).getText().toString());

        // One tap on tvSelected before confirming makes the flag passed on true.
        tap(dialog, R.id.tvSelected);
        tap(dialog, R.id.tv_confirm);

        assertEquals(List.of(true), ordered);
        // isAdded false shows that the dialog dismissed itself after confirming.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void cancellingOrdersNothing() {
        SongMachineChooseSongConfirmDialog dialog = open();
        tap(dialog, R.id.tv_cancel);

        // Cancel never reaches the callback, so nothing is recorded, yet the dialog still closes.
        assertTrue(ordered.isEmpty());
        assertFalse(dialog.isAdded());
    }
}
