/*
 * Binds buzz reply suggestions to rows and animates the rows that currently have views in or out.
 * convert sets each row's text and routes row clicks to itemViewClickListener. showItemAnim slides
 * and fades each row's fl_content container, then fades its text. It reports completion once
 * through endCallback, when the last animated row finishes. showItem sets full opacity at once
 * with no animation, for when the rows should appear immediately.
 */
package cn.syvefen.android.component.chat.adapter

import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter

import cn.syvefen.android.chat.bean.ChatBuzzReplyBean
import cn.syvefen.android.component.chat.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator

class ChatBuzzGuidanceAdapter : BaseQuickAdapter<ChatBuzzReplyBean, BaseViewHolder>(R.layout.c_ct_item_buzz_guidance){
    /**
     * The listener is read when a click happens, so assigning it after rows are bound still takes
     * effect.
     */
    var itemViewClickListener : ((item: ChatBuzzReplyBean) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: ChatBuzzReplyBean) {
        holder.setText(R.id.content_text, item.replyMsg)
        holder.itemView.setOnClickListener {
            itemViewClickListener?.invoke(item)
        }
    }

    /**
     * 动画滑动展示
     * @param reverse 是否反转
     */
    fun showItemAnim(reverse: Boolean = false , endCallback : (() -> Unit)? = null){
        // Finds the highest data index whose fl_content view exists, meaning the row is bound. For
        // example, with five items and views only for rows 0 to 2, this is 2, and only that row's
        // text animation triggers endCallback.
        val lastAnimatedIndex = data.indices.lastOrNull {
            getViewByPosition(getItemPosition(data[it]), R.id.fl_content) != null
        }
        // When rows exist but none has a view, no animation will run, so the callback is invoked
        // at once instead.
        if (data.isNotEmpty() && lastAnimatedIndex == null) {
            endCallback?.invoke()
        }
        data.forEachIndexed { index, item ->
            val view = getViewByPosition(getItemPosition(item), R.id.fl_content)
            val textView = getViewByPosition(getItemPosition(item), R.id.content_text)
            if(null != view) {
                // When showing, the container slides from half its width to its resting place;
                // when reversing, it slides from rest to a full width away. For example, with a
                // width of 200 px it moves 100 to 0 in, or 0 to 200 out.
                val animatorTranslationX = ObjectAnimator.ofFloat(
                    view,
                    "translationX",
                    if (reverse) 0F else view.measuredWidth / 2F,
                    if (reverse) view.measuredWidth.toFloat() else 0F
                )
                animatorTranslationX.duration = 300
                // Fades the container alongside the slide, 0 to 1 when showing or 1 to 0 when
                // reversing, over the same 300 ms.
                val animatorTranslationY = ObjectAnimator.ofFloat(
                    view,
                    "alpha",
                    if (reverse) 1F else 0F,
                    if (reverse) 0F else 1F
                )
                animatorTranslationY.duration = 300
                val animatorSet = AnimatorSet()
                animatorSet.setInterpolator(LinearInterpolator())
                animatorSet.playTogether(animatorTranslationX,animatorTranslationY)
                animatorSet.start()
                // The text fade starts after a 300 ms delay when showing, so it begins once the
                // container has finished sliding in. When reversing it starts immediately, in
                // parallel with the container.
                ViewCompat.animate(textView!!)
                    // 渐变展示文字
                    .alpha(if (reverse) 0F else 1F)
                    .setListener(object : ViewPropertyAnimatorListenerAdapter() {
                        override fun onAnimationEnd(view: View?) {
                            super.onAnimationEnd(view)
                            // endCallback fires when the text animation of the last row that has
                            // a view ends.
                            if(index == lastAnimatedIndex){
                                endCallback?.invoke()
                            }
                        }
                    })
                    .setDuration(300)
                    .setInterpolator(LinearInterpolator())
                    .setStartDelay(if(reverse) 0 else 300)
                    .start()
            }
        }
    }

    fun showItem(){
        data.forEachIndexed { index, item ->
            val view = getViewByPosition(getItemPosition(item), R.id.fl_content)
            val textView = getViewByPosition(getItemPosition(item), R.id.content_text)
            if(null != view) {
                view.alpha = 1F
                textView?.alpha = 1F
            }
        }
    }

}
