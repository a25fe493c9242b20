/*
 * Shows the current song in a bar: a rotating avatar, a blurred copy of that avatar as the
 * background, a song name with a signature line, and two buttons that ask the room container to
 * open the song-picking dialog. Callers push data through refreshMusicInfo, which sets the avatar
 * and texts directly. The same call starts a Glide load whose bitmap goes through uiHandler to be
 * blurred and set as the background. Making the view visible wires the click handlers through
 * onShow, and destroyViewAndData hides the bar, clears the background and stops the rotation.
 * Clicks reach the room driver through the dataBus stored by the last refresh.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils
import cn.syvefen.android.lib.common.utils.BitmapUtils
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.databinding.CVpItemMusicMarketFloatingBarBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MusicMarketInfo
import cn.syvefen.cpnt_voiceparty.ui.chatroom.music.lib.IFloatingMusicBarView
import cn.syvefen.cpnt_voiceparty.ui.chatroom.music.lib.IMusicViewHandleListener
import cn.syvefen.cpnt_voiceparty.ui.chatroom.music.lib.MoveFrameLayout
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import org.apache.commons.lang3.StringUtils

/**
 * 功能描述：在悬浮条上展示点歌信息，点击更多会打开点歌弹窗。
 */
class ChatRoomMusicMarketFloatingBar(context: Context, attrs: AttributeSet) : MoveFrameLayout(context, attrs), IFloatingMusicBarView {
    /**
     * Set in init and read afterwards only through safe calls.
     */
    private var binding: CVpItemMusicMarketFloatingBarBinding? = null
    /**
     * Turns musicThumb a full 360 degrees every 10 seconds at constant speed and loops without
     * end; refreshMusicInfo starts it and destroyViewAndData cancels it.
     */
    private var mPlayAnimator: ObjectAnimator? = null
    /**
     * Overwritten on every refreshMusicInfo call with non-null info, even with null when the
     * caller leaves the argument out; in that case the clicks send nothing.
     */
    var dataBus: DataBus? = null

    /**
     * Created on the thread that builds the view, so the blur and setImageDrawable run on that
     * thread's looper. A message whose obj is null is ignored. Returning false lets Handler's own
     * handleMessage run afterwards, which does nothing here.
     */
    private val uiHandler: Handler = Handler(Handler.Callback { message: Message ->
        (message.obj as Bitmap?)?.run {
            val blurBitmap: Bitmap = BitmapUtils.getCompressBitmap(this, 4, 80)
            val bitmap: Bitmap = BitmapUtils.blurBitmap(
                context,
                blurBitmap
            )
            binding?.backGroundView?.setImageDrawable(BitmapDrawable(context.resources, bitmap))
        }
        false
    })

