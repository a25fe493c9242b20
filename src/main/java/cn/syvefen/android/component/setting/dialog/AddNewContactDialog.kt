/*
 * Dialog that reads a phone number. An eleven-digit number starting with 1 goes to the
 * AddContactCallback set by newInstance, and the dialog closes. Any other input shows an error
 * toast and leaves the dialog open.
 */
package cn.syvefen.android.component.setting.dialog

import android.os.Bundle
import android.view.View
import cn.syvefen.android.component.setting.R
import cn.syvefen.android.component.setting.contacts.callback.AddContactCallback
import cn.syvefen.android.component.setting.databinding.CStAddContactDialogBinding
import cn.syvefen.android.lib.common.base.BaseDialogFragment
import cn.syvefen.lib.widget.toast.MateToast

/**
 * @description "通讯录添加好友弹窗"
 */
class AddNewContactDialog() : BaseDialogFragment() {


    /**
     * Kept only in this field, not in arguments, so a dialog recreated by the system has a null
     * callback. In that case a valid number just closes it.
     */
    var addContactCallback: AddContactCallback? = null

    var binding:CStAddContactDialogBinding? = null

    companion object{
        @JvmStatic
        fun newInstance(
            addContactCallback: AddContactCallback
        ): AddNewContactDialog {
            val args = Bundle()
            val fragment = AddNewContactDialog()
            fragment.arguments = args
            fragment.addContactCallback = addContactCallback
            return fragment
        }
    }





    override fun getLayoutId(): Int {
        return R.layout.c_st_add_contact_dialog
    }

    override fun initViews(contentView: View?) {
        // contentView must be non-null here; the !! throws otherwise.
        binding = CStAddContactDialogBinding.bind(contentView!!)

        binding?.apply {
            tvCancelAddContact.setOnClickListener {
                dismiss()
            }

            tvConfirmAddContact.setOnClickListener {
                // Null text becomes the string "null" when converted below, and it then fails the
                // length check.
                val phone = binding?.etAddContactName?.text

                //在这里校验手机号格式，当输入手机号输入完毕，才调用回调
                checkPhoneRight(phone.toString())
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun checkPhoneRight(phoneNumber: String){
        // All three tests must hold: a "1" followed by ten digits passes, while ten digits or a
        // leading "+" fail.
        if (phoneNumber.length == 11 && phoneNumber.matches("\\d+".toRegex()) && phoneNumber.startsWith("1")) {
            addContactCallback?.addContactSuccess(phoneNumber)
            dismiss()
        } else {
            //如果手机号错误进行提示
           MateToast.showToast("手机号码错误")
        }
    }
}
