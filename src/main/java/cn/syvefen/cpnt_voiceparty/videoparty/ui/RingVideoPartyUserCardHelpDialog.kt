/*
 * Shows a dimmed help dialog whose title and row list are loaded from the commercial API when the
 * view is created. The request is bound to the dialog lifecycle and registered. On success it
 * fills the title text and swaps the adapter's rows. Until then, or if the call fails, the list
 * stays empty.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.UserCardHelpContent
import cn.syvefen.cpnt_voiceparty.ui.usercard.UserCardHelpAdapter
import cn.syvefen.cpnt_voiceparty.videoparty.api.RingVideoPartyCommercialApi
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback

class RingVideoPartyUserCardHelpDialog : BaseKotlinDialogFragment() {

    /**
     * Starts with an empty list, and rows arrive only after the request succeeds.
     */
    private val adapter by lazy { UserCardHelpAdapter(arrayListOf()) }

    override fun initView() {
        super.initView()

        mRootView.findViewById<RecyclerView>(R.id.rvContent).adapter = adapter

        register(
            RingVideoPartyCommercialApi.getRoomUserCardHelpContent(1)
                .autoBindLifecycle(this)
                .subscribeWith(HttpSubscriber.create(object : IHttpCallback<UserCardHelpContent?> {
                    // A null body leaves both the title and the rows as they are, and a null
                    // rowList leaves the rows as they are.
                    override fun onNext(data: UserCardHelpContent?) {
                        if (data != null) {
                            mRootView.findViewById<TextView>(R.id.tvTitle).text = data.title
                            val rowList = data.rowList
                            if (rowList != null) {
                                adapter.setNewInstance(rowList)
                            }
                        }
                    }

                    // Errors are dropped, so the dialog keeps the layout's own title and an empty
                    // list.
                    override fun onError(code: Int, message: String?) {
                    }
                }))
        )

        // Both the confirm button and the close icon just dismiss the dialog.
        mRootView.findViewById<TextView>(R.id.btnSure).setOnClickListener {
            dismiss()
        }
        mRootView.findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_user_card_help
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun windowMode(): Int {
        return 0
    }

    companion object {
        fun newInstance(): RingVideoPartyUserCardHelpDialog {
            val bundle = Bundle().apply { }
            val dialog = RingVideoPartyUserCardHelpDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

}
