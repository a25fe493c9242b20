/*
 * A FrameLayout that inflates an edit field and a clear icon into itself. Its text watcher hides
 * the icon when the text is empty and shows it otherwise, then notifies the optional listener.
 * Tapping the icon clears the text, which runs the watcher again and hides the icon. Public
 * setters change the cursor, line mode and content, or focus the field and show the keyboard.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.EditLayoutEdittextWithDelBinding
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick

class EditTextWithDel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs){

    var mOnTextChangedListener: OnTextChangedListener? = null

    /**
     * Built lazily, but first read in init, so the layout is attached as a child of this view
     * during construction.
     */
    private val binding : EditLayoutEdittextWithDelBinding by lazy {
         EditLayoutEdittextWithDelBinding.bind(
             inflate(context, R.layout.edit_layout_edittext_with_del, this)
        )
    }

    init {
        binding.etContent.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if(s.isNullOrEmpty()){
                    binding.ivContentDel.letGone()
                }else {
                    binding.ivContentDel.letVisible()
                }
                // Runs after the icon update on every change, including ones made by setText in
                // this class.
                mOnTextChangedListener?.afterTextChanged(binding.etContent)
            }
        })
        binding.ivContentDel.singleClick(500L) {
            binding.etContent.setText("")
        }
    }

    interface OnTextChangedListener{
        fun afterTextChanged(editText : EditText)
    }

    fun setEditCursorVisible(visible: Boolean){
        binding.etContent.isCursorVisible = visible
    }

    fun setMaxLines(line: Int){
        // Setting the current text back fires the watcher and listener once more.
        val content = binding.etContent.text.toString()
        binding.etContent.setText(content)
        // For example, 3 gives a multi-line field with the cursor at the end, while 1, 0 or a
        // negative value gives a single line ellipsized at the end.
        if(line > 1){
            binding.etContent.maxLines = line
            binding.etContent.isSingleLine = false
            binding.etContent.setSelection(binding.etContent.length())
        }else {
            binding.etContent.maxLines = 1
            binding.etContent.isSingleLine = true
            binding.etContent.ellipsize = TextUtils.TruncateAt.END
        }
    }
    fun setTextContent(text: String?) {
        binding.etContent.setText(text)
        // The cursor goes to the end, so "abc" puts it at 3, and null or empty puts it at 0.
        binding.etContent.setSelection(if(text.isNullOrEmpty()) 0 else text.length)
    }

    fun showKeyboard(){
        binding.etContent.requestFocus()
        KeyboardUtil.showKeyboard(binding.etContent)
    }
}
