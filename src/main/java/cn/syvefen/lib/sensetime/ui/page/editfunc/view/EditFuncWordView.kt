/*
 * Hosts a text-editing panel with two tabs: a classic tab and a signature tab, each backed by one
 * page of a pager. The panel's content sits in a bottom sheet, and a name-entry child view holds
 * the typed text. Tab clicks, keyboard show/hide events and calls to setBottomBehaviorState all
 * move the sheet between collapsed and expanded. lastState records the state this code last set,
 * and the sheet callback uses it to undo user drags. Background, alignment, tab and keyboard
 * changes are reported through OnEditFuncWordListener.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource
import cn.syvefen.lib.basic.utils.KeyboardUtil
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmEditFuncWordViewBinding
import cn.syvefen.lib.sensetime.ui.page.editfunc.adapter.EditFuncWordPagerAdapter
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncItemClickListener
import cn.syvefen.lib.sensetime.ui.page.editfunc.interfaces.OnFuncNameActionListener
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.isNotEmpty
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.setLastClickTime

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A vertical LinearLayout that inflates its own layout into itself. The init block wires every
 * control and then selects the classic tab.
 */
class EditFuncWordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): LinearLayout(context, attrs) {
    companion object {
        const val TAB_TYPE_CLASSIC    = 1
        const val TAB_TYPE_SIGNATURE  = 2
        const val TEMPLATE_ID_NONE    = "none"
    }

    /**
     * Inflates the layout with this view as parent and binds it. The first access happens in init,
     * so the children exist before any listener is set.
     */
    internal val binding by lazy { LCmEditFuncWordViewBinding.bind(inflate(context, R.layout.l_cm_edit_func_word_view, this)) }
    private val wordPagerAdapter by lazy { EditFuncWordPagerAdapter() }
    /**
     * BottomSheetBehavior.from throws if flContent's layout params do not carry a
     * BottomSheetBehavior, so the layout must place flContent inside a CoordinatorLayout with that
     * behavior.
     */
    private val bottomSheetBehavior by lazy { BottomSheetBehavior.from(binding.flContent) }
    private val keyboardUtil by lazy { KeyboardUtil() }
    /**
     * This is the pager's own LayoutParams object, so assigning its height in keyBoardShow changes
     * the pager's params directly.
     */
    private val viewPagerLayoutParams by lazy { binding.wordViewPager.layoutParams }

    internal var textAlign = Paint.Align.CENTER
    /**
     * Starts at 0, which matches neither tab, so the performClick at the end of init always takes
     * the full selection branch.
     */
    internal var currentTab = 0
    internal var isTextBg = false
    /**
     * Mirrors the sheet state last set by this code, not by the user. The drag handler restores
     * it, and setBottomBehaviorState uses it to skip redundant collapses.
     */
    private var lastState = BottomSheetBehavior.STATE_COLLAPSED

    private var navigationHeight = 0
    /**
     * The setter only forwards the value to funcNameView.
     */
    var mOnFuncNameActionListener: OnFuncNameActionListener? = null
        set(value) {
            binding.funcNameView.mOnFuncNameActionListener = value
        }
    var mOnTextChangedListener: EditTextWithDel.OnTextChangedListener? = null
        set(value) {
            binding.funcNameView.mOnTextChangedListener = value
        }
    var mOnFuncItemClickListener: OnFuncItemClickListener? = null
        set(value) {
            wordPagerAdapter.mOnFuncItemClickListener = value
        }
    var mOnEditFuncWordListener: OnEditFuncWordListener? = null

