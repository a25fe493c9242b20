/*
 * Holds an item view and its mood_icon ImageView, which MoodPopAdapter loads pictures into.
 */
package cn.quarolor.android.lib.publish.mood

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.lib.publish.R

class MoodViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
    var moodIcon = view.findViewById<ImageView>(R.id.mood_icon)
}
