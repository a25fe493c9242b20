/*
 * Renders colour swatches for the paint tool. Each bind first swaps the background to the selected
 * or normal shape and then mutates that background and tints it with the item colour. A layered
 * background is treated as an outer ring in layer 0 and an inner fill in layer 1. Position 1 is
 * styled apart from every other position. Selection compares colour values, so duplicate colours
 * in the list would all appear selected.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable

import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapterWithPosition
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmItemEditFuncPaintColorBinding

class EditFuncPaintColorAdapter : BaseBindingAdapterWithPosition<Int, LCmItemEditFuncPaintColorBinding>() {

    /**
     * White is selected until setCurrentSelectColor is called; null matches no swatch.
     */
    private var currentSelectColor: Int? = Color.WHITE

    fun setCurrentSelectColor(selectedColor: Int?) {
        currentSelectColor = selectedColor
    }

    override fun convertPlus(binding: LCmItemEditFuncPaintColorBinding, item: Int, position: Int) {
        // The background resource is reset on every bind so a recycled view does not keep the
        // selected shape of an earlier item.
        if (currentSelectColor != null && item == currentSelectColor) {
            binding.circleColorView.setBackgroundResource(R.drawable.l_cm_shape_edit_func_paint_color_selected)
        } else {
            binding.circleColorView.setBackgroundResource(R.drawable.l_cm_shape_edit_func_paint_color_normal)
        }

        /**
         *
         * 画笔的外层背景
         * 内部的填充颜色
         */
        val background = binding.circleColorView.background?.mutate()
        // mutate gives this view its own drawable state, so tinting one swatch does not recolour
        // other views built from the same resource.
        if (background is LayerDrawable) {
            val layerDrawable = background as LayerDrawable
            val outerDrawable = layerDrawable.getDrawable(0)
            // A layer that is not a GradientDrawable is left as the resource drew it.
            val outerGradientDrawable = if (outerDrawable is GradientDrawable) outerDrawable else null
            outerGradientDrawable?.let {
                // At position 1 the ring takes the item colour with a 0.5dp grey stroke; elsewhere
                // it is filled black and stroked 2dp in the item colour.
                if (position == 1) {
                    it.setColor(item)
                    it.setStroke(MateScreenUtil.dp2px(0.5f), Color.parseColor("#474747"))
                } else {
                    it.setColor(Color.BLACK)
                    it.setStroke(MateScreenUtil.dp2px(2.0f), item)
                }
            }

            val innerDrawable = layerDrawable.getDrawable(1)
            val innerGradientDrawable = if (innerDrawable is GradientDrawable) innerDrawable else null
            innerGradientDrawable?.let {
                // The inner fill always takes the item colour; only its 0.5dp stroke differs, grey
                // at position 1 and the item colour elsewhere.
                if (position == 1) {
                    it.setColor(item)
                    it.setStroke(MateScreenUtil.dp2px(0.5f), Color.parseColor("#474747"))
                } else {
                    it.setColor(item)
                    it.setStroke(MateScreenUtil.dp2px(0.5f), item)
                }
            }
        } else if (background is GradientDrawable) {
            val gradientDrawable = background as GradientDrawable
            // 设置内部填充颜色
            gradientDrawable.setColor(item)
            if (position == 1) {
                gradientDrawable.setStroke(MateScreenUtil.dp2px(0.5f), Color.parseColor("#474747"))
            } else {
                gradientDrawable.setStroke(MateScreenUtil.dp2px(0.5f), item)
            }
        }

    }

}
