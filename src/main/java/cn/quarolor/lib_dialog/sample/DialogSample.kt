/*
 * Builds a catalogue of preset sample dialogs. Each factory creates a blank RingDialogConfig and
 * wraps it in a RingDialogFragment, then fills the config with image, title, text, margin, button
 * and close calls in the order named by the Chinese header comment above it. It returns the
 * fragment without showing it. The fragment is created before the config is filled because almost
 * every button listener closes over it to call dismiss(). In all but one case that listener goes
 * through listenerWithToast, so a click passes its label to toast and then dismisses. The only
 * shared state is the companion's context, written by init; the boolean parameter decides whether
 * canceledOnTouchOutside() is added.
 */
package cn.quarolor.lib_dialog.sample

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.DialogFragment
import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.quarolor.lib_dialog.base.ClosePos

/**
 * The companion below keeps a Context in a static field, which is the case this lint suppression
 * silences.
 */
@SuppressLint("StaticFieldLeak")
class DialogSample {
    companion object {
        /**
         * Null until init runs; each init call overwrites it, so the last Context passed is the
         * one kept.
         */
        private var context: Context? = null

        fun init(context: Context) {
            DialogSample.context = context
        }

        fun toast(s: String) {
        }

        /**
         * Click handler that only passes the label to toast; nothing in it dismisses the dialog.
         */
        private fun listenerWithToast(label: String): View.OnClickListener {
            return View.OnClickListener { toast(label) }
        }

        /**
         * Click handler used by the factories: on each click it passes the label to toast first
         * and then runs the optional action. For the P8 primary button, a click calls
         * toast("一级按钮") and then dialogFragment.dismiss().
         */
        private fun listenerWithToast(label: String, action: (() -> Unit)?): View.OnClickListener {
            return View.OnClickListener { view ->
                toast(label)
                // The safe call skips the action when it is null, so a null action leaves a click
                // handler that only toasts.
                action?.invoke()
            }
        }

        // P8:  图 + 二级 + 一级 + 关闭(底部)
        @JvmStatic
        fun dialog_P8(cancelOnTouchOutside: Boolean): DialogFragment {
            // The empty apply block changes nothing and returns the new config with its defaults.
            val config = RingDialogConfig().apply { }
            // The fragment must exist before the button calls below, because their listener
            // lambdas capture dialogFragment in order to dismiss it; a Kotlin lambda cannot
            // reference a val that is declared later. The config is filled only after this call,
            // through the same reference.
            val dialogFragment = RingDialogFragment.newInstance(config)
            // The calls run top to bottom in the order of the header: image, margin, secondary
            // button, primary button, then close.
            config.apply {
                image(R.drawable.empty_img_h234)
                verticalMargin(0, 24)
                // The four-argument button takes a flag, label, style and listener; here the
                // secondary button gets No_Button_1 and the primary button below gets
                // Yes_Button_1.
                button(true, "二级按钮", R.style.No_Button_1, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                // Only P8 and P7 call transform(). Both call it after their buttons, and both use
                // empty_img_h234 with verticalMargin(0, 24) just before the buttons.
                transform()
                close(ClosePos.BOTTOM)
                // When the flag is false, canceledOnTouchOutside() is never called and the config
                // keeps its default; this pattern ends every factory.
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            // Returned unshown; the caller has to show it.
            return dialogFragment
        }

        // P4:  图 + 一级 + 关闭(底部)
        @JvmStatic
        fun dialog_P4(cancelOnTouchOutside: Boolean): DialogFragment {
            // Same setup as P8; a new config and fragment are made on each call, so the dismiss
            // lambdas only ever close the dialog built by this call.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                // Uses the head image variant (empty_head_img_h234), not the empty_img_h234 used
                // by P8 and P7.
                image(R.drawable.empty_head_img_h234)
                // The two-argument button overload takes only a label and listener, with no flag
                // or style. It is used by the single-button presets P4, P7, P3, P5, P6, P1, P2, P9
                // and P10.
                button("一级按钮", listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                // Unlike P8, the margin call comes after the button here.
                verticalMargin(24, 24)
                // P4 and P3 issue the same calls except for this close(ClosePos.BOTTOM).
                close(ClosePos.BOTTOM)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P7:  图 + 按键文案 + 关闭(底部)
        @JvmStatic
        fun dialog_P7(cancelOnTouchOutside: Boolean): DialogFragment {
            // P7 matches P8 except that it has a single two-argument button in place of the
            // secondary/primary pair.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_img_h234)
                verticalMargin(0, 24)
                button("按键文案", listenerWithToast("按键文案", action = { dialogFragment.dismiss() }))
                // As in P8, transform() follows the button and comes before close().
                transform()
                close(ClosePos.BOTTOM)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P3:  图 + 按钮
        @JvmStatic
        fun dialog_P3(cancelOnTouchOutside: Boolean): DialogFragment {
            // Identical to P4 minus the close() call, so this dialog has no close control
            // configured.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h234)
                // The primary button's listener is the only way this preset dismisses itself,
                // apart from outside touches when the flag is true.
                button("一级按钮", listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(24, 24)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P33: 图 + 标题 + 正文 + 二级 + 一级 + 关闭(底部)
        @JvmStatic
        fun dialog_P33(cancelOnTouchOutside: Boolean): DialogFragment {
            // P33 and P32 build the same dialog except for the close position.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                title("超级星人专享特权")
                // With an image above, the margin after the title is 16. The imageless presets
                // (P27, P26, P25, P24, P13, P12, P11, P1, P2, P9, P10) use 24 at this point
                // instead.
                verticalMargin(16, 0)
                text("关心Ta的点点滴滴")
                verticalMargin(12, 24)
                // No_Button_2 is used for the secondary button only in P33, P32, P19 and P18; the
                // other two-button presets use No_Button_1.
                button(true, "二级按钮", R.style.No_Button_2, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                // A margin call sits between the two buttons here. Keep it in place when
                // reordering, since it is positioned by call order.
                verticalMargin(0, 24)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                // BOTTOM here; P32 and P19 use TOP with an otherwise identical call list.
                close(ClosePos.BOTTOM)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P32: 图 + 标题 + 正文 + 二级 + 一级 + 关闭(顶部)
        @JvmStatic
        fun dialog_P32(cancelOnTouchOutside: Boolean): DialogFragment {
            // Call-for-call identical to P19. A change made to one of them is not reflected in the
            // other.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                title("超级星人专享特权")
                verticalMargin(16, 0)
                text("关心Ta的点点滴滴")
                verticalMargin(12, 24)
                button(true, "二级按钮", R.style.No_Button_2, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                // The only difference from P33.
                close(ClosePos.TOP)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P31: 图 + 标题 + 正文 + 一级 + 一级 + 次要 + 关闭(底部)
        @JvmStatic
        fun dialog_P31(cancelOnTouchOutside: Boolean): DialogFragment {
            // Three-button stack: two labelled 一级按钮 and one 次要按钮. All of them dismiss after
            // toasting.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                title("弹窗主题")
                verticalMargin(16, 0)
                text("立即尊享说明当前状态，提示用户解决方案，最好不要超过2行")
                verticalMargin(12, 24)
                // All three buttons here pass false as the first argument, whereas the
                // side-by-side pairs pass true. The first 一级按钮 gets Yes_Button_1 and the second
                // gets No_Button_1 despite having the same label.
                button(false, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                button(false, "一级按钮", R.style.No_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                // Margin (12, 12) sits between the second and third buttons, then (0, 24) follows
                // the third.
                verticalMargin(12, 12)
                button(false, "次要按钮", R.style.No_Button_1, listenerWithToast("次要按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                // P30 is this preset without the close call.
                close(ClosePos.BOTTOM)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P30: 图 + 标题 + 正文 + 一级 + 一级 + 次要
        @JvmStatic
        fun dialog_P30(cancelOnTouchOutside: Boolean): DialogFragment {
            // Same calls as P31 minus close(); the body text matches P31 and is longer than the
            // text in P29 and P28.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                title("弹窗主题")
                verticalMargin(16, 0)
                text("立即尊享说明当前状态，提示用户解决方案，最好不要超过2行")
                verticalMargin(12, 24)
                // Both 一级按钮 listeners print the same toast label, so the toast alone cannot tell
                // which of the two was pressed.
                button(false, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                button(false, "一级按钮", R.style.No_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(12, 12)
                button(false, "次要按钮", R.style.No_Button_1, listenerWithToast("次要按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P29: 图 + 标题 + 正文 + 一级 + 一级 + 次要 + 关闭(底部)
        @JvmStatic
        fun dialog_P29(cancelOnTouchOutside: Boolean): DialogFragment {
            // Same as P31 except for the shorter body text.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                title("弹窗主题")
                verticalMargin(16, 0)
                text("说明当前问题，提出解决方案")
                verticalMargin(12, 24)
                button(false, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                button(false, "一级按钮", R.style.No_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(12, 12)
                button(false, "次要按钮", R.style.No_Button_1, listenerWithToast("次要按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                // P28 is this preset without the close call.
                close(ClosePos.BOTTOM)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P28: 图 + 标题 + 正文 + 一级 + 一级 + 次要
        @JvmStatic
        fun dialog_P28(cancelOnTouchOutside: Boolean): DialogFragment {
            // Same as P29 minus close(); P30 differs from this only in its body text.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                title("弹窗主题")
                verticalMargin(16, 0)
                text("说明当前问题，提出解决方案")
                verticalMargin(12, 24)
                button(false, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                button(false, "一级按钮", R.style.No_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(12, 12)
                button(false, "次要按钮", R.style.No_Button_1, listenerWithToast("次要按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P27: 标题 + 正文 + 一级 + 一级 + 次要 + 关闭(底部)
        @JvmStatic
        fun dialog_P27(cancelOnTouchOutside: Boolean): DialogFragment {
            // Same three-button stack as P29 but without an image; the margin after the title is
            // 24 instead of 16.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                title("弹窗主题")
                verticalMargin(24, 0)
                text("说明当前问题，提出解决方案")
                verticalMargin(12, 24)
                button(false, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                button(false, "一级按钮", R.style.No_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(12, 12)
                button(false, "次要按钮", R.style.No_Button_1, listenerWithToast("次要按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                // P26 is this preset without the close call.
                close(ClosePos.BOTTOM)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P26: 标题 + 正文 + 一级 + 一级 + 次要
        @JvmStatic
        fun dialog_P26(cancelOnTouchOutside: Boolean): DialogFragment {
            // Imageless three-button stack with no close control; identical to P27 otherwise.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                title("弹窗主题")
                verticalMargin(24, 0)
                text("说明当前问题，提出解决方案")
                verticalMargin(12, 24)
                button(false, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                button(false, "一级按钮", R.style.No_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(12, 12)
                button(false, "次要按钮", R.style.No_Button_1, listenerWithToast("次要按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P25: 标题 + 正文 + 二级 + 一级 + 次要
        @JvmStatic
        fun dialog_P25(cancelOnTouchOutside: Boolean): DialogFragment {
            // Side-by-side secondary and primary buttons followed by a tail() entry labelled 次要按钮.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                title("弹窗主题")
                verticalMargin(24, 0)
                text("说明当前问题，提出解决方案")
                verticalMargin(12, 24)
                button(true, "二级按钮", R.style.No_Button_1, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                // The margin between the pair is (0, 12) in presets that add a tail, against (0,
                // 24) in the pair-only presets such as P33 and P13.
                verticalMargin(0, 12)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                // tail takes a label, a flag (true here) and a listener. Like the buttons, its
                // listener toasts 次要按钮 and then dismisses.
                tail("次要按钮", true, listenerWithToast("次要按钮", action = { dialogFragment.dismiss() }))
                // The trailing (0, 24) margin comes after tail(), so it is the last spacing call
                // in the list.
                verticalMargin(0, 24)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P24: 标题 + 正文 + 二级 + 一级 + 次要
        @JvmStatic
        fun dialog_P24(cancelOnTouchOutside: Boolean): DialogFragment {
            // Identical to P25 except for the longer body text.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                title("弹窗主题")
                verticalMargin(24, 0)
                // A long text with no embedded newline. Any wrapping is left to whatever lays it
                // out, whereas P12, P1 and P10 force a break with "\n".
                text("正文内容可以配置超过之后折行处理正文内容，可以配置超过之后")
                verticalMargin(12, 24)
                button(true, "二级按钮", R.style.No_Button_1, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 12)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                tail("次要按钮", true, listenerWithToast("次要按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P23: 图 + 标题 + 正文 + 二级 + 一级 + 次要 + 关闭(底部)
        @JvmStatic
        fun dialog_P23(cancelOnTouchOutside: Boolean): DialogFragment {
            // P22 plus close(ClosePos.BOTTOM); the only preset that combines an image, a tail and
            // a close control.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                title("弹窗主题")
                verticalMargin(16, 0)
                text("立即尊享说明当前状态，提示用户解决方案，最好不要超过2行")
                verticalMargin(12, 24)
                button(true, "二级按钮", R.style.No_Button_1, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 12)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                tail("次要按钮", true, listenerWithToast("次要按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                // Close is added after the trailing margin, matching its position in the other
                // BOTTOM presets.
                close(ClosePos.BOTTOM)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P22: 图 + 标题 + 正文 + 二级 + 一级 + 次要
        @JvmStatic
        fun dialog_P22(cancelOnTouchOutside: Boolean): DialogFragment {
            // P22, P21 and P20 issue the same calls and differ only in the body string passed to
            // text().
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                title("弹窗主题")
                verticalMargin(16, 0)
                text("立即尊享说明当前状态，提示用户解决方案，最好不要超过2行")
                verticalMargin(12, 24)
                button(true, "二级按钮", R.style.No_Button_1, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 12)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                tail("次要按钮", true, listenerWithToast("次要按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P21: 图 + 标题 + 正文 + 二级 + 一级 + 次要
        @JvmStatic
        fun dialog_P21(cancelOnTouchOutside: Boolean): DialogFragment {
            // Shortest body text of the three image + tail presets.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                title("弹窗主题")
                verticalMargin(16, 0)
                text("说明当前问题，提出解决方案")
                verticalMargin(12, 24)
                button(true, "二级按钮", R.style.No_Button_1, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 12)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                tail("次要按钮", true, listenerWithToast("次要按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P20: 图 + 标题 + 正文 + 二级 + 一级 + 次要
        @JvmStatic
        fun dialog_P20(cancelOnTouchOutside: Boolean): DialogFragment {
            // Uses the same long body string as P24, P5 and P6.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                title("弹窗主题")
                verticalMargin(16, 0)
                text("正文内容可以配置超过之后折行处理正文内容，可以配置超过之后")
                verticalMargin(12, 24)
                button(true, "二级按钮", R.style.No_Button_1, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 12)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                tail("次要按钮", true, listenerWithToast("次要按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P19: 图 + 标题 + 正文 + 二级 + 一级 + 关闭(顶部)
        @JvmStatic
        fun dialog_P19(cancelOnTouchOutside: Boolean): DialogFragment {
            // Same call list as P32: image, title, text, the No_Button_2/Yes_Button_1 pair, and a
            // close at the top.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                title("超级星人专享特权")
                verticalMargin(16, 0)
                text("关心Ta的点点滴滴")
                verticalMargin(12, 24)
                button(true, "二级按钮", R.style.No_Button_2, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                close(ClosePos.TOP)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P18: 图 + 标题 + 正文 + 二级 + 一级
        @JvmStatic
        fun dialog_P18(cancelOnTouchOutside: Boolean): DialogFragment {
            // P19 without the close call, so a dialog with no close control.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                title("超级星人专享特权")
                verticalMargin(16, 0)
                text("关心Ta的点点滴滴")
                verticalMargin(12, 24)
                button(true, "二级按钮", R.style.No_Button_2, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P17: 图 + 二级 + 一级 + 关闭(底部)
        @JvmStatic
        fun dialog_P17(cancelOnTouchOutside: Boolean): DialogFragment {
            // No title or text: the image is followed directly by the button pair.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h234)
                button(true, "二级按钮", R.style.No_Button_1, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                // The (24, 24) margin sits between the two buttons, unlike the titled presets,
                // which place (0, 24) there.
                verticalMargin(24, 24)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                // P16 is this preset without the close call.
                close(ClosePos.BOTTOM)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P16: 图 + 二级 + 一级
        @JvmStatic
        fun dialog_P16(cancelOnTouchOutside: Boolean): DialogFragment {
            // Same image and buttons as P17 with no close control.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h234)
                button(true, "二级按钮", R.style.No_Button_1, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(24, 24)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P15: 图 + 标题 + 正文 + 二级 + 一级 + 关闭(底部)
        @JvmStatic
        fun dialog_P15(cancelOnTouchOutside: Boolean): DialogFragment {
            // Image pair preset using No_Button_1 for the secondary button, unlike P33, which uses
            // No_Button_2.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                title("弹窗主题")
                verticalMargin(16, 0)
                text("说明当前状态，提示解决方案")
                verticalMargin(12, 24)
                button(true, "二级按钮", R.style.No_Button_1, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                // P14 is this preset without the close call.
                close(ClosePos.BOTTOM)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P14: 图 + 标题 + 正文 + 二级 + 一级
        @JvmStatic
        fun dialog_P14(cancelOnTouchOutside: Boolean): DialogFragment {
            // Same as P15 minus close().
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                title("弹窗主题")
                verticalMargin(16, 0)
                text("说明当前状态，提示解决方案")
                verticalMargin(12, 24)
                button(true, "二级按钮", R.style.No_Button_1, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P13: 标题 + 正文 + 二级 + 一级
        @JvmStatic
        fun dialog_P13(cancelOnTouchOutside: Boolean): DialogFragment {
            // Imageless version of P14: the title margin becomes (24, 0).
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                title("弹窗主题")
                verticalMargin(24, 0)
                text("说明当前状态，提示解决方案")
                verticalMargin(12, 24)
                button(true, "二级按钮", R.style.No_Button_1, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P12: 标题 + 正文 + 二级 + 一级
        @JvmStatic
        fun dialog_P12(cancelOnTouchOutside: Boolean): DialogFragment {
            // Same as P13 except for the body text.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                title("弹窗主题")
                verticalMargin(24, 0)
                // The "\n" forces a line break inside the text. P1 passes the same string.
                text("说明当前状态，提示用户解决方案，最\n好不要超过2行。")
                verticalMargin(12, 24)
                button(true, "二级按钮", R.style.No_Button_1, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P11: 标题 + 富文本 + 二级 + 一级 + 关闭(底部)
        @JvmStatic
        fun dialog_P11(cancelOnTouchOutside: Boolean): DialogFragment {
            // Rich-text preset: the body is a Spanned built below and passed through multiText()
            // rather than text().
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            // The long notice string. P36 repeats it verbatim, so edits must be made in both
            // places.
            val str = "我们依据最新的监管要求更新了Nova《用户协议》和《隐私政策》，特向您说明如下：\n1、为了帮助您发现更多有趣的内容，会根据您的使用习惯推荐更好的瞬间；\n2、基于您的授权，我们可能会获取您的位置等信息，您可以选择拒绝或取消授权；\n3、您可灵活设置发布瞬间的可见范围和互动权限；\n4、未经您同意，我们不会从第三方获取、共享或向其提供您的信息；\n5、您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。\n我们非常重视您的个人信息保护。关于个人信息收集和使用的详细信息，您可以点击Nova《用户协议》和《隐私政策》进行了解。"
            // The span object covers the marked range of the notice text; its onClick body is
            // empty.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                }
            }
            // indexOf finds the first occurrence only. The phrase starts after the 14 Chinese
            // characters plus "Nova" (index 18), so the span covers 18 until 24. The second 《用户协议》
            // and both 《隐私政策》 stay plain text. INCLUSIVE_INCLUSIVE means text inserted at either
            // edge of the range joins the span.
            val span = SpannableStringBuilder(str).apply {
                // Marks the first "《用户协议》" (6 chars) as clickable
                setSpan(clickableSpan, str.indexOf("《用户协议》"), str.indexOf("《用户协议》") + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            config.apply {
                title("欢迎登陆Nova星球!")
                // The margin after the title here is (24, 12), not the (24, 0) used before plain
                // text().
                verticalMargin(24, 12)
                // multiText receives the SpannableStringBuilder, so the span set above travels
                // with the text.
                multiText(span)
                // After the rich text the margin is (0, 24), then another (0, 24) between the two
                // buttons.
                verticalMargin(0, 24)
                button(true, "二级按钮", R.style.No_Button_1, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                button(true, "一级按钮", R.style.Yes_Button_1, listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                close(ClosePos.BOTTOM)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P36: 标题 + 富文本 + 二级 + 计时一级(5) + 关闭(底部)
        @JvmStatic
        fun dialog_P36(cancelOnTouchOutside: Boolean): DialogFragment {
            // P11 with its primary button replaced by a timed button made with buttonTime.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            val str = "我们依据最新的监管要求更新了Nova《用户协议》和《隐私政策》，特向您说明如下：\n1、为了帮助您发现更多有趣的内容，会根据您的使用习惯推荐更好的瞬间；\n2、基于您的授权，我们可能会获取您的位置等信息，您可以选择拒绝或取消授权；\n3、您可灵活设置发布瞬间的可见范围和互动权限；\n4、未经您同意，我们不会从第三方获取、共享或向其提供您的信息；\n5、您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。\n我们非常重视您的个人信息保护。关于个人信息收集和使用的详细信息，您可以点击Nova《用户协议》和《隐私政策》进行了解。"
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                }
            }
            // Same span setup as P11, covering indices 18 until 24 of this identical string.
            val span = SpannableStringBuilder(str).apply {
                // Marks the first "《用户协议》" (6 chars) as clickable
                setSpan(clickableSpan, str.indexOf("《用户协议》"), str.indexOf("《用户协议》") + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            config.apply {
                title("欢迎登陆Nova星球!")
                verticalMargin(24, 12)
                multiText(span)
                verticalMargin(0, 24)
                button(true, "二级按钮", R.style.No_Button_1, listenerWithToast("二级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                // buttonTime takes a label, a click listener, the number 5 and a trailing lambda,
                // which is empty here. This listener is a plain View.OnClickListener that only
                // dismisses, so unlike the other buttons it never calls toast.
                buttonTime("一级按钮", View.OnClickListener {
                    dialogFragment.dismiss()
                }, 5, { })
                close(ClosePos.BOTTOM)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P5: 图 + 标题 + 正文 + 一级
        @JvmStatic
        fun dialog_P5(cancelOnTouchOutside: Boolean): DialogFragment {
            // Image, title, text and a single primary button with no close control.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                // Here the (0, 16) margin sits between the image and the title, and no margin call
                // separates the title from the text, unlike the other image presets.
                verticalMargin(0, 16)
                title("弹窗主标题")
                text("正文内容可以配置超过之后折行处理正文内容，可以配置超过之后")
                verticalMargin(12, 24)
                // Single two-argument button, followed by a trailing (0, 24) margin.
                button("一级按钮", listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P6:  图 + 标题 + 正文 + 一级 + 关闭(底部)
        @JvmStatic
        fun dialog_P6(cancelOnTouchOutside: Boolean): DialogFragment {
            // Same as P5 plus close(ClosePos.BOTTOM).
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                image(R.drawable.empty_head_img_h168)
                verticalMargin(0, 16)
                title("弹窗主标题")
                text("正文内容可以配置超过之后折行处理正文内容，可以配置超过之后")
                verticalMargin(12, 24)
                button("一级按钮", listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                close(ClosePos.BOTTOM)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P1:  标题 + 正文 + 间距 + 一级
        @JvmStatic
        fun dialog_P1(cancelOnTouchOutside: Boolean): DialogFragment {
            // Title, text and a single primary button; P12 shows the same text with a button pair
            // instead.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                title("弹窗主题")
                verticalMargin(24, 0)
                // The embedded "\n" breaks the line at a fixed point regardless of width.
                text("说明当前状态，提示用户解决方案，最\n好不要超过2行。")
                verticalMargin(12, 24)
                button("一级按钮", listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P2:  标题 + 正文 + 间距 + 一级
        @JvmStatic
        fun dialog_P2(cancelOnTouchOutside: Boolean): DialogFragment {
            // Same layout as P1 with the shorter body text also used by P13 and P14.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                title("弹窗主题")
                verticalMargin(24, 0)
                text("说明当前状态，提示解决方案")
                verticalMargin(12, 24)
                button("一级按钮", listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P9:  标题 + 正文 + 间距 + 一级
        @JvmStatic
        fun dialog_P9(cancelOnTouchOutside: Boolean): DialogFragment {
            // Same layout as P2 with a long unbroken body text.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                title("弹窗主题")
                verticalMargin(24, 0)
                // No newline in this long string, in contrast to P10, which splits a similar text
                // with "\n".
                text("正文内容可以配置超过之后折行处理正文内容可以配置超过之后正文内容可以配置超过之后折行处理正文内容可以配置超过之后正文内容可以配")
                verticalMargin(12, 24)
                button("一级按钮", listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }

        // P10: 标题 + 正文 + 间距 + 一级 + 关闭(底部)
        @JvmStatic
        fun dialog_P10(cancelOnTouchOutside: Boolean): DialogFragment {
            // Long-text preset that adds a bottom close control; otherwise laid out like P9.
            val config = RingDialogConfig().apply { }
            val dialogFragment = RingDialogFragment.newInstance(config)
            config.apply {
                title("弹窗主题")
                verticalMargin(24, 0)
                // The explicit "\n" splits this long text into two parts before any wrapping takes
                // place.
                text("正文内容可以配置超过之后折行处理正文内容可以配置超过之后正文内容可以\n配置超过之后折行处理正文内容可以配置超过之后正文内容可以配")
                verticalMargin(12, 24)
                button("一级按钮", listenerWithToast("一级按钮", action = { dialogFragment.dismiss() }))
                verticalMargin(0, 24)
                // Close is added after the trailing margin and before the outside-touch check, as
                // in the other BOTTOM presets.
                close(ClosePos.BOTTOM)
                if (cancelOnTouchOutside) {
                    canceledOnTouchOutside()
                }
            }
            return dialogFragment
        }
    }
}
