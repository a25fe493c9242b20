/*
 * Holds the name, image and check-icon views of one classification row, plus the bean it currently
 * shows as selected.
 */
package cn.syvefen.android.component.group.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.ClassifyDetailInfo

class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var mNameView: TextView? = itemView.findViewById<TextView>(R.id.text)

    var mImageView: ImageView? = itemView.findViewById(R.id.image)

    /**
     * Set by GroupClassifyFragmentAdapter to the selected item shown in this row, so a later click
     * on another row can reset that item's isSelected.
     */
    var clickBean: ClassifyDetailInfo? = null
    var checkBoxIcon: View? = itemView.findViewById(R.id.checkBox_icon)
}
