/*
 * Shows a result overlay for a merged GIF avatar on top of an activity's content and, once
 * confirmed, uploads the GIF and sets it as the user's avatar. show inflates the overlay, sizes
 * it, plays the GIF and a success animation, and wires the confirm and close buttons before adding
 * the overlay to the content FrameLayout. Confirming shows a loading overlay and uploads the file
 * through RingOssUploadHelper. It then passes the returned URL and the first three selected avatar
 * names to updateAvatar. The loading overlay's visibility acts as a busy flag that blocks repeat
 * confirms and closing. IResultListener is told about the close and about each success or failure.
 */
package cn.quarolor.android.nawa.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.nawa.model.GifMustSelectMo
import cn.quarolor.android.nawa.model.GifSelectMo
import cn.quarolor.android.nawa.model.UpdateAvatarResultMo
import cn.quarolor.android.nawa.net.NawaApiService
import cn.quarolor.android.upload.RingOssUploadHelper
import cn.quarolor.android.upload.model.RingOssUploadRequest
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.widget.toast.MateToast
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.quarolor.utils.MediaLog
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections

class GifAvatarResultView {
    /**
     * contentView and frameLayout are set only in show, and the click handlers and updateAvatar
     * read them, so show must run before anything else touches this object.
     */
    private lateinit var contentView: View
    private lateinit var frameLayout: FrameLayout
    /**
     * clear is used on detach rather than dispose, so the container still accepts new
     * subscriptions if the same instance is shown again.
     */
    private val disposables = CompositeDisposable()
    private var listener: IResultListener? = null

    /**
     * Sizes the overlay against a 375-unit design width. On a 1080-pixel-wide screen the container
     * becomes 1080 x 1872 (1080*650/375), and the GIF becomes a 443 x 443 square (1080*154/375 =
     * 443.52, truncated by integer division).
     */
    private fun adjustLayout() {
        contentView.findViewById<RelativeLayout>(R.id.rlLayout)
            .layoutParams
            .let {
                var params = it as FrameLayout.LayoutParams
                params.width = MateScreenUtil.getScreenRealWidth()
                params.height = MateScreenUtil.getScreenRealWidth() * 650 / 375
                contentView.findViewById<RelativeLayout>(R.id.rlLayout).layoutParams = params
            }
        contentView.findViewById<ImageView>(R.id.ivResultGif)
            .layoutParams
            .let {
                var params = it as RelativeLayout.LayoutParams
                params.width = MateScreenUtil.getScreenRealWidth() * 154 / 375
                params.height = params.width
                contentView.findViewById<ImageView>(R.id.ivResultGif).layoutParams = params
            }
    }

    fun setResultListener(listener: IResultListener?) {
        this.listener = listener
    }

    @SuppressLint("CheckResult")
    fun show(activity: Activity, path: String, array: Array<GifSelectMo?>) {
        // android.R.id.content is the activity's root content FrameLayout, so the overlay is laid
        // over the whole activity layout.
        frameLayout = activity.findViewById(android.R.id.content)
        // With attachToRoot false, the inflater still gives the root FrameLayout.LayoutParams,
        // which adjustLayout casts to. The view itself is added only at the end of show, after its
        // listeners are wired.
        contentView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_gif_merge_result, frameLayout, false)

        adjustLayout()
        Glide.with(activity)
            .asGif()
            .load(path)
            .into(contentView.findViewById<ImageView>(R.id.ivResultGif))
        // Only selections with isMust == 0 carry available days
        val orEmpty =
            array.filter { it?.isMust == 0 }.map { (it as GifMustSelectMo).availableDays }.toMutableList()
        // The largest day count among the qualifying selections is displayed. For example, counts
        // of 3, 7 and 1 show 7.
        val availableDay = Collections.max(orEmpty)
        contentView.findViewById<TextView>(R.id.tvUseTime).text = "可使用${availableDay}天"

