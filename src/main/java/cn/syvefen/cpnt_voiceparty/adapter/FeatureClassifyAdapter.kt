/*
 * Binds feature tags by their playName and styles each one as selected or unselected from the
 * model's isSelected flag. A dark palette with fixed colours is used when chatRoomSource is 1, and
 * resource colours are used otherwise.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.FeatureTagModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FeatureClassifyAdapter(list: MutableList<FeatureTagModel>?) :
    BaseQuickAdapter<FeatureTagModel, BaseViewHolder>(R.layout.c_vp_item_feature_classify, list) {


    /**
     * Defaults to 3, so the non-dark styling applies until setChatRoomSource is called. Rows
     * already bound keep their old style until they rebind.
     */
    private var chatRoomSource = 3

    fun setChatRoomSource(chatRoomSource: Int) {
        this.chatRoomSource = chatRoomSource
    }

    override fun convert(holder: BaseViewHolder, item: FeatureTagModel) {
        val tagName: TextView = holder.getView(R.id.tagName)
        tagName.text = item.playName
        // Each of the four branches sets both the background and the text colour, so a recycled
        // row never keeps another state's look.
        if (item.isSelected) {
            if (chatRoomSource == 1) {
                tagName.setBackgroundResource(R.drawable.c_vp_item_feature_tag_selected_dark)
                tagName.setTextColor(Color.parseColor("#20A6AF"))
            } else {
                tagName.setBackgroundResource(R.drawable.c_vp_item_feature_tag_selected)
                tagName.setTextColor(ContextCompat.getColor(tagName.context, R.color.color_s_01))
            }
        } else {
            if (chatRoomSource == 1) {
                tagName.setBackgroundResource(R.drawable.c_vp_item_feature_tag_unselected_dark)
                tagName.setTextColor(Color.parseColor("#686881"))
            } else {
                tagName.setBackgroundResource(R.drawable.c_vp_item_feature_tag_unselected)
                tagName.setTextColor(ContextCompat.getColor(tagName.context, R.color.color_s_03))
            }
        }
    }
}
