/*
 * Plays a Lottie gift animation when a dream-bubble message arrives. The image slots "image_0" and
 * "image_1" are filled with circle-cropped avatars of the sender and the receiver, and every other
 * slot is filled from a webp file in the app's assets. onReceiveMessage switches to the UI thread
 * and calls playDreamBubble, which shows the view. playDreamBubble then gets the two avatars
 * through multiUploadAction, installs an image asset delegate and starts playback. An animator
 * listener hides the view when playback ends.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import android.annotation.SuppressLint
import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.ViewGroup

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.LottieBitmapBean
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.transform.GlideCircleTransform
import com.syvefen.ringgift.bean.GiftShowInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import app.schedulers.RxSchedulers2

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.io.File
import java.io.InputStream
import java.util.ArrayList

class DreamBubbleBlock(val blockContainer: Container) : RingHouseBlock(blockContainer) {

    /**
     * Reads "dream_bubble/<imageName>.webp" from assets. It returns null for a null or empty name,
     * and also when opening or decoding throws, in which case the error is logged. The stream is
     * closed in finally, and any failure to close it is ignored.
     */
    private fun getBitmapFromAssets(imageName: String?): Bitmap? {
        if (imageName.isNullOrEmpty()) {
            return null
        }
        var inStream: InputStream? = null
        var bitmap: Bitmap? = null
        try {
            inStream = context.assets.open("dream_bubble" + File.separator + imageName + ".webp")
            bitmap = BitmapFactory.decodeStream(inStream)
        } catch (e: Exception) {
            SLogApi.e("DreamBubbleBlock", "getBitmapFromAssets exception =" + e.message)
        } finally {
            if (inStream != null) {
                try {
                    inStream.close()
                } catch (e: Exception) {
                }
            }
        }
        return bitmap
    }

    /**
     * Emits one LottieBitmapBean when Glide delivers the cropped bitmap. onLoadCleared emits the
     * default avatar instead. The emitter never calls onComplete, so it is the zip in
     * multiUploadAction that decides which single item from each source is used.
     */
    private fun getObservableByUrl(url: String): Observable<LottieBitmapBean> {
        return Observable.create { e ->
            Glide.with(context).asBitmap()
                .transform(MultiTransformation(CenterCrop(), GlideCircleTransform(context, 2, -0x1)))
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        e.onNext(LottieBitmapBean(resource))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        e.onNext(LottieBitmapBean(getAvatarDefaultBitmap()))
                    }
                })
        }
    }

    /**
     * Builds each URL as CDN domain + "heads/" + name + ".png" and asks for a width of 150. The
     * sender's source is added first, so the sender's avatar lands at index 0 when every bitmap is
     * kept.
     */
    @SuppressLint("CheckResult")
    private fun multiUploadAction(avatarNameOne: String, avatarNameTwo: String): Observable<ArrayList<Bitmap?>> {
        val observableList = ArrayList<Observable<LottieBitmapBean>>()
        var url = QiNiuImageUtils.getUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarNameOne + ".png", "png", 150)
        observableList.add(getObservableByUrl(url))
        url = QiNiuImageUtils.getUrlByWidth(CDNSwitchUtils.getImgDomainHttp() + "heads/" + avatarNameTwo + ".png", "png", 150)
        observableList.add(getObservableByUrl(url))

        // zipIterable waits for one item from each source, with errors delayed until both have
        // reported. The combiner drops null and recycled bitmaps, so the list can hold fewer than
        // two entries and the later ones shift down. For example, if the sender's bitmap is
        // recycled, the receiver's bitmap ends up at index 0.
        return Observable.zipIterable(observableList, Function { objects: Array<Any> ->
            val bitmapList: ArrayList<Bitmap?> = ArrayList()
            objects.forEach { it ->
                if (it is LottieBitmapBean) {
                    val bitmap = it.bitmap
                    bitmap?.let {
                        if (!bitmap.isRecycled) {
                            bitmapList.add(bitmap)
                        }
                    }
                }
            }
            bitmapList
        }, true, Observable.bufferSize())
            .subscribeOn(RxSchedulers2.background())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This block accepts only the dream-bubble show message.
     */
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.MSG_DREAM_BUBBLE_ANIM_SHOW
    }

    /**
     * 头像占位图
     */
    fun getAvatarDefaultBitmap(): Bitmap? {
        // The first decode only reads the image bounds and yields no bitmap. If the full decode
        // below throws an Exception, that null is what gets returned.
        val opt = BitmapFactory.Options()
        opt.inJustDecodeBounds = true
        var bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.avatar, opt)
        // The full decode uses RGB_565 with no sampling options, so the resource is decoded at its
        // own size.
        opt.inPreferredConfig = Bitmap.Config.RGB_565
        opt.inJustDecodeBounds = false
        try {
            bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.avatar, opt)
        } catch (e: java.lang.Exception) {
            SLogApi.e("ChatRoomLog", "chat room default bg decode OOM")
        }
        return bitmap
    }

    override fun initView(root: ViewGroup) {
        super.initView(root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("CheckResult")
    private fun playDreamBubble(info: GiftShowInfo) {
        // If the layout has no such view, nothing is shown or played.
        val lottie = rootView.findViewById<LottieAnimationView>(R.id.lottieGiftStart)
        lottie?.let {
            it.letVisible()
            // A missing name becomes an empty string, which still builds a URL ending in
            // "heads/.png".
            val avatarName = info.sendInfo.avatarName ?: ""
            val receiverAvatarName = info.sendInfo.receiverAvatarName ?: ""
            multiUploadAction(avatarName, receiverAvatarName)
                .subscribe { avatar ->
                    it.run {
                        // Clears any bitmaps left in the two avatar slots by an earlier play
                        // before the new delegate supplies fresh ones.
                        updateBitmap("image_0", null)
                        updateBitmap("image_1", null)
                        //创建图片代理，为LottieImageAsset提供位图
                        val lottieImageAssetDelegate = ImageAssetDelegate { asset: LottieImageAsset? ->
                            when (asset?.id) {
                                "image_0" -> {
                                    // Size checks cover a list shortened by the combiner. A
                                    // missing entry gives the slot a null bitmap.
                                    if (avatar.size > 0)
                                        avatar[0]
                                    else null
                                }
                                "image_1" -> {
                                    if (avatar.size > 1)
                                        avatar[1]
                                    else null
                                }
                                else -> getBitmapFromAssets(asset?.id)
                            }
                        }
                        setImageAssetDelegate(lottieImageAssetDelegate)
                        playAnimation()
                    }
                }
            // A listener is added on every play and removes itself at the end, after it hides
            // the view.
            it.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Only the end callback cleans up. A cancelled animation leaves this listener
                // attached and the view visible.
                override fun onAnimationEnd(animation: Animator) {
                    it.removeAnimatorListener(this)
                    it.clearAnimation()
                    it.letGone()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

        }
    }

    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.MSG_DREAM_BUBBLE_ANIM_SHOW -> {
                // Null data passes this cast and is then skipped inside the UI-thread block, so
                // nothing plays.
                val info = data as GiftShowInfo?
                runOnUIThread {
                    if (info != null) {
                        playDreamBubble(info)
                    }
                }
            }
            else -> {}
        }
    }
}
