/*
 * RecyclerView adapter that shows each mood's cached picture: items inflate into MoodViewHolder,
 * and binding sizes the cell and has Glide load the item's MoodMo picture file into moodIcon.
 */
package cn.quarolor.android.lib.publish.mood

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.lib.publish.R
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.bumptech.glide.Glide

class MoodPopAdapter(
    var moods: List<MediaResourceSourceMo<MoodMo>>,
    var activity: Activity?
) : RecyclerView.Adapter<MoodViewHolder>() {

    override fun getItemCount(): Int {
        return moods.size
    }

    override fun onBindViewHolder(holder: MoodViewHolder, i: Int) {
        val layoutParams = holder.itemView.layoutParams
        // Each cell takes a third of the screen, with width taken from the minimum screen width
        // and height from the screen width.
        layoutParams.width = ScreenUtils.getScreenMinWidth() / 3
        layoutParams.height = ScreenUtils.getScreenWidth() / 3
        val o = moods[i]
        val activity = this.activity
        // Glide.with rejects a destroyed Activity, so the load is skipped then or when no Activity
        // is held.
        if (activity != null && !activity.isDestroyed) {
            Glide.with(activity)
                .load((o.ext as MoodMo).getPicFile())
                .into(holder.moodIcon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoodViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.c_sq_mood_item, parent, false)
        return MoodViewHolder(view)
    }
}
