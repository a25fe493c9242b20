/*
 * Starts the type guide Lottie animation when the holder's view attaches, choosing the animation
 * and its image folder from the bundle's componentType. Detaching does nothing.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.view.View
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.util.NawaAvatarMakeUtil
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.lib.sensetime.R
import com.airbnb.lottie.LottieAnimationView

class TypeGuideAttachListener(
    private val viewHolder: EasyViewHolder,
    private val data: MakeBundleMo
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        var animView = viewHolder.obtainView<LottieAnimationView>(R.id.avatarType_guide)
        animView?.apply {
            // The animation and the image assets folder both derive from componentType and are set
            // before playAnimation, so each type's animation loads its images from that type's
            // folder.
            setAnimation(NawaAvatarMakeUtil.getIconJson(data.componentType))
            setImageAssetsFolder(
                NawaAvatarMakeUtil.getIconGuide(
                    data.componentType
                )
            )
            playAnimation()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}
