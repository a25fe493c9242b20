/*
 * Builds a comment input bar that inflates one of two layouts depending on isNewUI, wires the edit
 * field and its buttons to an OnKeyBoardActionListener, and fills a horizontal row of quick emoji.
 * Assigning isNewUI removes all children and inflates again, so view fields are looked up and
 * click handlers reattached each time. In the old layout, a shared isExpand flag drives both a
 * rotating switch icon and a business strip whose height animates between 0 and 40dp. Quick emoji
 * come from a remote config string, recently used emoji and built-in defaults, and an optional
 * InputBlockListener can take every touch before children see it.
 */
package cn.syvefen.android.client.component.middle.platform.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.MyEditText
import cn.melvono.lib.ring_view.R
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.client.component.middle.platform.cons.KeyBoardType
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.view.emoji.OnKeyBoardActionListener
import cn.syvefen.android.client.component.middle.platform.view.emoji.RecEmojiBean
import cn.syvefen.android.client.component.middle.platform.view.emoji.RecommendEmojiAdapter
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.square.utils.EmojiRecentlySpUtils
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.isNotBlank
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import cn.syvefen.lib.utils.ext.singleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Lower bound in pixels for the size requested for avatar images, so a view narrower than this,
 * including one not laid out yet with width 0, still asks for 180.
 */
private const val DEFAULT_HEIGHT = 180

class CommonKeyBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    var keyBoardType: KeyBoardType? = null
    /**
     * Each assignment, even of the same value, clears every child and inflates the matching layout
     * again; the listener properties keep working because they are read only when a click happens.
     */
    var isNewUI = false
        set(value) {
            field = value
            removeAllViews()
            initView()
        }
    var emojiStatus = true
    /**
     * Applied at once to whichever image button the current layout has, through
     * updateImageDisAllowed.
     */
    var isImageDisAllowed = false
        set(value) {
            field = value
            updateImageDisAllowed()
        }
    private var ctlEdit: View? = null
    private var etContent: MyEditText? = null
    private var ivSwitch: ImageView? = null
    private var ivEmoji: ImageView? = null
    private var ivPhoto: ImageView? = null
    private var ivImage: ImageView? = null
    private var ivAt: ImageView? = null
    private var ivGift: ImageView? = null
    private var tvSend: TextView? = null
    private var ctlBusiness: ConstraintLayout? = null
    private var ringAvatarView: RingAvatarView? = null
    private var recEmojiLayout: View? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Holds the margin params of the switch icon in the old layout or the image icon in the new
     * one; only the old-layout branch of the text watcher changes them.
     */
    private var layoutParams: ViewGroup.MarginLayoutParams? = null
    private var recommendEmojiList: List<String>? = null
    var mOnKeyBoardActionListener: OnKeyBoardActionListener? = null
    var blockListener: InputBlockListener? = null
    /**
     * Both animations read this flag to choose their start and end values, so callers set it
     * before starting them.
     */
    private var isExpand = false

    /**
     * This block sits after the field declarations so their null initializers run first; assigning
     * isNewUI here does the first inflation, and placing the block above them would let those
     * initializers wipe out the views just found.
     */
    init {
        orientation = VERTICAL
        setBackgroundColor(resources.getColor(R.color.color_s_00))
        isNewUI = false
        emojiStatus = true
    }

    /**
     * Animates ctlBusiness height over 250ms, from 0 to 40dp when expanding and from 40dp to 0
     * when collapsing, reassigning layoutParams each frame so the new height triggers a layout
     * pass.
     */
    private fun animateToggle() {
        ctlBusiness?.let { view ->
            ValueAnimator.ofInt(if (isExpand) 0 else 40.dp, if (isExpand) 40.dp else 0).apply {
                duration = 250
                addUpdateListener {
                    view.layoutParams = view.layoutParams.apply {
                        height = it.animatedValue as Int
                    }
                }
                start()
            }
        }
    }

    /**
     * Rotates the switch icon over 250ms, from 45 to 0 degrees when expanding and from 0 to 90
     * when collapsing; the selected state is flipped when the animation starts, not when it ends.
     */
    private fun animateSwitch() {
        ivSwitch?.let { iv ->
            ObjectAnimator.ofFloat(iv, "rotation", if (isExpand) 0f else 45f, if (isExpand) 90f else 0f).apply {
                duration = 250
                addListener(object : SimpleAnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        ivSwitch?.isSelected = isExpand
                    }
                })
                start()
            }
        }
    }

    /**
     * Sets the flag before animating because both animators take their ranges from isExpand at
     * creation.
     */
    internal fun expand() {
        isExpand = true
        animateToggle()
        animateSwitch()
    }

    internal fun collapse() {
        isExpand = false
        animateToggle()
        animateSwitch()
    }

    /**
     * Inflates into this view, then looks up children; an id absent from the chosen layout leaves
     * its field null, and fields set only by the other branch keep pointing at the views from the
     * previous inflation.
     */
    private fun initView() {
        View.inflate(
            context,
            if (isNewUI) R.layout.c_sv_layout_common_keyboard_view_new else R.layout.layout_common_keyboard_view, this
        )
        ctlEdit = findViewById(R.id.ctlEdit)
        ringAvatarView = findViewById(R.id.RingAvatarView)
        etContent = findViewById(R.id.etContent)
        ivEmoji = findViewById(R.id.ivEmoji)
        tvSend = findViewById(R.id.tvSend)
        recEmojiLayout = findViewById(R.id.layout_rec_emoji)
        recyclerView = findViewById(R.id.recyclerView)
        ctlEdit?.singleClick(500) {
            //吃掉事件
        }
        if (isNewUI) {
            ivImage = findViewById(R.id.iv_image)
            ivAt = findViewById(R.id.iv_at)
            layoutParams = ivImage?.layoutParams as? ViewGroup.MarginLayoutParams
        } else {
            ivSwitch = findViewById(R.id.ivSwitch)
            ctlBusiness = findViewById(R.id.ctlBusiness)
            ivPhoto = findViewById(R.id.ivPhoto)
            ivAt = findViewById(R.id.ivAt)
            ivGift = findViewById(R.id.ivGift)
            layoutParams = ivSwitch?.layoutParams as? ConstraintLayout.LayoutParams
        }
        // The at button starts hidden in both layouts.
        ivAt?.isVisible = false

        // Must run before initRecyclerView, since createEmojiAdapter reads recommendEmojiList.
        getRecommendEmoji()
        initRecyclerView()
        DataCenter.getAvatar()?.let {
            // The !! throws if the router returns no HeadHelperService.
            RingRouter.instance().service(HeadHelperService::class.java)!!.setNewAvatar(ringAvatarView, it.name, it.color)
        }
        // If the field is not focused yet, it is made focusable, focused, and the soft keyboard is
        // shown when the context is an Activity; onEditClick is reported on every click either
        // way.
        etContent?.singleClick(500) { editText ->
            if (!editText.hasFocus()) {
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
                editText.requestFocus()
                if (context is Activity) {
                    KeyboardHelper.showKeyboard(context as Activity, true)
                }
            }
            mOnKeyBoardActionListener?.onEditClick()
        }
        // Gaining focus hides the avatar and allows several lines; losing focus brings the avatar
        // back only when the text is empty and the type is not SECRECT_FRIEND_MOMENT.
        etContent?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ringAvatarView?.letGone()
                etContent?.setSingleLine(false)
            } else {
                if (etContent?.text.isNullOrEmpty() && keyBoardType != KeyBoardType.SECRECT_FRIEND_MOMENT) {
                    ringAvatarView?.letVisible()
                }
            }
        }
        // Starts single-line; the focus listener switches it to multi-line, and losing focus does
        // not switch it back.
        etContent?.setSingleLine()
        etContent?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Any non-empty text, including text set from code, pulls focus into the field.
                if (!s?.toString().isNullOrEmpty()) editContentFocus()
                if (!isNewUI) {
                    // Gives the switch icon no end margin while empty and 8dp once text exists,
                    // writing params only when the value changes so typing does not request a
                    // layout on every key.
                    if (s?.isEmpty() == true && layoutParams?.marginEnd != 0) {
                        layoutParams?.marginEnd = 0
                        ivSwitch?.layoutParams = layoutParams
                    } else if (s?.isEmpty() != true && layoutParams?.marginEnd != Dp2pxUtils.dip2px(8f)) {
                        layoutParams?.marginEnd = Dp2pxUtils.dip2px(8f)
                        ivSwitch?.layoutParams = layoutParams
                    }
                }
            }
        })
        ivEmoji?.singleClick(500) { mOnKeyBoardActionListener?.onEmojiClick() }
        tvSend?.singleClick(500) { mOnKeyBoardActionListener?.onSendClick() }
        ivAt?.singleClick(500) { mOnKeyBoardActionListener?.onAtClick() }
        if (isNewUI) {
            ivImage?.singleClick(500) { mOnKeyBoardActionListener?.onPhotoClick() }
        } else {
            ivPhoto?.singleClick(500) { mOnKeyBoardActionListener?.onPhotoClick() }
            // Runs the local expand or collapse animation before telling the listener.
            ivSwitch?.singleClick(500) {
                if (isExpand) collapse() else expand()
                mOnKeyBoardActionListener?.onSwitchClick()
            }
            ivGift?.singleClick(500) { mOnKeyBoardActionListener?.onGiftClick() }
            ctlBusiness?.singleClick(500) {
                //吃掉事件，防止下部穿透
            }
        }
    }

    private fun getRecommendEmoji() {
        // Reads a JSON string array from remote config; an empty value leaves recommendEmojiList
        // null, which makes the adapter fall back to defaults.
        val stringConfigValue = LoginABTestUtils.getStringConfigValue("ugc_comment_quickEmojList")
        if (stringConfigValue.isNotEmpty()) {
            recommendEmojiList = GsonUtils.jsonToStringArrayEntity(stringConfigValue)
        }
    }

    /**
     * Seven built-in fallback emoji, with a different set and order for each layout.
     */
    private fun getDefaultRecommendEmoji(): List<String> {
        return if (isNewUI) {
            listOf("[吃瓜]", "[笑倒地]", "[你开心就好]", "[想要拥有]", "[地铁老人看手机]", "[狗头脸红]", "[捂脸哭]")
        } else {
            listOf("[笑倒地]", "[吃瓜]", "[捂脸哭]", "[么么哒]", "[喜爱]", "[爱惨了]", "[比心]")
        }
    }

    private fun createEmojiAdapter(): RecommendEmojiAdapter {
        // Example: with 3 recent emoji and a config list of 5 that shares one with them, 4 config
        // entries are added to reach 7, so the defaults step is skipped; with 2 recent and no
        // config, 5 defaults missing from the recent ones fill the row.
        val emojiList = if (isNewUI) {
            //新UI规则：最近使用表情-推荐表情-默认表情，最多7个
            val recentEmojis = ArrayList<RecEmojiBean>(EmojiRecentlySpUtils.getRecentlyEmoji()?.map {
                // saveType 0 entries are keyed by symbol, all others by emojiText plus icon; blank
                // keys are dropped.
                if (it.saveType == 0) {
                    RecEmojiBean(it.saveType, it.symbol.orEmpty())
                } else {
                    RecEmojiBean(it.saveType, it.emojiText.orEmpty(), it.icon)
                }
            }?.filter { it.emoji.isNotBlank() })
            if (recentEmojis.size < 7 && !recommendEmojiList.isNullOrEmpty()) {
                val filtered = recommendEmojiList?.filter { it.isNotBlank() && recentEmojis.none { recEmoji -> recEmoji.emoji == it } }
                    ?.map { RecEmojiBean(0, it) } ?: ArrayList()
                recentEmojis.addAll(filtered)
            }
            val defaultEmojis = getDefaultRecommendEmoji()
            if (recentEmojis.size < 7 && defaultEmojis.isNotEmpty()) {
                val filtered = defaultEmojis.filter { it.isNotBlank() && recentEmojis.none { recEmoji -> recEmoji.emoji == it } }
                    .map { RecEmojiBean(0, it) }
                recentEmojis.addAll(filtered)
            }
            // The config and default steps can push the list past seven, so it is cut back here.
            ArrayList(recentEmojis.take(7))
        } else {
            //旧UI规则：配置表情或默认表情
            if (recommendEmojiList.isNullOrEmpty()) {
                getDefaultRecommendEmoji().map { RecEmojiBean(0, it) }
            } else {
                // Old layout uses the config list, minus blank entries, in place of the defaults
                // rather than merged with recent emoji.
                recommendEmojiList?.filter { it.isNotBlank() }?.map { RecEmojiBean(0, it) } ?: ArrayList()
            }.let { ArrayList(it) }
        }
        return RecommendEmojiAdapter(isNewUI, emojiList)
    }

    private fun initRecyclerView() {
        val adapter = createEmojiAdapter()
        recyclerView?.apply {
            // No item animator, so the emoji row redraws without change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
        }
        // Items are read back by position and safely cast, so only RecEmojiBean entries reach
        // onRecommendEmojiClick.
        adapter.setOnItemClickListener { baseAdapter, _, position ->
            (baseAdapter.getItem(position) as? RecEmojiBean)?.let {
                mOnKeyBoardActionListener?.onRecommendEmojiClick(it.emoji)
            }
        }
    }

    /**
     * Loads a circle-cropped background from the color name and a circle-cropped avatar at high
     * priority, each from the CDN image domain, and returns early if there is no view or
     * GlideUtils reports the context as finished.
     */
    private fun setNewAvatar(view: RingAvatarView?, avatarName: String?, color: String?) {
        view ?: return
        if (GlideUtils.isActivityFinished(context)) return
        // Example: a view 120px wide requests 180px images, and one 300px wide requests 300px.
        val d = (if (view.width < DEFAULT_HEIGHT) DEFAULT_HEIGHT else view.width).toInt()
        //加载脸底
        if (!TextUtils.isEmpty(color)) {
            Glide.with(context).asDrawable().circleCrop()
                .load(QiNiuImageUtils.getUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + color + ".png", "png", d))
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        view.setAvatarBackgroundDrawable(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }

        //加载头像img
        Glide.with(context).asDrawable().circleCrop().priority(Priority.HIGH)
            .load(QiNiuImageUtils.getUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarName + ".png", "png", d))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun updateImageDisAllowed() {
        // Only the image button of the current layout is changed.
        if (isNewUI) ivImage?.isVisible = !isImageDisAllowed else ivPhoto?.isVisible = !isImageDisAllowed
    }

    fun hideSwitchIcon() {
        ivSwitch?.isVisible = false
    }

    fun setImageVisibility(visible: Boolean) {
        // Affects only the new-layout image button, and isImageDisAllowed overrides a true
        // argument.
        ivImage?.isVisible = !isImageDisAllowed && visible
    }

    fun setAtVisibility(visible: Boolean) {
        ivAt?.isVisible = false
    }

    fun setGiftVisibility(visible: Boolean) {
        ivGift?.visibleOrGone(visible)
    }

    fun updateSendState(isSend: Boolean) {
        tvSend?.visibleOrGone(isSend)
    }

    /**
     * In the old layout this sets the flag and selected state, then animates the strip without
     * rotating the icon; in both layouts the emoji icon shows the opposite of isExpand.
     */
    fun updateSwitchState(isExpand: Boolean) {
        if (isNewUI) {
            updateEmojiState(!isExpand)
        } else {
            this.isExpand = isExpand
            ivSwitch?.isSelected = isExpand
            animateToggle()
            updateEmojiState(!isExpand)
        }
    }

    /**
     * Focuses the field without showing the soft keyboard, unlike the edit click handler.
     */
    fun editContentFocus() {
        etContent?.isFocusable = true
        etContent?.isFocusableInTouchMode = true
        etContent?.requestFocus()
    }

    fun clearContentFocus() {
        etContent?.clearFocus()
    }

    /**
     * True shows the emoji icon, false the keyboard icon; emojiStatus only records the last call.
     */
    fun updateEmojiState(emojiStatus: Boolean) {
        this.emojiStatus = emojiStatus
        ivEmoji?.setImageResource(if (emojiStatus) R.drawable.c_sv_icon_comment_emoji else R.drawable.c_sv_icon_comment_keyboard)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // When blockListener reports true, this layout takes the gesture, so children such as the
        // edit field and buttons stop getting touches.
        return super.onInterceptTouchEvent(ev) || (blockListener?.isBlock() == true)
    }

    /**
     * 是否显示头像
     */
    fun setAvatarVisibility(visible: Boolean) {
        ringAvatarView?.isVisible = visible
    }

    fun getEditLayout(): View? {
        return ctlEdit
    }

    fun getEditText(): MyEditText? {
        return etContent
    }

    fun setCtlEditVisibility(visible: Boolean) {
        ctlEdit?.visibleOrGone(visible)
    }

    fun setRecEmojiVisibility(visible: Boolean) {
        recEmojiLayout?.isVisible = visible
    }

    /**
     * False also when the emoji row is missing from the layout.
     */
    fun isRecEmojiShow(): Boolean {
        return recEmojiLayout?.isVisible == true
    }

    interface InputBlockListener {
        fun isBlock(): Boolean
    }
}
