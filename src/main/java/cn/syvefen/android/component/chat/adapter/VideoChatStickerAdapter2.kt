/*
 * Binds avatar and sticker tiles for a video chat screen. convert picks a state handler by item
 * type: types 1 and 2 read userOwnAvatarInfo, and type 4 reads videoAvatarMetaData. It then always
 * loads the tile image. Both handlers apply the same rule to the selection flag and to the
 * download icon and progress views.
 */
package cn.syvefen.android.component.chat.adapter

import android.widget.ImageView
import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.model.StickerMo
import cn.syvefen.lib.sensetime.R
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @description: 视聊页面Adapter
 */
class VideoChatStickerAdapter2 : BaseQuickAdapter<NawaAvatarMo, BaseViewHolder>(R.layout.item_skicker_videochat, null) {

    var currentItem: NawaAvatarMo? = null
        private set

    private fun handleStickerData(helper: BaseViewHolder, mo: StickerMo?) {
        // Selection falls back to false when the data or its flag is null.
        helper.getView<ImageView>(R.id.icon).isSelected = mo?.isSelected ?: false
        if (mo?.isExist == true) {
            //数据准备完成
            helper.setGone(R.id.iconDownload, true)
            helper.setGone(R.id.rlProgress, true)
        } else if (mo?.percent == 0) {
            helper.setVisible(R.id.iconDownload, true)
            helper.setGone(R.id.rlProgress, true)
        } else {
            helper.setGone(R.id.iconDownload, true)
            helper.setVisible(R.id.rlProgress, true)
        }
    }

    private fun handleUserOwnAvatarInfo(helper: BaseViewHolder, data: RingCustomAvatarData?) {
        helper.getView<ImageView>(R.id.icon).isSelected = data?.selected ?: false
        if (data?.isExist == true) {
            //数据准备完成
            helper.setGone(R.id.iconDownload, true)
            helper.setGone(R.id.rlProgress, true)
        } else {
            // This is the same split as for stickers: percent 0 means the download has not
            // started, and any other value, including a null data object, shows progress.
            if (data?.percent == 0) {
                helper.setVisible(R.id.iconDownload, true)
                helper.setGone(R.id.rlProgress, true)
            } else {
                helper.setGone(R.id.iconDownload, true)
                helper.setVisible(R.id.rlProgress, true)
            }
        }

    }

    private fun loadAvatar(mo: NawaAvatarMo, view: ImageView) {
        val options = RequestOptions()
                .centerCrop()
                .error(R.color.gray)
                .priority(Priority.HIGH)
        // 3D avatars use the custom avatar icon and other types use the sticker image URL; when
        // that URL is empty, the view is cleared.
        val url = if (mo.is3DAvatar()) {
            mo.userOwnAvatarInfo?.avatarIcon ?: ""
        } else {
            mo.videoAvatarMetaData?.imageUrl ?: ""
        }
        // Clearing cancels any pending load into this recycled view, so an earlier item's image
        // cannot land on it later.
        if (url.isNotEmpty()) {
            Glide.with(context).asBitmap().load(url).apply(options).into(view)
        } else {
            Glide.with(context).clear(view)
            view.setImageDrawable(null)
        }
    }


    override fun convert(helper: BaseViewHolder, item: NawaAvatarMo) {
        // Any other type value leaves the selection and indicator views as the recycled holder had
        // them.
        when (item.type) {
            1, 2 -> handleUserOwnAvatarInfo(helper, item.userOwnAvatarInfo)
            4 -> handleStickerData(helper, item.videoAvatarMetaData)
        }
        loadAvatar(item, helper.getView(R.id.icon_avatar))
    }
}
