package cn.syvefen.android.component.chat.inputmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.syvefen.android.chat.bean.ChatGroupAtInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * In the group chat input, a caret never lands inside an @-mention; a mention that is no longer in
 * the text leaves the caret where the user put it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupMediaMenuTest {

    @Test
    public void aCaretNearTheStartStaysWhenTheMentionWasCutOut() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatGroupMediaMenu menu = new ChatGroupMediaMenu(activity);
        CoordinatorLayout root = new CoordinatorLayout(activity);
        root.addView(menu, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        EditText editText = menu.getEditText();
        ChatGroupAtInfo ann = new ChatGroupAtInfo();
        ann.atName = "@Ann ";
        menu.handAt(ann);
        // The mention is cut out and other text typed instead.
        editText.setText("see you at six");

        editText.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, editText.getSelectionStart());
    }
}
