/*
 * Glide target that sets a loaded drawable as the background of the label ConstraintLayout inside
 * the given owner CP view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.graphics.drawable.Drawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_voiceparty.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class OwnerCpLabelTarget(private val ownerCpView: View?) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The safe calls mean nothing happens if the view is null or has no R.id.label child.
        ownerCpView?.findViewById<ConstraintLayout>(R.id.label)?.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
