/*
 * Shows TurtleSoupFinishDialog with a riddle and its answer, checks that each lands in its own
 * text view, and then taps confirm. The callback records an event, so the test can see it ran
 * exactly once and that the dialog was removed afterward. Idling the main looper after show and
 * after the tap lets the transaction and the dismissal complete.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.soup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

/** End of a turtle-soup round in a party room: the riddle and its answer are revealed; confirming closes the reveal. */
@RunWith(RobolectricTestRunner.class)
public class TurtleSoupFinishDialogTest {

    @Test
    public void riddleAndAnswerAreRevealedAndConfirmCloses() {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        // The riddle comes first and the answer second; the assertions tie the first to
        // tv_soup_content and the second to tv_soup_base.
        TurtleSoupFinishDialog reveal = TurtleSoupFinishDialog.Companion.createFragment(
                "A man orders turtle soup and weeps.", "He learns what he ate on the island.");
        // A Kotlin function type returning Unit, so the lambda returns Unit.INSTANCE.
        reveal.setCallback(() -> {
            events.add("confirmed");
            return Unit.INSTANCE;
        });
        reveal.show(room.getSupportFragmentManager(), "soupFinish");
        ShadowLooper.idleMainLooper();

        assertEquals("A man orders turtle soup and weeps.",
                ((TextView) reveal.requireView().findViewById(R.id.tv_soup_content)).getText().toString());
        assertEquals("He learns what he ate on the island.",
                ((TextView) reveal.requireView().findViewById(R.id.tv_soup_base)).getText().toString());

        Tap.on(reveal.requireView().findViewById(R.id.tv_confirm));
        ShadowLooper.idleMainLooper();
        // A list holding one event means confirm called the callback exactly once.
        assertEquals(List.of("confirmed"), events);
        assertFalse(reveal.isAdded());
    }
}
