/*
 * Renders the dismissible warning row in the notice list. Binding only wires the close button: a
 * tap opens a confirmation dialog with a transparent background. Confirming removes this exact
 * item from the adapter and saves a per-user closed flag, while cancelling only dismisses the
 * dialog.
 */
package cn.syvefen.android.component.notice.adapter

import android.view.View
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.android.client.component.middle.platform.window.IdentityCommonGuideDialog
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.view.CommonGuideDialog
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WarningProvider : BaseItemProvider<Any>() {

    /**
     * Items of this class are mapped to TYPE_WARNING by the adapter. Its title and content are not
     * bound in convert.
     */
    data class WarningData(val title: String, val content: String)

    override fun convert(helper: BaseViewHolder, item: Any) {
        /**
         * getViewOrNull tolerates a layout without the close button; in that case the row simply
         * has no close action.
         */
        helper.getViewOrNull<View>(R.id.c_ct_notice_close)?.let {
            it.setOnClickListener {
                val dialog: CommonGuideDialog = object : IdentityCommonGuideDialog(context, R.layout.c_ct_dialog_delete_ring_warn) {
                    override fun getIdentity(): Int {
                        return 9
                    }
                }.setConfig({ guideDialog ->
                    guideDialog.findViewById<View>(R.id.yes)
                        .setOnClickListener { v: View? ->
                            getAdapter()?.remove(item)
                            // Set after the item is removed, so the row disappears from the
                            // current list before the user-scoped flag is written; the dialog
                            // closes last.
                            SKVExt.putBooleanWithUser("c_ct_notice_warning_closed", true)
                            guideDialog.dismiss()
                        }
                    guideDialog.findViewById<View>(R.id.no).setOnClickListener { v: View? -> guideDialog.dismiss() }
                }, true)
                dialog.setBgTransparent()
                dialog.show()
            }
        }
    }

    override val itemViewType: Int
        get() = NoticeListAdapter.TYPE_WARNING

    override val layoutId: Int
        get() = R.layout.c_ct_notice_waring_type
}
