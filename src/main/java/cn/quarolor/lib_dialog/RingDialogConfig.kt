/*
 * Collects dialog content as an ordered list of elements through chained builder calls, together
 * with close-button, outside-touch, dismiss and right-text-button settings. Each builder method
 * appends one element, so the call order is the order in which `data` exposes the elements. The
 * dialog reads the settings back through the `DialogConfig` overrides at the end. `verticalMargin`
 * edits elements that are already in the list, so it only takes effect when called after the
 * elements it should change. An image added with a non-empty URL sets a flag, and the fragment
 * reads that flag through `needAdjustLayout`.
 */
package cn.quarolor.lib_dialog

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.quarolor.lib_dialog.base.ClosePos
import cn.quarolor.lib_dialog.base.DialogConfig
import cn.quarolor.lib_dialog.base.TimeUpListener
import cn.quarolor.lib_dialog.element.BaseElement
import cn.quarolor.lib_dialog.element.ButtonElement
import cn.quarolor.lib_dialog.element.ButtonTimeElement
import cn.quarolor.lib_dialog.element.ElementLpConfig
import cn.quarolor.lib_dialog.element.ImageElement
import cn.quarolor.lib_dialog.element.MultiTextElement
import cn.quarolor.lib_dialog.element.RadioElement
import cn.quarolor.lib_dialog.element.ResizeImageUrlElement
import cn.quarolor.lib_dialog.element.TailElement
import cn.quarolor.lib_dialog.element.TextElement
import cn.quarolor.lib_dialog.element.TextLeftElement
import cn.quarolor.lib_dialog.element.TitleElement

class RingDialogConfig : DialogConfig {
    private var mTransform = false
    private var mClosePos = ClosePos.NULL
    private var mCloseListener: View.OnClickListener? = null
    private var mCloseCustomListener: ((ClosePos) -> Unit)? = null
    /**
     * Shared by every builder method and returned as is by `data`, so later builder calls still
     * change what a holder of that list sees.
     */
    private val mDataList = arrayListOf<BaseElement>()
    private var mCanceledOnTouchOutside: Boolean = false
    private var mRightText: CharSequence? = null
    private var mRightTextBg: Int? = null
    private var mRightTextColor: Int? = null
    private var mRightTextClick: View.OnClickListener? = null

    //对于包括部分url地图的dialog，需要自定义宽度
    private var needAdjustLp = false

    /**
     * Appends a `TextElement` and returns this config, so calls can be chained.
     */
    fun text(text: CharSequence): RingDialogConfig {
        mDataList.add(
            TextElement(
                text
            )
        )
        return this
    }

    fun multiText(text: CharSequence): RingDialogConfig {
        mDataList.add(
            MultiTextElement(
                text
            )
        )
        return this
    }

    /**
     * Shows the view only when `mRightText` is non-empty. The background and color are applied
     * only when they were set, so the view otherwise keeps its own. The click listener is always
     * assigned, so a null listener clears any earlier one.
     */
    override fun setRightTextBtn(view: TextView?) {
        view ?: return
        if (TextUtils.isEmpty(mRightText)) view.visibility = View.GONE else view.visibility =
            View.VISIBLE
        view.text = mRightText
        mRightTextBg?.let { view.setBackgroundResource(it) }
        mRightTextColor?.let { view.setTextColor(ContextCompat.getColor(view.context, it)) }
        view.setOnClickListener(mRightTextClick)
    }

    /**
     * Only stores the values, which `setRightTextBtn` later applies. It returns nothing, so it
     * cannot be chained like the other builders.
     */
    fun rightTextBtn(
        text: CharSequence?,
        textColor: Int?,
        background: Int?,
        clickListener: View.OnClickListener?
    ) {
        mRightText = text
        mRightTextBg = background
        mRightTextColor = textColor
        mRightTextClick = clickListener
    }

    fun textLeft(text: CharSequence): RingDialogConfig {
        mDataList.add(TextLeftElement(text))
        return this
    }

    fun title(text: CharSequence): RingDialogConfig {
        mDataList.add(TitleElement(text))
        return this
    }

    fun button(text: CharSequence, onClickListener: View.OnClickListener): RingDialogConfig {
        // Defaults to a non-table button with the `R.style.Yes_Button_1` theme.
        return button(false, text, R.style.Yes_Button_1, onClickListener)
    }



    /**
     * Appends a button element that carries a total time and an optional listener, both handed to
     * `ButtonTimeElement`.
     */
    fun buttonTime(
        text: CharSequence,
        onClickListener: View.OnClickListener,
        totalTime: Int,
        timeUpListener: TimeUpListener?
    ): RingDialogConfig {
        mDataList.add(
            ButtonTimeElement(
                text,
                onClickListener, totalTime, timeUpListener
            )
        )
        return this
    }


