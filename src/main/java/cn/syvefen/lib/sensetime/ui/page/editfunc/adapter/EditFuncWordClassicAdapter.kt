/*
 * Renders colour swatches for the classic word style in the same way as the paint colour swatches.
 * Each bind resets the background to the selected or normal shape by comparing colours, then
 * mutates it and tints it with the item. A layered background is read as an outer ring in layer 0
 * and an inner fill in layer 1. Position 1 gets its own styling, unlike every other position.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable

import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapterWithPosition
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmItemEditFuncWordClassicBinding

class EditFuncWordClassicAdapter : BaseBindingAdapterWithPosition<Int, LCmItemEditFuncWordClassicBinding>() {

    /**
     * Internal, so it can be read within the module; white is selected by default, and null
     * selects no swatch.
     */
    internal var currentSelectColor: Int? = Color.WHITE

    fun setCurrentSelectColor(selectedColor: Int?) {
        currentSelectColor = selectedColor
    }

    override fun convertPlus(binding: LCmItemEditFuncWordClassicBinding, item: Int, position: Int) {
        // The background resource is reset on every bind, because a recycled view would otherwise
        // keep an earlier item's selected shape.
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
        // mutate detaches this view's drawable state, so tinting one swatch leaves other views
        // built from the same resource unchanged.
        if (background is LayerDrawable) {
            val layerDrawable = background as LayerDrawable
            val outerDrawable = layerDrawable.getDrawable(0)
            // A layer of any other drawable type keeps the look its resource gave it.
            val outerGradientDrawable = if (outerDrawable is GradientDrawable) outerDrawable else null
            outerGradientDrawable?.let {
                // Position 1 draws the ring in the item colour with a 0.5dp grey stroke; any other
                // position draws a black ring with a 2dp stroke in the item colour.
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
                // The inner fill is always the item colour; its 0.5dp stroke is grey at position 1
                // and matches the fill elsewhere, so no edge is visible.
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
