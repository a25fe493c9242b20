/*
 * A header view for board editing that shows the board content in a scrollable, clickable text
 * view, with a character count against a limit of 200. bindHeadView sets the text, creates and
 * attaches an EmojiTextWatcher, wires the click callback and fills in the count. The count treats
 * each name tag and each gesture tag as one character. The window attach and detach callbacks
 * re-add and remove that watcher, and isTouchNsv reports whether a screen point lies on the
 * content view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.cpnt_voiceparty.databinding.CVpSpeedMatchBoardEditHeadViewBinding
import cn.syvefen.cpnt_voiceparty.util.singleClick
import cn.syvefen.lib.basic.utils.ScreenUtils

/**
 * 看板编辑的头部视图
 */
class BoardEditHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * This stays null until bindHeadView runs, so onAttachedToWindow re-adds nothing before then.
     */
    private var textWatcher: EmojiTextWatcher? = null
    private var binding: CVpSpeedMatchBoardEditHeadViewBinding? = null
    private val HAND_TAG_START = '\u03b4'
    private val HAND_TAG_END = '\u0394'
    var onClickCallback: (() -> Unit)? = null

    init {
        // The layout is inflated with attachToParent set to true, so it is added directly under
        // this view.
        binding = CVpSpeedMatchBoardEditHeadViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 计算内容字数
     */
    private fun getContentLength(content: String?): Int {

        if (content.isNullOrEmpty()) {
            return 0
        }
        // Uses the same scan as BoardEditAdapter.bindContentCount. For example, "[Amy] ok" has 8
        // characters; stripping the tag leaves " ok", which is 3, and adding 1 gives 4.
        var contentCopy: String = content
        var userNameStartIndex = -1
        var handTagStartIndex = -1
        var specialCharCount = 0

        for (i in content.indices) {
            when {
                // 处理用户名标签
                content[i] == '[' -> userNameStartIndex = i
                content[i] == HAND_TAG_START -> handTagStartIndex = i
                userNameStartIndex != -1 && content[i] == ']' -> {
                    val tag = content.subSequence(userNameStartIndex + 1, i)
                    contentCopy = contentCopy.replace("[$tag]", "")
                    specialCharCount++
                    userNameStartIndex = -1
                }
                // 处理互动手势标签
                handTagStartIndex != -1 && content[i] == HAND_TAG_END -> {
                    val tag = content.subSequence(handTagStartIndex + 1, i)
                    contentCopy = contentCopy.replace("$HAND_TAG_START$tag$HAND_TAG_END", "")
                    specialCharCount++
                    handTagStartIndex = -1
                }
            }
        }

        return contentCopy.length + specialCharCount
    }

    fun bindHeadView(content: String?) {
        binding?.tvBoardContent?.text = content
        // A new watcher is created and stored on every call, and the attach callback later re-adds
        // the latest one.
        textWatcher = EmojiTextWatcher(
            binding?.tvBoardContent,
            ScreenUtils.dpToPx(1f).toInt(), 255
        )
        textWatcher?.let { binding?.tvBoardContent?.addTextChangedListener(it) }
        binding?.tvBoardContent?.movementMethod = ScrollingMovementMethod.getInstance()
        binding?.tvBoardContent?.singleClick {
            onClickCallback?.invoke()
        }
        // The count is taken from the content argument rather than the view's text.
        binding?.tvEditContentCount?.text = "${getContentLength(content)}/200"
    }

    fun getContent(): String {
        return binding?.tvBoardContent?.text.toString()
    }

    /**
     * 触摸区域事件是否命中nsv
     */
    fun isTouchNsv(x: Float, y: Float): Boolean {
        // x and y must be screen coordinates, because the view's position comes from
        // getLocationOnScreen, and points on the edges count as hits. For example, a view at (100,
        // 400) that measures 300 by 200 matches x from 100 to 400 and y from 400 to 600.
        val arr = intArrayOf(0, 0)
        binding?.tvBoardContent?.getLocationOnScreen(arr)
        val w = binding?.tvBoardContent?.measuredWidth ?: 0
        val h = binding?.tvBoardContent?.measuredHeight ?: 0
        if (x >= arr[0] && x <= arr[0] + w
            && y >= arr[1] && y <= arr[1] + h) {
            return true
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        textWatcher?.let {
            // Removing the watcher before adding it keeps a single copy when the view is attached
            // again.
            binding?.tvBoardContent?.removeTextChangedListener(it)
            binding?.tvBoardContent?.addTextChangedListener(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removal targets the content view, where the watcher was added.
        binding?.tvBoardContent?.removeTextChangedListener(textWatcher)
    }

}
