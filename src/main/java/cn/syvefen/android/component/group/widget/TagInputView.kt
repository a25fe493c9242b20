/*
 * Wraps one single-line EditText and reports to the listener set through setOnAddTagListener.
 * Every text change goes to onTextChange, and the done action or an Enter key-down sends the
 * trimmed text to onAdd. The field is not cleared after a tag is added, so callers call
 * clearInputTag, which itself fires onTextChange with an empty string. disableInputBlank replaces
 * the whole filter array on each call, and autoShowKeyBoard posts focusing and opening the
 * keyboard after a delay.
 */
package cn.syvefen.android.component.group.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

/**
 * Input row for group tags: the typed text is handed to the listener as a tag when the keyboard's
 * done/enter key is pressed.
 */
class TagInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * onTextChange passes the Editable's text, which may be null; onAdd gets only trimmed,
     * non-empty text.
     */
    interface onAddTagListener {
        fun onTextChange(text: String?)
        fun onAdd(tag: String)
    }

    private val editText = EditText(context)
    private var listener: onAddTagListener? = null

    init {
        editText.setSingleLine()
        // The single line and the DONE action make the keyboard's action key come back through the
        // editor-action listener below.
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener?.onTextChange(s?.toString())
            }
        })
        // Only an Enter key-down counts, so the key-up of the same press is not a second submit.
        editText.setOnEditorActionListener { _, actionId, event ->
            val isEnter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            // The action is consumed even when nothing is added, for example for "   ", which
            // trims to empty, so the default done handling is skipped.
            if (actionId == EditorInfo.IME_ACTION_DONE || isEnter) {
                val tag = editText.text?.toString()?.trim().orEmpty()
                if (tag.isNotEmpty()) {
                    listener?.onAdd(tag)
                }
                true
            } else {
                false
            }
        }
    }

    fun setOnAddTagListener(listener: onAddTagListener?) {
        this.listener = listener
    }

    fun clearInputTag() {
        editText.setText("")
    }

    /**
     * With disable set, whitespace cannot be typed; maxLength limits the tag length.
     */
    fun disableInputBlank(disable: Boolean, maxLength: Int) {
        val filters = ArrayList<InputFilter>()
        if (disable) {
            // Strips whitespace from each inserted chunk: null keeps the source unchanged, while
            // the shortened text replaces it, so pasting "a b" inserts "ab".
            filters.add(InputFilter { source, start, end, _, _, _ ->
                val kept = StringBuilder()
                for (i in start until end) {
                    if (!Character.isWhitespace(source[i])) kept.append(source[i])
                }
                if (kept.length == end - start) null else kept
            })
        }
        // Zero or less sets no limit. The whitespace filter runs first, so the limit counts text
        // with spaces already removed.
        if (maxLength > 0) {
            filters.add(InputFilter.LengthFilter(maxLength))
        }
        editText.filters = filters.toTypedArray()
    }

    /** Focuses the input and opens the soft keyboard after delayMillis. */
    fun autoShowKeyBoard(delayMillis: Long) {
        // Focus is requested before showSoftInput, which acts on the view that should receive
        // input.
        postDelayed({
            editText.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, delayMillis)
    }
}
