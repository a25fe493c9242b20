/*
 * Turns a paste from the context menu into an append: when both the field and the clipboard hold
 * text, the first clipboard item is added after the current text with one space between them, and
 * the cursor moves to the end. In every other case the normal paste runs.
 */
package cn.syvefen.android.component.chat.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import cn.syvefen.android.lib.common.utils.StringUtils;
import logging.Logger2;


public class AddMusicUrlEditText extends AppCompatEditText {

    public AddMusicUrlEditText(Context context) {
        super(context);
    }

    public AddMusicUrlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        Logger2.log("onTextContextMenuItem() called with: id = [" + id + "]");
        if (id == android.R.id.paste) {
            // A handled paste returns false here and skips the superclass, so the default paste
            // never inserts the clipboard a second time.
            if (onTextPaste()) return false;
        }
        return super.onTextContextMenuItem(id);
    }

    public boolean onTextPaste() {
        boolean result = false;
        ClipboardManager cm = ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE));
        if (cm != null && cm.getText() != null) {
            ClipData clipData = cm.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                String editString = getText().toString();
                CharSequence pasted = clipData.getItemAt(0).coerceToText(getContext());
                // Both sides must be non-empty. For example, field "abc" and clipboard "song"
                // become "abc song". An empty field or an empty clip returns false, so the caller
                // falls back to the default paste.
                if (!TextUtils.isEmpty(pasted) && !StringUtils.isEmpty(editString)) {
                    String text = String.format("%s %s", editString, pasted);
                    this.setText(text);
                    setSelection(text.length());
                    result = true;
                }
            }
        }
        return result;
    }

}
