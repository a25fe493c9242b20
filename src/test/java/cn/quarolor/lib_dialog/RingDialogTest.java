package cn.quarolor.lib_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.quarolor.lib_dialog.util.RingDialogType;
import kotlin.Unit;

/** The app's standard dialog: the person reads its title and text and picks a button. */
@RunWith(RobolectricTestRunner.class)
public class RingDialogTest {

    private final List<String> events = new ArrayList<>();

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

    private static TextView findText(View view, String text) {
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
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void confirmDialogShowsItsTextsAndTheChoiceClosesIt() {
        FragmentActivity activity = activity();
        RingDialog dialog = show(activity, RingDialogType.P1, false);
        View root = dialog.getView();
        assertNotNull(findText(root, "Leave the room?"));
        assertNotNull(findText(root, "You can come back later."));

        findText(root, "Leave").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("confirm", "dismiss"), events);
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void twoButtonDialogRunsOnlyThePickedChoice() {
        FragmentActivity activity = activity();
        RingDialog dialog = show(activity, RingDialogType.P12, false);
        findText(dialog.getView(), "Stay").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel", "dismiss"), events);
    }

    @Test
    public void touchOutsideClosesOnlyWhenAllowed() {
        FragmentActivity activity = activity();
        RingDialog kept = show(activity, RingDialogType.P1, false);
        kept.getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        assertNotNull(kept.getView());

        RingDialog closable = show(activity(), RingDialogType.P1, true);
        closable.getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("dismiss"), events);
        assertNull(closable.getView());
    }
}
