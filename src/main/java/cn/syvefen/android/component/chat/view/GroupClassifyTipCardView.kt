/*
 * Shows a tip card with an icon, title, optional tip text and an action button. Taps on the button
 * and on the card go to a caller-set ActionCallback. A tap within 500 ms of the last recorded
 * click time is dropped. The setters change one child each and can be called in any order.
 */
package cn.syvefen.android.component.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.visibleOrGone

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quarolor.ringglide.transform.GlideRoundTransform

import cn.syvefen.lib.utils.ext.lastClickTime

class GroupClassifyTipCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * While this is null, both click listeners do nothing.
     */
    private var actionCallback: ActionCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.c_ct_layout_classify_tip_card, this, true)
        findViewById<TextView>(R.id.btnAction).apply {

            setOnClickListener {
                // A tap counts only if more than 500 ms have passed since lastClickTime. A counted
                // tap updates that time before the callback runs.
                val currentTimeMillis = System.currentTimeMillis()

                if (currentTimeMillis - lastClickTime > 500) {
                    lastClickTime = currentTimeMillis
                    actionCallback?.onActionClick()
                }
            }
        }

        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > 500) {
                lastClickTime = currentTimeMillis
                actionCallback?.onCardClick()
            }
        }
    }

    fun setActionCallback(actionCallback: ActionCallback?) {
        this.actionCallback = actionCallback
    }

    /**
     * A null icon keeps whatever image the view already shows.
     */
    fun setIcon(icon: String?) {
        if (icon == null) return
        findViewById<ImageView>(R.id.ivIcon).apply {
            Glide.with(this)
                .load(icon)
                .apply(RequestOptions().transform(GlideRoundTransform(3)))
                .into(findViewById<ImageView>(R.id.ivIcon))
        }
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.tvTitle).setText(title.toString())
    }

    fun setActionText(action: String?) {
        findViewById<TextView>(R.id.btnAction).setText(action.toString())
    }

    /**
     * A null or empty tip hides the text view. A null tip sets its text to empty.
     */
    fun setTipInfo(info: String?) {
        findViewById<TextView>(R.id.tvTip).apply {
            visibleOrGone(info.isNullOrEmpty().not())
            text = info ?: ""
        }

    }

    /**
     * onActionClick fires for the button and onCardClick for the card itself.
     */
    interface ActionCallback {
        fun onActionClick()

        fun onCardClick()
    }

}
