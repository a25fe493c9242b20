/*
 * A loading dialog that can't be closed by tapping outside or pressing back, shared as one lazily
 * created instance and shown over a transparent window background. show only calls showNow when a
 * manager is given and the fragment isn't added or visible, and dismiss only acts while an
 * activity is attached and not finishing; both swallow exceptions.
 */
package cn.quarolor.android.lib.download.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.quarolor.android.lib.download.R

class DefaultLoading : DialogFragment() {

    companion object {
        /**
         * Built on first access and then reused, so every caller shows and dismisses the same
         * fragment.
         */
        val instance: DefaultLoading by lazy { DefaultLoading() }
    }

    override fun dismiss() {
        if (activity != null && !requireActivity().isFinishing) {
            try {
                dismissAllowingStateLoss()
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_default_loading, container, true)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //点击空白区域和back键均不消失
        isCancelable = false
    }


    fun show(manager: FragmentManager?) {
        manager ?: return
        try {
            if (!this.isAdded && !this.isVisible) {
                showNow(manager, DefaultLoading::class.java.simpleName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
