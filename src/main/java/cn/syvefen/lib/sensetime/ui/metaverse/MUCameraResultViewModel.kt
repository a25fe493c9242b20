/*
 * Holds the data for MUCameraResultActivity. initParams copies the avatar and its data from the
 * intent. loadAvatar then picks a bs animation file on an io thread and posts the avatar and that
 * path to avatarPtaLiveData on the main thread. The subscription is handed to RxViewModel's
 * register.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.util.NawaResourceUtil
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.MU3DAvatarService
import com.quarolor.pta.entity.AvatarPTA
import app.rx.MainThreadScheduler
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import kotlin.random.Random
import app.schedulers.RxSchedulers2

class MUCameraResultViewModel(app: Application) : RxViewModel(app) {
    var avatarPTA: AvatarPTA? = null
    var avatarData: RingCustomAvatarData? = null
    /**
     * A null second value means no animation path was found or the load failed; the activity
     * closes on it.
     */
    val avatarPtaLiveData = MutableLiveData<Pair<AvatarPTA?, String?>>()

    fun initParams(intent: Intent) {
        // A missing extra gives null; an extra of another type makes the cast throw.
        avatarPTA = intent.getSerializableExtra(MUCameraResultActivity.KEY_AVATAR_PTA) as AvatarPTA?
        avatarData =
            intent.getSerializableExtra(MUCameraResultActivity.KEY_AVATAR_DATA) as RingCustomAvatarData?
    }

    fun loadAvatar() {
        register(
            Flowable.create<Pair<AvatarPTA?, String?>>({
                // A null prop throws here, inside create, and reaches onError.
                val muAvatarProp = MU3DAvatarService.getMUAvatarProp()
                val dir = NawaResourceUtil.getAvatarBundleDir()
                var bs: String? = null
                // Pick one of the configured bs animations at random
                muAvatarProp!!.bsAnimation?.let {
                    val id = it[Random.nextInt(it.size)]
                    bs = NawaResourceUtil.getFilePath(dir, id)
                }
                it.onNext(Pair(avatarPTA, bs))
                it.onComplete()
            }, BackpressureStrategy.BUFFER)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeWith(object : DisposableSubscriber<Pair<AvatarPTA?, String?>>() {
                    override fun onNext(t: Pair<AvatarPTA?, String?>) {
                        avatarPtaLiveData.value = t
                    }

                    override fun onError(throwable: Throwable) {
                        // The avatar is still posted but with a null path, so the activity
                        // finishes.
                        avatarPtaLiveData.value = Pair(avatarPTA, null)
                    }

                    override fun onComplete() {
                    }
                })
        )
    }
}
