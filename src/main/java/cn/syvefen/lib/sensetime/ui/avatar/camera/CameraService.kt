/*
 * A facade over NawaAvatarModelService. Its load methods delegate to that service, its status
 * properties read the service's state, and setLoadListener adapts CameraService.OnLoadListener to
 * the service's listener type. The failure dialogs offer a retry through loadResBundle, some only
 * while the service status is still 2. basicResource separately parses and caches fubundle.json
 * from assets.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import cn.quarolor.android.nawa.service.NawaAvatarModelService
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.lib.basic.utils.JsonUtils
import cn.syvefen.lib.sensetime.R
import io.reactivex.Flowable
import org.reactivestreams.Subscription
import io.reactivex.FlowableSubscriber
import app.schedulers.RxSchedulers2

class CameraService {

    companion object {

        private const val BUNDLE_FILE_NAME = "fubundle.json"
        /**
         * Stays null until basicResource reads a non-empty asset and the parse returns a value;
         * after that it is reused.
         */
        private var basicModelConfigMo: BasicModelConfigMo? = null

        /**
         * 加载bundle资源
         */
        @SuppressLint("CheckResult")
        fun loadResBundle() {
            // Fire and forget: the empty-string model is loaded on an io thread with unbounded
            // demand and every signal ignored, so callers see the outcome only through the
            // listener or the status properties.
            NawaAvatarModelService.load("").subscribeOn(RxSchedulers2.io()).subscribe(object : FlowableSubscriber<String> {
                override fun onSubscribe(subscription: Subscription) {
                    subscription.request(Long.MAX_VALUE)
                }

                override fun onNext(s: String?) { }
                override fun onError(t: Throwable?) { }
                override fun onComplete() { }
            })
        }

        fun setLoadListener(onLoadListener: OnLoadListener?) {
            if (onLoadListener != null) {
                // Each call builds a new wrapper that forwards all four callbacks to the given
                // listener unchanged.
                NawaAvatarModelService.setLoadListener(object : cn.syvefen.lib.sensetime.ui.avatar.camera.OnLoadListener {
                    override fun onLoadStart() {
                        onLoadListener.onLoadStart()
                    }

                    override fun onProgress(progress: Int) {
                        onLoadListener.onProgress(progress)
                    }

                    override fun onError(throwable: Throwable) {
                        onLoadListener.onError(throwable)
                    }

                    override fun onComplete() {
                        onLoadListener.onComplete()
                    }
                })
            } else {
                NawaAvatarModelService.setLoadListener(null)
            }
        }

        /**
         * Reads the same value as isLoadFinish().
         */
        @Deprecated("已过期", ReplaceWith("isLoadFinish"))
        val isCheckSuccess: Boolean
            get() = isLoadFinish()

        /**
         * 加载bundle，上次加载失败时先弹出提示框
         */
        fun loadBundle(activity: FragmentActivity){
            // 2: 加载失败
            if(NawaAvatarModelService.loadStatus == 2){
                // Replaces the load: loading restarts only if the user confirms, and cancelling
                // does nothing here.
                RingDialog.build(RingDialog.AttributeConfig().apply {
                    dialogType = RingDialogType.P35
                    title = activity.getString(R.string.l_cm_loading_fail_title)
                    confirmText = activity.getString(R.string.l_cm_load_fail_positive)
                    cancelText = activity.getString(R.string.l_cm_load_fail_negative)
                    confirmListener = {
                        loadResBundle()
                    }
                }).showDialog(activity.supportFragmentManager)
                return
            }
            // Any status other than 2 loads right away.
            loadResBundle()
        }

        fun showFailureDialog(activity: FragmentActivity) {
            RingDialog.build(RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P35
                title = activity.getString(R.string.l_cm_loading_fail_title)
                confirmText = activity.getString(R.string.l_cm_load_fail_positive)
                cancelText = activity.getString(R.string.l_cm_load_fail_negative)
                // The status is read again when the user confirms, so a load that left state 2
                // while the dialog was open is not restarted.
                confirmListener = {
                    if (NawaAvatarModelService.loadStatus == 2) {
                        loadResBundle()
                    }
                }
            }).showDialog(activity.supportFragmentManager)
        }

        fun showFailure2Dialog(activity: FragmentActivity) {
            RingDialog.build(RingDialog.AttributeConfig().apply {
                dialogType = RingDialogType.P35
                title = activity.getString(R.string.l_cm_loading_fail_title)
                confirmText = activity.getString(R.string.l_cm_load_fail_positive)
                cancelText = activity.getString(R.string.l_cm_load_fail_negative2)
                confirmListener = {
                    if (NawaAvatarModelService.loadStatus == 2) {
                        loadResBundle()
                    }
                }
                // Unlike showFailureDialog, declining here closes the calling activity.
                cancelListener = {
                    activity.finish()
                }
            }).showDialog(activity.supportFragmentManager)
        }

        fun isLoadFinish(): Boolean{
            return NawaAvatarModelService.isLoadFinish
        }
        /**
         * 获取bundle版本等信息
         */
        @get:Synchronized
        val basicResource: BasicModelConfigMo
            get() {
                // The getter is synchronized, so concurrent first reads parse the asset once. If
                // the asset text is empty, the cache stays null, !! throws NullPointerException,
                // and the next read tries again.
                if (basicModelConfigMo == null) {
                    val fuData = NetWorkUtils.getAssetsFileJson(BUNDLE_FILE_NAME)
                    if (!TextUtils.isEmpty(fuData)) {
                        basicModelConfigMo = JsonUtils.fromJson(fuData, BasicModelConfigMo::class.java)
                    }
                }
                return basicModelConfigMo!!
            }


        /**
         * No scheduler is applied here, so the caller chooses the threading.
         */
        fun <T> loadResBundle(model: T): Flowable<T> {
            return NawaAvatarModelService.load(model)
        }

        val isLoading: Boolean
            get() = NawaAvatarModelService.isLoading

        /**
         * 当前load是否加载失败
         */
        val isLoadError: Boolean
            get() = 2 == NawaAvatarModelService.loadStatus
    }

    /**
     * Shared by this facade and CameraFaceUBaseResourceService. The latter posts onLoadStart first
     * and onComplete or onError last, all on the main thread.
     */
    interface OnLoadListener {
        fun onLoadStart()
        fun onProgress(progress: Int)
        fun onError(throwable: Throwable)
        fun onComplete()
    }
}
