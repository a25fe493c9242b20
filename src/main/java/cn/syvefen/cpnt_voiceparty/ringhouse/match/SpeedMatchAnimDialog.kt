/*
 * Shows a full-screen, non-cancelable dialog that plays a one-shot MP4 animation for two matched
 * users. It then reveals their avatars and a congratulation line after a configured number of
 * seconds. The caller hands in a string map before the view is built; initView decodes both users
 * from JSON, binds avatars and the text background, and starts downloading the animation. Once the
 * download is ready the player runs the file, and its start callback launches a one-second timer
 * that shows the hidden views. Playback completion, playback error or download failure dismisses
 * the dialog, and onDestroyView stops the player and the timer.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.SimpleUserInfo
import cn.syvefen.cpnt_voiceparty.databinding.CVpSpeedMatchAnimBinding
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.cast2Long
import cn.syvefen.lib.utils.ext.letVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.syvefen.ringgift.util.FileSizeUtil
import app.rx.MainThreadScheduler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

class SpeedMatchAnimDialog : BaseBindingDialogFragment<CVpSpeedMatchAnimBinding>() {

    /**
     * Holds the tick subscription; null means the timer was never started, and it stays non-null
     * after disposal, so the timer cannot restart.
     */
    var disposable: Disposable? = null
    private var params: Map<String, String>? = null
    /**
     * Ticks since the timer started; it is never reset.
     */
    private var count: Long = 0
    private val player: SLNGiftPlayer by lazy {
        SLNGiftPlayer(GiftPlayerSupply())
    }

    companion object {
        fun newInstance(): SpeedMatchAnimDialog {
            return SpeedMatchAnimDialog()
        }

        /**
         * Runs on the main thread for each tick and ignores the emitted value. If the setting is
         * "3", the third tick, about three seconds after playback starts, shows both avatars and
         * the text and stops the timer. If the parsed value is below 1, the count never matches,
         * and the timer runs until completion or view destruction.
         */
        private fun SpeedMatchAnimDialog.onMatchTick(showAvatarAfterSeconds: String?, it: Long) {
            count++
            vpLogI("speedMatch", "startMatch count = $count showAvatarAfterSeconds = $showAvatarAfterSeconds")
            if (count == showAvatarAfterSeconds.cast2Long()) {
                binding.imgLeftAvatar.letVisible()
                binding.imgRightAvatar.letVisible()
                binding.tvAnimContent.letVisible()
                disposable?.dispose()
            }
        }
    }


    /**
     * Must be called before the view is created; otherwise params is null and initView binds
     * nothing but the player.
     */
    fun bindSpeedMatchAnimData(params: Map<String, String>) {
        this.params = params
    }

    override fun initView() {
        binding.animView.prepare(player)

        // Local copy so the nullable property can be smart-cast.
        val getParams = params
        if (getParams != null) {
            val userInfo1 = GsonTool.jsonToEntity(getParams["guestUser"], SimpleUserInfo::class.java)

            val userInfo2 = GsonTool.jsonToEntity(getParams["seekerUser"], SimpleUserInfo::class.java)

            val animationUrl = getParams["animationUrl"]
            val bottomImgUrl = getParams["bottomImgUrl"]

            vpLogI(
                "speedMatch",
                "左边用户id：${userInfo1.userId} name: ${userInfo1.signature}" +
                        ", 右边用户id: ${userInfo2.userId} name: ${userInfo2.signature}" +
                        ", 动画url: $animationUrl" +
                        " 底部背景url: $bottomImgUrl"
            )

            // The seeker goes to the left avatar (default) and the guest to the right.
            bindUserInfo(userInfo2)
            bindUserInfo(userInfo1, false)
            playMp4Gift(animationUrl)
            bindContentBg(bottomImgUrl)
            setContent(userInfo1, userInfo2)
        }
    }

    /** 文字内容 */
    private fun setContent(userInfo1: SimpleUserInfo?, userInfo2: SimpleUserInfo?) {
        // The names are crossed so that sign1 is the seeker (left) and sign2 the guest (right),
        // matching the avatar order in the text.
        val userSign1 = userInfo2?.signature
        val userSign2 = userInfo1?.signature
        // If either signature is null or empty, the text view keeps its layout content.
        if (!userSign1.isNullOrEmpty() && !userSign2.isNullOrEmpty()) {
            val sign1 = StringBuilder()
            val sign2 = StringBuilder()
            // A 10-character signature becomes its first 7 characters plus "..."; a 7-character
            // one is kept whole.
            if (userSign1.length > 7) {
                sign1.append(userSign1.substring(0, 7))
                sign1.append("...")
            } else {
                sign1.append(userSign1)
            }
            if (userSign2.length > 7) {
                sign2.append(userSign2.substring(0, 7))
                sign2.append("...")
            } else {
                sign2.append(userSign2)
            }
            // Each setForegroundColor colours the span appended just before it, so only the two
            // names are highlighted.
            SpanUtils.with(binding.tvAnimContent)
                .append("恭喜\n")
                .append(sign1)
                .setForegroundColor(Color.parseColor("#FFE922")) //设置颜色
                .append("与")
                .append(sign2)
                .setForegroundColor(Color.parseColor("#FFE922"))
                .append("速配成功")
                .create()
        }
    }


    private fun playMp4Gift(giftUrl: String?) {
        if (TextUtils.isEmpty(giftUrl)) {
            vpLogE("speedMatch", "播放全屏动画，url为空")
            return
        }

        // downloadOnly yields a local File from Glide's cache instead of a decoded image.
        Glide.with(requireContext())
            .downloadOnly()
            .load(giftUrl)
            .into(object : SimpleTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    if (!resource.exists()) {
                        vpLogE("speedMatch", "播放全屏动画，文件路径不存在")
                        return
                    }
                    // A size below 1 in the unit selected by 2 is treated as an incomplete
                    // download: the file is deleted so the next load fetches it again, a toast is
                    // shown, and the dialog closes.
                    val unitSize = FileSizeUtil.getFileSize(resource.absolutePath, 2)
                    if (unitSize < 1) {
                        resource.delete()
                        vpLogI("speedMatch", "网络不稳定，动画播放失败")
                        val app = requireContext()
                        val string = app.getString(R.string.download_gift_file_error)
                        toast(string)
                        dismiss()
                    } else {
                        val animFilePath = resource.absolutePath
                        play(animFilePath)
                    }
                }

                // Without a file there is no animation to finish the dialog, so it closes right
                // away.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    vpLogE("speedMatch", "download failed")
                    dismiss()
                }

            })
    }

    /** 底部背景框 */
    private fun bindContentBg(bottomImgUrl: String?) {
        // The request is bound to the text view's lifecycle. onLoadCleared is empty, so a loaded
        // background is kept.
        Glide.with(binding.tvAnimContent)
            .asDrawable()
            .load(bottomImgUrl)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.tvAnimContent.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * The left flag picks which avatar view receives both the guardian pendant and the avatar.
     */
    private fun bindUserInfo(userInfo1: SimpleUserInfo?, left: Boolean = true) {
        val commodityUrl = userInfo1?.commodityUrl
        HeadHelper.setAvatarGuardianPendant(commodityUrl, if (left) binding.imgLeftAvatar else binding.imgRightAvatar)
        HeadHelper.setNewAvatar(if (left) binding.imgLeftAvatar else binding.imgRightAvatar, userInfo1?.avatarName, userInfo1?.avatarColor)

    }

    private fun play(animFilePath: String?) {
        vpLogI("speedMatch", "播放了礼物动画")
        binding.animView.setDatasource(animFilePath)
        // Plays once, so handleComplete is reached and closes the dialog.
        player.loop(false)
    }

    @SuppressLint("CheckResult", "AutoDispose")
    private fun SpeedMatchAnimDialog.startMatch() {
        // Guards against a second startCallBack creating a second timer.
        if (disposable == null) {
            val showAvatarAfterSeconds = params?.get("showAvatarAfterSeconds")
            // The first tick comes after one second and then every second. Ticks are observed on
            // the main thread because onMatchTick changes views.
            disposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe { onMatchTick(showAvatarAfterSeconds, it) }
        }
    }


    override fun getDialogHeight(): Int =
            ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogWidth(): Int =
            ViewGroup.LayoutParams.MATCH_PARENT

    override fun isCancelable(): Boolean = false

    override fun canceledOnTouchOutside(): Boolean = false

    override fun dimAmount(): Float = 0.6f

    override fun gravity(): Int = Gravity.CENTER

    /**
     * Inner so the callbacks can reach the dialog's disposable and dismiss.
     */
    inner class GiftPlayerSupply : SLNGiftPlayer.IGiftNPlayerSupply {
        override fun handleComplete() {
            // The callback may arrive off the main thread, so the same dispose-and-dismiss work is
            // posted to the UI handler in that case.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getUIHandler().post {
                    vpLogI("speedMatch", "播放完毕")
                    disposable?.dispose()
                    dismiss()
                }
            } else {
                vpLogI("speedMatch", "播放完毕")
                disposable?.dispose()
                dismiss()
            }
        }

        /**
         * Unlike completion, this does not dispose the timer; that is left to onDestroyView.
         */
        override fun handleError(code: Int) {
            vpLogE("speedMatch", "播放异常$code")
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getUIHandler().post {
                    dismiss()
                }
            } else {
                dismiss()
            }
        }

        /**
         * The reveal timer is tied to the real start of playback, not to dialog creation.
         */
        override fun startCallBack() {
            vpLogI("speedMatch", "开始播放")
            startMatch()
        }

    }

    /**
     * Stopping the timer here keeps ticks from touching the binding after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        player.stop()
        disposable?.dispose()
    }
}
