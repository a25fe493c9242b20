/*
 * Shows a post's header: it inflates its layout lazily, routes taps on child views to callbacks
 * the caller supplies, and fills the children from a PostHeader. Callers register avatar loaders
 * and click callbacks through the setters, call onCreate once to attach listeners, then call
 * onBind for each PostHeader. Listeners read the callback fields at tap time, so click callbacks
 * can be set before or after onCreate. Avatar loaders are read during onBind, so they must be set
 * before binding or the avatars are left unloaded.
 */
package cn.melvono.lib.ring_view.userheader

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.melvono.lib.ring_view.databinding.ViewPostHeaderBinding

class PostHeaderView(context: Context, attr: AttributeSet?, defStyle: Int) :
    FrameLayout(context, attr, defStyle) {

    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null) : this(context, attr, 0)

    /**
     * Inflated on first access and attached to this view; nothing is inflated until onCreate,
     * onBind or outside code first reads it.
     */
    val binding: ViewPostHeaderBinding by lazy {
        ViewPostHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var darkMode = false

    fun onCreate() = with(binding) {
        // LinkMovementMethod makes clickable spans in these texts respond to taps.
        tvTitle.movementMethod = LinkMovementMethod()
        tvStatus.movementMethod = LinkMovementMethod()
        tvSchoolName.movementMethod = LinkMovementMethod()


        headLayout.setOnClickListener { onHeadClickBlock?.invoke() }
        tvTagMusic.setOnClickListener { onTagMusicClickBlock?.invoke() }
        ivVip.setOnClickListener { onVipClickBlock?.invoke() }
        ivMore.setOnClickListener { onMoreClickBlock?.invoke() }
        tvFocus.setOnClickListener { onFocusClickBlock?.invoke() }
        tvTitle.setOnClickListener { onTitleClickBlock?.invoke() }
        // Both title forms call the same callback, because bindTitle shows only one of them at a
        // time.
        llTitle2.setOnClickListener { onTitleClickBlock?.invoke() }
        headerSchoolBar.setOnClickListener { onHeadSchoolClickBlock?.invoke() }
    }

    /**
     * Receives the target avatar view plus the avatar's name and color; both are null when the
     * header has no avatar data.
     */
    private var setNewAvatarBlock: ((RingAvatarView, name: String?, color: String?) -> Unit)? = null

    fun setNewAvatar(block: ((RingAvatarView, name: String?, color: String?) -> Unit)?) {
        setNewAvatarBlock = block
    }

    private var setAnonymousAvatarBlock: ((RingAvatarView, name: String?, color: String?) -> Unit)? = null

    fun setAnonymousAvatar(block: ((RingAvatarView, name: String?, color: String?) -> Unit)?) {
        setAnonymousAvatarBlock = block
    }

    private var loadAvatarPendantBlock: ((RingAvatarView, pendantName: String?) -> Unit)? = null

    fun loadAvatarPendant(block: ((RingAvatarView, pendantName: String?) -> Unit)?) {
        loadAvatarPendantBlock = block
    }

    private var onVipClickBlock: (() -> Unit)? = null
    private var onSsrClickBlock: (() -> Unit)? = null
    private var onTagMusicClickBlock: (() -> Unit)? = null
    private var onMoreClickBlock: (() -> Unit)? = null
    private var onChatClickBlock: (() -> Unit)? = null
    private var onFocusClickBlock: (() -> Unit)? = null
    private var onHeadClickBlock: (() -> Unit)? = null
    private var onTitleClickBlock: (() -> Unit)? = null
    private var onHeadSchoolClickBlock: (() -> Unit)? = null

    fun onHeadClick(block: (() -> Unit)? = null) {
        onHeadClickBlock = block
    }

    fun onVipClick(block: (() -> Unit)? = null) {
        onVipClickBlock = block
    }

    fun onTitleClick(block: (() -> Unit)? = null) {
        onTitleClickBlock = block
    }

    fun onSsrClick(block: (() -> Unit)? = null) {
        onSsrClickBlock = block
    }

    fun onTagMusicClick(block: (() -> Unit)? = null) {
        onTagMusicClickBlock = block
    }

    fun onMoreClick(block: (() -> Unit)? = null) {
        onMoreClickBlock = block
    }

    fun onChatClick(block: (() -> Unit)? = null) {
        onChatClickBlock = block
    }
    fun onFocusClick(block: (() -> Unit)? = null) {
        onFocusClickBlock = block
    }
    fun onHeadSchoolClick(block: (() -> Unit)?) {
        onHeadSchoolClickBlock = block
    }


    /**
     * bindSchool must run before bindSchoolHeader, because on school-bar pages bindSchoolHeader
     * hides the tvSchoolName that bindSchool may have just shown.
     */
    fun onBind(postHeader: PostHeader) {
        bindHead(postHeader)
        bindSsr(postHeader.ssr)
        bindBoutique(postHeader.boutique)
        bindTagMusic(postHeader.tagMusic)
        bindVip(postHeader.vip)
        bindMore(postHeader.showMore)
        bindSchool(postHeader.school)
        bindChat(postHeader.showChat)
        bindFocus(postHeader.showFocus)
        bindSpaceWidth(postHeader.spaceWidth)
        bindStatus(postHeader.state)
        bindTitle(postHeader)
        bindSchoolHeader(postHeader)
    }

    /**
     * 顶部学校
     */
    private fun bindSchoolHeader(it: PostHeader) = with(binding) {
        // On a school-bar page the school name moves from the inline label into the top bar, so
        // the inline label is hidden.
        if (it.schoolBarPage) {
            headerTop.visibility = GONE
            headerSchoolBar.visibility = VISIBLE
            headerSchoolName.text = it.school
            tvSchoolName.visibility = GONE
        } else {
            headerTop.visibility = VISIBLE
            headerSchoolBar.visibility = GONE
        }
    }

    private fun bindHead(it: PostHeader) = with(binding) {
        // Ringmate posts show two avatars, the poster's and the mate's, each loaded with its own
        // pendant; the single avatar and its online status are not used.
        if (it.ringmate) {
            avatar.visibility = View.GONE
            flRingmateAvatar.visibility = View.VISIBLE
            setNewAvatarBlock?.invoke(imgRingmateAvatarMe, it.avatar?.name, it.avatar?.color)
            loadAvatarPendantBlock?.invoke(imgRingmateAvatarMe, it.avatar?.pendant)

            setNewAvatarBlock?.invoke(imgRingmateAvatarOther, it.mateAvatar?.name, it.mateAvatar?.color)
            loadAvatarPendantBlock?.invoke(imgRingmateAvatarOther, it.mateAvatar?.pendant)
        } else {
            avatar.visibility = View.VISIBLE
            flRingmateAvatar.visibility = View.GONE
            // Official posts get the anonymous avatar and no pendant.
            if (it.official) {
                setAnonymousAvatarBlock?.invoke(avatar, it.avatar?.name, it.avatar?.color)
            } else {
                setNewAvatarBlock?.invoke(avatar, it.avatar?.name, it.avatar?.color)
                loadAvatarPendantBlock?.invoke(avatar, it.avatar?.pendant)
            }
            // The online indicator belongs only to the single avatar, so it is set only in this
            // branch.
            avatar.setShowOnlineStatus(it.online)
        }
    }

    private fun bindTitle(it: PostHeader) = with(binding) {
        val right = it.titleRight
        // titleLeft is an image resource id, and the icon form needs both icons. For example,
        // titleLeft = 0 with titleRight set falls back to the plain tvTitle, and the right
        // drawable is not shown.
        if (it.titleLeft > 0 && right != null) {
            llTitle2.visibility = View.VISIBLE
            tvTitle.visibility = View.GONE
            tvTitle2.text = it.title
            ivTitle2.setImageResource(it.titleLeft)
            // The right icon is drawn at the end of the text at its own intrinsic size.
            tvTitle2.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null)
        } else {
            llTitle2.visibility = View.GONE
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = it.title
        }
    }

    private fun bindSsr(ssr: Boolean) {
    }

    private fun bindChat(showChat: Boolean) {
    }

    private fun bindFocus(showFocus: Boolean) = with(binding) {
        tvFocus.visibility = if (showFocus) View.VISIBLE else View.GONE
    }

    private fun bindBoutique(boutique: Boolean) = with(binding) {
        ivBoutique.visibility = if (boutique) View.VISIBLE else View.GONE
    }

    private fun bindTagMusic(tags: String?) = with(binding) {
        // TextUtils.isEmpty is true for both null and "", so either one hides the tag.
        tvTagMusic.visibility = if (TextUtils.isEmpty(tags)) View.GONE else View.VISIBLE
        tvTagMusic.text = tags
    }

    private fun bindVip(vip: Boolean) = with(binding) {
        ivVip.visibility = if (vip) View.VISIBLE else View.GONE
    }

    private fun bindMore(showMore: Boolean) = with(binding) {
        ivMore.visibility = if (showMore) View.VISIBLE else View.GONE
    }

    private fun bindSchool(school: String?) = with(binding) {
        tvSchoolName.text = school
        // An empty or null school hides the label; on school-bar pages bindSchoolHeader hides it
        // anyway.
        tvSchoolName.visibility = if (TextUtils.isEmpty(school)) View.GONE else View.VISIBLE
    }

    private fun bindStatus(content: CharSequence?) {
        // The content is set as given, so a null value clears the status text.
        binding.tvStatus.text = content
    }

    private fun bindSpaceWidth(width: Int) = with(binding) {
        // When the spacer has no layout params, apply is skipped and null is assigned back, so
        // nothing changes. Otherwise, assigning the params again makes the new width take effect
        // on the next layout.
        headerSpace.layoutParams = headerSpace.layoutParams?.apply { this.width = width }
    }
}
