/*
 * Shows a centred dialog pairing the current user with another user. It displays both avatars, the
 * other user's signature, and either up to three of their post pictures or, when they have none,
 * their card descriptions, along with four emoji shortcuts. newInstance packs the data into
 * arguments, and initView reads them back and fills the layout. Every chat action goes through
 * gotoChat, which can first send a text, then opens the conversation screen and dismisses the
 * dialog.
 */
package cn.syvefen.android.component.home.user.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.Tools
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.client.component.middle.platform.view.SpannableTextView
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.model.MatchUserInfo
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.visiable
import com.bumptech.glide.Glide
import com.quarolor.ringglide.transform.GlideRoundTransform

class MostMatchUserDialogFragment : BaseKotlinDialogFragment() {
    companion object {

        /**
         * The keys "data" and "userIdEcpt" must match those read in initView; null data leaves the
         * signature empty and hides the picture row.
         */
        fun newInstance(data: MatchUserInfo?, userIdEcpt: String): MostMatchUserDialogFragment {
            val args = Bundle().apply {
                putSerializable("data", data)
                putSerializable("userIdEcpt", userIdEcpt)
            }
            return MostMatchUserDialogFragment().apply {
                arguments = args
            }
        }
    }


    override fun getLayoutId(): Int = R.layout.c_usr_c_pt_dialog_match_user


    override fun gravity(): Int = Gravity.CENTER
    override fun dimAmount(): Float = 0.7f

    override fun canceledOnTouchOutside(): Boolean = true

    /**
     * With a text, the message is sent through the chat service first, and the send is skipped
     * when that service is not registered. The conversation route then opens with the encrypted
     * id, and the dialog closes either way.
     */
    private fun gotoChat(userIdEcpt: String?, text: String? = null) {
        if (text != null){
            RingRouter.instance().service(IPrivateChatService::class.java)?.sendTextBubbleMessage(
                DataCenter.genUserIdFromEcpt(userIdEcpt),
                text
            )
        }
        RingRouter.instance()
            .build(
                "/chat/conversationActivity"
            )
            .withString("userIdEcpt", userIdEcpt)
            .navigate()
        dismiss()
    }

    /**
     * Only LinearLayout params are resized; any other kind leaves the view's width as laid out.
     */
    private fun processGap(view: ImageView) {
        //上限为300，padding=18 gap=10
        val paddingDp = 18
        val gapDp = 10

        // Three pictures share a 300 dp row minus two 18 dp paddings and two 10 dp gaps: at 3 px
        // per dp, (900 − 108 − 60) / 3 = 244 px each.
        val width =
            (ScreenUtils.dpToPx(300f) - ScreenUtils.dpToPx(paddingDp.toFloat()) * 2 - ScreenUtils.dpToPx(gapDp.toFloat()) * 2) / 3
        if (view.layoutParams is LinearLayout.LayoutParams) {
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = width.toInt()
            view.layoutParams = layoutParams
        }
    }


