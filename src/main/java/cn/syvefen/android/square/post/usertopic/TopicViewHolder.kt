/*
 * Holds the topic name text and delete icon views, looked up once from the item layout, for the
 * adapter to fill on each bind.
 */
package cn.syvefen.android.square.post.usertopic

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.square.R

class TopicViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
    var topicName: TextView = itemview.findViewById(R.id.topic_name)
    var topicDelete: ImageView = itemview.findViewById(R.id.topic_delete)
}
