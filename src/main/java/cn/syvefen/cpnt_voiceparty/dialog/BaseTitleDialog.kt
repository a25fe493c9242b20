/*
 * Abstract bottom dialog with a fixed frame that holds a title, a right title, a subtitle, a left
 * title and a content container for subclasses. initViews binds those views from the shared
 * layout, and only after that do the setters take effect; before it they return without doing
 * anything. On its first usable start the dialog window is sized to three quarters of the screen
 * height plus a supplement, and on dismiss it is removed from MartianEvent.
 */
package cn.syvefen.cpnt_voiceparty.dialog

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

abstract class BaseTitleDialog : BottomTouchSlideDialogFragment() {
    private var mTitleTextView: TextView? = null
    private var mTvRightTitleView: TextView? = null
    private var mTvSubTitleView: TextView? = null
    protected var mTvLeftTitleView: TextView? = null
    var mContainer: FrameLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.c_vp_base_title_dailog
    }

    override fun initViews(view: View?) {
        if (view == null) {
            return
        }
        mContainer = view.findViewById(R.id.content_container)
        mTitleTextView = view.findViewById(R.id.tvTitle)
        mTvRightTitleView = view.findViewById(R.id.tvRightTitle)
        mTvSubTitleView = view.findViewById(R.id.tvSubTitle)
        mTvLeftTitleView = view.findViewById(R.id.tvLeftTitle)

    }

    override fun onDialogStart() {
        val dialog = dialog
        // The layout is set once only: the flag stays false until a start where the dialog, its
        // window, the context and the view all exist, and later starts skip this block.
        if (!mAlreadySetLayout && dialog != null && dialog.window != null && context != null) {
            if (view == null) {
                return
            }
            // Integer division runs first: with a screen height of 2001, 2001 / 4 is 500 and times
            // 3 is 1500, before the supplement height is added.
            val h = ScreenUtils.getScreenHeight() / 4 * 3 + getMiSupplementHeight(context)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h)
            mAlreadySetLayout = true
        }
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismiss handling, so no MartianEvent events reach this dialog after
        // it closes.
        MartianEvent.unregister(this)
    }

    fun setTitle(title: String?) {
        if (mTitleTextView == null) {
            return
        }
        mTitleTextView!!.text = title
        // Null and empty titles both hide the view; any other text shows it.
        mTitleTextView!!.visibility = if (title == null || title.length == 0) View.GONE else View.VISIBLE
    }

    fun setRightTitle(title: String?) {
        if (mTvRightTitleView == null) {
            return
        }
        mTvRightTitleView!!.text = title
        mTvRightTitleView!!.visibility = if (title == null || title.length == 0) View.GONE else View.VISIBLE
    }

    fun setRightTitleClickListener(clickLis: () -> Unit) {
        if (mTvRightTitleView == null) {
            return
        }
        // Each call replaces the earlier listener; it has no effect before initViews binds the
        // view.
        mTvRightTitleView?.setOnClickListener { clickLis() }
    }

    fun setSubTitle(subTitle: String?, @DrawableRes iconResId: Int) {
        if (mTvSubTitleView == null) {
            return
        }
        mTvSubTitleView!!.text = subTitle
        // A resource id of 0 leaves the current drawables as they are, so an icon from an earlier
        // call stays.
        if (iconResId != 0) {
            mTvSubTitleView!!.setCompoundDrawablesWithIntrinsicBounds(null, null, mTvSubTitleView!!.resources.getDrawable(iconResId), null)
        }
        // The padding is in pixels and is set even when no icon is given.
        mTvSubTitleView!!.compoundDrawablePadding = 4
        mTvSubTitleView?.setVisibility(if (subTitle == null || subTitle.length == 0) View.GONE else View.VISIBLE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