    override fun initView() {
        val data = arguments?.getSerializable("data")
        // Anything that is not a MatchUserInfo becomes null, and each later use of info accepts
        // null.
        val info: MatchUserInfo? = if (data is MatchUserInfo) data else null
        val userIdEcpt = arguments?.getString("userIdEcpt")
        val otherAvatar = mRootView.findViewById<RingAvatarView>(R.id.iv_avatar_other)
        val meAvatar = mRootView.findViewById<RingAvatarView>(R.id.iv_avatar_me)

        val emoji1 = mRootView.findViewById<TextView>(R.id.emoji_1)
        val emoji2 = mRootView.findViewById<TextView>(R.id.emoji_2)
        val emoji3 = mRootView.findViewById<TextView>(R.id.emoji_3)
        val emoji4 = mRootView.findViewById<TextView>(R.id.emoji_4)
        val gotoChat = mRootView.findViewById<View>(R.id.dialog_rl_user_to_chat)

        val picsLayout = mRootView.findViewById<LinearLayout>(R.id.ll_pics)
        val textContainer = mRootView.findViewById<LinearLayout>(R.id.textContainer)
        val pic1 = mRootView.findViewById<ImageView>(R.id.iv_pic1)
        val pic2 = mRootView.findViewById<ImageView>(R.id.iv_pic2)
        val pic3 = mRootView.findViewById<ImageView>(R.id.iv_pic3)
        val hisStatus = mRootView.findViewById<View>(R.id.tv_his_status)
        val signature = mRootView.findViewById<TextView>(R.id.tv_signature)
        val title = mRootView.findViewById<TextView>(R.id.tv_title)
        signature.text = info?.signature
        // The user's own avatar comes from DataCenter, and the other avatar comes from the passed
        // data.
        HeadHelper.setUserAvatar(DataCenter.getUser().avatarName, DataCenter.getUser().avatarBgColor, meAvatar)
        HeadHelper.setUserAvatar(info?.avatarName, info?.avatarColor, otherAvatar)

        // Widths are fixed before showPic starts any image loads.
        processGap(pic1)
        processGap(pic2)
        processGap(pic3)
        showPic(info, picsLayout, hisStatus, pic1, pic2, pic3)
        // Card descriptions are tried only when there are no post pictures, and showCardTips still
        // returns early if the descriptions are empty.
        if (info?.postPicList.isNullOrEmpty()) {
            showCardTips(info, textContainer)
        }

        // 1
        val textWatcher1 = EmojiTextWatcher(
            emoji1,
            ScreenUtils.dpToPx(1f).toInt(),
            255
        )
        // Each emoji view first holds the raw token. A separate builder with the same token is
        // then run through the watcher's afterTextChanged, called directly rather than by typing,
        // and replaces the view's text along with whatever the watcher applied.
        emoji1.setText(
            "[偷笑]",
            TextView.BufferType.SPANNABLE
        )
        val spannable1 = SpannableStringBuilder(
            "[偷笑]"
        )
        textWatcher1.afterTextChanged(
            spannable1
        )

        // Only this first view gets a maxWidth, of 300 px.
        emoji1.maxWidth = 300
        emoji1.setText(spannable1)
        // Tapping sends exactly this token as the message before opening the chat; the other three
        // views follow the same pattern with their own tokens.
        emoji1.setOnClickListener { gotoChat(userIdEcpt, "[偷笑]") }


        // 2
        val textWatcher2 = EmojiTextWatcher(
            emoji2,
            ScreenUtils.dpToPx(1f).toInt(),
            255
        )
        emoji2.setText(
            "[坏笑]",
            TextView.BufferType.SPANNABLE
        )
        val spannable2 = SpannableStringBuilder(
            "[坏笑]"
        )
        textWatcher2.afterTextChanged(
            spannable2
        )
        emoji2.setText(spannable2)
        emoji2.setOnClickListener { gotoChat(userIdEcpt, "[坏笑]") }


        // 3
        val textWatcher3 = EmojiTextWatcher(
            emoji3,
            ScreenUtils.dpToPx(1f).toInt(),
            255
        )
        emoji3.setText(
            "[awsl]",
            TextView.BufferType.SPANNABLE
        )
        val spannable3 = SpannableStringBuilder(
            "[awsl]"
        )
        textWatcher3.afterTextChanged(
            spannable3
        )
        emoji3.setText(spannable3)
        emoji3.setOnClickListener { gotoChat(userIdEcpt, "[awsl]") }


        // 4
        val textWatcher4 = EmojiTextWatcher(
            emoji4,
            ScreenUtils.dpToPx(1f).toInt(),
            255
        )
        emoji4.setText(
            "[wink]",
            TextView.BufferType.SPANNABLE
        )
        val spannable4 = SpannableStringBuilder(
            "[wink]"
        )
        textWatcher4.afterTextChanged(
            spannable4
        )
        emoji4.setText(spannable4)
        emoji4.setOnClickListener { gotoChat(userIdEcpt, "[wink]") }

        // The plain chat button opens the conversation without sending anything.
        gotoChat.setOnClickListener {
            gotoChat(userIdEcpt)
        }
    }

