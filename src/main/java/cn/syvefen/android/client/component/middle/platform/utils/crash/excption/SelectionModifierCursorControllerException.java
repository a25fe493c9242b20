/*
 * Describes, as an IgnoreException, a null SelectionModifierCursorController met while the text
 * Editor checks a long-press position against the selection.
 */
package cn.syvefen.android.client.component.middle.platform.utils.crash.excption;

import java.util.ArrayList;
import java.util.List;

public class SelectionModifierCursorControllerException implements IgnoreException {
    @Override
    public List<String> getStackString() {
        List<String> stackString=new ArrayList<>();
        // After the message, the frames run from Editor's touch check out through TextView to
        // View's performLongClick.
        stackString.add("Attempt to invoke virtual method 'int android.widget.Editor$SelectionModifierCursorController.getMinTouchOffset()' on a null object reference");
        stackString.add("android.widget.Editor.touchPositionIsInSelection(Editor");
        stackString.add("android.widget.Editor.performLongClick(Editor");
        stackString.add("android.widget.TextView.performLongClick(TextView.java");
        stackString.add("android.view.View.performLongClick(View.java");
        return stackString;
    }
}
