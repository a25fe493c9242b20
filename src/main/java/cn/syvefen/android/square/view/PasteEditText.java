/*
 * An EditText that tracks whether its current text came from a clipboard paste. When the
 * context-menu paste item is chosen, it sets isPasteContent, snapshots the clipboard text and
 * posts EventShowAddUrlGuide, then lets the parent perform the paste. Each later text change
 * compares the whole field with that snapshot and drops the flag once they differ. Selection
 * changes are forwarded to an optional listener, and several selection calls record an entry
 * through CrashInfoCollectUtil.
 */
package cn.syvefen.android.square.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;

import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil;
import cn.syvefen.android.view.CaptureTouchEditText;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import java.util.Objects;
import logging.Logger2;


public class PasteEditText extends CaptureTouchEditText {

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private boolean isPasteContent;
    private CharSequence paste;
    private MyEditText.EditTextSelectChange editTextSelectChange;
    /**
     * Each clip item overwrites paste, so with several items the last one's text is kept, and
     * Spanned text becomes a plain String. With no primary clip, paste keeps its previous value.
     */
    private void getPaste() {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData primaryClip = cmb.getPrimaryClip();
        if (primaryClip != null) {
            for (int i = 0; i < primaryClip.getItemCount(); i++) {
                CharSequence text = primaryClip.getItemAt(i).coerceToText(getContext());
                if (text instanceof Spanned) {
                    text = text.toString();
                }
                paste = text;
            }
        }
    }

    @Override
    public void extendSelection(int index) {
        super.extendSelection(index);
        CrashInfoCollectUtil.addInfo("PasteEditText.extendSelection","index:"+index);
    }

    public boolean isPasteContent() {
        return isPasteContent;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // A negative start is not passed to the parent; instead the cursor moves to the end of the
        // text, and the listener still receives the original values.
        if (selStart >= 0) {
            super.onSelectionChanged(selStart, selEnd);
        }else {
            CharSequence text = getText();
            if(text!=null){
                setSelection(text.length());
            }
        }
        MyEditText.EditTextSelectChange editTextSelectChange = this.editTextSelectChange;
        if(editTextSelectChange!=null){
            editTextSelectChange.change(selStart,selEnd);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // With no snapshot there is nothing to compare against, so the flag is left as it is.
        if (paste == null) {
            return;
        }
        String s1 = text.toString();
        String s2 = paste.toString();
        // Example: in an empty field with "abc" on the clipboard, the text after pasting is "abc",
        // which matches, so the flag stays true; typing "d" gives "abcd" and clears it. Pasting
        // into a field holding "x" gives "xabc", which already differs.
        if (!Objects.equals(s1, s2)) {
            isPasteContent = false;
            paste = null;
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        Logger2.log("onTextContextMenuItem() called with: id = [" + id + "]");
        if (id == android.R.id.paste) {
            isPasteContent = true;
            // This runs before super so that the snapshot exists when the parent's paste triggers
            // onTextChanged.
            getPaste();

            MartianEvent.post(new EventShowAddUrlGuide());
        }
        return super.onTextContextMenuItem(id);
    }

    public void setEditTextSelectChange(MyEditText.EditTextSelectChange editTextSelectChange){
        this.editTextSelectChange = editTextSelectChange;
    }

    @Override
    public void selectAll() {
        super.selectAll();
        CrashInfoCollectUtil.addInfo("PasteEditText.selectAll","selectAll");
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        CrashInfoCollectUtil.addInfo("PasteEditText.setSelection","selected:"+selected);
    }

    @Override
    public void setSelection(int index) {
        super.setSelection(index);
        CrashInfoCollectUtil.addInfo("PasteEditText.setSelection","index:"+index);
    }

    @Override
    public void setSelection(int start, int stop) {
        super.setSelection(start,stop);
        CrashInfoCollectUtil.addInfo("PasteEditText.setSelection","start:"+start+" stop:"+stop);
    }
    public interface EditTextSelectChange{
        void change(int selStart, int selEnd);
    }
}
