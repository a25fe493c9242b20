/*
 * EditText that rewrites the editor info sent to the keyboard before handing back the superclass
 * input connection unchanged. Action values 2 to 7 become IME_ACTION_DONE (6), and
 * IME_FLAG_NO_ENTER_ACTION is cleared so the keyboard shows that action key.
 */
package cn.syvefen.lib.sensetime.ui.newyear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class ActionEditText extends AppCompatEditText {
    public ActionEditText(Context context) {
        super(context);
    }

    @Override // android.widget.TextView
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection inputConnectionOnCreateInputConnection = super.onCreateInputConnection(editorInfo);
        int i11 = editorInfo.imeOptions;
        // The low byte is the action mask, and testing bits 2 and 4 catches actions 2 to 7, so for
        // example 5 becomes 6 while 0 and 1 are left alone.
        int i12 = i11 & 255;
        if ((i12 & 6) != 0) {
            editorInfo.imeOptions = (i11 & (-256)) | 6;
        }
        int i13 = editorInfo.imeOptions;
        // 1073741824 is IME_FLAG_NO_ENTER_ACTION, and only that bit is cleared so every other flag
        // survives.
        if ((1073741824 & i13) != 0) {
            editorInfo.imeOptions = i13 & (-1073741825);
        }
        return inputConnectionOnCreateInputConnection;
    }

    public ActionEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ActionEditText(Context context, AttributeSet attributeSet, int i11) {
        super(context, attributeSet, i11);
    }
}