    init {
        // Inflates into this view itself, so the binding is made against this root rather than a
        // returned child.
        View.inflate(context, R.layout.c_vp_item_music_market_floating_bar, this)
        binding = CVpItemMusicMarketFloatingBarBinding.bind(this)
        mPlayAnimator = ObjectAnimator.ofFloat(binding?.musicThumb, "rotation", 0.0f, 360.0f)
        mPlayAnimator?.apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 10*1000L
            interpolator = LinearInterpolator()
            addUpdateListener { animation: ValueAnimator ->
                if (!animation.isRunning) {
                    binding?.musicThumb?.rotation = animation.animatedValue as Float
                }
            }
        }
    }

    /**
     * Returns without changing anything when info is null.
     */
    fun refreshMusicInfo(info: MusicMarketInfo?, dataBus: DataBus? = null) {
        if (info == null) return
        this.dataBus = dataBus
        // The 25dp corner radius is applied after centerCrop to the bitmap that is later blurred
        // into the background.
        val options = RoundedCorners(Dp2pxUtils.dip2px(25.0f))
        val requestOptions = RequestOptions().centerCrop().transform(options)
        context?.let {
            // Because let is inline, this return leaves refreshMusicInfo itself: with a finished
            // activity, neither the avatar, the rotation nor the texts are updated.
            if (GlideUtils.isActivityFinished(binding?.musicThumb?.context)) return
            // A null or empty avatarName falls back to a fixed default name.
            var avatarName = info.avatarName ?: ""
            if (StringUtils.isEmpty(avatarName)) {
                avatarName = "Meunbackground6"
            }
            var name = "png"
            // Any name containing _gif is fetched as a gif file and all others as png; for
            // example, abc_gif gives heads/abc_gif.gif under the CDN image domain.
            if (avatarName.contains("_gif")) {
                name = "gif"
            }
            val url: String =
                 CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarName + "." + name
            // Asks the image service for a width of 100, passing the file format along.
            val imageUrl: String = QiNiuImageUtils.getAvatarUrlByWidth(
                url,
                name,
                100
            )
            // The loaded bitmap is not shown directly: onResourceReady hands it to uiHandler as
            // message.obj, and that handler sets the background.
            Glide.with(it).asBitmap().load(imageUrl).apply(requestOptions)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        val message = Message.obtain()
                        message.obj = resource
                        uiHandler.sendMessage(message)
                    }

                    // Nothing is held here, so there is nothing to release.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })

        }
        // The rotation starts only when it is not already running, so repeated refreshes do not
        // reset it to 0 degrees.
        binding?.musicThumb?.let {
            HeadHelper.setNewAvatar(it, info.avatarName, info.avatarColor)
            if (mPlayAnimator?.isRunning == false) {
                mPlayAnimator?.start()
            }
        }

        // A null or empty songName hides both lines, including a signature that is present.
        if (info.songName.isNullOrEmpty()) {
            binding?.songName?.letGone()
            binding?.singerSignature?.letGone()
        } else {
            binding?.songName?.letVisible()
            binding?.singerSignature?.letVisible()

            binding?.songName?.text = info.songName
            binding?.singerSignature?.text = info.signature
            // Posted so that selection and focus are applied after the new text is set; their
            // visible effect depends on how the layout configures this TextView.
            binding?.songName?.post {
                binding?.songName?.isSelected = true
                binding?.songName?.requestFocus()
            }
        }

    }

    override fun onShow() {
        super.onShow()
        // Listeners are reassigned on each show and replace the earlier ones rather than adding to
        // them.
        binding?.musicMoreBtn?.let { view ->
            view.setOnClickListener {
                //防重：当用户快速点击时，禁止处理。
                val currentClickTime = System.currentTimeMillis()
                // The click time is stored even for ignored taps, so taps that keep arriving less
                // than 500 ms apart stay blocked; for example, taps at t, t+300 and t+700 let only
                // the first through, since each gap is measured from the previous tap.
                if (currentClickTime - view.getLastClickTime() >= 500L) {
                    // Nothing happens when dataBus is null or no driver or container is found for
                    // it.
                    getRingHouseDriver(dataBus)?.container?.sendMessage(
                        BlockMessage.MUSIC_MARKET_CHOOSE_SONG_DIALOG
                    )
                }
                view.setLastClickTime(currentClickTime)
            }
        }

        // Same debounced action as musicMoreBtn, with its own click time kept on this view.
        binding?.tvSong?.let { view ->
            view.setOnClickListener {
                //防重：当用户快速点击时，禁止处理。
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime - view.getLastClickTime() >= 500L) {
                    getRingHouseDriver(dataBus)?.container?.sendMessage(
                        BlockMessage.MUSIC_MARKET_CHOOSE_SONG_DIALOG
                    )
                }
                view.setLastClickTime(currentClickTime)
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * Every change to VISIBLE runs onShow again, and INVISIBLE or GONE runs onDismiss.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            onShow()
        } else {
            onDismiss()
        }
    }

    override fun setOnMusicHandleListener(listener: IMusicViewHandleListener?) {
        super.setOnMusicHandleListener(listener)
    }

    override fun destroyViewAndData() {
        super.destroyViewAndData()
        // Goes through the overridden setVisibility, so onDismiss runs as well.
        visibility = View.GONE
        binding?.backGroundView?.setImageDrawable(null)
        // The rotation stays stopped until the next refreshMusicInfo starts it again.
        mPlayAnimator?.cancel()
    }

    override fun stopAllAnimation() {
        super.stopAllAnimation()
    }

    override fun showStartPlay() {
        super.showStartPlay()
    }

    override fun showPauseView() {
        super.showPauseView()
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }
}
