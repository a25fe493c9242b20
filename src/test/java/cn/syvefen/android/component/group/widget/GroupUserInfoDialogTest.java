/*
 * Shows a group member's card as a dialog fragment for a member the viewer already follows
 * mutually, and taps the follow label. The label opens a confirmation dialog as a child fragment.
 * The test cancels that dialog and checks that only the question closes: the card stays added and
 * showing, and the label is unchanged. The main looper is idled after each step, so posted
 * fragment transactions and dialog shows complete before the next lookup.
 */
package cn.syvefen.android.component.group.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.syvefen.android.chat.bean.GroupUserModel;
import cn.syvefen.android.component.chat.R;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member's card in a group chat, shown as the chat shows it for a tapped member. */
@RunWith(RobolectricTestRunner.class)
public class GroupUserInfoDialogTest {

    /**
     * Depth-first search for the first TextView whose text equals the given text, ignoring
     * visibility. It returns null when none matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void cancellingTheUnfollowQuestionKeepsTheCardOpen() {
        // MMKV requires initialize before any instance is obtained, so it is set up against the
        // application before the card is built.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupUserModel member = new GroupUserModel();
        member.setUserId(30001L);
        member.setSignature("山风");
        // With mutual status true, the card's follow label reads as followed; the assertion below
        // relies on this.
        member.setMutualStatus(true);
        GroupUserInfoDialog card = GroupUserInfoDialog.Companion.newInstance(member);
        card.show(activity.getSupportFragmentManager(), "GroupUserInfoDialog");
        // Runs the posted show transaction, so getDialog() returns the card's showing dialog.
        shadowOf(Looper.getMainLooper()).idle();

        TextView follow = card.getDialog().findViewById(R.id.user_follow);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first child fragment of the card, which after the tap is the confirmation
        // question.
        DialogFragment question = (DialogFragment) card.getChildFragmentManager().getFragments().get(0);
        // The cancel button is found by its text anywhere in the question dialog's window.
        TextView cancel = findText(question.getDialog().getWindow().getDecorView(), "取消");
        assertNotNull(cancel);
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After cancel, the question fragment is removed, while the card is still added and its
        // dialog still showing.
        assertFalse(question.isAdded());
        assertTrue(card.isAdded());
        assertTrue(card.getDialog().isShowing());
        assertEquals("已关注", follow.getText().toString());
    }
}
