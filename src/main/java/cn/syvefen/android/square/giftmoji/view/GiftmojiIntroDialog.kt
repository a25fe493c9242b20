/*
 * Guide popup that shows an operation bar picture and closes from either its close button or a
 * hotspot area. setData hands the base dialog a block that looks up the views, loads popupPicUrl
 * with Glide and binds one shared dismiss action to both views. setData and setListener return the
 * dialog so the calls can be chained.
 */
package cn.syvefen.android.square.giftmoji.view

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import cn.syvefen.android.client.component.middle.platform.window.IdentityCommonGuideDialog
import cn.syvefen.android.square.R
import cn.syvefen.android.square.bean.OperationBarBean
import com.bumptech.glide.Glide

class GiftmojiIntroDialog(val activity: Activity) : IdentityCommonGuideDialog(activity, R.layout.dialog_gift_moji_intro) {

    init {
        setBgTransparent()
    }

    fun setData(commodity: OperationBarBean): GiftmojiIntroDialog {
        setConfig({ d ->
            val hotspot = d.findViewById<View>(R.id.hotspot)
            val closeView = d.findViewById<View>(R.id.img_close)
            val illustration = d.findViewById<ImageView>(R.id.img_illustration)
            Glide.with(activity).load(commodity.popupPicUrl).into(illustration)
            val dismissOnClick: (View) -> Unit = { dismiss() }
            closeView.setOnClickListener(dismissOnClick)
            hotspot.setOnClickListener(dismissOnClick)
        }, false)
        return this
    }

    fun setListener(listener: DialogInterface.OnDismissListener): GiftmojiIntroDialog {
        setOnDismissListener(listener)
        return this
    }

    /**
     * Fixed identity value handed to the base guide dialog.
     */
    override fun getIdentity(): Int {
        return 15
    }
}
