/*
 * Shows a help dialog whose title and list of text rows come from
 * ChatRoomApi.getRoomUserCardHelpContent. initView attaches UserCardHelpAdapter to the rvContent
 * list, starts the request bound to this dialog's lifecycle, and makes both btnSure and btnClose
 * dismiss the dialog. The adapter starts with an empty list and is filled only when a non-null
 * response arrives. newInstance attaches an empty argument bundle, and no argument is read here.
 */
package cn.syvefen.cpnt_voiceparty.ui.usercard

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.utils.autoBindLifecycle
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.api.ChatRoomApi
import cn.syvefen.cpnt_voiceparty.bean.UserCardHelpContent
import com.talnodor.rxretrofit.HttpSubscriber
import com.talnodor.rxretrofit.interfaces.IHttpCallback

class UserCardHelpDialog : BaseKotlinDialogFragment() {

    /**
     * Created lazily on first access in initView with an empty list, so the RecyclerView has an
     * adapter before the response arrives.
     */
    private val adapter: UserCardHelpAdapter by lazy { UserCardHelpAdapter(ArrayList()) }

    companion object {

        fun newInstance(): UserCardHelpDialog {
            val bundle = Bundle()
            val dialog = UserCardHelpDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_user_card_help
    }


    override fun initView() {
        super.initView()

        mRootView.findViewById<RecyclerView>(R.id.rvContent).adapter = adapter

        // autoBindLifecycle ties the request to this dialog, and register receives the resulting
        // subscription.
        register(
            ChatRoomApi.getRoomUserCardHelpContent().autoBindLifecycle(this@UserCardHelpDialog).subscribeWith(HttpSubscriber.create(object : IHttpCallback<UserCardHelpContent?> {
                override fun onNext(t: UserCardHelpContent?) {
                    t?.let {
                        mRootView.findViewById<TextView>(R.id.tvTitle).text = it.title
                        // A null rowList leaves the current rows as they are; otherwise
                        // setNewInstance replaces the adapter's data with rows.
                        it.rowList?.let { rows ->
                            adapter.setNewInstance(rows)
                        }
                    }
                }

                // Errors are ignored, so the title keeps its layout text and the list stays empty.
                override fun onError(code: Int, message: String?) {}
            }))
        )


        mRootView.findViewById<TextView>(R.id.btnSure).setOnClickListener {
            dismiss()
        }
        mRootView.findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun windowMode(): Int {
        return 0
    }

}