    /**
     * initBottomSheetBehavior must run before the performClick below, because the click handler
     * calls setBottomBehaviorState on the sheet.
     */
    init {
        orientation = VERTICAL
        binding.funcNameView.bindData(4)
        binding.funcNameView.updateEditTextUI(false)
        initBottomSheetBehavior()
        binding.tvClassic.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks on the same view within 500 ms are dropped. The last click time is stored per
            // view through the extension functions.
            if (currentTimeMillis - it.getLastClickTime() > 500) {
                it.setLastClickTime(currentTimeMillis)
                // Tapping the tab that is already active only collapses the sheet.
                if (currentTab == TAB_TYPE_CLASSIC) {
                    setBottomBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
                } else {
                    binding.ivTextBg.letVisible()
                    binding.ivAlign.letVisible()
                    binding.tvClassic.isSelected = true
                    binding.tvSignature.isSelected = false
                    // Pager pages are zero-based: TAB_TYPE_CLASSIC (1) maps to page 0 and
                    // TAB_TYPE_SIGNATURE (2) maps to page 1.
                    binding.wordViewPager.currentItem = TAB_TYPE_CLASSIC - 1
                    currentTab = TAB_TYPE_CLASSIC
                    setBottomBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
                    mOnEditFuncWordListener?.onTabSwitch(currentTab)
                }
            }
        }
        binding.tvSignature.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() > 500) {
                it.setLastClickTime(currentTimeMillis)
                if (currentTab == TAB_TYPE_SIGNATURE) {
                    setBottomBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
                } else {
                    // The background and alignment buttons apply only to the classic tab, so they
                    // are hidden here.
                    binding.ivTextBg.letGone()
                    binding.ivAlign.letGone()
                    binding.tvClassic.isSelected = false
                    binding.tvSignature.isSelected = true
                    binding.wordViewPager.currentItem = TAB_TYPE_SIGNATURE - 1
                    currentTab = TAB_TYPE_SIGNATURE
                    setBottomBehaviorState(BottomSheetBehavior.STATE_COLLAPSED)
                    mOnEditFuncWordListener?.onTabSwitch(currentTab)
                }
            }
        }
        binding.ivTextBg.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() > 500) {
                it.setLastClickTime(currentTimeMillis)
                isTextBg = !isTextBg
                binding.ivTextBg.isSelected = isTextBg
                mOnEditFuncWordListener?.onTextBgClick(isTextBg)
            }
        }
        binding.ivAlign.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.getLastClickTime() > 500) {
                it.setLastClickTime(currentTimeMillis)
                // Each click cycles the alignment CENTER to LEFT, LEFT to RIGHT, and RIGHT back to
                // CENTER. The else branch covers RIGHT.
                when (textAlign) {
                    Paint.Align.CENTER -> {
                        textAlign = Paint.Align.LEFT
                        binding.ivAlign.setBackgroundResource(R.drawable.icon_camera_word_align_left)
                    }
                    Paint.Align.LEFT   -> {
                        textAlign = Paint.Align.RIGHT
                        binding.ivAlign.setBackgroundResource(R.drawable.icon_camera_word_align_right)
                    }
                    else               -> {
                        textAlign = Paint.Align.CENTER
                        binding.ivAlign.setBackgroundResource(R.drawable.icon_camera_word_align_center)
                    }
                }
                mOnEditFuncWordListener?.onAlignClick(textAlign)
            }
        }
        // Runs the classic click handler with currentTab still 0, which selects page 0. No tab
        // listener can have been assigned yet, so onTabSwitch reaches nobody at this point.
        binding.tvClassic.performClick()

        // The keyboard listener is registered only when the context is itself a FragmentActivity.
        // A wrapped context skips registration.
        context.takeIf { it is FragmentActivity }?.let {
            keyboardUtil.setListener1(it as FragmentActivity, object : OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    // Fits the pager into the keyboard height minus the status bar and
                    // navigationHeight, so 900 minus 60 minus 120 gives 720. setNavigationHeight
                    // must be called before the keyboard appears for its value to count.
                    if (viewPagerLayoutParams.height != height - MateScreenUtil.getStatusBarHeight() - navigationHeight) {
                        viewPagerLayoutParams.height = height - MateScreenUtil.getStatusBarHeight() - navigationHeight
                    }
                    binding.funcNameView.updateEditTextUI(true)
                    // The sheet expands and lastState follows it, so the drag handler keeps the
                    // sheet expanded while the keyboard is up.
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    lastState = BottomSheetBehavior.STATE_EXPANDED
                    mOnEditFuncWordListener?.keyBoardState(true)
                }

                override fun keyBoardHide(height: Int) {
                    binding.funcNameView.updateEditTextUI(false)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    lastState = BottomSheetBehavior.STATE_COLLAPSED
                    mOnEditFuncWordListener?.keyBoardState(false)
                }

                override fun onViewChanged() {
                }
            })
        }
    }

    fun setNavigationHeight(navigationHeight: Int) {
        this.navigationHeight = navigationHeight
    }

    /**
     * A null or empty list leaves the adapter's font resources as they are. The adapter is
     * attached again on every call.
     */
    fun bindData(stickerResources: List<TitleStyleResource>?) {
        if (stickerResources.isNotEmpty()) wordPagerAdapter.setFontResources(stickerResources)
        binding.wordViewPager.adapter = wordPagerAdapter
    }

    /**
     * Goes through performClick, so the 500 ms debounce and the same-tab collapse rule both apply.
     * Values other than the two tab types are ignored.
     */
    fun switchTab(tabType: Int = TAB_TYPE_CLASSIC) {
        when (tabType) {
            TAB_TYPE_CLASSIC   -> binding.tvClassic.performClick()
            TAB_TYPE_SIGNATURE -> binding.tvSignature.performClick()
        }
    }

    fun setTextContent(text: String?) {
        // Null and one fixed placeholder string are both shown as an empty field. Any other text
        // passes through unchanged.
        binding.funcNameView.setTextContent(if ("\u70b9\u51fb\u8f93\u5165\u6587\u5b57" == text || text == null) "" else text)
    }

    /**
     * Asks funcNameView to open the keyboard only when the context is a FragmentActivity and the
     * keyboard is not already showing.
     */
    fun showKeyboard() {
        (context as? FragmentActivity)?.takeIf {
            !KeyboardHelper.isSoftShowing(it)
        }?.let {
            binding.funcNameView.showKeyboard()
        }
    }

    fun hideKeyboard() {
        (context as? FragmentActivity)?.takeIf {
            KeyboardHelper.isSoftShowing(it)
        }?.let {
            // Passing false to KeyboardHelper.showKeyboard is what hides the keyboard here.
            KeyboardHelper.showKeyboard(it, false)
        }
    }

    /**
     * Removes the global listener that keyboardUtil registered in init. Call this when the view is
     * discarded.
     */
    fun destroy() {
        keyboardUtil.removeGlobalListener()
    }

    fun clearTextContent() {
        binding.funcNameView.clearTextContent()
    }

    /**
     * Applies saved classic-tab settings without calling any OnEditFuncWordListener method, unlike
     * the click handlers. The icon is set for each of the three Paint.Align values.
     */
    fun updateClassicUI(bg: Boolean, bgColor: Int, align: Paint.Align) {
        isTextBg = bg
        binding.ivTextBg.isSelected = isTextBg
        wordPagerAdapter.setTextBgColor(bgColor)
        textAlign = align
        when (align) {
            Paint.Align.CENTER -> binding.ivAlign.setBackgroundResource(R.drawable.icon_camera_word_align_center)
            Paint.Align.LEFT   -> binding.ivAlign.setBackgroundResource(R.drawable.icon_camera_word_align_left)
            Paint.Align.RIGHT  -> binding.ivAlign.setBackgroundResource(R.drawable.icon_camera_word_align_right)
        }
    }

    fun updateSignatureUI(textStyleId: String?) {
        wordPagerAdapter.setTextStyleId(textStyleId)
    }

    fun notifyItemChanged(position: Int) {
        wordPagerAdapter.notifyItemChanged(position)
    }

    /**
     * Only STATE_COLLAPSED is acted on; any other state is ignored. If the keyboard is showing, it
     * is hidden and keyBoardHide then does the collapsing. Otherwise the sheet collapses only when
     * lastState is not already collapsed.
     */
    fun setBottomBehaviorState(state: Int) {
        if (BottomSheetBehavior.STATE_COLLAPSED == state) {
            (context as? FragmentActivity)?.let {
                if (KeyboardHelper.isSoftShowing(it)) {
                    KeyboardHelper.showKeyboard(it, false)
                } else {
                    if (lastState != BottomSheetBehavior.STATE_COLLAPSED) {
                        binding.funcNameView.updateEditTextUI(false)
                        bottomSheetBehavior.state = state
                        lastState = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }
        }
    }

    /**
     * 初始化 ui
     */
    private fun initBottomSheetBehavior() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // A peek height of 148 dp, converted with the system display metrics, so a density of 3
        // gives 444 px.
        bottomSheetBehavior.peekHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 148f, Resources.getSystem().displayMetrics).toInt()
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any user drag is reverted to lastState, so the sheet changes only through code,
                // never through gestures.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    if (lastState == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    } else if (lastState == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    /**
     * Receives tab switches, background toggles, alignment changes and keyboard visibility from
     * this view.
     */
    interface OnEditFuncWordListener {
        fun onTabSwitch(tabType: Int)
        fun onTextBgClick(bg: Boolean)
        fun onAlignClick(align: Paint.Align)
        fun keyBoardState(isShow: Boolean)
    }
}
