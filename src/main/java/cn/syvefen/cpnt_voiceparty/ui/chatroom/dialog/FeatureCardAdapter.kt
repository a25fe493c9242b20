/*
 * Binds the feature cards of a multi-type list, picking a layout from each model's item type and
 * sizing every card from the screen width. convert sets the card width, then hands off to one of
 * three binders: CP cards (types 1 and 4), relation cards (type 2) and gift-wish cards (type 3).
 * The CP and relation binders switch between a lit look and a greyed look on hasData, which
 * changes the text colour, the arrow icon, the group visibility and the background URL. Avatars
 * come from the first two entries of the relation user list, and the corner mark shows only when
 * its text is non-empty.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.CardExtendModel
import cn.syvefen.android.chatroom.utils.NinePatchUtil
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class FeatureCardAdapter : BaseMultiItemQuickAdapter<CardExtendModel, BaseViewHolder>(null) {
    /**
     * Real screen width less two 48dp margins and two 8dp gaps, split into four columns with
     * integer division. For example, on a 1080px screen at density 3 this is (1080 - 288 - 48) / 4
     * = 186px. It is lazy, so it is computed once, on first use.
     */
    private val smallItemWidth by lazy {
        (ScreenUtils.getScreenRealWidth() - 48.dp * 2 - 8.dp * 2) / 4
    }
    /**
     * Exactly two small widths with no gap added, so 372px in the example above. CP backgrounds
     * are decoded at this width.
     */
    private val bigItemWidth by lazy {
        2 * smallItemWidth
    }

    /**
     * Types 1 and 4 share the CP layout and differ only in the width that convert gives them.
     */
    init {
        addItemType(2, R.layout.c_vp_item_card_feature_user_relation)
        addItemType(1, R.layout.c_vp_item_card_feature_cp)
        addItemType(4, R.layout.c_vp_item_card_feature_cp)
        //祝福墙
        addItemType(3, R.layout.c_vp_item_card_feature_gift_wish)
    }

    /**
     * Delegates unchanged, so the view type stays the type the base adapter reads from the model.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * Width is written on every bind because recycled holders may have been sized for another
     * style. Style 2 gives the big width; any other style, including null, gives the small width.
     */
    override fun convert(holder: BaseViewHolder, item: CardExtendModel) {
        when (holder.itemViewType) {
            1 -> {
                if (item.style != 2) {
                    holder.itemView.layoutParams.width = smallItemWidth
                } else {
                    holder.itemView.layoutParams.width = bigItemWidth
                }
                bindCpHouseInfo(holder, item)
            }

            2 -> {
                if (item.style != 2) {
                    holder.itemView.layoutParams.width = smallItemWidth
                } else {
                    holder.itemView.layoutParams.width = bigItemWidth
                }
                bindRelationData(holder, item)
            }

            //祝福墙
            3 -> {
                if (item.style != 2) {
                    holder.itemView.layoutParams.width = smallItemWidth
                } else {
                    holder.itemView.layoutParams.width = bigItemWidth
                }
                bindGiftWish(holder, item)
            }

            4 -> {
                // Type 4 ignores style and always uses a fixed 135dp width.
                holder.itemView.layoutParams.width = 135.dp
                bindCpHouseInfo(holder, item)
            }
        }
    }

    /**
     * Returns early on a null item, which leaves the recycled views as they were.
     */
    private fun bindCpHouseInfo(holder: BaseViewHolder, item: CardExtendModel?) {
        if (item == null) {
            return
        }
        val ivHeadOne = holder.getView<RingAvatarView>(R.id.ivHeadOne)
        val ivHeadTwo = holder.getView<RingAvatarView>(R.id.ivHeadTwo)
        val rlHead = holder.getView<RelativeLayout>(R.id.rlHead)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvLevel = holder.getView<TextView>(R.id.tvLevel)
        val ivBackground = holder.getView<ImageView>(R.id.ivBackground)
        // Starts as the normal background and is swapped for the grey one when the card has no
        // data.
        var bg = item.backgroundUrl
        // A null hasData counts as false, so the card is greyed.
        if (item.hasData == true) {
            holder.setVisible(R.id.groupLayout, true)
            tvDesc.setTextColor(
                ContextCompat.getColor(
                    context, R.color.color_ffffff
                )
            )
            // Bounds must be set because setCompoundDrawables draws with the drawable's own
            // bounds, here a 10dp square. A null drawable passes through and removes the arrow.
            ContextCompat.getDrawable(context, R.drawable.c_vp_icon_white_right_arrow)?.apply {
                setBounds(0, 0, 10.dp, 10.dp)
            }.also { rightDrawable ->
                tvDesc.setCompoundDrawables(null, null, rightDrawable, null)
            }
            // The avatar container is hidden when the user list is null or empty.
            if (item.relationUserModel?.userModelList.isNullOrEmpty()) {
                rlHead.visibleOrGone(false)
            } else {
                rlHead.visibleOrGone(true)
            }
            item.relationUserModel?.apply {
                tvDesc.text = relationName
                // The second avatar is hidden first, so a one-user list does not keep a recycled
                // second avatar. Entries after index 1 are ignored.
                ivHeadTwo.letGone()
                this.userModelList?.forEachIndexed { index, userModel ->
                    if (index == 0) {
                        if (userModel.avatarName.isNullOrEmpty()) {
                            ivHeadOne.letGone()
                        } else {
                            ivHeadOne.letVisible()
                            HeadHelper.setNewAvatar(
                                ivHeadOne, userModel.avatarName, userModel.avatarColor
                            )
                        }
                    } else if (index == 1) {
                        if (userModel.avatarName.isNullOrEmpty()) {
                            ivHeadTwo.letGone()
                        } else {
                            ivHeadTwo.letVisible()
                            HeadHelper.setNewAvatar(
                                ivHeadTwo, userModel.avatarName, userModel.avatarColor
                            )
                        }

                    }
                }
            }
        } else {
            // No-data state: group hidden, dark text, black arrow and grey background URL.
            holder.setVisible(R.id.groupLayout, false)
            tvDesc.setTextColor(
                ContextCompat.getColor(
                    context, R.color.color_s_20
                )
            )
            ContextCompat.getDrawable(context, R.drawable.c_vp_icon_black_right_arrow)?.apply {
                setBounds(0, 0, 10.dp, 10.dp)
            }.also { rightDrawable ->
                tvDesc.setCompoundDrawables(null, null, rightDrawable, null)
            }
            bg = item.greyBackgroundUrl
        }
        // With an empty URL no request is made and ivBackground is left as it is.
        if (bg.isNullOrEmpty()) {
        } else {
            // Decodes at bigItemWidth by 60dp, centre-crops, then rounds all corners by 8dp with
            // no margin.
            GlideApp.with(context).load(bg)
                .override(bigItemWidth, 60.dp)
                .centerCrop()
                .transform(RoundedCornersTransformation(8.dp, 0))
                .into(ivBackground)
        }
        // The corner mark is shown only with non-empty text, so its toString below never yields
        // "null".
        if (item.cornerMarkContent.isNullOrEmpty()) {
            tvLevel.letGone()
        } else {
            tvLevel.letVisible()
            tvLevel.text = item.cornerMarkContent.toString()
        }
        // A null title becomes the literal text "null" through toString.
        tvDesc.text = item.title.toString()
    }

    /**
     * Has no no-data state: it always uses the normal background and the white arrow. The
     * background is decoded at the small width, even for style-2 cards.
     */
    private fun bindGiftWish(holder: BaseViewHolder, item: CardExtendModel) {
        val ivBackground = holder.getView<ImageView>(R.id.ivBackground)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvLevel = holder.getView<TextView>(R.id.tvLevel)
        GlideApp.with(context).load(item.backgroundUrl)
            .override(smallItemWidth, 60.dp)
            .centerCrop()
            .transform(RoundedCornersTransformation(8.dp, 0))
            .into(ivBackground)
        // The centre icon is loaded with no size override or transformation.
        GlideApp.with(context).load(item.centerIcon)
            .into(ivIcon)
        if (item.cornerMarkContent.isNullOrEmpty()) {
            tvLevel.letGone()
        } else {
            tvLevel.letVisible()
            tvLevel.text = item.cornerMarkContent.toString()
        }
        ContextCompat.getDrawable(context, R.drawable.c_vp_icon_white_right_arrow)?.apply {
            setBounds(0, 0, 10.dp, 10.dp)
        }.also { rightDrawable ->
            tvDesc.setCompoundDrawables(null, null, rightDrawable, null)
        }
        tvDesc.text = item.title
    }

    /**
     * Follows the same lit and grey logic as the CP binder, but it also sets a relation label,
     * loads through plain Glide at the small width, and always resets both avatars.
     */
    @SuppressLint("SetTextI18n")
    private fun bindRelationData(holder: BaseViewHolder, item: CardExtendModel) {
        val ivHeadOne = holder.getView<RingAvatarView>(R.id.ivHeadOne)
        val ivHeadTwo = holder.getView<RingAvatarView>(R.id.ivHeadTwo)
        val tvRelation = holder.getView<TextView>(R.id.tvRelation)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val tvLevel = holder.getView<TextView>(R.id.tvLevel)
        val ivBackground = holder.getView<ImageView>(R.id.ivBackground)
        var bg = item.backgroundUrl
        //是否有数据
        if (item.hasData == true) {
            holder.setVisible(R.id.groupLayout, true)
            tvDesc.setTextColor(
                ContextCompat.getColor(
                    context, R.color.color_ffffff
                )
            )
            ContextCompat.getDrawable(context, R.drawable.c_vp_icon_white_right_arrow)?.apply {
                setBounds(0, 0, 10.dp, 10.dp)
            }.also { rightDrawable ->
                tvDesc.setCompoundDrawables(null, null, rightDrawable, null)
            }
        } else {
            holder.setVisible(R.id.groupLayout, false)
            bg = item.greyBackgroundUrl
            tvDesc.setTextColor(
                ContextCompat.getColor(
                    context, R.color.color_s_20
                )
            )
            ContextCompat.getDrawable(context, R.drawable.c_vp_icon_black_right_arrow)?.apply {
                setBounds(0, 0, 10.dp, 10.dp)
            }.also { rightDrawable ->
                tvDesc.setCompoundDrawables(null, null, rightDrawable, null)
            }
        }
        if (bg.isNullOrEmpty()) {
        } else {
            Glide.with(context).load(bg)
                .override(smallItemWidth, 60.dp)
                .centerCrop()
                .transform(RoundedCornersTransformation(8.dp, 0))
                .into(ivBackground)
        }
        //标签
        val relationName = item.relationUserModel?.relationName ?: ""
        // Empty when there is no relation model, which clears any recycled label text.
        tvRelation.text = relationName
        // The nine-patch background is applied only when the image URL is non-empty. Otherwise
        // tvRelation keeps its current background.
        if (!item.relationUserModel?.relationImageForAndroid.isNullOrEmpty()) {
            NinePatchUtil.setNinepatchBackground(
                tvRelation,
                item.relationUserModel?.relationImageForAndroid,
                R.drawable.c_vp_bg_feature_relation
            )
        }
        // Both avatars start hidden, so only list entries that have an avatar name become visible.
        ivHeadOne.letGone()
        ivHeadTwo.letGone()
        item.relationUserModel?.userModelList?.forEachIndexed { index, userModel ->
            if (index == 0) {
                if (userModel.avatarName.isNullOrEmpty()) {
                    ivHeadOne.letGone()
                } else {
                    ivHeadOne.letVisible()
                    HeadHelper.setNewAvatar(
                        ivHeadOne, userModel.avatarName, userModel.avatarColor
                    )
                }
            } else if (index == 1) {
                if (userModel.avatarName.isNullOrEmpty()) {
                    ivHeadTwo.letGone()
                } else {
                    ivHeadTwo.letVisible()
                    HeadHelper.setNewAvatar(
                        ivHeadTwo, userModel.avatarName, userModel.avatarColor
                    )
                }

            }
        }
        // Corner mark rule: hidden unless its text is non-empty.
        if (item.cornerMarkContent.isNullOrEmpty()) {
            tvLevel.letGone()
        } else {
            tvLevel.letVisible()
            tvLevel.text = item.cornerMarkContent.toString()
        }
        // Assigned directly, so a null title clears the text.
        tvDesc.text = item.title
    }
}
