/*
 * Shows RingDialog in a plain FragmentActivity and taps its parts. The events list records which
 * listeners ran and in what order. show builds the config and idles the main looper so the
 * dialog's view exists before the test looks at it. findText locates a view by its exact text.
 * Tests cover confirming, cancelling, the rule tip's drawing and touches outside the card.
 */
package cn.quarolor.lib_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import cn.brarilio.android.Tap;
import cn.quarolor.lib_dialog.util.RingDialogType;
import kotlin.Unit;

/** The app's standard dialog: the person reads its title and text and picks a button. */
@RunWith(RobolectricTestRunner.class)
public class RingDialogTest {

    /**
     * Listener calls in the order they happened; each test instance starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Sets the title, text, both button texts, the outside-touch choice and all three listeners,
     * then shows the dialog. Idling the main looper commits the fragment transaction and creates
     * the dialog's view.
     */
    private RingDialog show(FragmentActivity activity, RingDialogType type, boolean cancelOnTouchOutside) {
        RingDialog.AttributeConfig attr = new RingDialog.AttributeConfig();
        attr.setDialogType(type);
        attr.setTitle("Leave the room?");
        attr.setContent("You can come back later.");
        attr.setConfirmText("Leave");
        attr.setCancelText("Stay");
        attr.setCancelOnTouchOutside(cancelOnTouchOutside);
        attr.setConfirmListener(() -> { events.add("confirm"); return Unit.INSTANCE; });
        attr.setCancelListener(() -> { events.add("cancel"); return Unit.INSTANCE; });
        attr.setDismissListener(() -> { events.add("dismiss"); return Unit.INSTANCE; });
        RingDialog dialog = RingDialog.build(attr);
        dialog.showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null. The exact match is why "Leave" finds the button and not the title "Leave
     * the room?".
     */
    private static TextView findText(View view, String text) {
        // contentEquals compares against a CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static FragmentActivity activity() {
        // setup takes the activity through create, start and resume, so it can host a fragment.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void confirmDialogShowsItsTextsAndTheChoiceClosesIt() {
        FragmentActivity activity = activity();
        RingDialog dialog = show(activity, RingDialogType.P1, false);
        View root = dialog.getView();
        assertNotNull(findText(root, "Leave the room?"));
        assertNotNull(findText(root, "You can come back later."));

        Tap.on(findText(root, "Leave"));

        // Confirm runs before dismiss, and cancel does not run.
        assertEquals(List.of("confirm", "dismiss"), events);
        // Closing removes the dialog fragment from the fragment manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRuleTipReadsOnItsCardOverTheDimAndItsButtonTakesATouch() throws Exception {
        FragmentActivity activity = activity();
        RingDialog.AttributeConfig attr = new RingDialog.AttributeConfig();
        attr.setDialogType(RingDialogType.P37); // as the password pages' rule tip builds it
        attr.setTitle("密码需为8-16位，包含字母和数字");
        attr.setConfirmText("确定");
        attr.setDismissListener(() -> { events.add("dismiss"); return Unit.INSTANCE; });
        RingDialog dialog = RingDialog.build(attr);
        dialog.showDialog(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        // Called by reflection, so this file compiles without that class; nothing later checks
        // what it wrote.
        ReflectionHelpers.callStaticMethod(Class.forName("cn.brarilio.android.ScreenPng"), "write",
                ReflectionHelpers.ClassParameter.from(Activity.class, activity), ReflectionHelpers.ClassParameter.from(Dialog.class, dialog.getDialog()),
                ReflectionHelpers.ClassParameter.from(File.class, new File("/tmp/ring-dialog-rule.png")));

        // the window as drawn: beside the tip's first letter lies the card, not the dim
        View window = dialog.getDialog().getWindow().getDecorView();
        // The decor view is drawn into a bitmap of its own size.
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        TextView tip = findText(window, "密码需为8-16位，包含字母和数字");
        int[] at = new int[2], origin = new int[2];
        tip.getLocationInWindow(at);
        window.getLocationInWindow(origin);
        // The tip's position is turned from window coordinates into bitmap coordinates by
        // subtracting the decor view's own position, and +1 steps one pixel inside the tip's
        // top-left corner. That pixel is expected to be white.
        assertEquals(Color.WHITE, drawn.getPixel(at[0] - origin[0] + 1, at[1] - origin[1] + 1));

        Tap.on(findText(window, "确定"));
        // Only a dismiss listener was set, so tapping the confirm text records dismiss alone.
        assertEquals(List.of("dismiss"), events);
    }

    @Test
    public void twoButtonDialogRunsOnlyThePickedChoice() {
        FragmentActivity activity = activity();
        RingDialog dialog = show(activity, RingDialogType.P12, false);
        Tap.on(findText(dialog.getView(), "Stay"));
        // Stay runs cancel and then dismiss; confirm does not run.
        assertEquals(List.of("cancel", "dismiss"), events);
    }

    @Test
    public void touchOutsideClosesOnlyWhenAllowed() {
        FragmentActivity activity = activity();
        // With outside touches not allowed, a tap on the dim changes nothing and the view stays.
        RingDialog kept = show(activity, RingDialogType.P1, false);
        Tap.at(kept.getView(), 2, 2); // the dim above the card
        assertTrue(events.isEmpty());
        assertNotNull(kept.getView());

        // A second activity, with outside touches allowed.
        RingDialog closable = show(activity(), RingDialogType.P1, true);
        Tap.on(closable.getView().findViewById(R.id.dialogContainer)); // the card itself keeps it
        assertTrue(events.isEmpty());
        Tap.at(closable.getView(), 2, 2);
        assertEquals(List.of("dismiss"), events);
        // After dismissal the fragment no longer has a view.
        assertNull(closable.getView());
    }
}
