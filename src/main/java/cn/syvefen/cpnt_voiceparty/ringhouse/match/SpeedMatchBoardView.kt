/*
 * Displays a scrollable list of occupied board seats under an emoji-capable header, and can swap
 * it for an empty-board or load-error placeholder. The view inflates its own binding and wires the
 * adapter, header, item decoration and close button once during init. Close taps, item clicks and
 * reload requests are forwarded to the externally set callback. Callers switch states through
 * showEmptyView, showLoadErrorView, updateData and updateHeaderContent; the last two always make
 * the list visible again and hide the placeholder.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpSpeedMatchBoardBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BoardSeat
import cn.syvefen.cpnt_voiceparty.util.lastClickTime
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.vanniktech.emoji.EmojiTextView

class SpeedMatchBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * While this is null, close taps, item clicks and reload requests are silently dropped.
     */
    var callback: ISpeedMatchBoardCallback? = null

    /**
     * Inflated with attachToParent true, so the inflated layout becomes this ConstraintLayout's
     * own children.
     */
    private val binding = CVpSpeedMatchBoardBinding.inflate(LayoutInflater.from(context), this, true)
    private val mAdapter by lazy {
        BoardAdapter()
    }

    /**
     * Created on first use inside initView; emoji codes in the header text are rendered by the
     * attached EmojiTextWatcher.
     */
    private val headerView by lazy {
        EmojiTextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.color_ffffff))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            setPadding(10.dp, 8.dp, 10.dp, 8.dp)
            setBackgroundResource(R.drawable.c_vp_bg_speed_match_board_head)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addTextChangedListener(
                EmojiTextWatcher(
                    this,
                    ScreenUtils.dpToPx(1f).toInt(),
                    255
                )
            )
        }
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding.rvContent.apply {
            adapter = mAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val layoutManager = parent.layoutManager
                    val position = parent.getChildAdapterPosition(view)
                    // Only the last adapter position gets an 8dp bottom gap; the header counts as
                    // a position, so a header plus 3 seats gives itemCount 4 and pads position 3.
                    // With no layout manager the count falls back to 0, the target becomes -1 and
                    // no child matches.
                    if (position == (layoutManager?.itemCount ?: 0) - 1) {
                        // 最后一个item
                        outRect.set(0, 0, 0, 8.dp)
                    } else {
                        outRect.set(0, 0, 0, 0)
                    }
                }
            })
            shouldInterceptor(true)
            // limit the list to half of the screen height
            (layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintMaxHeight = ScreenUtils.getScreenHeight() / 2
        }
        binding.emptyView.emptyDescSize = 12f
        // 添加HeadView
        mAdapter.setHeaderView(headerView)
        (headerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 25.dp
        val ivFlag = binding.ivFlag
        ivFlag.setOnClickListener {
            val currentTimeStamp = System.currentTimeMillis()
            // Debounce: a click reaches closeBoard only when more than 800 ms have passed since
            // the last accepted one, so clicks at 1000 and 1500 ms close once; a Checkable view
            // lets every click through.
            if (currentTimeStamp - ivFlag.lastClickTime > 800L || ivFlag is Checkable) {
                ivFlag.lastClickTime = currentTimeStamp
                callback?.closeBoard()
            }
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            callback?.onItemClick(adapter, view, position)
        }
    }

    /**
     * Hides the list and fills the shared placeholder with the empty-board image and text.
     */
    fun showEmptyView() {
        binding.rvContent.letGone()
        binding.emptyView.letVisible()
        binding.emptyView.emptyImage = R.drawable.c_vp_speed_match_borad_empty
        binding.emptyView.emptyDesc = context.getString(R.string.c_vp_speed_match_empty_board)
        binding.emptyView.emptyActionText = ""
    }

    /**
     * Same placeholder swap as showEmptyView, but with a failure message and a retry action that
     * asks the callback to reload; the listener is replaced on each call.
     */
    fun showLoadErrorView() {
        binding.rvContent.letGone()
        binding.emptyView.letVisible()
        binding.emptyView.emptyImage = R.drawable.img_empty_list_default
        binding.emptyView.emptyDesc = "加载失败"
        binding.emptyView.emptyActionText = "重新加载"
        binding.emptyView.onActionClickListener = (object : CommonEmptyView.OnActionClickListener {
            override fun onActionClick(view: View) {
                callback?.reload()
            }
        })
    }

    /**
     * Keeps only seats whose hasPerson is true, dropping false and null, and hands the adapter a
     * fresh list. A null or empty input returns after the visibility switch and leaves the
     * adapter's previous items in place, while a non-empty input with no occupied seats sets an
     * empty list.
     */
    fun updateData(list: List<BoardSeat>?) {
        binding.rvContent.letVisible()
        binding.emptyView.letGone()
        if (list.isNullOrEmpty()) {
            return
        }
        mutableListOf<BoardSeat>().apply {
            list.forEach {
                if (it.hasPerson == true) {
                    add(it)
                }
            }
        }.also {
            mAdapter.setNewInstance(it.toMutableList())
        }

    }

    /**
     * 更新headerView文本内容
     */
    fun updateHeaderContent(content: String?) {
        // Switches back to the list even for null content; null then leaves the header text
        // unchanged.
        binding.rvContent.letVisible()
        binding.emptyView.letGone()
        if (content == null) {
            return
        }
        headerView.setText(content)
    }

    /**
     * closeBoard follows a debounced flag tap, onItemClick passes the adapter's click arguments
     * through unchanged, and reload comes from the error placeholder's action.
     */
    interface ISpeedMatchBoardCallback {
        fun closeBoard()
        fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

        /**
         * 重新加载
         */
        fun reload()
    }
}
