/*
 * Drives the AB dev panel's edit dialog on its own. open passes the type, an optional row and the
 * position in the arguments bundle, shows the dialog, and flushes the fragment transaction and the
 * main looper so its view exists before fields are typed into. confirm taps OK and idles again.
 * After that the Host holds one entry for each change the dialog reported, and the dialog is gone
 * if it accepted the input. The tests cover adding a local experiment, editing a row's dev and
 * mock values, refusing bad input, refusing an invalid row, and the static value rules in
 * ABDevHelper.
 */
package cn.syvefen.android.component.setting.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.Tap;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.bean.ABBean;
import cn.syvefen.lib.abtest.entities.ABValueSet;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The AB dev panel's edit dialog, opened as ABDevActivity opens it (type, data, position). */
@RunWith(RobolectricTestRunner.class)
public class ABTestDialogTest {

    /** The panel's host: ABDevActivity receives the dialog's changes through ABDevChangeListener. */
    public static class Host extends FragmentActivity implements ABDevChangeListener {
        /**
         * Each modify call adds one entry shaped key=value@position#type, e.g. "2086=true@-1#3",
         * so one comparison checks the order and every argument.
         */
        final List<String> changes = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme goes in before super.onCreate so it is already set when the dialog's
            // Material widgets are inflated.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void modify(String key, String value, int position, int type) {
            changes.add(key + "=" + value + "@" + position + "#" + type);
        }
    }

    private static ABTestDialog open(Host host, int type, ABBean data, int position) {
        ABTestDialog dialog = new ABTestDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // Add dialogs get no row, so their bundle has no data key at all.
        if (data != null) bundle.putParcelable("data", data);
        bundle.putInt("position", position);
        dialog.setArguments(bundle);
        dialog.show(host.getSupportFragmentManager(), "abtest");
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static void type(ABTestDialog dialog, int id, String text) {
        ((EditText) dialog.requireView().findViewById(id)).setText(text);
    }

    private static void confirm(ABTestDialog dialog) {
        Tap.on(dialog.requireView().findViewById(R.id.ab_ok));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addingALocalExperimentHandsTheKeyAndLowercasedBooleanToThePanel() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ABTestDialog dialog = open(host, ABTestDialog.TYPE_ADD_LOCAL, null, -1);
        // The spaces around the key are deliberate: the panel receives "2086", which shows the key
        // is trimmed.
        type(dialog, R.id.et_key_add, " 2086 ");
        type(dialog, R.id.et_local_add, "TRUE");
        confirm(dialog);

        assertEquals(List.of("2086=true@-1#3"), host.changes);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void editingAnABRowSendsDevThenMockAndInvalidValuesAreRefused() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ABBean row = new ABBean("211039", new ABValueSet("a", "a", "", null, null, null), true);
        ABTestDialog dialog = open(host, ABTestDialog.TYPE_MODIFY, row, 4);

        // Brackets are refused (see checkExpValid below), so nothing reaches the host and the
        // dialog stays open.
        type(dialog, R.id.et_dev, "[b]");
        confirm(dialog);
        assertTrue(host.changes.isEmpty());
        assertTrue(dialog.isAdded());

        type(dialog, R.id.et_dev, "b");
        type(dialog, R.id.et_mock, "False");
        confirm(dialog);
        // Both fields changed, so two calls arrive: dev first with type 1, then mock with type 2,
        // with "False" lowercased.
        assertEquals(List.of("211039=b@4#1", "211039=false@4#2"), host.changes);
    }

    @Test
    public void aNonNumericKeyOrAValueOtherThanIntOrBooleanAddsNothing() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ABTestDialog dialog = open(host, ABTestDialog.TYPE_ADD_LOCAL, null, -1);
        type(dialog, R.id.et_key_add, "abc");
        type(dialog, R.id.et_local_add, "1");
        confirm(dialog);
        // This is the same dialog, because the first refusal left it open. The key is numeric now,
        // but "1.5" is neither an int nor a boolean.
        type(dialog, R.id.et_key_add, "12");
        type(dialog, R.id.et_local_add, "1.5");
        confirm(dialog);

        assertTrue(host.changes.isEmpty());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void aRowThatIsNotValidCannotBeEdited() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // With the last constructor argument false, the dialog removes itself as soon as it opens.
        ABBean row = new ABBean("2086", new ABValueSet("a", null, null, "", null, null), false);
        ABTestDialog dialog = open(host, ABTestDialog.TYPE_MODIFY, row, 0);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void expValuesAreBlankBooleanOrAtMostFourCharsWithoutBrackets() {
        // A blank value passes, a boolean in any case passes, four characters pass, five fail, and
        // braces fail. valueLowerIfBoolean lowercases only boolean text.
        assertTrue(ABDevHelper.checkExpValid(""));
        assertTrue(ABDevHelper.checkExpValid("FALSE"));
        assertTrue(ABDevHelper.checkExpValid("1234"));
        assertFalse(ABDevHelper.checkExpValid("12345"));
        assertFalse(ABDevHelper.checkExpValid("{a}"));
        assertEquals("true", ABDevHelper.valueLowerIfBoolean("True"));
        assertEquals("Ab", ABDevHelper.valueLowerIfBoolean("Ab"));
    }
}
