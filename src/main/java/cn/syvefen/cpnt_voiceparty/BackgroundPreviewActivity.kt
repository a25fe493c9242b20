/*
 * Full-screen preview that loads the image URL from its intent extra into one image view and
 * finishes on any tap; start builds that intent.
 */
package cn.syvefen.cpnt_voiceparty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.cpnt_voiceparty.databinding.CVpActivityBackgroundPreviewBinding
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide

/**
 * 房间背景预览：shows a room background full screen; a tap anywhere closes it.
 */
@Router(path = "/chatroom/BackgroundPreviewActivity")
class BackgroundPreviewActivity : AppCompatActivity() {

    private lateinit var binding: CVpActivityBackgroundPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CVpActivityBackgroundPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setOnClickListener { finish() }
        // A clickable image view takes its own taps, so it needs its own listener besides the
        // root's.
        binding.ivPreviewImage.setOnClickListener { finish() }
        val url = intent.getStringExtra(KEY_PREVIEW_URL)
        // Loading is skipped when the URL is null or empty, leaving the page blank, and also when
        // GlideUtils reports the activity finished.
        if (url.isNullOrEmpty() || GlideUtils.isActivityFinished(this)) return
        Glide.with(this).load(url).into(binding.ivPreviewImage)
    }

    companion object {
        private const val KEY_PREVIEW_URL = "previewUrl"

        @JvmStatic
        fun start(context: Context, url: String?) {
            val intent = Intent(context, BackgroundPreviewActivity::class.java)
            intent.putExtra(KEY_PREVIEW_URL, url)
            // Starting an activity from a non-Activity context, such as the application context,
            // needs a new task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