        contentView.findViewById<LottieAnimationView>(R.id.lavSuccess)
                .setAnimationFromUrl("https://img.example/app-source-prod/app-1/19/xuying_unlock_succeed_1.zip")
        contentView.findViewById<LottieAnimationView>(R.id.lavSuccess).playAnimation()
        contentView.findViewById<TextView>(R.id.tvSite).setOnClickListener {
            // A visible loading overlay means an upload or avatar update is still running, so
            // further taps on confirm are ignored until it is hidden again.
            if (contentView.findViewById<FrameLayout>(R.id.flLoading).visibility == View.VISIBLE) {
                return@setOnClickListener
            }
            contentView.findViewById<FrameLayout>(R.id.flLoading).visibility = View.VISIBLE
                RingAnalyticsV2.getInstance().onEvent("clk", "dazzle_done_click", LinkedHashMap())
            // The upload runs on the io scheduler and its result comes back on the main thread,
            // because the callbacks change view visibility. On success, entries 0 to 2 of array
            // are read, so array must hold at least three elements.
            val upload = Observable.just(path)
                .flatMap {
                    val ossUploadRequest = RingOssUploadRequest(it, "IMAGE")
                    ossUploadRequest.compress = false
                    ossUploadRequest.business = "meta"
                    RingOssUploadHelper.upload(ossUploadRequest)
                }
                .subscribeOn(app.schedulers.RxSchedulers2.io())
                .observeOn(app.rx.MainThreadScheduler.mainThread())
                .subscribe({
                    // When the upload result has no url, the loading overlay is hidden and the
                    // listener is told the update did not succeed.
                    it?.data?.url?.let { url ->
                        updateAvatar(
                            url,
                            arrayListOf(
                                array[0]?.avatarName,
                                array[1]?.avatarName,
                                array[2]?.avatarName
                            )
                        )
                    } ?: run {
                        contentView.findViewById<FrameLayout>(R.id.flLoading).visibility = View.GONE
                        listener?.site(false)
                    }
                }, {
                    // On upload failure the loading overlay is hidden, so the user can retry or
                    // close.
                    contentView.findViewById<FrameLayout>(R.id.flLoading).visibility = View.GONE
                    listener?.site(false)
                    MediaLog.e("GIF_AVATAR", "上传失败")
                    it.printStackTrace()
                })
            // The subscription is kept in disposables, which are cleared when the view leaves the window.
            disposables.add(upload)
        }

        // Closing is refused while loading. Otherwise the overlay removes itself, which detaches
        // it and clears the pending upload, and then notifies the listener.
        contentView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            if (contentView.findViewById<FrameLayout>(R.id.flLoading).visibility == View.VISIBLE) {
                return@setOnClickListener
            } else {
                frameLayout.removeView(contentView)
                listener?.close()
            }
        }
        contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                disposables.clear()
            }
        })
        // The overlay is added last, so it appears only once every listener and the success
        // animation are set up.
        frameLayout.addView(contentView)
    }


    /**
     * Both outcomes hide the loading overlay and report to the listener. Only success removes the
     * overlay, so after an error the user stays on it and can confirm again.
     */
    private fun updateAvatar(url: String, avatars: ArrayList<String?>) {
        // Retrofit leaves the null names out of the query list.
        @Suppress("UNCHECKED_CAST")
        NawaApiService.updateGifAvatar(url, avatars as ArrayList<String>, 5, object : SimpleHttpCallback<UpdateAvatarResultMo?>() {
            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                contentView.findViewById<FrameLayout>(R.id.flLoading).visibility = View.GONE
                MateToast.showToast(message)
                listener?.site(false)
                MediaLog.e("GIF_AVATAR", "设置头像失败--> code=$code,message=$message")

            }

            override fun onNext(currentTimerMo: UpdateAvatarResultMo?) {
                contentView.findViewById<FrameLayout>(R.id.flLoading).visibility = View.GONE
                frameLayout.removeView(contentView)
                // This SKV flag is written only on a successful update, never after an upload or
                // update failure.
                SKV.single().putBoolean("key_already_enter_gif_merge", true)
                listener?.site(true)
                MateToast.showToast("头像设置成功")
                // The local user is changed only when the response carries an avatarName. Both
                // avatarName and oriAvatarName then take that value, the user is saved through
                // DataCenter.update, and ACTION_USER_MODIFY_AVATAR is posted on MartianEvent.
                DataCenter.getUser().let {
                    currentTimerMo?.avatarName?.let { avatarName ->
                        it.avatarName = avatarName
                        it.oriAvatarName = avatarName
                        DataCenter.update(it)
                        MartianEvent.post(EventMessage(EventAction.ACTION_USER_MODIFY_AVATAR))
                    }
                }

            }
        })
    }

    /**
     * close fires only from the close button. site is called with false on each failed upload,
     * missing URL or update error, and with true only after the update call succeeds.
     */
    interface IResultListener {
        fun close()
        fun site(isSuccessful: Boolean)
    }
}
