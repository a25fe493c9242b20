/*
 * Opens the guess dialog with a lower and upper bound, types text into its field, taps its button
 * and checks what reached the listener and whether the dialog is still added. open shows the
 * dialog on a fresh activity and idles the looper so its root view exists before guess reads it.
 * Each guess idles again so the tap's effects, such as dismissal, have run before the checks.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bomb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.brarilio.android.Tap;
import cn.syvefen.cpnt_voiceparty.R;

/**
 * The video party's bomb game: the player whose turn it is types a guess, which is taken only when
 * it lies strictly between the current bounds (the game narrows them around the bomb).
 */
@RunWith(RobolectricTestRunner.class)
public class BombGameInputNumDialogTest {

    /**
     * JUnit builds a new instance for each test, so each test starts with an empty list of
     * confirmed guesses.
     */
    private final List<Integer> confirmed = new ArrayList<>();

    private BombGameInputNumDialog open(int left, int right) {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BombGameInputNumDialog dialog = BombGameInputNumDialog.Companion.newInstance(left, right);
        // Every number the dialog confirms is appended here.
        dialog.setOnBombNumConfirmNumListener(confirmed::add);
        dialog.show(room.getSupportFragmentManager(), "bombGameInputDialog");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static void guess(BombGameInputNumDialog dialog, String typed) {
        View root = dialog.getMRootView();
        ((EditText) root.findViewById(R.id.edtNum)).setText(typed);
        Tap.on(root.findViewById(R.id.tvBtn));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void guessBetweenTheBoundsIsTakenAndTheDialogCloses() {
        BombGameInputNumDialog dialog = open(10, 50);
        // 30 lies strictly between 10 and 50, so it is passed on once and the dialog is dismissed.
        guess(dialog, "30");

        assertEquals(List.of(30), confirmed);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void boundsThemselvesAndAnEmptyFieldAreRefusedWithTheHint() {
        BombGameInputNumDialog dialog = open(10, 50);
        // Both bounds and the empty field are typed into the same dialog; because none is
        // accepted, it stays open for the next guess.
        guess(dialog, "10");
        guess(dialog, "50");
        guess(dialog, "");

        assertTrue(confirmed.isEmpty());
        assertTrue(dialog.isAdded());
        // The description view becomes visible when a guess is refused.
        assertEquals(View.VISIBLE, dialog.getMRootView().findViewById(R.id.tvDesc).getVisibility());
    }
}
