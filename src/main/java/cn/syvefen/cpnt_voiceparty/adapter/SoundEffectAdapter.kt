/*
 * Binds each audio effect entry to a cell with an image and its name. The image follows status: 0
 * shows the non-use picture and 1 the use picture, each loaded from its URL when the matching
 * local resource field is 0.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.widget.ImageView

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.AudioEffectModel
import cn.syvefen.cpnt_voiceparty.util.loadImage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * description ： 音效类型Adapter
 */
class SoundEffectAdapter(
    items: MutableList<AudioEffectModel>
) : BaseQuickAdapter<AudioEffectModel, BaseViewHolder>(R.layout.c_vp_item_window_tip_effect,items) {
    override fun convert(holder: BaseViewHolder, item: AudioEffectModel) {
        val imageView = holder.getView<ImageView>(R.id.ivImage)

        // 0：未使用，1：使用中
        when(item.status){
            0 -> {
                // A nonzero local resource loads the bundled effect icon with an empty URL instead
                // of the remote picture, for example localNonUseRes = 5 shows that icon.
                if (item.localNonUseRes == 0){
                    imageView.loadImage(item.nonusePicture)
                }else{
                    imageView.loadImage("",R.drawable.c_vp_gift_audio_effect_icon)
                }
            }
            1 -> {
                if (item.localUseRes == 0){
                    imageView.loadImage(item.usePicture)
                } else {
                    imageView.loadImage("",R.drawable.c_vp_gift_audio_effect_icon)
                }
            }
        }

        holder.setText(R.id.tvName,item.name)
    }
}
