/*
 * Binds a list of UserTopic into topic rows: each row shows "#" plus the tag name, a delete icon
 * only when showDelete is set, and a text colour chosen from the night-mode flag stored in
 * SPUtils. Colours are applied in layers, so a later rule overrides an earlier one. A click on a
 * row passes the bound position and topic to itemClick.listener.
 */
package cn.syvefen.android.square.post.usertopic

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.TopicItemClick
import cn.syvefen.android.square.post.bean.UserTopic
import cn.syvefen.lib.basic.utils.SPUtils

class TopicDailogAdapter(
    var topics: List<UserTopic>,
    var itemClick: TopicItemClick,
    var source: String = ""
) : RecyclerView.Adapter<TopicViewHolder>() {
    override fun getItemCount(): Int {
        return topics.size
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // Read again on every bind, so rows pick up a night-mode change as they are rebound.
        val theme = SPUtils.getBoolean(R.string.sp_night_mode)
        val topic = topics[position]
        // A topic already in inTopics is never drawn selected, even when its selected flag is
        // true.
        holder.itemView.isSelected = if (topic.inTopics) {
            false
        } else topic.selected
        holder.topicName.text = "#" + topic.tagName
        // Both branches set the default colour first, so the later rules only override it.
        if (topic.showDelete) {
            holder.topicName.setTextColor(
                if (theme) {
                    Color.parseColor("#FFFFFF")
                } else {
                    Color.parseColor("#282828")
                }
            )
            holder.topicDelete.visibility = View.VISIBLE
        } else {
            holder.topicName.setTextColor(
                if (theme) {
                    Color.parseColor("#FFFFFF")
                } else {
                    Color.parseColor("#282828")
                }
            )
            holder.topicDelete.visibility = View.GONE
        }
        // Selected takes precedence over the source rule, which only applies to unselected rows
        // when source is exactly "UserLinkedTopic"; for any other source the default colour stays.
        if (topic.selected) {
            holder.topicName.setTextColor(
                Color.parseColor(
                    if (theme) {
                        "#12121F"
                    } else {
                        "#FFFFFF"
                    }
                )
            )
        } else if ("UserLinkedTopic" == source) {
            holder.topicName.setTextColor(
                if (theme) {
                    Color.parseColor("#686881")
                } else {
                    Color.parseColor("#282828")
                }
            )
        }
        // Topics already added are shown greyed out
        if (topic.inTopics) {
            // Runs last, so for a topic that is both selected and in inTopics the grey colour
            // replaces the selected one.
            holder.topicName.setTextColor(
                Color.parseColor(
                    if (theme) {
                        "#4C686881"
                    } else {
                        "#BABABA"
                    }
                )
            )
        }
        holder.itemView
            .setOnClickListener { itemClick.listener(position, topic) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.c_usr_topic_item, null)
        return TopicViewHolder(view)
    }
}