    fun button(
        text: CharSequence,
        onClickListener: View.OnClickListener,
        themeId: Int
    ): RingDialogConfig {
        return button(false, text, themeId, onClickListener)
    }

    /**
     * With `isTableItem` true, the button is treated as one of a group of table buttons when
     * `verticalMargin` walks back over the list.
     */
    fun button(
        isTableItem: Boolean,
        text: CharSequence,
        themeId: Int,
        onClickListener: View.OnClickListener
    ): RingDialogConfig {
        mDataList.add(
            ButtonElement(
                isTableItem,
                text,
                themeId,
                onClickListener
            )
        )
        return this
    }

    fun radio(text: CharSequence): RingDialogConfig {
        mDataList.add(
            RadioElement(
                text
            )
        )
        return this
    }

    fun tail(text: CharSequence, onClickListener: View.OnClickListener): RingDialogConfig {
        return tail(text, false, onClickListener)
    }

    fun tail(
        text: CharSequence,
        iconShow: Boolean,
        onClickListener: View.OnClickListener
    ): RingDialogConfig {
        mDataList.add(
            TailElement(
                text,
                iconShow,
                onClickListener
            )
        )
        return this
    }

    /**
     * A call with only `sourceId` resolves to this overload rather than the one with defaulted
     * parameters, so it never sets `needAdjustLp`.
     */
    fun image(sourceId: Int): RingDialogConfig {
        mDataList.add(ImageElement(sourceId))
        return this
    }

    fun image(
        sourceId: Int,
        sourceUrl: String? = "",
        lpConfig: ElementLpConfig? = null
    ): RingDialogConfig {
        // A null URL is stored as an empty string. Only a non-empty URL marks the dialog as
        // needing a layout change.
        mDataList.add(ImageElement(sourceId, sourceUrl ?: "", lpConfig))
        if (!TextUtils.isEmpty(sourceUrl)) needAdjustLp = true
        return this
    }

    fun needAdjustLayout(): Boolean {
        return needAdjustLp
    }

    fun resizeImageUrl(
        width: Int,
        height: Int,
        onBindImage: (ImageView) -> Unit
    ): RingDialogConfig {
        mDataList.add(
            ResizeImageUrlElement(
                width,
                height,
                onBindImage
            )
        )
        return this
    }

    /**
     * Sets the margins on the last element, then walks backward while elements are table-item
     * buttons and gives each the same margins. For the list [Text, Button(table), Button(table)],
     * both buttons get the margins and the loop stops at Text at index 0. If the last element is
     * not a table button, only that element changes. An empty list is left as it is.
     */
    fun verticalMargin(marginTop: Int, marginBottom: Int): RingDialogConfig {
        if (mDataList.size > 0) {
            var index = mDataList.size - 1
            mDataList.last().apply {
                this.marginTop = marginTop
                this.marginBottom = marginBottom
            }
            while (index >= 0 && mDataList[index] is ButtonElement && (mDataList[index] as ButtonElement).isTableItem) {
                mDataList[index].apply {
                    this.marginBottom = marginBottom
                    this.marginTop = marginTop
                }
                index--
            }
        }
        return this
    }

    fun close(closePos: ClosePos): RingDialogConfig {
        mClosePos = closePos
        return this
    }

    /**
     * Keeps any earlier `mCloseCustomListener`. The overload taking a lambda likewise keeps any
     * earlier `mCloseListener`.
     */
    fun close(closePos: ClosePos, closeListener: View.OnClickListener?): RingDialogConfig {
        mClosePos = closePos
        mCloseListener = closeListener
        return this
    }

    fun close(
        closePos: ClosePos,
        closeListener: ((ClosePos) -> Unit)?
    ): RingDialogConfig {
        mClosePos = closePos
        mCloseCustomListener = closeListener
        return this
    }

    fun transform(): RingDialogConfig {
        mTransform = true
        return this
    }

    fun customElement(dialogElement: BaseElement): RingDialogConfig {
        mDataList.add(dialogElement)
        return this
    }

    fun canceledOnTouchOutside(): RingDialogConfig {
        mCanceledOnTouchOutside = true
        return this
    }

    private var mDismissListener: (() -> Unit)? = null
    fun setDismissListener(mDismissListener: (() -> Unit)?) {
        this.mDismissListener = mDismissListener
    }

    override val isCanceledOnTouchOutside: Boolean
        get() = mCanceledOnTouchOutside

    override fun dismissListener(): (() -> Unit)? {
        return mDismissListener
    }

    override fun close(): ClosePos {
        return mClosePos
    }

    override fun closeListener(): View.OnClickListener? {
        return mCloseListener
    }

    override fun closeCustomListener(): ((ClosePos) -> Unit)? {
        return mCloseCustomListener
    }

    /**
     * Returns the live backing list, not a copy.
     */
    override val data: ArrayList<BaseElement>
        get() = mDataList

    override val isTransform: Boolean
        get() = mTransform
}
