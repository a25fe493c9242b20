/*
 * Shows classification content as a sectioned list: each section of ClassifyContent.data gets a
 * title header and one row per entry in its classifyModelList, with no footers. Selection lives on
 * the ClassifyDetailInfo beans through isSelected, while mLastClickHolder remembers the row
 * holding the current selection so a click can clear it directly without a rebind. setData must be
 * called before anything shows, since every count is 0 while the content is null, and the listener
 * is told of each accepted click.
 */
package cn.syvefen.android.component.group.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.adapter.SectionedRecyclerViewAdapter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.ClassifyContent
import cn.syvefen.android.component.group.bean.ClassifyDetailInfo
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide

class GroupClassifyFragmentAdapter : SectionedRecyclerViewAdapter<HeaderHolder, ContentHolder, RecyclerView.ViewHolder>() {
    private var mGroupChatClassifyBean: ClassifyContent? = null
    private var mLastClickHolder: ContentHolder? = null
    private var mItemClickListener: ItemClickListener? = null

    override fun getItemCountForSection(section: Int): Int {
        // Yields 0 when the content, its data or the section's list is null.
        return mGroupChatClassifyBean?.data?.get(section)?.classifyModelList?.size ?: 0
    }

    override fun hasFooterInSection(section: Int): Boolean {
        return false
    }


    override fun getSectionCount(): Int {
        return mGroupChatClassifyBean?.data?.size ?: 0
    }

    /**
     * Replaces the whole content and rebinds every section and row.
     */
    fun setData(data: ClassifyContent?) {
        mGroupChatClassifyBean = data
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        mItemClickListener = listener
    }

    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup?, viewType: Int): HeaderHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.c_ct_group_chat_classify_title, parent, false)

        return HeaderHolder(view)
    }

    override fun onCreateSectionFooterViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        return null
    }

    override fun onBindSectionFooterViewHolder(holder: RecyclerView.ViewHolder?, section: Int) {
    }

    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): ContentHolder {
        val view: View = LayoutInflater.from(parent?.context).inflate(R.layout.c_ct_group_chat_classify_content, parent, false)

        return ContentHolder(view)
    }

    override fun onBindSectionHeaderViewHolder(holder: HeaderHolder?, section: Int) {
        val mTitleView = holder?.mTitleView
        if (mTitleView != null) {
            val s = mGroupChatClassifyBean?.data?.get(section)?.classifyName
            mTitleView.text = s
        }
    }

    override fun onBindItemViewHolder(holder: ContentHolder?, section: Int, relativePosition: Int) {
        val info = mGroupChatClassifyBean?.data?.get(section)?.classifyModelList?.get(relativePosition)
        holder?.mNameView?.text = info?.classifyName

        holder?.itemView?.context?: return

        // A null item is drawn as unselected.
        val selected = info?.isSelected == true
        holder.mNameView?.setTextColor(holder.itemView.resources.getColor(if (selected) R.color.color_s_01 else R.color.color_s_02))
        if (selected) {
            holder.checkBoxIcon?.letVisible()
            // Binding a selected row records its holder and bean, so the next click can clear this
            // row even when the selection came from the data rather than from a click.
            mLastClickHolder = holder
            mLastClickHolder?.clickBean = info
        } else {
            holder.checkBoxIcon?.letInvisible()
        }

        // If the row has no image view, the method returns at this call and no click listener is
        // attached to the row.
        Glide.with(holder.itemView.context)
            .load(info?.imageUrl)
            .into(holder.mImageView?: return)

        val itemView = holder.itemView
        // A new listener on each bind captures this bind's info and relativePosition, so a
        // recycled holder reports the item it currently shows.
        itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val currentClickTime = System.currentTimeMillis()
                // ignore clicks that come within 500 ms of the previous one
                if (currentClickTime - itemView.getLastClickTime() >= 500) {
                    // Clears the previous row's highlight through the stored holder. If that
                    // holder has been recycled for another item, the bind has already drawn that
                    // item from its own isSelected.
                    if (mLastClickHolder != null) {
                        // Clearing runs before the new highlight, so tapping the row that is
                        // already selected leaves it selected.
                        mLastClickHolder?.mNameView?.setTextColor(holder.itemView.resources.getColor(R.color.color_s_02))
                        mLastClickHolder?.checkBoxIcon?.letInvisible()
                        mLastClickHolder?.clickBean?.isSelected = false;
                    }
                    holder.mNameView?.setTextColor(holder.itemView.resources.getColor(R.color.color_s_01))
                    holder.checkBoxIcon?.letVisible()
                    info?.isSelected = true;
                    // The listener gets the position inside the section, not the adapter position.
                    mItemClickListener?.onClick(relativePosition, info)
                    mLastClickHolder = holder
                    mLastClickHolder?.clickBean = info;
                }
                // The timestamp is updated on every click, accepted or not, so taps that keep
                // coming less than 500 ms apart are all ignored after the first.
                itemView.setLastClickTime(currentClickTime)
            }
        })
    }

    interface ItemClickListener {
        fun onClick(position: Int?, classifyContentDesc: ClassifyDetailInfo?)
    }

}
