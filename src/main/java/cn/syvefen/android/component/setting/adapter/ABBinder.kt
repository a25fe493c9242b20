/*
 * Binds one ABBean into a settings list row: the key, a value picked by priority, and the area and
 * description. The key is styled by whether a remote value exists. The value is styled by which of
 * local, mock, dev or remote is set first. Highlighting reads the listener's current keywords at
 * bind time. highLightKeyPart collects the match offsets and spannableString adds bold and color
 * spans, so a new keyword only shows on rows bound afterward.
 */
package cn.syvefen.android.component.setting.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.syvefen.android.component.setting.R
import cn.syvefen.android.component.setting.bean.ABBean
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseTypeAdapter

/**
 * The listener is read twice for each highlighted key, so it must return the same keywords
 * throughout one bind.
 */
class ABBinder(
    private val keywordsWatchListener: KeywordsWatchListener,
) : BaseTypeAdapter.AdapterBinder<ABBean, EasyViewHolder>() {

    override fun getItemLayout()= R.layout.c_st_item_ab

    override fun onCreateViewHolder(itemView: View?): EasyViewHolder {
        return EasyViewHolder.newInstance(itemView)
    }

    override fun bindView(
        viewHolder: EasyViewHolder,
        data: ABBean,
        position: Int,
        payLoads: List<Any>
    ) {
        val tvKey: TextView = viewHolder.obtainView(R.id.tv_key)
        val tvValue: TextView = viewHolder.obtainView(R.id.tv_value)
        tvKey.text = data.key
        // A remote value counts only when non-blank and not the literal "[]" or "{}". For example,
        // remote "{}" takes the else branch. The key text set just above is replaced by
        // highLightKeyPart in both branches.
        if(!data.value.remote.isNullOrBlank() && data.value.remote!="[]" && data.value.remote!="{}") {
            tvKey.setBackgroundColor(0xFFFEFEFE.toInt())
            tvKey.setTextColor(0xFF666666.toInt())
            highLightKeyPart(tvKey, data.key, Color.BLACK)
        } else {
            tvKey.setBackgroundColor(0xFFFFD56B.toInt())
            tvKey.setTextColor(0xFFECECEC.toInt())
            highLightKeyPart(tvKey, data.key, Color.WHITE)
        }

        // The first non-blank of local, mock and dev wins, each with its own background and bold
        // text. For example, blank local and mock "B" shows "B" even when remote is set. Every
        // branch sets background, color, text and typeface, so nothing from an earlier binding
        // stays.
        if (!data.value.local.isNullOrBlank()) {
            tvValue.setBackgroundResource(R.drawable.c_st_abdev_value_bg_local)
            tvValue.setTextColor(Color.WHITE)
            tvValue.text = data.value.local
            tvValue.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else if (!data.value.mock.isNullOrBlank()) {
            tvValue.setBackgroundResource(R.drawable.c_st_abdev_value_bg_mock)
            tvValue.setTextColor(Color.WHITE)
            tvValue.text = data.value.mock
            tvValue.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else if (!data.value.dev.isNullOrBlank()) {
            tvValue.setBackgroundResource(R.drawable.c_st_abdev_value_bg_dev)
            tvValue.setTextColor(Color.WHITE)
            tvValue.text = data.value.dev
            tvValue.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else if (data.value.remote.isNullOrBlank()){
            tvValue.setBackgroundResource(R.drawable.c_st_abdev_value_bg_def)
            tvValue.setTextColor(ContextCompat.getColor(tvValue.context, R.color.c_st_abdev_value_text_def))
            tvValue.text = ""
            tvValue.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        } else {
            // Invalid entries still show the remote text, but faded and italic.
            if (data.valid) {
                tvValue.setBackgroundResource(R.drawable.c_st_abdev_value_bg_def)
                tvValue.setTextColor(ContextCompat.getColor(tvValue.context, R.color.c_st_abdev_value_text_def))
                tvValue.text = data.value.remote
                tvValue.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            } else {
                tvValue.setBackgroundColor(0xFFFEFEFE.toInt())
                tvValue.setTextColor(0xFFCDD0CB.toInt())
                tvValue.text = data.value.remote
                tvValue.typeface = Typeface.defaultFromStyle(Typeface.ITALIC)
            }
        }
        val tvArea: TextView = viewHolder.obtainView(R.id.tv_area)
        tvArea.text = data.value.area
        val tvDes: TextView = viewHolder.obtainView(R.id.tv_des)
        tvDes.text = data.value.des
    }

    /**
     * The search is case-sensitive and resumes after each match, so matches never overlap. For
     * example, text "aaaa" with key "aa" gives offsets 0 and 2. A blank keyword shows the text
     * unstyled.
     */
    private fun highLightKeyPart(view: TextView, text: String, color: Int) {
        val key = keywordsWatchListener.getKeyWords()
        if (key.isNotBlank()) {
            val indexList = mutableListOf<Int>()
            var index = 0
            do {
                val i = text.indexOf(key, index)
                if (i >= 0) {
                    indexList.add(i)
                    index = i + key.length
                } else {
                    break
                }
            } while (index < text.length)
            spannableString(view, text, color, indexList)

        } else {
            view.text = text
        }
    }

    private fun spannableString(
        view: TextView, text: String, color: Int,
        indexList: MutableList<Int>,
    ) {
        if (indexList.isEmpty()) {
            view.text = text
            return
        }
        // The keywords are read again here. Each span ends at its offset plus this length, so this
        // must be the same keyword that found the offsets.
        val key = keywordsWatchListener.getKeyWords()
        val spannableString = SpannableString(text)
        indexList.forEach {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                it,
                it + key.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(color),
                it,
                it + key.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        view.text = spannableString
    }

}
