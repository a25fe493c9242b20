/*
 * Bottom-sheet dialog that lets the user pick who can see a post. newInstance stores the current
 * visibility and a PostInvisibleBean in the arguments. initView then reads them, sets up the sheet
 * and the list, and fills the list either from the bean's visibilityList or from a default set. A
 * tap on a row or on one of its child views reports the chosen PostVisibility and accessType to
 * onAuthorityItemSelectedListener, then dismisses. The dialog height is computed from the
 * adapter's item count.
 */
package cn.syvefen.android.square.share

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.photopicker.view.NewBottomSheetBehavior
import cn.syvefen.android.square.R
import cn.syvefen.android.square.constant.PostVisibility
import cn.syvefen.android.square.databinding.PostAuthorityDialogFragmentBinding
import cn.syvefen.android.square.share.adapter.PostAuthorityAdapter
import cn.syvefen.lib.basic.utils.OSUtils
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarolor.component.componentlib.service.user.bean.PostInvisibleBean

class PostAuthorityDialogFragment :
    BaseBindingDialogFragment<PostAuthorityDialogFragmentBinding>() {

    /**
     * When its visibilityList is non-empty, this bean supplies both the options and the
     * access-user data. Otherwise the default list is used.
     */
    private var postInvisibleBean: PostInvisibleBean? = null
    /**
     * Only createDefaultAuthority reads this, to leave the matching option out of the default
     * list.
     */
    private var currentAuthority: String? = null

    /**
     * Lazy because binding only exists once the view is created; it must not be touched before
     * initView.
     */
    private val bottomSheetBehavior: NewBottomSheetBehavior<*> by lazy {
        NewBottomSheetBehavior.from(binding.cltContent)
    }
    /**
     * Taken from the bean, or 0 when there is none. It is passed back unchanged through both
     * listener callbacks.
     */
    private var accessType: Int = 0
    /**
     * Lazy and shared: getDialogHeight reads its itemCount, so the height depends on how many
     * items it holds when the base class asks for the height.
     */
    private val authorityAdapter: PostAuthorityAdapter by lazy {
        PostAuthorityAdapter()
    }

    /**
     * Callbacks for the host: one for a whole-row tap and one for a tap on a row's child view.
     * Both receive the chosen visibility and accessType.
     */
    interface OnAuthorityItemSelectedListener {
        fun onAuthorityItemSelected(postVisibility: PostVisibility, accessType: Int)

        fun onAuthorityItemDesClick(postVisibility: PostVisibility, accessType: Int)
    }

    /**
     * If this is null, taps still dismiss the dialog but nothing is reported.
     */
    var onAuthorityItemSelectedListener: OnAuthorityItemSelectedListener? = null

    override fun getDialogTheme(): Int {
        return R.style.NoTitleDialog
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getWindowBackgroundResId(): Int {
        return -1
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun getWindowAnimationStyleResId(): Int {
        return R.style.dialog_translate_animation
    }

    /**
     * Height is 56dp per item plus one extra 56dp slot, plus 8dp, plus the MIUI navigation bar
     * supplement. For example, 4 items at density 3 give 168×5 + 24 = 864px before the supplement.
     * It uses the system display metrics, not the fragment's context.
     */
    override fun getDialogHeight(): Int {
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            56f,
            Resources.getSystem().displayMetrics
        ).toInt()) * (authorityAdapter.itemCount + 1) + (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            Resources.getSystem().displayMetrics
        ).toInt()) + getMiSupplementHeight(context)
    }

    /**
     * Returns the navigation bar height only on MIUI when the force_fsg_nav_bar global setting is
     * non-zero. It returns 0 for a null context, on other systems, or when the dimension cannot be
     * found.
     */
    private fun getMiSupplementHeight(context: Context?): Int {
        var heightValue = 0
        if (null == context) {
            return heightValue
        }
        //判断是否是全面屏
        if (OSUtils.isMIUI() && Settings.Global.getInt(
                context.contentResolver,
                "force_fsg_nav_bar",
                0
            ) != 0
        ) {
            val res: Resources = context.resources
            val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the resource does not exist, so only a positive id is
            // read.
            if (resourceId > 0) {
                //if true：  全面屏
                heightValue = res.getDimensionPixelSize(resourceId)
            }
        }
        return heightValue
    }

    /**
     * Hideable with skipCollapsed and a peekHeight of 0, so dragging the sheet down goes straight
     * to the hidden state instead of resting collapsed.
     */
    private fun initBottomSheetBehavior() {
        bottomSheetBehavior.apply {
            setScrollView(binding.cltContent)
            isHideable = true
            skipCollapsed = true
            peekHeight = 0
            setBottomSheetCallback(object : NewBottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Reaching the hidden state closes the whole dialog, so swiping the sheet away
                    // dismisses the fragment.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }

            })
        }
    }

    /**
     * Order matters. initParams must run before initData, which reads the bean and
     * currentAuthority, and initRecyclerView attaches the adapter before initData fills it.
     */
    override fun initView() {
        initParams()
        initBottomSheetBehavior()
        initRecyclerView()
        initData()
        binding.tvCancel.setOnClickListener {
            val now = System.currentTimeMillis()
            // Debounce: a second tap within 500ms of the last recorded click on this view is
            // ignored.
            if (now - it.getLastClickTime() > 500) {
                it.setLastClickTime(now)
                dismiss()
            }
        }
    }

    private fun initData() {
        if (postInvisibleBean != null && !postInvisibleBean!!.visibilityList.isNullOrEmpty()) {
            authorityAdapter.setAccessUserList(postInvisibleBean!!.accessUserList,postInvisibleBean!!.totalUserNum.toInt())
            // buildPostVisibility cannot return null here, because the list was just checked to be
            // non-empty.
            authorityAdapter.setList(buildPostVisibility(postInvisibleBean!!.visibilityList))
        } else {
            createDefaultAuthority()
        }

        // A one-shot layout listener expands the sheet after the first layout, then removes itself
        // so that later layouts do not force it open again.
        binding.cltContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                binding.cltContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Lists the four visibilities except the current one. For example, "HOMEPAGE" yields PUBLIC,
     * PRIVATE and STRANGER, while a null or unrecognised value yields all four.
     */
    private fun createDefaultAuthority() {
        val defaultVisibilityList = mutableListOf<PostVisibility>()
        if ("PUBLIC" != currentAuthority) {
            defaultVisibilityList.add(PostVisibility.PUBLIC)
        }
        if ("HOMEPAGE" != currentAuthority) {
            defaultVisibilityList.add(PostVisibility.HOMEPAGE)
        }
        if ("PRIVATE" != currentAuthority) {
            defaultVisibilityList.add(PostVisibility.PRIVATE)
        }
        if ("STRANGER" != currentAuthority) {
            defaultVisibilityList.add(PostVisibility.STRANGER)
        }
        authorityAdapter.setList(defaultVisibilityList)
    }

    /**
     * With no arguments, the fields keep their defaults, so initData falls back to the full
     * default list and accessType stays 0.
     */
    private fun initParams() {
        arguments?.let {
            currentAuthority = it.getString(KEY_CURRENT_AUTHORITY)
            postInvisibleBean = it.getParcelable(KEY_POST_INVISIBLE)
            accessType = postInvisibleBean?.accessType ?: 0
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView?.let {
            it.run {
                // Animations are off and the size is fixed, since the rows are set once before the
                // sheet is shown.
                itemAnimator = null
                isVerticalScrollBarEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER
                setHasFixedSize(true)

                val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
                val drawable = ContextCompat.getDrawable(context, R.drawable.shape_list_item_divider)

                drawable?.let {
                    dividerItemDecoration.setDrawable(it)
                }
                addItemDecoration(dividerItemDecoration)
                layoutManager = LinearLayoutManager(context)
                adapter = authorityAdapter
                // A row tap reports the visibility as selected, then closes the dialog. Items that
                // are not a PostVisibility are ignored.
                authorityAdapter.setOnItemClickListener { adapter, _, position ->
                    adapter.getItem(position)?.let { visibility ->
                        if (visibility is PostVisibility) {
                            this@PostAuthorityDialogFragment.onAuthorityItemSelectedListener?.onAuthorityItemSelected(
                                visibility, accessType
                            )
                            dismiss()
                        }
                    }
                }

                // A tap on a row's child view reports a description click instead, and also closes
                // the dialog.
                authorityAdapter.setOnItemChildClickListener { testAdapter, _, position ->
                    testAdapter.getItem(position)?.let { visibility ->
                        if (visibility is PostVisibility) {
                            this@PostAuthorityDialogFragment.onAuthorityItemSelectedListener?.onAuthorityItemDesClick(
                                visibility, accessType
                            )
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each string through PostVisibility.getValue, keeping its order. A null or empty input
     * gives null, not an empty list.
     */
    private fun buildPostVisibility(visibilityList: List<String>?): MutableList<PostVisibility>? {
        if (visibilityList == null || visibilityList.isNullOrEmpty()) {
            return null
        }
        val result = mutableListOf<PostVisibility>()
        visibilityList.forEach {
            result.add(PostVisibility.getValue(it))
        }
        return result
    }

    companion object {
        private const val KEY_POST_INVISIBLE = "postInvisible"
        private const val KEY_CURRENT_AUTHORITY = "currentAuthority"

        /**
         * Puts both values into the arguments bundle under the keys that initParams reads back, so
         * they survive the fragment being recreated.
         */
        fun newInstance(
            currentAuthority: String?,
            postInvisibleBean: PostInvisibleBean?,
        ): PostAuthorityDialogFragment {
            val fragment = PostAuthorityDialogFragment()
            val bundle = Bundle().apply {
                putString(KEY_CURRENT_AUTHORITY, currentAuthority)
                putParcelable(KEY_POST_INVISIBLE, postInvisibleBean)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
