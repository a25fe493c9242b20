package cn.syvefen.lib.basic.utils.glide

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Runs a Glide load only while the context's activity is alive. */
object GlideExt {

    @JvmStatic
    fun execute(context: Context?, block: (RequestManager) -> Unit) {
        if (context == null || GlideUtils.isActivityFinished(context)) return
        block(Glide.with(context))
    }

    @JvmStatic
    fun execute(view: View?, block: (RequestManager) -> Unit) {
        if (view == null || GlideUtils.isActivityFinished(view.context)) return
        block(Glide.with(view))
    }
}

/** GlideExt.execute for this view. */
fun View.execute(block: (RequestManager) -> Unit) = GlideExt.execute(this, block)