    /**
     * Builds one inflated row per non-empty description, and RingSmileUtils turns the tagged parts
     * into spans.
     */
    private fun showCardTips(info: MatchUserInfo?, textContainer: LinearLayout) {
        if (info?.cardDescs == null || info.cardDescs?.let { ListUtils.isEmpty(it) } == true) {
            return
        }
        textContainer.visiable()
        // Clearing first keeps a repeated call from stacking duplicate rows.
        textContainer.removeAllViews()
        val cardDescs = info.cardDescs
        // The night-mode preference chooses which of the two text colours is used.
        val isNight = SPUtils.getBoolean(R.string.sp_night_mode)
        var textHeight = 0
        if (cardDescs != null) {
            for (cardDesc in cardDescs) {
                // Null or empty entries add no row.
                if (TextUtils.isEmpty(cardDesc)) continue
                val textView =
                    LayoutInflater.from(context).inflate(R.layout.c_us_layout_card_text, null)
                val textTip = textView.findViewById<SpannableTextView>(R.id.text_tip)
                textTip.setTextColor(if (isNight) Color.parseColor("#686881") else Color.parseColor("#282828"))
                // Plain text is set first. It stays if no branch matches, if a chatCardTag
                // description yields no tags, or if formatting throws, since the exception is
                // swallowed.
                textTip.text = cardDesc
                if (textHeight == 0) {
                    val fontMetrics = textTip.paint.fontMetrics
                    textHeight = (fontMetrics.bottom - fontMetrics.top).toInt()
                }
                try {
                    // The branches are exclusive and checked in this order, so a description
                    // holding both tag kinds is formatted only for privacyTag. This branch also
                    // installs LinkMovementMethod so its spans respond to clicks.
                    if (cardDesc!!.contains("<privacyTag>")) {
                        val privacySpannable =
                            RingSmileUtils.getRowChatCardSpannable(SpannableStringBuilder(cardDesc),
                                null,
                                "<privacyTag>",
                                "</privacyTag>")
                        textTip.movementMethod = LinkMovementMethod.getInstance()
                        textTip.text = privacySpannable
                    } else if (cardDesc!!.contains("<chatCardTag>")) {
                        // A non-greedy match collects the content of each tag pair, which is
                        // passed to the formatter along with the markers.
                        val tags =
                            Tools.getSubString(cardDesc, "<chatCardTag>(.*?)</chatCardTag>")
                        if (!ListUtils.isEmpty(tags)) {
                            textTip.text =
                                RingSmileUtils.getRowChatCardSpannable(SpannableStringBuilder(cardDesc),
                                    tags,
                                    "<chatCardTag>",
                                    "</chatCardTag>")
                        }
                    } else if (cardDesc!!.contains("\u300c")
                        && cardDesc!!.contains("\u300d")
                    ) {
                        // Both delimiter characters must appear, in either order, before this
                        // branch formats the text.
                        textTip.text =
                            RingSmileUtils.getRowChatCardSpannable(SpannableStringBuilder(cardDesc),
                                null,
                                "\u300c",
                                "\u300d")
                    }
                } catch (ignore: Exception) {
                }
                // The row is added whether or not formatting succeeded.
                textContainer.addView(textView)
            }
        }
    }

    /**
     * When the list has entries, shows the picture row and status view and loads the URLs into the
     * three slots in order.
     */
    private fun showPic(
        info: MatchUserInfo?,
        picsLayout: LinearLayout,
        hisStatus: View,
        pic1: ImageView,
        pic2: ImageView,
        pic3: ImageView
    ) {
        if (info?.postPicList != null && info?.postPicList?.size!! > 0) {
            picsLayout.visibility = View.VISIBLE
            hisStatus.visibility = View.VISIBLE
            // Entries past the third are ignored, and slots without an entry keep their layout
            // visibility.
            for ((i, s) in info.postPicList!!.withIndex()) {
                if (i == 0) {
                    pic1.visibility = View.VISIBLE
                    // Without an attached context, the slot is still made visible but nothing is
                    // loaded.
                    context?.let {
                        Glide.with(it)
                            .load(s)
                            .transform(GlideRoundTransform(8))
                            .into(pic1)
                    }
                }
                if (i == 1) {
                    pic2.visibility = View.VISIBLE
                    context?.let {
                        Glide.with(it)
                            .load(s)
                            .transform(GlideRoundTransform(8))
                            .into(pic2)
                    }
                }
                if (i == 2) {
                    pic3.visibility = View.VISIBLE
                    context?.let {
                        Glide.with(it)
                            .load(s)
                            .transform(GlideRoundTransform(8))
                            .into(pic3)
                    }
                }
            }
        } else {
            // Only the picture row is hidden here; hisStatus keeps its layout visibility.
            picsLayout.visibility = View.GONE
        }
    }


}
