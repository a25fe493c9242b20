/*
 * A header view for picking a group chat image. It inflates its own layout into this
 * ConstraintLayout and keeps references to the change button, the background image and the title,
 * exposing the first two to callers. The show methods switch parts of the layout on and off, and
 * showCheckBox also asks the group chat driver and leaves the check box untouched when custom
 * images are not allowed.
 */
package cn.syvefen.android.component.cg.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.lib.ring_view.RingShapeTextView
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.getCanCustomImage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

class GroupChatImageHeadView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null)
    : ConstraintLayout(context, attributeSet){
    private var mChangeImageView: RingShapeTextView? = null
    private var mBackGroupImageView: RoundImageView? = null
    private var mCustomImageTitle:TextView? = null
    private var mCanCustomImage: Boolean? = true

    init {
        // Inflating with this view as root attaches the layout's views here, which must happen
        // before the findViewById calls below or they would return null.
        LayoutInflater.from(context).inflate(R.layout.c_ct_groupchat_image_head_view, this)
        mChangeImageView = findViewById(R.id.change_image)
        mBackGroupImageView = findViewById(R.id.selected_image_view)
        mCustomImageTitle = findViewById(R.id.custom_image_title)
    }

    fun getBackGroundView(): RoundImageView? {
        return mBackGroupImageView
    }

    fun getChangeImageButton(): RingShapeTextView? {
        return mChangeImageView
    }

    fun setTitle(title:String?){
        mCustomImageTitle?.text = title
    }

    fun showCheckBox(show:Boolean){
        // A null driver instance compares unequal to false, so the check box is still toggled when
        // no driver exists.
        if (GroupChatDriver.getInstance()?.getCanCustomImage() == false){
            return
        }
        findViewById<View>(R.id.user_select_check_box).let {
            if (show){
                it.letVisible()
            } else {
                // Invisible rather than gone, so the check box keeps its space and the layout
                // around it does not shift.
                it.letInvisible()
            }
        }
    }

    fun showCustomImage(canCustomImage:Boolean?){
        mCanCustomImage = canCustomImage
        // A null argument is handled like false and hides both views.
        if (canCustomImage == true) {
            mBackGroupImageView.letVisible()
            mCustomImageTitle.letVisible()
        } else {
            mBackGroupImageView.letGone()
            mCustomImageTitle.letGone()
        }
    }

    fun showLoading(show:Boolean){
        findViewById<View>(R.id.lot_loading).let {
            if (show) {
                it.letVisible()
            } else {
                it.letInvisible()
            }
        }
    }
}
