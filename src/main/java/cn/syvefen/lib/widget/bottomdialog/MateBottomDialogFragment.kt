/*
 * A base bottom sheet dialog fragment that wraps a subclass's content in a shared frame with a
 * title, an optional subtitle, and left and right buttons that each come as a text or an image
 * variant. onCreate sets the style, onCreateDialog builds the BottomSheetDialog and applies
 * dragging and peek height from the overridable hooks, and onCreateView inflates the frame, sizes
 * its root, wires the button clicks and then inserts the view from onCreateContentView into
 * flContent. The title and button setters all work through bindingView, so they only take effect
 * once onCreateView has run. Before that they do nothing.
 */
package cn.syvefen.lib.widget.bottomdialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cn.syvefen.lib.widget.R
import cn.syvefen.lib.widget.databinding.WidgetBottomSheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class MateBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateDialog and null before that.
     */
    protected var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * 获取左侧按钮对象，通过它可以设置左侧按钮相关内容，比如图案等
     * @return
     */
    protected val leftButton: TextView?
        get() {
            // Returns only the text button. The image variant, tvLeftImageButton, is not reachable
            // through this property.
            return if (bindingView != null) {
                bindingView!!.tvLeftButton
            } else null
        }

    /**
     * 获取右侧按钮对象，通过它可以设置右侧按钮相关内容，比如图案等
     * @return
     */
    protected val rightButton: TextView?
        get() {
            return if (bindingView != null) {
                bindingView!!.tvRightButton
            } else null
        }

    /**
     * Null until onCreateView inflates it. Every setter reaches views through safe calls on this
     * field, so calling one too early is silently ignored.
     */
    var bindingView: WidgetBottomSheetDialogBinding? = null

    //左侧按钮触摸监听
    private var leftButtonListener: View.OnClickListener? = null

    //右侧按钮触摸监听
    private var rightButtonListener: View.OnClickListener? = null

    /**
     * Called after the fragment's own dismiss handling in onDismiss.
     */
    var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * 创建视图
     *
     * @param inflater  inflater 对象
     * @param container 父布局
     * @return 根布局对象
     */
    abstract fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View

    /**
     * 是否可拖拽
     *
     * @return true 是 false 否
     */
    open fun isDraggable(): Boolean {
        // Also decides whether the drag indicator vIndicate is shown in onCreateView.
        return true
    }

    /**
     * 控件弹起的初始高度
     *
     * @return 高度
     */
    open fun peekHeight(): Int {
        // A value of 0 or less means unset. It is used as the peek height only when minHeight and
        // fixHeight are both unset.
        return 0
    }

    /**
     * 控件最小高度
     *
     * @return 高度
     */
    open fun minHeight(): Int {
        // Takes precedence over fixHeight and peekHeight, both as the peek height and as the
        // root's minimum height.
        return 0
    }

    /**
     * 控件自身的高度
     *
     * @return 高度
     */
    open fun fixHeight(): Int {
        // When minHeight is unset, it becomes the peek height and the root's fixed layout height.
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses no frame with the library style. That theme is later passed to BottomSheetDialog
        // through `theme` in onCreateDialog.
        setStyle(STYLE_NO_FRAME, R.style.Widget_Bottom_Sheet_Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog!!.behavior.isDraggable = isDraggable()
        // The first positive hook wins. For example, with minHeight 300 and peekHeight 500 the
        // peek height is 300. When all three are 0, the behavior keeps its own default.
        if (minHeight() > 0) {
            bottomSheetDialog!!.behavior.peekHeight = minHeight()
        } else if (fixHeight() > 0) {
            bottomSheetDialog!!.behavior.peekHeight = fixHeight()
        } else if (peekHeight() > 0) {
            bottomSheetDialog!!.behavior.peekHeight = peekHeight()
        }
        return bottomSheetDialog!!
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to container, because the fragment attaches the returned root itself.
        bindingView = WidgetBottomSheetDialogBinding.inflate(inflater, container, false)
        // minHeight only sets a minimum and leaves the layout params alone. fixHeight replaces
        // them with full width and the given height.
        if (minHeight() > 0) {
            bindingView?.root?.minimumHeight = minHeight()
        } else if (fixHeight() > 0) {
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fixHeight())
            bindingView?.root?.layoutParams = layoutParams
        }
        //左右按钮点击
        bindingView?.tvLeftButton?.setOnClickListener { leftButtonListener?.onClick(it) }
        // The text and image variant of each side forward to the same stored listener, which is
        // read at click time. A listener set after this point still works.
        bindingView?.tvLeftImageButton?.setOnClickListener { leftButtonListener?.onClick(it) }
        bindingView?.tvRightButton?.setOnClickListener { rightButtonListener?.onClick(it) }
        bindingView?.tvRightImageButton?.setOnClickListener { rightButtonListener?.onClick(it) }
        //加粗字体
        bindingView?.apply { tvTitle.paint.isFakeBoldText = true }
        //判断是否展示可拖拽的指示器
        if(isDraggable()) bindingView?.vIndicate?.visibility = View.VISIBLE else bindingView?.vIndicate?.visibility = View.INVISIBLE
        // flContent is passed so the subclass can build matching layout params. The returned view
        // is added to it on the next line.
        var view = onCreateContentView(inflater, bindingView?.flContent)
        bindingView?.flContent?.addView(view)
        return bindingView?.root
    }



    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super so that the fragment has finished its dismissal before the external
        // listener is told.
        onDismissListener?.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    protected fun setTitle(title: CharSequence) {
        bindingView?.tvTitle?.text = title
    }

    protected fun setTitle(@StringRes resId: Int) {
        bindingView?.apply {
            tvTitle.setText(resId)
        }
    }

    /**
     * 设置子标题
     *
     * @param subTitle 副标题
     */
    protected fun setSubTitle(subTitle: CharSequence) {
        bindingView?.tvSubTitle?.text = subTitle
        // Setting a subtitle also makes its view visible.
        bindingView?.tvSubTitle?.visibility = View.VISIBLE
    }

    protected fun setSubTitle(@StringRes resId: Int) {
        bindingView?.apply {
            tvSubTitle.setText(resId)
        }
        bindingView?.tvSubTitle?.visibility = View.VISIBLE
    }

    protected fun setTitleViewVisibility(visibility: Int) {
        // Controls the whole title block, flTitleView, and not only the title text.
        bindingView?.flTitleView?.visibility = visibility
    }

    /**
     * 设置左侧按钮内容
     *
     * @param text 内容
     */
    protected fun setLeftButtonText(text: CharSequence) {
        bindingView?.tvLeftButton?.text = text
        // Text and image variants of one side are kept exclusive: showing the text hides the image
        // button.
        bindingView?.tvLeftButton?.visibility = View.VISIBLE
        bindingView?.tvLeftImageButton?.visibility = View.GONE
    }


    protected fun setLeftButtonText(@StringRes resId: Int) {
        bindingView?.apply { tvLeftButton.setText(resId) }
        bindingView?.tvLeftButton?.visibility = View.VISIBLE
        bindingView?.tvLeftImageButton?.visibility = View.GONE
    }

    /**
     * 设置左侧按钮是否可以点击
     *
     * @param enable 是 true 否 false
     */
    protected fun setLeftButtonEnable(enable: Boolean) {
        // Affects only the text button. The image variant's enabled state is left unchanged.
        bindingView?.tvLeftButton?.isEnabled = enable
    }

    /**
     * 设置左侧按钮触摸监听
     *
     * @param listener 点击事件
     */
    fun setLeftButtonListener(listener: View.OnClickListener) {
        // Only stored here. The click wrappers set up in onCreateView pick it up.
        leftButtonListener = listener
    }

    /**
     * 设置右侧按钮内容
     *
     * @param text 内容
     */
    protected fun setRightButtonText(text: CharSequence) {
        bindingView?.tvRightButton?.text = text
        bindingView?.tvRightButton?.visibility = View.VISIBLE
        bindingView?.tvRightImageButton?.visibility = View.GONE
    }

    protected fun setRightButtonText(@StringRes resId: Int) {
        bindingView?.apply { tvRightButton.setText(resId) }
        bindingView?.tvRightButton?.visibility = View.VISIBLE
        bindingView?.tvRightImageButton?.visibility = View.GONE
    }

    /**
     * 设置右侧按钮是否可以点击
     *
     * @param enable 是 true 否 false
     */
    protected fun setRightButtonEnable(enable: Boolean) {
        bindingView?.tvRightButton?.isEnabled = enable
    }

    /**
     * 设置右侧按钮触摸监听
     *
     * @param listener 点击事件
     */
    fun setRightButtonListener(listener: View.OnClickListener) {
        rightButtonListener = listener
    }

    /**
     * 设置左侧按钮图标
     *
     * @param res 图标资源
     */
    protected fun setLeftButtonImage(@DrawableRes res: Int) {
        // The reverse of setLeftButtonText: the text button is hidden and the image variant is
        // shown.
        bindingView?.tvLeftButton?.visibility = View.GONE
        bindingView?.tvLeftImageButton?.apply {
            setImageResource(res)
        }
        bindingView?.tvLeftImageButton?.visibility = View.VISIBLE
    }

    /**
     * 设置右侧按钮图标
     *
     * @param res 图标资源
     */
    protected fun setRightButtonImage(@DrawableRes res: Int) {
        // Mirrors setLeftButtonImage for the right side, hiding tvRightButton.
        bindingView?.tvRightButton?.visibility = View.GONE
        bindingView?.tvRightImageButton?.apply {
            setImageResource(res)
        }
        bindingView?.tvRightImageButton?.visibility = View.VISIBLE
    }
}
