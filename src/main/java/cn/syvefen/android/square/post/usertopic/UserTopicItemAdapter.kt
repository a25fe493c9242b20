/*
 * Displays a list of topic tags in which at most one can be highlighted as selected, using the
 * `selected` flag stored on each `UserTopic` in `topics` as the shared selection state. Binding
 * reads that flag, plus a night-mode preference, to pick the bold style and colour of each name. A
 * click clears every flag, sets the clicked one, rebinds all rows, reports the topic to
 * `itemClick`, and then scrolls horizontally. Scrolling needs the `RecyclerView` that
 * `onAttachedToRecyclerView` captured.
 */
package cn.syvefen.android.square.post.usertopic

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.TopicItemClick
import cn.syvefen.android.square.post.bean.UserTopic
import cn.syvefen.lib.basic.utils.SPUtils

class UserTopicItemAdapter(
    var topics: List<UserTopic>,
    var itemClick: TopicItemClick
) :
    RecyclerView.Adapter<UserTopicItemAdapter.TopicViewHolder>() {
    /**
     * Set only in onAttachedToRecyclerView; while it is null the click handler skips scrolling.
     */
    var recyclerView: RecyclerView? = null
    override fun getItemCount(): Int {
        return topics.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // Marks every bound holder as not recyclable, so these holders are not returned to the
        // pool for reuse.
        holder.setIsRecyclable(false)
        val userTopic = topics[position]
        val resources = holder.itemView.resources
        // Read again on every bind; it chooses between the night and day colour for both the
        // selected and unselected states.
        val night = SPUtils.getBoolean(R.string.sp_night_mode)
        holder.topicName?.text = userTopic.tagName
        // Names over 10 characters are cut, so a 12-character name shows its first 10 plus "...";
        // a null name leaves the text null.
        userTopic.tagName?.let {
            if (it.length > 10) {
                holder.topicName?.text = "${it.subSequence(0, 10)}..."
            }
        }
        // The leading spacer shows only on the first row and the trailing one only on the last, so
        // a single-item list shows both.
        holder.space.visibility = if (position == 0) View.VISIBLE else View.GONE
        holder.spaceEnd.visibility = if (position == itemCount - 1) View.VISIBLE else View.GONE
        // A null flag counts as not selected.
        if (userTopic.selected == true) {
            holder.topicName?.typeface = Typeface.DEFAULT_BOLD
            holder.topicName?.setTextColor(
                if (night) resources.getColor(R.color.color_20A6AF) else resources.getColor(
                    R.color.col_25d4d0
                )
            )
        } else {
            holder.topicName?.typeface = Typeface.DEFAULT
            holder.topicName?.setTextColor(
                if (night) resources.getColor(R.color.color_686881) else resources.getColor(
                    R.color.color_bababa
                )
            )
        }
        holder.itemView.setOnClickListener {
            // Clearing every flag before setting this one keeps at most one topic selected.
            for (userTopicTemp in topics) {
                userTopicTemp.selected = false
            }
            userTopic.selected = true
            // The full rebind repaints the old and new selection before the callback runs.
            notifyDataSetChanged()
            itemClick.listener(position, userTopic)
            // Scrolls by half the gap between two child left edges; any exception, such as a
            // failed cast or a missing child, is only printed, and the selection and callback
            // still stand.
            recyclerView?.let {
                try {
                    val linearLayoutManager = it.layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition =
                        linearLayoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                    val firstCoord =
                        it.getChildAt(position - firstVisibleItemPosition).left
                    val lastCoord =
                        it.getChildAt(lastVisibleItemPosition - position).left
                    it.scrollBy((firstCoord - lastCoord) / 2, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val viewHolder = TopicViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.c_usr_home_topic_item, null)
        )
        return viewHolder
    }

    class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var topicName: TextView? = null
        val space: View = itemView.findViewById(R.id.item_space)
        val spaceEnd: View = itemView.findViewById(R.id.item_space_end)

        init {
            topicName = itemView.findViewById(R.id.topic_name)
        }
    }
}
