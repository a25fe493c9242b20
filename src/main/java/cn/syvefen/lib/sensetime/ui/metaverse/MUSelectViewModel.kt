/*
 * Backs the avatar select screen. loadData checks the avatar prop for the user's gender and
 * publishes either the whole prop or null. switchAvatar stores the chosen bean, then on the io
 * scheduler builds its PTA and picks a random animation that differs from the previous one. The
 * result is posted to the main thread through avatarPtaLiveData. isMetaScene has to be set before
 * switchAvatar runs.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.util.NawaAvatarUtil
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.MU3DAvatarService
import com.quarolor.component.componentlib.service.user.cons.Gender
import com.quarolor.pta.entity.AvatarPTA
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.subscribers.DisposableSubscriber
import kotlin.random.Random

class MUSelectViewModel(app: Application) : RxViewModel(app) {
    val avatarListLiveData = MutableLiveData<MUAvatarPropMo?>()
    val avatarPtaLiveData = MutableLiveData<Pair<AvatarPTA?, String>?>()
    var currentVCABean: RingCustomAvatarData? = null
    var from: String? = null

    /**
     * true 元宇宙场景
     * false 聊天 Avatar
     */
    var isMetaScene: Boolean = false
    /**
     * Holds the last animation index chosen. Because it starts at 0, the first pick also avoids
     * index 0 when there is more than one animation.
     */
    private var lastBaAnimationIndex = 0

    fun initParams(intent: Intent) {
        from = intent.getStringExtra("from")
    }

    fun loadData() {
        val propMo = MU3DAvatarService.getMUAvatarProp()
        if (propMo == null) {
            avatarListLiveData.setValue(null)
            return
        }
        val data: MUAvatarHeadMo? =
            if (DataCenter.getUser()
                    .gender === Gender.MALE
            ) propMo.male else propMo.female
        // Covers an absent gender entry, a null head list and an empty one alike.
        if (data == null || data.head == null || data.head?.isEmpty() == true) {
            avatarListLiveData.setValue(null)
            return
        }
        avatarListLiveData.setValue(propMo)
    }

    fun switchAvatar(bean: RingCustomAvatarData) {
        // Set at once, before the background work, so editAvatar sees the new choice even while
        // the PTA is still loading.
        currentVCABean = bean
        val flowable = Flowable.create(FlowableOnSubscribe<Pair<AvatarPTA?, String>> { emitter ->
            val pta = NawaAvatarUtil.getAvatarPTA(bean, isMetaScene)
            val prop = MU3DAvatarService.getMUAvatarProp()
            val bundleDir = NawaResourceUtil.getAvatarBundleDir()
            var bsAnimPath = ""
            // A null or empty animation list leaves the path as an empty string.
            prop!!.bsAnimation?.takeIf { it.isNotEmpty() }?.let {
                var baIndex: Int
                //确保跟上次的不一样
                do {
                    // Example: with 3 animations and a last index of 1, the loop draws until it
                    // gets 0 or 2. With a single animation, 0 is accepted at once.
                    baIndex = Random.nextInt(it.size)
                } while (it.size > 1 && baIndex == lastBaAnimationIndex)
                bsAnimPath = NawaResourceUtil.getFilePath(bundleDir, it.get(baIndex))
                lastBaAnimationIndex = baIndex
            }
            emitter.onNext(Pair(pta, bsAnimPath))
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(app.schedulers.RxSchedulers2.io())
            .observeOn(app.rx.MainThreadScheduler.mainThread())
            .subscribeWith(
                object : DisposableSubscriber<Pair<AvatarPTA?, String>>() {
                    override fun onNext(t: Pair<AvatarPTA?, String>) {
                        avatarPtaLiveData.setValue(t)
                    }

                    // Errors are ignored, so the renderer keeps showing the previous avatar.
                    override fun onError(e: Throwable) {
                        /* no-op */
                    }

                    override fun onComplete() {
                        /* no-op */
                    }
                })
        register(flowable)
    }
}
