/*
 * Renders a chat card announcing that a user joined a group. setData reads the message's dataMap
 * and the intro bean, builds a clickable description line, decides whether to show a welcome
 * button, and fills a collapsible container with one of three things: up to three photos, or else
 * tag labels that fit the width, or else a single join text. The bean, message, group id and
 * inviter source are kept in fields so that the listeners wired once in init, and the tracking
 * calls, can use them later. Fold state lives in the bean's isOpen, and both openCard and the
 * arrow's listener keep the arrow rotation and the container visibility in step with it. Taps on
 * the avatar, a name span, a photo or the join text all go through goActivity, which returns early
 * when the group info says the current user is not in the group.
 */
package cn.syvefen.android.component.cg.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.bean.UserIntroCardBean
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.ext.groupInfo
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.groupChat.utils.GroupImStringUtil
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.cast2Int
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quarolor.ringglide.transform.GlideRoundTransform
import com.vanniktech.emoji.EmojiTextView
import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads generates both a Context-only constructor and a Context-plus-AttributeSet
 * constructor, so the card can be built in code or inflated from XML.
 */
class GroupChatUsrJoinCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * Used only to measure label text widths in setData; it never draws anything.
     */
    private val mPaint by lazy { Paint() }
    private var mUserAvatarView: RingAvatarView? = null
    private var mDescView: EmojiTextView? = null
    private var mFoldView: ImageView? = null
    private var mWelcomeView: TextView? = null
    private var mContentContainer: LinearLayout? = null
    /**
     * Running sum, in pixels, of the widths of the labels placed so far. setData resets it to zero
     * so labels from an earlier bind do not count.
     */
    private var mTotalLabelWidth = 0
    /**
     * Pixel budget for labels, recomputed from the screen width on every setData call.
     */
    private var mContainerWidth = 0
    /**
     * Held so that the fold arrow, avatar and photo listeners act on the most recently bound user.
     */
    private var mUserIntroCardBean: UserIntroCardBean? = null
    private var mImMessage: ImMessage? = null
    private var mGroupId: String? = null
    /**
     * Shown in the description and passed to the welcome action and every tracking call. It comes
     * from the message's sourceString entry, or from the ApplySource tag when that entry is empty.
     */
    private var inviterSource: String? = null

    init {
        inflate(context, R.layout.c_ct_group_user_join_card_view, this)
        orientation = VERTICAL
        // Fills the parent's width and wraps its own height.
        layoutParams = MarginLayoutParams(ViewGroup.LayoutParams(-1, -2))
        // Adds 16dp padding on the left and right only. setData subtracts the same 32dp when it
        // computes the label budget.
        setPadding(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f,
                Resources.getSystem().displayMetrics
            ).toInt(),
            0
        )
        mUserAvatarView = findViewById(R.id.user_avatar)
        mDescView = findViewById(R.id.descTv)
        mFoldView = findViewById(R.id.fold)
        mWelcomeView = findViewById(R.id.welcomeView)
        mContentContainer = findViewById(R.id.content_container)
        // The arrow drawable is chosen only here, so a night-mode change reaches only cards
        // created afterwards.
        if (RingSettings.isNightMode()) {
            mFoldView?.setImageResource(R.drawable.c_ct_down_arrow_night)
        } else {
            mFoldView?.setImageResource(R.drawable.c_ct_down_arrow_day)
        }
        mFoldView?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // A click within 500ms of the last accepted click on the same view is ignored.
            if (currentTime - it.lastClickTime > 500) {
                it.lastClickTime = currentTime
                // A null isOpen counts as closed, so the first tap opens the card. With no bean
                // the assignment is skipped and the container is hidden.
                mUserIntroCardBean?.isOpen = !(mUserIntroCardBean?.isOpen ?: false)
                with(mUserIntroCardBean) {
                    if (this?.isOpen == true) {
                        // An opened card with an empty container still stays hidden, but the arrow
                        // below turns anyway.
                        if ((mContentContainer?.childCount ?: 0) > 0) {
                            mContentContainer.letVisible()
                        } else {
                            mContentContainer.letGone()
                        }
                    } else {
                        mContentContainer.letGone()
                    }
                }
                // Each accepted tap adds half a turn: 0 becomes 180, and 180 becomes 360, which is
                // reset to 0. The rotation therefore stays at 0 or 180.
                mFoldView?.rotation = mFoldView?.rotation?.plus(180f) ?: 0f
                if ((mFoldView?.rotation ?: 0f) >= 360f) {
                    mFoldView?.rotation = 0f
                }
            }
        }
        // Enlarges the welcome button's tap area by 40 raw pixels on every side.
        expendTouchArea(mWelcomeView, 40)
        mWelcomeView?.setOnClickListener {
            mImMessage?.run {
                // Sends the welcome for the bound message and hides the button at once. Before
                // setData has stored a message, a tap does nothing.
                GroupBizUtil.welcomeJoinGroup2(this, inviterSource)
                mWelcomeView.letGone()
            }
        }
        mUserAvatarView?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - it.lastClickTime > 500) {
                it.lastClickTime = currentTime
                mUserIntroCardBean?.run {
                    goActivity("$userId")
                }
            }
        }
    }

    /**
     * Posts to the parent so the hit rectangle is read after layout. i is in pixels, not dp. The
     * new TouchDelegate replaces any delegate already set on the parent.
     */
    private fun expendTouchArea(view: View?, i: Int) {
        if (view == null) return
        val parent = view.parent as View
        parent.post {
            val bounds = Rect()
            view.getHitRect(bounds)
            bounds.left -= i
            bounds.top -= i
            bounds.right += i
            bounds.bottom += i
            parent.touchDelegate = TouchDelegate(bounds, view)
        }
    }

    /**
     * Opens the user info dialog for userId in the driver's current group and records a card
     * click. The click is tracked with the card user's id even when userId belongs to the inviter.
     */
    private fun goActivity(userId: String) {
        // Nothing to open while the current user is not a member of the group
        if (GroupChatDriver.instance?.groupInfo?.inGroup == false) {
            return
        }
        GroupBizUtil.openUserInfoDialog(GroupChatDriver.instance?.groupId, userId)
        GroupChatEventUtils.trackClickChatGroupDetail_NewCard_Click(
            mGroupId,
            mUserIntroCardBean?.userId,
            inviterSource
        )
    }

    /**
     * Showing the button sets its text and records a welcome exposure, so every bind that shows it
     * tracks again. Hiding leaves the old text in place.
     */
    private fun setWelcomeView(show: Boolean, text: String?) {
        if (show == true) {
            mWelcomeView?.visibility = View.VISIBLE
            mWelcomeView?.text = text
            mUserIntroCardBean?.let {
                GroupChatEventUtils.trackExpoChatGroupDetail_Welcome_Show(
                    mGroupId,
                    it.userId,
                    inviterSource
                )
            }
        } else {
            mWelcomeView?.visibility = View.GONE
        }
    }

    /**
     * Keeps the first `length` characters. A unit that isEmojiCharacter flags is taken together
     * with the next unit, so a surrogate pair counts as one character. Appends "..." only when
     * something was cut. Example: "abcdefg" with 5 gives "abcde...". Four emoji (eight UTF-16
     * units) with 5 all fit, so the string comes back whole with no ellipsis.
     */
    private fun subStr(resourse: String, length: Int): String {
        val chars = resourse.toCharArray()
        val result = StringBuilder()
        var i = 0
        var n = 0
        val ln = chars.size
        while (i < ln && n <= length - 1) {
            val c: Char = chars[i]
            if (isEmojiCharacter(c)) {
                result.append(c)
                result.append(chars[++i])
            } else {
                result.append(c)
            }
            i++
            n++
        }
        val newResult = result.toString()
        // Comparing lengths, not character counts, means the ellipsis is added only when text was
        // actually dropped.
        return if (newResult.length < resourse.length) {
            result.append("...").toString()
        } else newResult
    }

    /**
     * Stores the requested state in the bean even when the container is empty. The arrow goes to
     * 180 and the container is shown only when open is true and there is at least one child; in
     * every other case the arrow returns to 0 and the container is hidden.
     */
    fun openCard(open: Boolean = false) {
        mUserIntroCardBean?.isOpen = open
        if ((mContentContainer?.childCount ?: 0) > 0 && open) {
            mFoldView?.rotation = 180f
            mContentContainer.letVisible()
        } else {
            mFoldView?.rotation = 0f
            mContentContainer.letGone()
        }
    }

    /**
     * Binds one join message; both arguments may be null. With a null message only the stored
     * fields, the avatar and the width budget change, while the description, welcome button,
     * container and fold state keep what an earlier bind left.
     */
    fun setData(message: ImMessage?, userIntroCardBean: UserIntroCardBean?) {
        mUserIntroCardBean = userIntroCardBean
        mImMessage = message
        mGroupId = message?.groupMsg?.groupId
        // Label budget is the screen width minus 16 + 16 + 48 + 40 dp. On a 1080px screen at
        // density 3: 1080 - 48 - 48 - 144 - 120 = 720px.
        mContainerWidth = ScreenUtils.getScreenWidth() -
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f,
                    Resources.getSystem().displayMetrics
                ).toInt() -
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f,
                    Resources.getSystem().displayMetrics
                ).toInt() -
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 48f,
                    Resources.getSystem().displayMetrics
                ).toInt() -
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 40f,
                    Resources.getSystem().displayMetrics
                ).toInt()
        mTotalLabelWidth = 0
        mUserIntroCardBean?.run {
            HeadHelper.setNewAvatar(
                mUserAvatarView,
                avatarName,
                avatarColor
            )
        }
        // This card's position within one batch of joins, and the batch size, both as strings that
        // default to "0". With both defaults the last-card check below (0 == -1) fails, so no
        // welcome is shown.
        val index = message?.groupMsg?.dataMap?.get("invitedIndex") ?: "0"
        val size = message?.groupMsg?.dataMap?.get("invitedSize") ?: "0"
        message?.run {
            val senderUserId: String? = GroupUtil.getSenderUserId(message)
            // The inviter's display name is found by sender id in the allUserList JSON and read
            // from the signature field. An unmatched sender gives an empty name.
            val allUserListStr = message.groupMsg?.dataMap?.get("allUserList")
            val allUserList =
                GsonUtils.jsonToArrayEntity(allUserListStr, GroupMemberSimpleInfo::class.java)
            var senderNickname =
                allUserList.find { it.userId == senderUserId }?.signature ?: ""
            // Names longer than five UTF-16 units are shortened through subStr; the user's name
            // below is handled the same way.
            if (senderNickname.length > 5) {
                senderNickname = subStr(senderNickname, 5)
            }
            inviterSource = message.groupMsg.dataMap["sourceString"]
            val source: String? = message.groupMsg.dataMap["source"]
            // An empty sourceString falls back to the ApplySource tag for the numeric source.
            if (inviterSource.isNullOrEmpty()) {
                inviterSource = ApplySource.of(source.cast2Int()).tag
            }
            // Only source "3" leads to the invitation wording. Any other value, null included,
            // leads to the joined-via-source wording.
            val isInvite: Boolean = source != "3"
            // True when the card's user is the current user.
            val host: Boolean = DataCenter.getUserId() == mUserIntroCardBean?.userId
            var userNickname = mUserIntroCardBean?.signature ?: ""
            if (userNickname.length > 5) {
                userNickname = subStr(userNickname, 5)
            }
            // The host sees the resource sentence with "你" as the subject, plus the source.
            // Everyone else sees the quoted nickname, tappable to open that user, followed by the
            // joined-via-source text.
            if (isInvite == true) {
                if (host == true) {
                    mDescView?.let {
                        it.setText(
                            String.format(
                                CornerStone.getContext().resources.getString(R.string.c_ct_add_you_to_group_from_group_square),
                                "你",
                                inviterSource
                            ),
                            TextView.BufferType.SPANNABLE
                        )
                    }
                } else {
                    SpanUtils.with(mDescView).append("\"").append(userNickname)
                        .setClickSpan(context.resources.getColor(R.color.color_s_01), false) {
                            goActivity("${userIntroCardBean?.userId}")
                        }.append("\"")
                        .append(String.format("通过%s加入群组", inviterSource)).create()
                }
            } else {
                // The inviter is told the user joined by their invitation, and the joined user is
                // told they joined by the sender's invitation. Everyone else sees both names, each
                // tappable to open its own user.
                if (DataCenter.getUserId() == senderUserId) {
                    SpanUtils.with(mDescView).append("\"").append(userNickname)
                        .setClickSpan(context.resources.getColor(R.color.color_s_01), false) {
                            goActivity("${userIntroCardBean?.userId}")
                        }.append("\"")
                        .append("通过你的邀请加入群组")
                        .create()
                } else {
                    if (host == true) {
                        SpanUtils.with(mDescView).append("你通过")
                            .append("\"").append(senderNickname)
                            .setClickSpan(context.resources.getColor(R.color.color_s_01), false) {
                                goActivity("$senderUserId")
                            }.append("\"")
                            .append("的邀请加入群组").create()
                    } else {
                        SpanUtils.with(mDescView).append("\"").append(userNickname)
                            .setClickSpan(context.resources.getColor(R.color.color_s_01), false) {
                                goActivity("${userIntroCardBean?.userId}")
                            }.append("\"")
                            .append("通过")
                            .append("\"").append(senderNickname)
                            .setClickSpan(context.resources.getColor(R.color.color_s_01), false) {
                                goActivity("$senderUserId")
                            }.append("\"")
                            .append("的邀请加入群组").create()
                    }
                }
            }
            /***
             * 先判断是否为群里诞生的最后一个人，再判断是否有进群欢迎话题
             */
            if (index.cast2Int() == size.cast2Int() - 1) {
                // Even on the last card, the button stays hidden if the current user appears in
                // the userList JSON. Otherwise GroupImStringUtil decides, and a welcome already
                // completed for this message also hides it.
                val userListStr = message.groupMsg.dataMap["userList"]
                val userList =
                    if (!userListStr.isNullOrEmpty()) GsonUtils.jsonToArrayEntity(
                        userListStr,
                        ImUserBean::class.java
                    ) else null
                val isSelfInvited =
                    !userList.isNullOrEmpty() && userList.any { "${it.userId}" == DataCenter.getUserId() }
                val showWelcome =
                    GroupImStringUtil.showWelcome(message) && !GroupImStringUtil.completeWelcomeState(
                        message
                    )
                // The plural text appears when index is at least 1. Because this branch runs only
                // for the last card, that means the batch has two or more joins.
                setWelcomeView(
                    if (isSelfInvited) false else showWelcome,
                    if (index.cast2Int() >= 1) "欢迎Ta们" else "欢迎Ta"
                )
            } else {
                setWelcomeView(false, "")
            }
            // Clears the container before refilling so that rebinding this view does not stack old
            // photos or labels.
            mContentContainer?.removeAllViewsInLayout()
            val postAttachmentsList = mUserIntroCardBean?.postAttachmentsList
            // This count shadows the string `size` above for the rest of the block. The welcome
            // check must therefore stay above this line.
            val size = postAttachmentsList?.size ?: 0
            // Shows at most the first three attachments.
            val postAttachmentList1 = if (size > 3) {
                postAttachmentsList?.subList(0, 3)
            } else {
                postAttachmentsList
            }
            if (!postAttachmentList1.isNullOrEmpty()) {
                postAttachmentList1.forEachIndexed { i, mediaUrl ->
                    val imageView = RoundImageView(context)
                    imageView.setCornerRadius(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 8f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    val mlp = MarginLayoutParams(-2, -2)
                    mlp.width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 64f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    mlp.height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 64f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    // Only the middle image (index 1) gets 4dp on each side, which puts a gap
                    // between it and each neighbour.
                    if (i == 1) {
                        mlp.rightMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 4f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                        mlp.leftMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 4f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    } else {
                        mlp.rightMargin = 0
                        mlp.leftMargin = 0
                    }
                    imageView.layoutParams = mlp
                    // Each image fills a 64dp square and is rounded both by the view's 8dp corner
                    // and by Glide's round transform.
                    Glide.with(context).load(mediaUrl)
                        .apply(
                            RequestOptions()
                                .transform(GlideRoundTransform(8, true, true, true, true))
                        ).into(imageView)
                    mContentContainer?.addView(imageView)
                    imageView.setOnClickListener {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - imageView.lastClickTime > 500) {
                            imageView.lastClickTime = currentTime
                            goActivity("${userIntroCardBean?.userId}")
                        }
                    }
                }
            } else {
                // Labels are used only when there are no photos, and the join text only when there
                // are neither. Using `let` without `?.` leaves the null check to isNullOrEmpty.
                mUserIntroCardBean?.attractiveList.let {
                    if (!it.isNullOrEmpty()) {
                        for ((i, label) in it.withIndex()) {
                            val textView = inflate(context, R.layout.c_ct_label_text, null) as? TextView
                            textView?.text = label
                            val mlp = MarginLayoutParams(-2, -2)
                            if (i == 0) {
                                mlp.leftMargin = 0
                            } else {
                                mlp.leftMargin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 8f,
                                    Resources.getSystem().displayMetrics
                                ).toInt()
                            }
                            textView?.layoutParams = mlp
                            // Each label costs its text width at 12dp, plus its left margin, plus
                            // 6dp on each side.
                            mPaint.textSize = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 12f,
                                Resources.getSystem().displayMetrics
                            )
                            val width = mPaint.measureText(label).toInt()
                            // At density 3, a 100px first label adds 100 + 0 + 18 + 18 = 136. A
                            // second one adds 100 + 24 + 36 = 160, for a running total of 296.
                            mTotalLabelWidth += width + mlp.leftMargin +
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 6f,
                                        Resources.getSystem().displayMetrics
                                    ).toInt() +
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 6f,
                                        Resources.getSystem().displayMetrics
                                    ).toInt()
                            // The total includes the label being tried. The first label that would
                            // reach the budget ends the loop, so shorter labels after it are never
                            // tried.
                            if (mTotalLabelWidth < mContainerWidth) {
                                mContentContainer?.addView(textView)
                            } else break
                        }
                    } else if (!TextUtils.isEmpty(mUserIntroCardBean?.userJoinGroupTxt)) {
                        // Fallback when there are neither photos nor labels: one 12dp text,
                        // tappable with the same 500ms guard, opens the card's user.
                        mContentContainer?.let {
                            val textView = TextView(context).apply {
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                                setTextColor(context.resources.getColor(R.color.color_s_19))
                                text = mUserIntroCardBean?.userJoinGroupTxt
                                setOnClickListener {
                                    val currentTime = System.currentTimeMillis()
                                    if (currentTime - it.lastClickTime > 500) {
                                        it.lastClickTime = currentTime
                                        goActivity("${userIntroCardBean?.userId}")
                                    }
                                }
                            }
                            it.addView(textView)
                        }
                    }
                }
            }
            // The fold state is taken on each bind from the message's card_open entry. This
            // overwrites the bean's isOpen, so a rebind undoes a user's manual toggle.
            openCard(message.groupMsg.dataMap["card_open"] == "true")
            // Tracks one card exposure for each bind that has a message.
            GroupChatEventUtils.trackExpoChatGroupDetail_NewCard_Show(
                mGroupId,
                mUserIntroCardBean?.userId,
                inviterSource
            )
        }
    }

    /**
     * Returns true for units outside the listed ranges: 0x01–0x08, 0x0B, 0x0C, 0x0E–0x1F, the
     * surrogate range 0xD800–0xDFFF, and 0xFFFE–0xFFFF. A Char never exceeds 0xFFFF, so within
     * subStr a true result on a high surrogate joins it with the following low surrogate.
     */
    private fun isEmojiCharacter(codePoint: Char): Boolean {
        return !(codePoint.code == 0x0 || codePoint.code == 0x9 || codePoint.code == 0xA || codePoint.code == 0xD || codePoint.code >= 0x20 && codePoint.code <= 0xD7FF || codePoint.code >= 0xE000 && codePoint.code <= 0xFFFD || codePoint.code >= 0x10000 && codePoint.code <= 0x10FFFF)
    }
}
