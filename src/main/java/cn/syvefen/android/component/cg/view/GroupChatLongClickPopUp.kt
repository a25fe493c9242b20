/*
 * A long-press bubble menu for group chat. Construction builds the content view, and onViewCreated
 * stores the row container and the arrow. bindData then adds one row per menu item, and a tap
 * reports the item and its index to the listener from setOnItemClickListener. Each layout pass
 * shifts the arrow toward the anchor's middle, and the popup closes itself when the soft keyboard
 * closes.
 */
package cn.syvefen.android.component.cg.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.lastClickTime

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 描述 群聊中长按气泡菜单
 *
 */
class GroupChatLongClickPopUp(context: Context) : BasePopupWindow(context) {
    private var mContainer: LinearLayout? = null
    private var mArrow: View? = null


    var mOnClickListener: ((item: MenuItem, index: Int) -> Unit)? = null
    /**
     * Rows are appended to whatever the container already holds, so a second call adds another set
     * with indices starting again at 0. Nothing is added while mContainer is null, so this must
     * run after the content view is created.
     */
    fun bindData(listMenuItems: List<MenuItem>?):GroupChatLongClickPopUp{
        listMenuItems?.forEachIndexed { index, item ->
            val itemView = LayoutInflater.from(context).inflate(R.layout.c_ct_long_click_menu_item, null)
            itemView.findViewById<TextView>(R.id.textview).text = item.title

            // 500ms 内的重复点击不响应
            itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    val time = System.currentTimeMillis()
                    // The stamp is updated on every tap, ignored ones too, so taps at 1000, 1300
                    // and 1700 ms fire only the first, because each gap from the tap before it is
                    // under 500 ms.
                    if (time - itemView.lastClickTime >= 500) {
                        mOnClickListener?.invoke(item, index)
                    }
                    itemView.lastClickTime = time
                }
            })
            mContainer?.addView(itemView)
        }

        return this
    }
    fun onCreateContentView(): View {
        return createPopupById(R.layout.c_ct_long_click_meneu)
    }




    override fun onCreateShowAnimation(): Animation {
       return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).withScale(ScaleConfig.CENTER).toShow().apply {
           duration = 150
       }
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).withScale(ScaleConfig.CENTER).toDismiss().apply {
            duration = 150
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        linkTo(null)
    }
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        setBackgroundColor(Color.TRANSPARENT)
        mContainer = contentView.findViewById<LinearLayout>(R.id.container)
        mArrow = contentView.findViewById(R.id.triangle)
        getPopupWindow().isFocusable = false
        setOnKeyboardChangeListener { _, isOpen ->
            mCanFitArrow = isOpen
            if (!isOpen){
                dismiss()
            }
        }

    }

    private var mCanFitArrow:Boolean?  = true


    override fun onPopupLayout(popupRect: Rect, anchorRect: Rect) {
        super.onPopupLayout(popupRect, anchorRect)
        val computeGravity: Int = computeGravity(popupRect, anchorRect)

        if (mCanFitArrow == false) {
            return
        }
        when (computeGravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> SLogApi.dOnlyPrint("menu_debug", "Gravity.TOP")
            Gravity.CENTER_VERTICAL -> SLogApi.dOnlyPrint("menu_debug", "Gravity.CENTER_VERTICAL")
            Gravity.BOTTOM -> SLogApi.dOnlyPrint("menu_debug", "Gravity.BOTTOM")
        }

        // With any other horizontal gravity, such as centered, the arrow keeps whatever
        // translation the previous layout gave it.
        when (computeGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> {
                val imageLocation = intArrayOf(0, 0)

                mArrow?.getLocationOnScreen(imageLocation)
                // getLocationOnScreen includes the current translation, so subtracting it gives
                // the arrow's untranslated x; without this the shift would pile up over repeated
                // layout passes.
                imageLocation[0] -= (mArrow?.translationX ?: 0f).toInt()

                // Puts the arrow's center on the anchor's center. Anchor left 100 and width 80
                // give center 140, and an untranslated arrow at x 40 with width 20 gets 100 - 40 +
                // 40 - 10 = 90, landing at left 130 with center 140. anchorRect is treated as
                // screen coordinates to match getLocationOnScreen.
                mArrow?.translationX = (
                        (anchorRect.left - imageLocation.get(0)
                                + anchorRect.width() / 2 - (mArrow?.width?.div(2) ?: 1)).toFloat()
                        )
                SLogApi.dOnlyPrint("menu_debug", "Gravity.LEFT")
            }

            Gravity.RIGHT -> {
                val imageLocation = intArrayOf(0, 0)
                mArrow?.getLocationOnScreen(imageLocation)
                imageLocation[0] -= (mArrow?.translationX ?: 0f).toInt()
                // Rearranged, this is the same offset as in the LEFT case: the anchor center minus
                // the untranslated arrow x minus half the arrow width.
                mArrow?.translationX = -(
                        (imageLocation.get(0) - anchorRect.right
                                + anchorRect.width() / 2 + (mArrow?.width?.div(2) ?: 1)).toFloat()
                        )
                SLogApi.dOnlyPrint("menu_debug", "Gravity.RIGHT")
            }
        }

    }





    fun setOnItemClickListener(onClickListener:((item:MenuItem,index:Int)->Unit)?):GroupChatLongClickPopUp{
        mOnClickListener = onClickListener
        return this
    }


    /**
     * @param id 具体功能标识
     */
    class MenuItem(var title:String?, var id: Int)

    // BasePopup 3.x takes the content through setContentView once the popup is built.
    init {
        /**
         * Kotlin runs property initializers and init blocks in textual order, so this runs after
         * every field above has its initial value. If it were placed earlier, the null
         * initializers of mContainer and mArrow would overwrite what onViewCreated sets while the
         * content view is built.
         */
        setContentView(onCreateContentView())
    }
}
