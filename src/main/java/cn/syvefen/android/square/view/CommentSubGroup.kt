/*
 * Shows up to three reply rows under a root comment, plus a footer that summarizes the total reply
 * count. bindData stores the text formatter, makes links in the rows clickable, and sets each
 * row's visibility. It then fills rows through subComment and configures the footer. Row clicks go
 * to callBack with the rootComment property, and long presses on rows and footer go to longClick.
 * So callBack and rootComment must be set on the view before the user taps.
 */
package cn.syvefen.android.square.view

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cn.syvefen.android.square.R
import cn.syvefen.android.square.base.CommentGroupViewHolder
import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.syvefen.android.square.databinding.ItemCommentSubgroupBinding
import com.vanniktech.emoji.TextViewFixTouchConsume

class CommentSubGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {
    var commentId: Long = -1L
    /**
     * Row clicks and the formatter read this property, not bindData's rootComment parameter. The
     * click does nothing while it is null.
     */
    var rootComment: CommentInfo? = null
    /**
     * Must be assigned before any row or footer is clicked, or the lateinit access throws.
     */
    lateinit var callBack: CommentGroupViewHolder.Callback
    /**
     * Assigned by bindData, which must run before subComment.
     */
    lateinit var subCommentString: Function3<CommentInfo, Boolean, CommentInfo?, SpannableString>
    private var itemBinding: ItemCommentSubgroupBinding
    /**
     * Each long-press handler returns false, so the long press is not reported as consumed.
     */
    var longClick : OnLongClickListener?=null
    init {
        itemBinding = ItemCommentSubgroupBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Lets clickable spans in the formatted text respond to touches.
     */
    private fun viewMovement(tv : TextView) {
        tv.movementMethod = TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance()
    }
    /**
     * 填充二级评论
     */
    fun bindData(
        rootComment: CommentInfo,
        subComments: List<CommentInfo>,
        subCommentString: Function3<CommentInfo, Boolean, CommentInfo?, SpannableString>
    ) {
        this.subCommentString = subCommentString
        viewMovement(itemBinding.commentSubOne)
        viewMovement(itemBinding.commentSubTwo)
        viewMovement(itemBinding.commentSubThree)
        // When there are more than three items this block is skipped, and the rows keep whatever
        // visibility they had before.
        if (subComments.size <= 3) {
            when (subComments.size) {
                0 -> {
                    itemBinding.commentSubOne.visibility = GONE
                    itemBinding.commentSubTwo.visibility = GONE
                    itemBinding.commentSubThree.visibility = GONE
                }
                1 -> {
                    itemBinding.commentSubOne.visibility = VISIBLE
                    itemBinding.commentSubTwo.visibility = GONE
                    itemBinding.commentSubThree.visibility = GONE
                }
                2 -> {
                    itemBinding.commentSubOne.visibility = VISIBLE
                    itemBinding.commentSubTwo.visibility = VISIBLE
                    itemBinding.commentSubThree.visibility = GONE
                }
                else -> {
                    itemBinding.commentSubOne.visibility = VISIBLE
                    itemBinding.commentSubTwo.visibility = VISIBLE
                    itemBinding.commentSubThree.visibility = VISIBLE
                }
            }
        }
        var i = 0
        val size = subComments.size
        // Indices 0 to 3 are passed on. subComment has no branch for 3, so at most three rows get
        // text. For example, five items fill rows 0 to 2 and ignore the rest.
        while (i < size && i <= 3) {
            val subComment = subComments[i]
            subComment(subComment, i)
            i++
        }
        // The footer appears only when the root has at least two loaded replies.
        if (rootComment.subComments.size <= 1) {
            itemBinding.commentSubTotalLayout.visibility = GONE
        } else {
            itemBinding.commentSubTotalLayout.visibility = VISIBLE
            // Exactly two loaded replies with a total count of at most two shows the generic "view
            // more" string. Otherwise the real total is shown, for example two loaded with a count
            // of 5 gives "共5条回复".
            if (rootComment.subComments.size == 2 &&
                rootComment.subCommentCount <= 2) {
                itemBinding.commentSubTotal.text = context.resources.getString(R.string.c_sq_comment_view_more_comments)
            } else {
                itemBinding.commentSubTotal.text = "共" + rootComment.subCommentCount + "条回复"
            }
            itemBinding.commentSubTotal.setOnClickListener {
                callBack.onSubAllReplyComment(rootComment)
            }
            itemBinding.commentSubTotal.setOnLongClickListener {
                longClick?.onLongClick(it)
                false
            }
        }
    }

    /**
     * Maps an index to one of the three fixed rows. Any other index changes nothing. The formatter
     * is always called with true and the rootComment property.
     */
    fun subComment(comment: CommentInfo, i: Int) {
        when (i) {
            0 -> {
                itemBinding.commentSubOne.text = subCommentString.invoke(comment, true, rootComment)
                itemBinding.commentSubOne.setOnClickListener {
                    rootComment?.let {
                        callBack.onSubCommentClick(it, comment)
                    }
                }
                itemBinding.commentSubOne.setOnLongClickListener {
                    longClick?.onLongClick(it)
                    false
                }


            }
            1 -> {
                itemBinding.commentSubTwo.text = subCommentString.invoke(comment, true, rootComment)
                itemBinding.commentSubTwo.setOnClickListener {
                    rootComment?.let {
                        callBack.onSubCommentClick(it, comment)
                    }
                }
                itemBinding.commentSubTwo.setOnLongClickListener {
                    longClick?.onLongClick(it)
                    false
                }
            }
            2 -> {
                itemBinding.commentSubThree.text = subCommentString.invoke(comment, true, rootComment)
                itemBinding.commentSubThree.setOnClickListener {
                    rootComment?.let {
                        callBack.onSubCommentClick(it, comment)
                    }
                }
                itemBinding.commentSubThree.setOnLongClickListener {
                    longClick?.onLongClick(it)
                    false
                }
            }
        }
    }
}
