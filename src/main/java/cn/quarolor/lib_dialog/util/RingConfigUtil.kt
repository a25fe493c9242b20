/*
 * Builds a RingDialogConfig from a RingDialog.AttributeConfig, picking one builder per dialog
 * type. config() branches on attr.dialogType and hands off to a configPn builder. Each builder
 * creates a fresh RingDialogConfig, calls its image, title, text, margin, button, tail and close
 * methods in a fixed sequence, and returns it. Clicks on buttons, tails and close icons go through
 * setListener, which runs the caller's callback and then dismisses the RingDialog passed in. Every
 * builder registers the dismiss callback as its final step.
 */
package cn.quarolor.lib_dialog.util

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.base.ClosePos

/**
 * Has no instance state. Every member lives in the companion object, so callers use
 * RingConfigUtil.config(...) without creating an instance.
 */
class RingConfigUtil {
    companion object{
        /**
         * Wraps a caller callback so that one tap runs it and then calls dismissFragment.dismiss()
         * on the same RingDialog. The callback runs first, so it can still read dialog state
         * before dismissal. If it throws, dismiss() is skipped. The callback is captured when the
         * builder runs, so reassigning the attr field later does not change this listener.
         */
        private fun setListener(callback: () -> Unit,dialogFragment: RingDialog) = View.OnClickListener {
            callback.invoke()
            dialogFragment.dismiss()
        }

        /**
         * Entry point. It returns the builder's result for the dialog type, and the builder itself
         * creates the config it returns.
         */
        fun config(attr: RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            var config =RingDialogConfig()
            // A type with no branch here falls to else. The caller then gets the empty
            // RingDialogConfig created above, with no elements, listeners or outside-touch
            // setting.
            when(attr.dialogType){
                RingDialogType.P1->{
                    config = configP1(attr, dialogFragment)
                }
                RingDialogType.P3->{
                    config = configP3(attr, dialogFragment)
                }
                RingDialogType.P5->{
                    config = configP5(attr, dialogFragment)
                }
                RingDialogType.P7->{
                    config = configP7(attr, dialogFragment)
                }
                RingDialogType.P8->{
                    config = configP8(attr, dialogFragment)
                }
                RingDialogType.P9->{
                    config = configP9(attr, dialogFragment)
                }
                RingDialogType.P10->{
                    config = configP10(attr, dialogFragment)
                }
                RingDialogType.P12->{
                    config = configP12(attr, dialogFragment)
                }
                RingDialogType.P14->{
                    config = configP14(attr, dialogFragment)
                }
                RingDialogType.P16->{
                    config = configP16(attr, dialogFragment)
                }
                RingDialogType.P18->{
                    config = configP18(attr, dialogFragment)
                }
                RingDialogType.P20->{
                    config = configP20(attr, dialogFragment)
                }
                RingDialogType.P22->{
                    config = configP22(attr, dialogFragment)
                }
                RingDialogType.P24->{
                    config = configP24(attr, dialogFragment)
                }
                RingDialogType.P26->{
                    config = configP26(attr, dialogFragment)
                }
                RingDialogType.P28->{
                    config = configP28(attr, dialogFragment)
                }
                RingDialogType.P32->{
                    config = configP32(attr, dialogFragment)
                }
                RingDialogType.P33->{
                    config = configP33(attr, dialogFragment)
                }
                RingDialogType.P34->{
                    config = configP34(attr, dialogFragment)
                }
                RingDialogType.P35->{
                    config = configP35(attr, dialogFragment)
                }
                RingDialogType.P37->{
                    config = configP37(attr, dialogFragment)
                }
                else -> {}
            }
            // Each call returns a new object, so two calls with the same attr give two independent
            // configs.
            return config
        }

        /**
         * 普通文本弹框
         */
        fun configP1(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Text-only, single-button layout. It has the same call sequence as configP9 minus the
            // close icon, so a layout change meant for both must be made in both.
            val config = RingDialogConfig()
            config.title(attr.title)
            config.verticalMargin(24, 0)
            // isContentLeft picks textLeft over text for the body. Most builders with a body
            // repeat this choice; configP10 and configP36 skip it.
            if (attr.isContentLeft){
                config.textLeft(attr.content)
            }else{
                config.text(attr.content)
            }
            config.verticalMargin(12, 24)
            // Uses the two-argument button overload, with no style resource and no Boolean flag,
            // unlike the styled overload used by the multi-button builders.
            config.button(attr.confirmText,
                setListener(attr.confirmListener,dialogFragment)
            )
            config.verticalMargin(0, 24)
            // The outside-touch setting is only ever switched on here. When the flag is false
            // nothing is called, so whatever a new RingDialogConfig holds by default applies.
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            // The lambda reads attr.dismissListener when dismissal happens, not when the config is
            // built. A listener assigned to the same attr object after this call is the one that
            // runs.
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 付费弹框-左对齐文本
         */
        @Deprecated("\u4f7f\u7528P9")
        fun configP10(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Still reached through config()'s P10 branch despite @Deprecated, which only warns at
            // call sites. It differs from configP9 only in ignoring isContentLeft.
            val config = RingDialogConfig()
            config.title(attr.title)
            config.verticalMargin(24, 0)
            // Left-aligned body in all cases. The isContentLeft flag has no effect in this layout.
            config.textLeft(attr.content)
            config.verticalMargin(12, 24)
            config.button(attr.confirmText,
                setListener(attr.confirmListener,dialogFragment)
            )
            config.verticalMargin(0, 24)
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 普通文本双按钮指定文案、点击监听、右上角文本弹框
         */
        fun configP12(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Text dialog with two styled buttons, an optional close icon and an optional
            // right-hand text button.
            val config = RingDialogConfig()
            config.title(attr.title)
            config.verticalMargin(24, 0)
            if (attr.isContentLeft){
                config.textLeft(attr.content)
            }else{
                config.text(attr.content)
            }
            config.verticalMargin(12, 24)
            // The cancel button is added before the confirm button, with No_Button_1 for cancel
            // and Yes_Button_1 for confirm. Swapping the two calls changes which button comes
            // first in the config.
            config.button(true,attr.cancelText, R.style.No_Button_1,
                setListener(attr.cancelListener,dialogFragment))
            config.verticalMargin(0, 24)
            config.button(true,attr.confirmText, R.style.Yes_Button_1,
                setListener(attr.confirmListener,dialogFragment)
            )
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            // TextUtils.isEmpty is true for both null and "", so either value leaves out the right
            // text button. rightTextClick is passed as given, not through setListener, so this
            // builder adds no automatic dismiss to it.
            if (!TextUtils.isEmpty(attr.rightText)){
                config.rightTextBtn(
                    attr.rightText,
                    attr.rightTextColor,
                    attr.rightTextBg,
                    attr.rightTextClick
                )
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 图文取代代码逻辑
         */
        fun configP14(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Same call sequence as configP16 (image, title, body, cancel then confirm, optional
            // close). Edits to one do not carry over to the other.
            val config = RingDialogConfig()
            config.image(attr.sourceId,attr.sourceUrl,attr.imgLpConfig)
            config.title(attr.title)
            config.verticalMargin(16, 0)
            if (attr.isContentLeft){
                config.textLeft(attr.content)
            }else{
                config.text(attr.content)
            }
            config.verticalMargin(12, 24)
            config.button(true,attr.cancelText, R.style.No_Button_1,
                setListener(attr.cancelListener,dialogFragment))
            config.verticalMargin(0, 24)
            config.button(true,attr.confirmText, R.style.Yes_Button_1,
                setListener(attr.confirmListener,dialogFragment))
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 取代原有图文逻辑
         */
        fun configP16(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Image-and-text, two-button layout matching configP14. The image receives sourceId,
            // sourceUrl and imgLpConfig together, and this builder does not check which of them is
            // set.
            val config = RingDialogConfig()
            config.image(attr.sourceId,attr.sourceUrl,attr.imgLpConfig)
            config.title(attr.title)
            config.verticalMargin(16, 0)
            if (attr.isContentLeft){
                config.textLeft(attr.content)
            }else{
                config.text(attr.content)
            }
            config.verticalMargin(12, 24)
            config.button(true,attr.cancelText, R.style.No_Button_1,
                setListener(attr.cancelListener,dialogFragment))
            config.verticalMargin(0, 24)
            config.button(true,attr.confirmText, R.style.Yes_Button_1,
                setListener(attr.confirmListener,dialogFragment))
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 双按钮图文弹窗、取消按钮使用No_Button_2样式
         */
        fun configP18(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Same sequence as configP32 and configP33 except for the extra verticalMargin(24, 0)
            // between image and title.
            val config = RingDialogConfig()
            config.image(attr.sourceId,attr.sourceUrl,attr.imgLpConfig)
            config.verticalMargin(24, 0)
            config.title(attr.title)
            config.verticalMargin(16, 0)
            if (attr.isContentLeft){
                config.textLeft(attr.content)
            }else{
                config.text(attr.content)
            }
            config.verticalMargin(12, 24)
            // No_Button_2 for cancel is the second difference from configP14 and configP16, which
            // use No_Button_1.
            config.button(true,attr.cancelText, R.style.No_Button_2,
                setListener(attr.cancelListener,dialogFragment))
            config.verticalMargin(0, 24)
            config.button(true,attr.confirmText, R.style.Yes_Button_1,
                setListener(attr.confirmListener,dialogFragment))
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 取代原有图文逻辑 + 底部文字
         */
        fun configP20(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Like configP16, but the margin after the confirm button is 12 instead of 24, and a
            // tail with subText follows. It adds no close icon.
            val config = RingDialogConfig()
            config.image(attr.sourceId,attr.sourceUrl,attr.imgLpConfig)
            config.title(attr.title)
            config.verticalMargin(16, 0)
            if (attr.isContentLeft){
                config.textLeft(attr.content)
            }else{
                config.text(attr.content)
            }
            config.verticalMargin(12, 24)
            config.button(true,attr.cancelText, R.style.No_Button_1,
                setListener(attr.cancelListener,dialogFragment))
            config.verticalMargin(0, 12)
            config.button(true,attr.confirmText, R.style.Yes_Button_1,
                setListener(attr.confirmListener,dialogFragment))
            // The tail gets a setListener wrapper, so tapping it runs subListener and then
            // dismisses the dialog, the same way the buttons behave.
            config.tail(attr.subText,true,
                setListener(attr.subListener,dialogFragment))
            config.verticalMargin(0, 24)
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 双按钮图文弹窗 + 底部文字
         */
        fun configP22(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // configP20 plus the optional close icon. Otherwise the calls and margins match call
            // for call.
            val config = RingDialogConfig()
            config.image(attr.sourceId,attr.sourceUrl,attr.imgLpConfig)
            config.title(attr.title)
            config.verticalMargin(16, 0)
            if (attr.isContentLeft){
                config.textLeft(attr.content)
            }else{
                config.text(attr.content)
            }
            config.verticalMargin(12, 24)
            config.button(true,attr.cancelText, R.style.No_Button_1,
                setListener(attr.cancelListener,dialogFragment))
            config.verticalMargin(0, 12)
            config.button(true,attr.confirmText, R.style.Yes_Button_1,
                setListener(attr.confirmListener,dialogFragment))
            config.tail(attr.subText,true,
                setListener(attr.subListener,dialogFragment))
            config.verticalMargin(0, 24)
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 普通文本 + 底部文字
         */
        fun configP24(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Text-only counterpart of configP20: no image, verticalMargin(24, 0) after the title
            // instead of 16, and the same two buttons and tail.
            val config = RingDialogConfig()
            config.title(attr.title)
            config.verticalMargin(24, 0)
            if (attr.isContentLeft){
                config.textLeft(attr.content)
            }else{
                config.text(attr.content)
            }
            config.verticalMargin(12, 24)
            config.button(true,attr.cancelText, R.style.No_Button_1,
                setListener(attr.cancelListener,dialogFragment))
            config.verticalMargin(0, 12)
            config.button(true,attr.confirmText, R.style.Yes_Button_1,
                setListener(attr.confirmListener,dialogFragment))
            config.tail(attr.subText,true,
                setListener(attr.subListener,dialogFragment))
            config.verticalMargin(0, 24)
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 三按钮弹框
         */
        fun configP26(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Three-button text layout. Unlike the two-button builders, it passes false as the
            // first button argument for every button.
            val config = RingDialogConfig()
            config.title(attr.title)
            config.verticalMargin(24, 0)
            if (attr.isContentLeft){
                config.textLeft(attr.content)
            }else{
                config.text(attr.content)
            }
            config.verticalMargin(12, 24)
            // Order here is confirm, cancel, then cancelText2/cancelListener2, the reverse of the
            // two-button builders where cancel comes first. A margin call sits only between the
            // second and third button.
            config.button(false,attr.confirmText, R.style.Yes_Button_1,
                setListener(attr.confirmListener,dialogFragment))
            config.button(false,attr.cancelText, R.style.No_Button_1,
                setListener(attr.cancelListener,dialogFragment))
            config.verticalMargin(12, 12)
            config.button(false,attr.cancelText2, R.style.No_Button_1,
                setListener(attr.cancelListener2,dialogFragment))
            config.verticalMargin(0, 24)
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 三按钮图文弹框
         */
        fun configP28(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // configP26 with an image before the title and verticalMargin(16, 0) after the title
            // instead of 24. The button sequence is identical.
            val config = RingDialogConfig()
            config.image(attr.sourceId,attr.sourceUrl,attr.imgLpConfig)
            config.title(attr.title)
            config.verticalMargin(16, 0)
            if (attr.isContentLeft){
                config.textLeft(attr.content)
            }else{
                config.text(attr.content)
            }
            config.verticalMargin(12, 24)
            config.button(false,attr.confirmText, R.style.Yes_Button_1,
                setListener(attr.confirmListener,dialogFragment))
            config.button(false,attr.cancelText, R.style.No_Button_1,
                setListener(attr.cancelListener,dialogFragment))
            config.verticalMargin(12, 12)
            config.button(false,attr.cancelText2, R.style.No_Button_1,
                setListener(attr.cancelListener2,dialogFragment))
            config.verticalMargin(0, 24)
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 纯图  取代逻辑（单按钮）
         */
        fun configP3(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Image with one unstyled button and an optional close icon; there is no title or body
            // call, so attr.title and attr.content are ignored.
            val config = RingDialogConfig()
            config.image(attr.sourceId,attr.sourceUrl,attr.imgLpConfig)
            config.button(attr.confirmText,
                setListener(attr.confirmListener,dialogFragment)
            )
            config.verticalMargin(24, 24)
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 图文逻辑，双按钮
         */
        fun configP32(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Same sequence as configP33 call for call: image, title, body, No_Button_2 cancel,
            // Yes_Button_1 confirm, optional close.
            val config = RingDialogConfig()
            config.image(attr.sourceId,attr.sourceUrl,attr.imgLpConfig)
            config.title(attr.title)
            config.verticalMargin(16, 0)
            if (attr.isContentLeft){
                config.textLeft(attr.content)
            }else{
                config.text(attr.content)
            }
            config.verticalMargin(12, 24)
            config.button(true,attr.cancelText, R.style.No_Button_2,
                setListener(attr.cancelListener,dialogFragment))
            config.verticalMargin(0, 24)
            config.button(true,attr.confirmText, R.style.Yes_Button_1,
                setListener(attr.confirmListener,dialogFragment))
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 图文逻辑，双按钮
         */
        fun configP33(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Duplicate of configP32. The two are reached through separate config() branches, so
            // changing one type's look needs an edit here.
            val config = RingDialogConfig()
            config.image(attr.sourceId,attr.sourceUrl,attr.imgLpConfig)
            config.title(attr.title)
            config.verticalMargin(16, 0)
            if (attr.isContentLeft){
                config.textLeft(attr.content)
            }else{
                config.text(attr.content)
            }
            config.verticalMargin(12, 24)
            config.button(true,attr.cancelText, R.style.No_Button_2,
                setListener(attr.cancelListener,dialogFragment))
            config.verticalMargin(0, 24)
            config.button(true,attr.confirmText, R.style.Yes_Button_1,
                setListener(attr.confirmListener,dialogFragment))
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 无图无正文，双按钮弹窗
         */
        fun configP34(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Title plus two buttons, with no image and no body, so attr.content is unused. It
            // also has no close icon call, so showCloseIcon is ignored.
            val config = RingDialogConfig()
            config.title(attr.title)
            config.verticalMargin(24, 24)
            config.button(true,attr.cancelText, R.style.No_Button_2,
                setListener(attr.cancelListener,dialogFragment))
            config.verticalMargin(0, 24)
            config.button(true,attr.confirmText, R.style.Yes_Button_1,
                setListener(attr.confirmListener,dialogFragment))
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 无图无正文，双按钮弹窗
         */
        fun configP35(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Differs from configP34 only in styling the cancel button with No_Button_1 instead of
            // No_Button_2.
            val config = RingDialogConfig()
            config.title(attr.title)
            config.verticalMargin(24, 24)
            config.button(true,attr.cancelText, R.style.No_Button_1,
                setListener(attr.cancelListener,dialogFragment))
            config.verticalMargin(0, 24)
            config.button(true,attr.confirmText, R.style.Yes_Button_1,
                setListener(attr.confirmListener,dialogFragment))
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 协议更新说明弹框，单按钮
         */
        fun configP36(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Builds a fixed-text dialog. Its body comes from the literal below, not from
            // attr.content, and it has a single cancel-styled button.
            val config = RingDialogConfig()
            // The literal must contain the substring searched for below. Otherwise indexOf returns
            // -1, and setSpan throws for a negative start.
            val txt = "\u6211\u4eec\u4f9d\u636e\u6700\u65b0\u7684\u76d1\u7ba1\u8981\u6c42\u66f4\u65b0\u4e86Ring\u300a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b\uff0c\u7279\u5411\u60a8\u8bf4\u660e\u5982\u4e0b\uff1a\n1\u3001\u4e3a\u4e86\u5e2e\u52a9\u60a8\u53d1\u73b0\u66f4\u591a\u6709\u8da3\u7684\u5185\u5bb9\uff0c\u4f1a\u6839\u636e\u60a8\u7684\u4f7f\u7528\u4e60\u60ef\u63a8\u8350\u66f4\u597d\u7684\u77ac\u95f4\uff1b\n2\u3001\u57fa\u4e8e\u60a8\u7684\u6388\u6743\uff0c\u6211\u4eec\u53ef\u80fd\u4f1a\u83b7\u53d6\u60a8\u7684\u4f4d\u7f6e\u7b49\u4fe1\u606f\uff0c\u60a8\u53ef\u4ee5\u9009\u62e9\u62d2\u7edd\u6216\u53d6\u6d88\u6388\u6743\uff1b\n3\u3001\u60a8\u53ef\u7075\u6d3b\u8bbe\u7f6e\u53d1\u5e03\u77ac\u95f4\u7684\u53ef\u89c1\u8303\u56f4\u548c\u4e92\u52a8\u6743\u9650\uff1b\n4\u3001\u672a\u7ecf\u60a8\u540c\u610f\uff0c\u6211\u4eec\u4e0d\u4f1a\u4ece\u7b2c\u4e09\u65b9\u83b7\u53d6\u3001\u5171\u4eab\u6216\u5411\u5176\u63d0\u4f9b\u60a8\u7684\u4fe1\u606f\uff1b\n5\u3001\u60a8\u53ef\u4ee5\u67e5\u8be2\u3001\u66f4\u6b63\u3001\u5220\u9664\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\uff0c\u6211\u4eec\u4e5f\u63d0\u4f9b\u8d26\u6237\u6ce8\u9500\u7684\u6e20\u9053\u3002\n\u6211\u4eec\u975e\u5e38\u91cd\u89c6\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u4fdd\u62a4\u3002\u5173\u4e8e\u4e2a\u4eba\u4fe1\u606f\u6536\u96c6\u548c\u4f7f\u7528\u7684\u8be6\u7ec6\u4fe1\u606f\uff0c\u60a8\u53ef\u4ee5\u70b9\u51fbRing\u300a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b\u8fdb\u884c\u4e86\u89e3\u3002"
            // A SpannableStringBuilder can carry spans, so the clickable range can be attached
            // before the text is handed to multiText.
            val ssb = SpannableStringBuilder(txt)
            // 为首个《用户协议》设置点击区域，flag 18 即 SPAN_INCLUSIVE_INCLUSIVE
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                }
            }, txt.indexOf("\u300a\u7528\u6237\u534f\u8bae\u300b"),
                txt.indexOf("\u300a\u7528\u6237\u534f\u8bae\u300b") + 6, 18)
            // Writes the plain-text form back into the caller's attr, overwriting any content
            // passed in. toString() drops the span, so only the dialog sees the clickable range.
            attr.content = ssb.toString()
            config.title(attr.title)
            config.verticalMargin(24, 12)
            // multiText receives the builder with its span, not a plain string, and is used
            // instead of text/textLeft, so isContentLeft has no effect here.
            config.multiText(ssb)
            config.verticalMargin(0, 24)
            // The only button uses cancelText and cancelListener. confirmText and confirmListener
            // are not read by this builder.
            config.button(true,attr.cancelText, R.style.No_Button_1,
                setListener(attr.cancelListener,dialogFragment))
            config.verticalMargin(0, 24)
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            // Like the other builders, this one registers a dismiss listener, so
            // attr.dismissListener is called for this layout.
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 仅标题弹框
         */
        fun configP37(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Title with one styled confirm button, and no body, image or close icon, so
            // showCloseIcon and attr.content are ignored.
            val config = RingDialogConfig()
            config.title(attr.title)
            config.verticalMargin(24, 24)
            config.button(true,attr.confirmText, R.style.Yes_Button_1,
                setListener(attr.confirmListener,dialogFragment)
            )
            config.verticalMargin(0, 24)
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 纯图  取代逻辑
         */
        fun configP5(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Image, title and body with one unstyled button and an optional close icon. Unlike
            // the other image builders, it puts its margin call before the title and none between
            // the title and the body.
            val config = RingDialogConfig()
            config.image(attr.sourceId,attr.sourceUrl,attr.imgLpConfig)
            config.verticalMargin(0, 16)
            config.title(attr.title)
            if (attr.isContentLeft){
                config.textLeft(attr.content)
            }else{
                config.text(attr.content)
            }
            config.verticalMargin(12, 24)
            config.button(attr.confirmText,
                setListener(attr.confirmListener,dialogFragment)
            )
            config.verticalMargin(0, 24)
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 纯图  取代逻辑
         */
        fun configP7(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Image with one unstyled button, followed by transform(). transform() is called only
            // in this builder and configP8, each time after the buttons and before the close icon.
            val config = RingDialogConfig()
            config.image(attr.sourceId,attr.sourceUrl,attr.imgLpConfig)
            config.verticalMargin(0, 24)
            config.button(attr.confirmText,
                setListener(attr.confirmListener,dialogFragment)
            )
            config.transform()
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 纯图  取代逻辑
         */
        fun configP8(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // Image with two styled buttons, cancel first, and no margin call between them,
            // followed by transform() as in configP7.
            val config = RingDialogConfig()
            config.image(attr.sourceId,attr.sourceUrl,attr.imgLpConfig)
            config.verticalMargin(0, 24)
            config.button(true,attr.cancelText, R.style.No_Button_1,
                setListener(attr.cancelListener,dialogFragment))
            config.button(true,attr.confirmText, R.style.Yes_Button_1,
                setListener(attr.confirmListener,dialogFragment))
            config.transform()
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }

        /**
         * 付费弹框  取代逻辑
         */
        fun configP9(attr:RingDialog.AttributeConfig,dialogFragment: RingDialog):RingDialogConfig{
            // configP1 plus the optional close icon, placed after the button's trailing margin.
            // configP10 is the left-aligned-only variant of this sequence.
            val config = RingDialogConfig()
            config.title(attr.title)
            config.verticalMargin(24, 0)
            if (attr.isContentLeft){
                config.textLeft(attr.content)
            }else{
                config.text(attr.content)
            }
            config.verticalMargin(12, 24)
            config.button(attr.confirmText,
                setListener(attr.confirmListener,dialogFragment)
            )
            config.verticalMargin(0, 24)
            if (attr.showCloseIcon){
                config.close(ClosePos.BOTTOM,
                setListener(attr.closeListener,dialogFragment))
            }
            if (attr.cancelOnTouchOutside){
                config.canceledOnTouchOutside()
            }
            config.setDismissListener {
                attr.dismissListener.invoke()
            }
            return config
        }
    }
}
