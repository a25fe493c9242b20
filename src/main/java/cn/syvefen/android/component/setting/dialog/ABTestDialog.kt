/*
 * Dialog for adding or editing AB and local experiment values. In onViewCreated the "type"
 * argument picks one of three modes. Each mode shows one section of the layout and installs its
 * own OK handler. Input is checked with ABDevHelper and the private getters below. Accepted
 * changes go to the host activity as ABDevChangeListener, and then the dialog dismisses. Without a
 * "type" argument the dialog closes at once.
 */
package cn.syvefen.android.component.setting.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import cn.syvefen.android.component.setting.R
import cn.syvefen.android.component.setting.bean.ABBean
import cn.syvefen.lib.abtest.entities.ABValueSet
import cn.syvefen.lib.widget.toast.MateToast
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ABTestDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.c_st_activity_abtest_dialog, container, false)
    }

    /**
     * Set only in onAttach when the host activity implements the interface. While it is null, the
     * OK handlers dismiss without reporting anything.
     */
    private var abDevChangeListener: ABDevChangeListener?=null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is ABDevChangeListener) {
            abDevChangeListener=activity
        }
    }

    override fun onStart() {
        super.onStart()
        val windows = dialog?.window ?: return
        val layoutParams = windows.attributes ?: return
        // Runs in onStart, after the dialog exists, so dialog?.window can be resized to full
        // width.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windows.attributes = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "type" must be stored as an Int, or this cast throws. "data" and "position" are read
        // only in TYPE_MODIFY mode.
        val type = arguments?.get("type") as Int?
        val data = arguments?.get("data") as ABBean?
        val position = arguments?.get("position") as Int?
        if (type == null) {
            dismiss()
        } else if (type == TYPE_ADD_AB) {
            addAB()
        } else if (type == TYPE_ADD_LOCAL) {
            addLocal()
        } else if (type == TYPE_MODIFY) {
            requireView().findViewById<TextView>(R.id.tv_title).text = "实验值修改"

            // A negative position is rejected; the add modes below use -1 to mark new entries.
            if (data != null && position != null && position >= 0) {
                val value = data.value
                // A non-blank local value means a local experiment. Otherwise the entry is an AB
                // experiment and can be edited only when its valid flag is set.
                if (!value.local.isNullOrBlank()) {
                    modifyLocal(data, value, position)
                } else {
                    if(!data.valid){
                        // Entries that are not valid cannot be edited, so the dialog closes after
                        // the toast.
                        MateToast.showToast("该类型不支持修改")
                        dismiss()
                    } else {
                        modifyAB(data, value, position)
                    }
                }
            } else {
                dismiss()
            }
        }
        requireView().findViewById<TextView>(R.id.ab_cancel).setOnClickListener {
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun modifyLocal(data: ABBean, value: ABValueSet, position: Int) {
        requireView().findViewById<TextView>(R.id.tv_ab).text = "本地实验（${data.key}）:"
        requireView().findViewById<LinearLayout>(R.id.ll_local).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_ab).visibility=View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_add).visibility = View.GONE
        requireView().findViewById<TextInputEditText>(R.id.et_local).setText(value.local)
        requireView().findViewById<TextView>(R.id.ab_ok).setOnClickListener {
            // getLocalValue returns "" for blank input, which passes this null check, so clearing
            // the field reports an empty value.
            val localValue = getLocalValue(requireView().findViewById(R.id.et_local))
            if (localValue == null) {
                MateToast.showToast("本地实验值仅支持int或boolean类型的值")
                return@setOnClickListener
            }
            // Uses the same change type as an addition; only the non-negative position differs
            // from the -1 used when adding.
            abDevChangeListener?.modify(data.key, localValue, position, TYPE_ADD_LOCAL)
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun modifyAB(data: ABBean, value: ABValueSet, position: Int) {
        requireView().findViewById<TextView>(R.id.tv_ab).text = "AB实验（${data.key}）:"
        requireView().findViewById<LinearLayout>(R.id.ll_local).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_ab).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_add).visibility = View.GONE
        // The remote value is only displayed; the OK handler reads back dev and mock only.
        requireView().findViewById<TextInputEditText>(R.id.et_remote).setText(value.remote)
        requireView().findViewById<TextInputEditText>(R.id.et_dev).setText(value.dev)
        requireView().findViewById<TextInputEditText>(R.id.et_mock).setText(value.mock)
        requireView().findViewById<TextView>(R.id.ab_ok).setOnClickListener {
            val et_dev = requireView().findViewById<TextInputEditText>(R.id.et_dev).text.toString().trim()
            val et_mock = requireView().findViewById<TextInputEditText>(R.id.et_mock).text.toString().trim()
            // A blank field counts as valid, so clearing dev or mock reports an empty value for
            // it.
            val devValid = ABDevHelper.checkExpValid(et_dev)
            val mockValid = ABDevHelper.checkExpValid(et_mock)
            if (!devValid || !mockValid) {
                MateToast.showToast("非法的实验值变更，修改失败")
                return@setOnClickListener
            }
            val newDevValue = ABDevHelper.valueLowerIfBoolean(et_dev)
            val newMockValue = ABDevHelper.valueLowerIfBoolean(et_mock)
            // Dev and mock are reported in two calls. Dev uses TYPE_MODIFY (1) and mock uses
            // TYPE_MODIFY + 1, which is 2, the same number as TYPE_ADD_AB.
            abDevChangeListener?.modify(data.key, newDevValue, position, TYPE_MODIFY)
            abDevChangeListener?.modify(data.key, newMockValue, position, TYPE_MODIFY + 1)
            dismiss()
        }
    }

    private fun addLocal() {
        requireView().findViewById<TextView>(R.id.tv_title).text = "本地实验增加"
        requireView().findViewById<LinearLayout>(R.id.ll_local).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_ab).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_add).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.til_dev_add).visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.til_local_add).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.ab_ok).setOnClickListener {
            // The value is read before the key, but key errors are shown first. For example, key
            // "abc" gives the int-key toast even when the value is also invalid.
            val localValue = getLocalValue(requireView().findViewById(R.id.et_local_add))
            val key = getAddKey()
            if (key == null) {
                MateToast.showToast("本地实验Key仅支持int类型的值")
                return@setOnClickListener
            }
            if (key.isBlank()) {
                MateToast.showToast("本地实验Key不能为空")
                return@setOnClickListener
            }
            if (localValue == null) {
                MateToast.showToast("本地实验值仅支持int或boolean类型的值")
                return@setOnClickListener
            }
            if (localValue.isBlank()) {
                MateToast.showToast("本地实验值不能为空")
                return@setOnClickListener
            }
            // Position -1 marks a new entry, since it has no place in the list yet.
            abDevChangeListener?.modify(key, localValue, -1, TYPE_ADD_LOCAL)
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addAB() {
        requireView().findViewById<TextView>(R.id.tv_title).text = "AB实验增加"
        requireView().findViewById<LinearLayout>(R.id.ll_local).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_ab).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_add).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.til_dev_add).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.til_local_add).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.ab_ok).setOnClickListener {
            // Any errors in this value are reported only after the key passes its checks.
            val modifyValue = getABModifyValue()
            val key = getAddKey()
            if (key == null) {
                MateToast.showToast("AB实验Key仅支持int类型的值")
                return@setOnClickListener
            }
            if (key.isBlank()) {
                MateToast.showToast("AB实验Key不能为空")
                return@setOnClickListener
            }
            if (modifyValue == null) {
                MateToast.showToast("AB实验值非法，当前仅支持基础类型的值")
                return@setOnClickListener
            }
            if (modifyValue.isBlank()) {
                MateToast.showToast("AB实验值不能为空")
                return@setOnClickListener
            }
            // A new AB experiment is reported with TYPE_MODIFY and position -1, the same type used
            // for dev edits.
            abDevChangeListener?.modify(key, modifyValue, -1, TYPE_MODIFY)
            dismiss()
        }
    }

    /**
     * @return null 非法的值
     */
    private fun getLocalValue(et: EditText): String? {
        // Returns "" for empty input and the lower-cased word for true or false in any case. Text
        // that parses as an Int is returned trimmed; anything else gives null. E.g. " TRUE " gives
        // "true", "12" gives "12" and "1.5" gives null.
        val text = et.text ?: return ""
        val value = text.toString().trim()
        if (value.isBlank()) return ""
        val booleanValue = ABDevHelper.valueLowerIfBooleanOrNull(value)
        if (booleanValue != null) return booleanValue
        // Int parsing only validates. The trimmed text is returned, not the number, so "007" stays
        // "007".
        val intValue = value.toIntOrNull() ?: return null
        return value
    }

    /**
     * @return null 非法的值
     */
    private fun getABModifyValue(): String? {
        val et_dev_add = requireView().findViewById<TextInputEditText>(R.id.et_dev_add)
        val text = et_dev_add.text ?: return ""
        val value = text.toString().trim()
        if (value.isBlank()) return ""
        // Booleans are lower-cased before the check. E.g. "True" gives "true", while "abcde" (five
        // characters) and "[x]" give null.
        val newValue = ABDevHelper.valueLowerIfBoolean(value)
        //非法输入
        return if (!ABDevHelper.checkExpValid(newValue)) null else newValue
    }

    /**
     * @return null key不是int类型
     */
    private fun getAddKey(): String? {
        val et_dev_key_add = requireView().findViewById<TextInputEditText>(R.id.et_key_add)
        val key = et_dev_key_add.text ?: return ""
        val newKey = key.toString().trim()
        if (newKey.isBlank()) return ""
        // The key must parse as an Int: "1024" and "-5" are accepted and "ab" gives null. Blank
        // input returns "" so that callers can show the empty-key message instead.
        val intValue = newKey.toIntOrNull() ?: return null
        return newKey
    }

    /**
     * Values for the "type" argument. TYPE_MODIFY and TYPE_ADD_LOCAL are also passed to the
     * listener as change types.
     */
    companion object {
        const val TYPE_MODIFY = 1//修改
        const val TYPE_ADD_AB = 2//新增AB
        const val TYPE_ADD_LOCAL = 3//新增本地实验
    }
}
